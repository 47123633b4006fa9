/*
 * Shows temperature records page by page in a RecyclerView. PagedListAdapter feeds in items as
 * pages load, and DiffUtil matches old and new items by mId. onCreateViewHolder inflates a
 * data-bound row, and ViewHolder.bind fills it from one RecordInfo. The unit flag is read from the
 * context on every bind, so a new setting appears as rows are rebound.
 */
package com.selravo.ruizhi.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.selravo.ruizhi.R
import com.selravo.ruizhi.bean.RecordInfo
import com.selravo.ruizhi.constant.TempConstant
import com.selravo.ruizhi.constant.getSpfIsTempUnitC
import com.selravo.ruizhi.databinding.ItemMainRecordBinding
import unnamed.ResourceUtils
import unnamed.TempUtils
import unnamed.TimeUtils

class MainRecordListAdapter :
    PagedListAdapter<RecordInfo, MainRecordListAdapter.ViewHolder>(
        object : DiffUtil.ItemCallback<RecordInfo>() {
            override fun areItemsTheSame(oldItem: RecordInfo, newItem: RecordInfo): Boolean =
                oldItem.mId == newItem.mId

            override fun areContentsTheSame(oldItem: RecordInfo, newItem: RecordInfo): Boolean =
                oldItem.mId == newItem.mId

        }
) {
    class ViewHolder(val binding: ItemMainRecordBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: RecordInfo) {
            item.run {
                // time is multiplied by 1000 before formatting, so a value of 3600 is passed as
                // 3600000 and shown with the HH:mm:ss pattern.
                binding.detail = TimeUtils.formatTime(time.times(1000), "HH:mm:ss")
                // mode 1 gives the ear label, and every other mode value, including 0, gives the
                // forehead label.
                binding.title =
                    if (this.mode == 1) ResourceUtils.getString(
                        binding.root.context,
                        R.string.ear_temperature
                    ) else ResourceUtils.getString(binding.root.context, R.string.forehead_temperature)
                val isTempC = binding.root.context.getSpfIsTempUnitC()

                // A temperature string that does not parse, such as "abc", becomes 0.0. The status
                // below is worked out from this raw value, not from the converted one.
                val temp = this.temperature.toDoubleOrNull() ?: 0.0
                // value with a degree Celsius or degree Fahrenheit sign appended
                binding.time =
                    String.format(
                        "%.1f",
                        TempUtils.convertTemp(temp.toFloat(), isTempC)
                    ) + if (isTempC) '\u2103' else '\u2109'
                binding.status = TempConstant.getTempStatus(temp.toFloat())
            }
            // Applies the new values at once rather than on the next frame, so a recycled row does
            // not briefly show the previous record.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ItemMainRecordBinding =
            DataBindingUtil.inflate<ItemMainRecordBinding>(
                inflater,
                R.layout.item_main_record,
                parent,
                false
            )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With placeholders, getItem returns null for a page that has not loaded yet, and such a
        // row is left unbound.
        getItem(position)?.let {
            holder.bind(it)
        }
    }
}
