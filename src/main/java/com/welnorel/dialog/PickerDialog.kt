package com.welnorel.dialog

import android.content.Context
import android.view.LayoutInflater

import com.welnorel.dialog.databinding.DialogPickerViewBinding

/**
 * ButtonDialog with one or more pickers of strings, each under a tag (see addPickList).
 */
class PickerDialog(context: Context) : ButtonDialog(context) {
    private val pickers = LinkedHashMap<String, DialogPickerViewBinding>()
    private val pickItems = HashMap<String, List<String>>()

    internal fun addPicker(tag: String, selected: String, items: List<String>, startText: String, endText: String) {
        val pickerBinding = DialogPickerViewBinding.inflate(LayoutInflater.from(context), binding.contentLayout, true)
        pickerBinding.startText = startText
        pickerBinding.endText = endText
        pickerBinding.executePendingBindings()
        val picker = pickerBinding.picker
        if (items.isNotEmpty()) {
            picker.displayedValues = null
            picker.minValue = 0
            picker.maxValue = items.size - 1
            picker.displayedValues = items.toTypedArray()
            picker.value = items.indexOf(selected).coerceAtLeast(0)
        }
        pickers[tag] = pickerBinding
        pickItems[tag] = items.toList()
    }

    /**
     * The item shown by the picker of tag; "" for an unknown tag or an empty list.
     */
    fun getPickOnTag(tag: String): String {
        val picker = pickers[tag]?.picker ?: return ""
        val items = pickItems[tag] ?: return ""
        return items.getOrElse(picker.value) { "" }
    }
}
