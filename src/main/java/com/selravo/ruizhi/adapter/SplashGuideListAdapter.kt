/*
 * Shows a fixed list of SplashGuideInfo pages in a RecyclerView, binding each whole entry to the
 * row's guide variable.
 */
package com.selravo.ruizhi.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selravo.ruizhi.R
import com.selravo.ruizhi.bean.SplashGuideInfo
import com.selravo.ruizhi.databinding.ItemSplashGuideBinding

/**
 * mList is a val and there is no update method, so the entries are set once at construction; the
 * default empty list gives zero rows.
 */
class SplashGuideListAdapter(val mList: List<SplashGuideInfo> = ArrayList()) : RecyclerView.Adapter<SplashGuideListAdapter.ViewHolder>() {
    class ViewHolder(val binding: ItemSplashGuideBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(info: SplashGuideInfo) {
            binding.guide = info
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemSplashGuideBinding = DataBindingUtil.inflate<ItemSplashGuideBinding>(LayoutInflater.from(parent.context), R.layout.item_splash_guide, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position stays within 0 until mList.size, because getItemCount reports that size.
        holder.bind(mList[position])
    }
}
