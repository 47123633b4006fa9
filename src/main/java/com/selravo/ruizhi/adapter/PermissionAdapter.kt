/*
 * Lists PermissionInfo entries in a RecyclerView, binding each whole entry to the row layout's
 * permission variable; update swaps in a new list.
 */
package com.selravo.ruizhi.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selravo.ruizhi.R
import com.selravo.ruizhi.bean.PermissionInfo
import com.selravo.ruizhi.databinding.ItemPermissionBinding

class PermissionAdapter(var mList: List<PermissionInfo>) : RecyclerView.Adapter<PermissionAdapter.ViewHolder>() {
    class ViewHolder(val binding: ItemPermissionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(info: PermissionInfo) {
            binding.permission = info
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row gets fitting layout params.
        val binding: ItemPermissionBinding = DataBindingUtil.inflate<ItemPermissionBinding>(LayoutInflater.from(parent.context), R.layout.item_permission, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(mList[position])
    }

    /**
     * Keeps the caller's list by reference, so later edits to it show only after another notify.
     * notifyDataSetChanged rebinds every row because no diff is computed.
     */
    fun update(list: List<PermissionInfo>) {
        mList = list
        notifyDataSetChanged()
    }
}
