package com.welnorel.dialog

import android.content.Context
import android.view.LayoutInflater

import com.welnorel.dialog.databinding.DialogEditViewBinding

/**
 * ButtonDialog with text fields, each under a tag.
 */
class EditDialog(context: Context) : ButtonDialog(context) {
    private val edits = LinkedHashMap<String, DialogEditViewBinding>()

    fun addEdit(tag: String, text: String, hint: String): EditDialog {
        val editBinding = DialogEditViewBinding.inflate(LayoutInflater.from(context), binding.contentLayout, true)
        editBinding.tiLayout.hint = hint
        editBinding.edtText.setText(text)
        editBinding.edtText.setSelection(text.length)
        edits[tag] = editBinding
        return this
    }

    fun setInputType(tag: String, inputType: Int): EditDialog {
        edits[tag]?.edtText?.inputType = inputType
        return this
    }

    fun getInputText(tag: String): String = edits[tag]?.edtText?.text?.toString() ?: ""

    /**
     * Shows error under the field of tag.
     */
    fun setError(tag: String, error: String) {
        edits[tag]?.tiLayout?.error = error
    }
}
