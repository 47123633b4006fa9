package com.welnorel.dialog

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.welnorel.dialog.impl.OnBtnClickListener

/** Action types of addAction. */
private const val ACTION_TYPE_CONFIRM = 1
private const val ACTION_TYPE_DANGER = 2
private const val ACTION_TYPE_CANCEL = 3

fun <T : ButtonDialog> T.create(): T {
    buildDialog()
    return this
}

fun <T : ButtonDialog> T.show(): T {
    buildDialog()
    dialog?.show()
    return this
}

fun <T : ButtonDialog> T.setTittle(title: String): T {
    binding.tittle = title
    binding.executePendingBindings()
    return this
}

fun <T : ButtonDialog> T.setMsg(msg: String): T {
    binding.message = msg
    binding.executePendingBindings()
    return this
}

/**
 * Adds a button. type: 1 confirm, 2 danger (delete), 3 cancel; it picks the text colour. action
 * registers the click with onClick { dialog, which -> }; with no action, or no onClick in it, the
 * button closes the dialog.
 */
fun <T : ButtonDialog> T.addAction(text: String, type: Int, action: (OnBtnClickListener<T>.() -> Unit)?): T {
    val listener = OnBtnClickListener<T>()
    action?.invoke(listener)
    val button = Button(context, null, android.R.attr.borderlessButtonStyle)
    button.text = text
    button.tag = text
    val colorId = when (type) {
        ACTION_TYPE_CONFIRM -> R.color.dialog_action_confirm
        ACTION_TYPE_DANGER -> R.color.dialog_action_danger
        else -> R.color.dialog_action_cancel
    }
    button.setTextColor(ContextCompat.getColor(context, colorId))
    button.setOnClickListener {
        if (!listener.performClick(this, text)) {
            dismiss()
        }
    }
    binding.buttonLayout.addView(button, LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    return this
}

/**
 * Removes the button added with this text.
 */
fun <T : ButtonDialog> T.removeAction(text: String): T {
    val button = binding.buttonLayout.findViewWithTag<Button>(text)
    if (button != null) {
        binding.buttonLayout.removeView(button)
    }
    return this
}

/**
 * Shows the progress bar: spinning when indeterminate, else at progress of max.
 */
fun <T : ButtonDialog> T.startLoad(indeterminate: Boolean, progress: Int, max: Int): T {
    binding.loadIndeterminate = indeterminate
    binding.loadMax = max
    binding.loadProgress = progress
    binding.loadVisible = true
    binding.executePendingBindings()
    return this
}

/**
 * Adds a picker of items under tag, starting at selected (else the first item). startText and
 * endText are shown before and after it. Read the pick with getPickOnTag.
 */
fun PickerDialog.addPickList(tag: String, selected: String, items: List<String>, startText: String, endText: String): PickerDialog {
    addPicker(tag, selected, items, startText, endText)
    return this
}
