package com.welnorel.dialog.impl

/**
 * Handed to the block of addAction; the block registers what the button does with onClick.
 * Without a registered click the button just closes the dialog.
 */
class OnBtnClickListener<T> {
    private var clickBlock: ((T, String) -> Unit)? = null

    /**
     * block gets the dialog and the text of the pressed button.
     */
    fun onClick(block: (dialog: T, which: String) -> Unit) {
        clickBlock = block
    }

    /**
     * Returns false when no click was registered.
     */
    internal fun performClick(dialog: T, which: String): Boolean {
        val block = clickBlock ?: return false
        block(dialog, which)
        return true
    }
}
