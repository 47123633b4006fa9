/*
 * Lists devices waiting to sync, with each row showing a device name and the record count held in
 * the nested DeviceSyncInfo. update replaces the list and removeItem shrinks it, and both redraw
 * every row. Clicks on the hint view and on the cancel image reach the same listener with the same
 * position. The handler has to tell them apart by the clicked View.
 */
package com.selravo.ruizhi.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selravo.ruizhi.R
import com.selravo.ruizhi.bean.DeviceInfo
import com.selravo.ruizhi.databinding.ItemDeviceSyncBinding
import java.io.Serializable
import unnamed.ItemClickListener

class MainDeviceSyncListAdapter(
    var mList: MutableList<DeviceSyncInfo> = mutableListOf()
) : RecyclerView.Adapter<MainDeviceSyncListAdapter.ViewHolder>() {

    //  <editor-fold desc="Event Listener">
    private var listener: ItemClickListener? = null
    //  </editor-fold>

    //  <editor-fold desc="Util Methods">
    fun removeItem(item: DeviceSyncInfo) {
        // remove drops the first element equal to item. DeviceSyncInfo is a data class, so
        // equality compares deviceInfo and dataNumber rather than identity. When nothing matches,
        // the list is unchanged but every row is still redrawn.
        this.mList.remove(item)

        notifyDataSetChanged()
    }

    fun initListener(init: ItemClickListener.() -> Unit) {
        listener = ItemClickListener().apply(init)
    }

    fun update(list: MutableList<DeviceSyncInfo>) {
        // Keeps the caller's list by reference, so later removeItem calls change that same list.
        mList = list

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mList.size
    }
    //  </editor-fold>

    //  <editor-fold desc="LifeCycle Method">
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemDeviceSyncBinding>(
            LayoutInflater.from(parent.context), R.layout.item_device_sync, parent, false
        )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mList[position]
        holder.bind(data)

        val itemBinding = holder.binding
        // Both click handlers pass the position captured at bind time and a null third argument.
        // Only the View argument differs between them.
        itemBinding.hintView.setOnClickListener {
            listener?.onItemClick(it, position, null)
        }
        itemBinding.imgCancel.setOnClickListener {
            listener?.onItemClick(it, position, null)
        }
    }
    //  </editor-fold>

    //  <editor-fold desc="ViewModel Holder">
    class ViewHolder(val binding: ItemDeviceSyncBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: DeviceSyncInfo) {
            // No executePendingBindings call follows, so the name and count show on the binding's
            // next scheduled pass.
            binding.run {
                val device = data.deviceInfo
                deviceName = device.deviceName
                syncCount = data.dataNumber
            }
        }
    }
    //  </editor-fold>

    data class DeviceSyncInfo(
        var deviceInfo: DeviceInfo,
        var dataNumber: Int
    ) : Serializable
}
