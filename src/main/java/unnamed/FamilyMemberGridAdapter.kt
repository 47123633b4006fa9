/*
 * Turns a list of MemberInfo into grid cells by inflating a data-bound circle layout and reusing
 * it through the view's tag. The selection is kept as member index strings in selectedIndexes.
 * ViewHolder.bind reads this list to set each cell's selected flag, and a click on a cell's icon
 * rewrites it so it holds at most the clicked member. selectedHolder remembers the cell last
 * selected by a click so its highlight can be turned off directly. setData replaces both the list
 * and the selection, then redraws.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import com.selravo.weldevo.utils.LogUtils
import com.selravo.ruizhi.R
import com.selravo.ruizhi.bean.MemberInfo
import com.selravo.ruizhi.constant.GenderType
import com.selravo.ruizhi.constant.Membership
import com.selravo.ruizhi.databinding.ItemFamilyMemberCircleBinding

class FamilyMemberGridAdapter(members: List<MemberInfo> = ArrayList()) : BaseAdapter() {
    var members: List<MemberInfo> = members
        private set

    /**
     * Starts with "2", "3" and "4" selected until setData or a click replaces it; entries are
     * matched against MemberInfo.index.
     */
    val selectedIndexes = mutableListOf("2", "3", "4")

    private var selectedHolder: ViewHolder? = null

    private var itemClickListener: ItemClickListener? = null

    /**
     * Keeps the list order of members, e.g. selection ["3"] returns only the member whose index is
     * "3".
     */
    fun getSelectedMembers(): List<MemberInfo> {
        return mutableListOf<MemberInfo>().apply {
            for (member in members) {
                if (selectedIndexes.contains(member.index)) {
                    add(member)
                }
            }
        }
    }

    override fun getCount(): Int {
        return members.size
    }

    override fun getItem(position: Int): Any = members[position]

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        if (convertView == null) {
            val binding = DataBindingUtil.inflate<ItemFamilyMemberCircleBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_family_member_circle,
                parent,
                false
            )
            holder = ViewHolder(binding)
        } else {
            holder = convertView.tag as ViewHolder
        }
        val member = members[position]
        holder.bind(member)
        // Set again on each getView so the listener captures this call's position and member. The
        // external listener fires before the index check, so it also fires for index "0".
        holder.binding.iconView.setOnClickListener {
            itemClickListener?.onItemClick(it, position, null)

            // A member with index "0" is never toggled or added to the selection.
            if (member.index == "0") return@setOnClickListener
            holder.binding.selected = !holder.binding.selected
            LogUtils.e("index:${member.index}")
            // Only one member stays selected: clear the previous selection of another member first
            if (selectedHolder != holder) selectedHolder?.binding?.selected = false
            // Cleared before adding, so after any click the list holds one index or none.
            selectedIndexes.clear()
            if (holder.binding.selected) {
                // A null index is stored as "".
                selectedIndexes.add(member.index ?: "")
                selectedHolder = holder
            } else {
                selectedIndexes.remove(member.index)
            }
        }
        val root = holder.binding.root
        root.tag = holder
        return root
    }

    fun configureItemClickListener(function: ItemClickListener.() -> Unit) {
        itemClickListener = ItemClickListener().apply(function)
    }

    fun setData(members: List<MemberInfo>, selectedIndexes: List<String>) {
        // Stores a copy, so later changes to the caller's list do not reach the adapter.
        this.members = members.toMutableList()
        this.selectedIndexes.clear()
        this.selectedIndexes.addAll(selectedIndexes)
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: ItemFamilyMemberCircleBinding) {
        fun bind(info: MemberInfo) {
            val membership = Membership.parseFromIndex(info.membership)
            binding.label = if (info.name.isNullOrEmpty()) ResourceUtils.getString(binding.root.context, membership.stringId) else info.name
            binding.selected = selectedIndexes.contains(info.index)
            // For index "0", the membership value itself is used as the icon, and the colour is 0
            // instead of a gender colour.
            binding.iconRes = if (info.index == "0") info.membership else membership.iconId
            binding.color = if (info.index != "0") GenderType.parseFromIndex(info.gender).colorInt else 0
            binding.executePendingBindings()
        }
    }
}
