/*
 * Shows family members as small rows with an icon, a gender, a name and a subtitle, all taken from
 * the member's membership and gender indexes. Taps on a row go to an optional ItemClickListener
 * built by configureListener, and update replaces the list and rebinds all rows.
 */
package com.selravo.ruizhi.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selravo.ruizhi.R
import com.selravo.ruizhi.bean.MemberInfo
import com.selravo.ruizhi.constant.GenderType
import com.selravo.ruizhi.constant.Membership
import com.selravo.ruizhi.databinding.ItemFamilyMemberMiniBinding
import unnamed.ItemClickListener

class RecordMemberAdapter(var mList: List<MemberInfo> = ArrayList()) : RecyclerView.Adapter<RecordMemberAdapter.ViewHolder>() {
    var listener: ItemClickListener? = null

    class ViewHolder(val binding: ItemFamilyMemberMiniBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(info: MemberInfo) {
            // membership is resolved twice, once for the icon and once for the subtitle's string
            // resource.
            binding.iconId = Membership.parseFromIndex(info.membership).iconId
            binding.gender = GenderType.parseFromIndex(info.gender)
            binding.name = info.name
            binding.subtitle = binding.root.context.resources.getString(Membership.parseFromIndex(info.membership).stringId)
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemFamilyMemberMiniBinding = DataBindingUtil.inflate<ItemFamilyMemberMiniBinding>(LayoutInflater.from(parent.context), R.layout.item_family_member_mini, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(mList[position])

        // The click handler is replaced on every bind and reports the position from that bind,
        // passing null as the third argument. Taps do nothing while listener is null.
        holder.binding.rootLayout.setOnClickListener {
            listener?.onItemClick(it, position, null)
        }
    }

    fun configureListener(builder: (ItemClickListener.() -> Unit)) {
        // builder runs against a new ItemClickListener, which replaces any earlier one.
        this.listener = ItemClickListener().apply(builder)
    }

    fun update(list: List<MemberInfo>) {
        // toMutableList copies the list, so later changes to the caller's list do not show here.
        mList = list.toMutableList()
        notifyDataSetChanged()
    }
}
