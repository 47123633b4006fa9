/*
 * Shows family members, binding each row to a name plus Membership and GenderType values parsed
 * from the member's stored indexes. update swaps in a new list reference and redraws every row.
 * Clicks on a row's root layout go to the listener set by initListener, together with the bound
 * position.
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
import com.selravo.ruizhi.databinding.ItemFamilyMemberBinding
import unnamed.ItemClickListener

class FamilyMemberListAdapter(
    var mList: List<MemberInfo> = emptyList()
) : RecyclerView.Adapter<FamilyMemberListAdapter.ViewHolder>() {

    //  <editor-fold desc="Event Listener">
    private var listener: ItemClickListener? = null
    //  </editor-fold>

    //  <editor-fold desc="Util Methods">
    fun initListener(init: ItemClickListener.() -> Unit) {
        listener = ItemClickListener().apply(init)
    }

    @Synchronized
    fun update(list: List<MemberInfo>) {
        // The list is kept by reference and not copied. Because it is typed as a read-only List,
        // the adapter never changes it.
        this.mList = list

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mList.size
    }
    //  </editor-fold>

    //  <editor-fold desc="LifeCycle Method">
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemFamilyMemberBinding>(
            LayoutInflater.from(parent.context), R.layout.item_family_member, parent, false
        )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mList[position]
        holder.bind(data)

        val itemBinding = holder.binding
        // position is captured at bind time and passed to the listener with null as the third
        // argument.
        itemBinding.rootLayout.setOnClickListener {
            listener?.onItemClick(it, position, null)
        }
    }
    //  </editor-fold>

    //  <editor-fold desc="ViewModel Holder">
    class ViewHolder(val binding: ItemFamilyMemberBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: MemberInfo) {
            binding.run {
                // The stored membership and gender indexes are turned into their types with
                // parseFromIndex before being set on the binding.
                val membership = Membership.parseFromIndex(data.membership)
                setMembership(membership)

                val gender = GenderType.parseFromIndex(data.gender)
                setGender(gender)

                name = data.name

                // Applies the new values at once so a recycled row never shows the previous
                // member's data.
                executePendingBindings()
            }
        }
    }
    //  </editor-fold>

}
