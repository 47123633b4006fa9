/*
 * Binds each DLPopItem to a data-bound pop_item row and reports a tapped row's position and item
 * to the listener. update swaps in a new list and redraws every row.
 */
package com.welnorel.rep.dlpopwindow

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.welnorel.rep.dlpopwindow.databinding.PopItemBinding

class PopAdapter(var mList: List<DLPopItem> = ArrayList(), var mListener: DLPopupWindow.OnItemClickListener) :
        RecyclerView.Adapter<PopAdapter.ViewHolder>() {

    override fun getItemCount(): Int = mList.size

    fun update(list: List<DLPopItem>) {
        mList = list
        // Rebinds all visible rows, since the list is replaced without computing a diff.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = mList[position]
        holder.bind(info)
        // Holders are recycled, so the click listener is set again on each bind and captures the
        // position and item of this bind.
        holder.binding.clItem.setOnClickListener {
            mListener.onClick(position, info)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.pop_item, parent, false))
    }

    inner class ViewHolder(val binding: PopItemBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(info: DLPopItem) {
            binding.popItem = info
            // Applies the new values at once instead of waiting for the next frame.
            binding.executePendingBindings()
        }

    }
}
