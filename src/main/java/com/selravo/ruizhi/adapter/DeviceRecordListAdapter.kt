/*
 * Lists temperature history records with multi-select and groups rows by calendar day. The
 * selection is a list of record.index values in selectIndexListLive, not adapter positions. Row
 * clicks toggle an index, selectAll and removeSelected rewrite the list, and update clears it.
 * onBindViewHolder compares each record's day with its neighbours' days to set isEditable and
 * isChecked on the binding. getSelectedRecords and getSelectedIndexes read the selection back in
 * reverse display order.
 */
package com.selravo.ruizhi.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.selravo.ruizhi.R
import com.selravo.ruizhi.constant.TempConstant
import com.selravo.ruizhi.constant.getSpfIsTempUnitC
import com.selravo.ruizhi.databinding.ItemDeviceRecordBinding
import unnamed.ItemClickListener
import unnamed.HistoryData
import unnamed.ResourceUtils
import unnamed.TempUtils
import unnamed.TimeUtils

class DeviceRecordListAdapter(
    var mList: MutableList<HistoryData.Record> = mutableListOf()
) : RecyclerView.Adapter<DeviceRecordListAdapter.ViewHolder>() {

    //  <editor-fold desc="Event Listener">
    private var listener: ItemClickListener? = null

    /**
     * Starts as an empty list and is written with postValue, so reading value right after a post
     * still returns the previous list until the main thread applies it.
     */
    val selectIndexListLive = MutableLiveData(listOf<Int>())
    //  </editor-fold>

    //  <editor-fold desc="Util Methods">
    fun initListener(init: ItemClickListener.() -> Unit) {
        listener = ItemClickListener().apply(init)
    }

    /**
     * Returns null for any out-of-range index, which lets onBindViewHolder probe position - 1 and
     * position + 1 at the list ends. For example, with 3 items, index -1 or 3 gives null.
     */
    fun getItemAt(index: Int): HistoryData.Record? {
        val count = this.itemCount
        if (index < 0 || count <= index) {
            return null
        }

        return mList[index]
    }

    fun getSelectedRecords(): List<HistoryData.Record> {
        val selectedRecordList = mutableListOf<HistoryData.Record>()

        val selectedIndexList = selectIndexListLive.value ?: emptyList()
        // Walks mList rather than the selection, so results follow display order and indexes
        // without a matching record are dropped.
        mList.forEach { record ->
            if (selectedIndexList.contains(record.index)) {
                selectedRecordList.add(record)
            }
        }

        // asReversed gives a reversed view of the built list, so the last selected record on
        // screen comes first.
        return selectedRecordList.asReversed()
    }

    fun getSelectedIndexes(): List<Int> {
        val selectedIndexList = mutableListOf<Int>()

        val indexList = selectIndexListLive.value ?: emptyList()
        mList.forEach { record ->
            if (indexList.contains(record.index)) {
                selectedIndexList.add(record.index)
            }
        }

        // Built with the same walk and the same reversal as getSelectedRecords, so the two results
        // line up element by element.
        return selectedIndexList.asReversed()
    }

    fun isAllSelected(): Boolean {
        val selectedIndexList = selectIndexListLive.value!!

        // Compares counts only. With 5 records and 5 selected indexes this returns true, as it
        // does for any selection at least as long as mList.
        return selectedIndexList.size >= mList.size
    }

    fun isSameDay(time1: Long, time2: Long): Boolean {
        // Two times count as the same day when TimeUtils renders both to the same yyyy-MM-dd text.
        val pattern = "yyyy-MM-dd"
        val day1 = TimeUtils.formatTime(time1, pattern)
        val day2 = TimeUtils.formatTime(time2, pattern)

        return day1 == day2
    }

    override fun getItemCount(): Int {
        return mList.size
    }
    //  </editor-fold>

    //  <editor-fold desc="LifeCycle Method">
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemDeviceRecordBinding>(
            LayoutInflater.from(parent.context), R.layout.item_device_record, parent, false
        )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mList[position]
        val selectedIndex = selectIndexListLive.value
        holder.bind(data, selectedIndex != null && selectedIndex.contains(data.index))

        //  聚合方式
        val curTime = data.time
        // Both flags must be set after holder.bind, which resets isEditable to true and isChecked
        // to false. isEditable stays true only when the next row is on the same day, and 0L stands
        // in past the end.
        val nextTime = getItemAt(position + 1)?.time ?: 0L
        holder.binding.isEditable = isSameDay(curTime, nextTime)
        val preTime = getItemAt(position - 1)?.time ?: 0L

        // isChecked marks the first row of each day. It is true when the previous row falls on a
        // different day, and 0L stands in before position 0.
        holder.binding.isChecked = !isSameDay(curTime, preTime)

        holder.binding.rootLayout.setOnClickListener {
            // Flips the binding flag first so the row changes without a rebind. The shared index
            // list is then changed to match.
            holder.binding.isSelected = !holder.binding.isSelected

            val curSelectedIndexList = (selectIndexListLive.value ?: emptyList()).toMutableList()
            if (holder.binding.isSelected) {
                // When the index is already selected, the click returns early without posting or
                // calling the listener.
                if (curSelectedIndexList.contains(data.index)) {
                    return@setOnClickListener
                }
                curSelectedIndexList.add(data.index)
            } else {
                curSelectedIndexList.remove(data.index)
            }
            // Posts a new list object instead of changing the old one, so observers see a new
            // value.
            selectIndexListLive.postValue(curSelectedIndexList)


            listener?.onItemClick(it, position, null)
        }

    }
    //  </editor-fold>

    //  <editor-fold desc="ViewModel Holder">
    class ViewHolder(internal val binding: ItemDeviceRecordBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Type 1 shows the ear-temperature label and every other type shows the forehead label.
         * The time and date are formatted from the same timestamp.
         */
        fun bind(data: HistoryData.Record, select: Boolean) {
            binding.root.run {
                val context = this.context

                binding.isSelected = select
                binding.deviceName = TimeUtils.formatTime(data.time, "HH:mm:ss")
                binding.title = TimeUtils.formatTime(data.time, "yyyy-MM-dd")
                binding.setTime(
                    if (data.type == 1)
                        ResourceUtils.getString(context, R.string.ear_temperature)
                    else
                        ResourceUtils.getString(context, R.string.forehead_temperature)
                )
                val isC = context.getSpfIsTempUnitC()

                // Low and high statuses show a text label instead of a number. Otherwise the value
                // is converted to the unit from the stored preference and shown with one decimal,
                // so a converted 98.6 with isC false reads 98.6℉.
                val status = TempConstant.getTempStatus(data.temperature)
                binding.statusInt = status

                if (status == TempConstant.STATUS_OVER_LOW) {
                    binding.address = ResourceUtils.getString(context, R.string.low_temperature)
                } else if (status == TempConstant.STATUS_OVER_HIGH) {
                    binding.address = ResourceUtils.getString(context, R.string.high_temperature)
                } else {
                    val temp = TempUtils.convertTemp(data.temperature, isC)
                    // String.format without a Locale uses the default locale, so the decimal
                    // separator follows the device's settings.
                    val tempStr = String.format("%.1f", temp)
                    binding.address = "$tempStr${(if (isC) '℃' else '℉')}"
                }

                // These defaults are overwritten by the day-grouping flags in onBindViewHolder
                // right after this call.
                binding.isChecked = false
                binding.isEditable = true

                binding.executePendingBindings()
            }
        }
    }
    //  </editor-fold>

    //  <editor-fold desc="Item Operation">
    fun removeSelected() {
        val selectedRecordList = mutableListOf<HistoryData.Record>()

        val selectedIndexList = selectIndexListLive.value ?: emptyList()
        mList.forEach { record ->
            if (selectedIndexList.contains(record.index)) {
                selectedRecordList.add(record)
            }
        }

        // Records are removed by equality from mList, then the selection is cleared and every row
        // redrawn.
        mList.removeAll(selectedRecordList)
        selectIndexListLive.postValue(emptyList())

        notifyDataSetChanged()
    }

    fun selectAll(selectAll: Boolean) {
        // Builds a list of every record.index with no duplicates, or an empty list to clear the
        // selection.
        val newSelectList = mutableListOf<Int>()
        if (selectAll) {
            mList.forEach { record ->
                if (!newSelectList.contains(record.index))
                    newSelectList.add(record.index)
            }
        }
        selectIndexListLive.postValue(newSelectList)

        notifyDataSetChanged()
    }

    fun update(list: MutableList<HistoryData.Record>) {
        // Replaces the reference, so the adapter now reads and mutates the caller's list. The
        // selection is reset because old indexes may not apply.
        mList = list

        selectIndexListLive.postValue(emptyList())
        notifyDataSetChanged()
    }
    //  </editor-fold>
}
