package com.welnorel.dialog.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.NumberPicker

/**
 * NumberPicker picked by scrolling only: its text field takes no focus, so no keyboard opens in
 * the dialog.
 */
class CustomNumberPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NumberPicker(context, attrs) {

    init {
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }
}
