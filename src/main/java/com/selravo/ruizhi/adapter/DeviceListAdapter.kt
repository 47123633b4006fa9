/*
 * Shows a list of DeviceInfo entries and marks each one online when its lowercased MAC appears in
 * a separate list of connected MACs. Callers refresh the devices with update and the connected set
 * with updateConnectedMacs. Both clear and refill the adapter's own lists in place, then redraw
 * every row. Each bound row sends clicks on its root layout to the listener set by initListener,
 * along with the row position.
 */
package com.selravo.ruizhi.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selravo.ruizhi.R
import com.selravo.ruizhi.bean.DeviceInfo
import com.selravo.ruizhi.databinding.ItemDeviceBinding
import unnamed.ItemClickListener

class DeviceListAdapter(
    val mList: MutableList<DeviceInfo> = mutableListOf(),
    private val mConnectedMacList: MutableList<String> = mutableListOf()
) : RecyclerView.Adapter<DeviceListAdapter.ViewHolder>() {

    //  <editor-fold desc="Event Listener">
    private var listener: ItemClickListener? = null
    //  </editor-fold>

    //  <editor-fold desc="Util Methods">
    fun initListener(init: ItemClickListener.() -> Unit) {
        // Each call builds a fresh ItemClickListener and replaces any earlier listener. Until the
        // first call, clicks do nothing.
        listener = ItemClickListener().apply(init)
    }

    /**
     * Clears and refills mList instead of replacing it, so the list object given to the
     * constructor is the one that changes. notifyDataSetChanged then redraws every row.
     */
    fun update(list: List<DeviceInfo>) {
        mList.clear()
        mList.addAll(list)

        notifyDataSetChanged()
    }

    /**
     * Entries are matched against lowercased device MACs in onBindViewHolder, so an entry stored
     * in upper case never matches.
     */
    fun updateConnectedMacs(list: List<String>) {
        mConnectedMacList.clear()
        mConnectedMacList.addAll(list)

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mList.size
    }
    //  </editor-fold>

    //  <editor-fold desc="LifeCycle Method">
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemDeviceBinding>(
            LayoutInflater.from(parent.context), R.layout.item_device, parent, false
        )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mList[position]
        // Only the device's MAC is lowercased before the lookup, so the online flag depends on
        // mConnectedMacList holding lowercase strings.
        val status = mConnectedMacList.contains(data.deviceMac.lowercase())
        holder.bind(data, status)

        val itemBinding = holder.binding
        // The listener is read when the click happens, so a listener set after binding still gets
        // clicks. The position passed is the one captured at bind time.
        itemBinding.rootLayout.setOnClickListener {
            listener?.onItemClick(it, position, null)
        }
    }
    //  </editor-fold>

    //  <editor-fold desc="ViewModel Holder">
    class ViewHolder(internal val binding: ItemDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * executePendingBindings applies the name and online values at once rather than on the
         * binding's next scheduled pass.
         */
        fun bind(data: DeviceInfo, status: Boolean) {
            binding.run {
                name = data.deviceName
                online = status
                executePendingBindings()
            }
        }
    }
    //  </editor-fold>

}
