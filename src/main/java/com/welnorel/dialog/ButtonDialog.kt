package com.welnorel.dialog

import android.content.Context
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog

import com.welnorel.dialog.databinding.DialogDefLoadingViewBinding

/**
 * Dialog with a title, a message, an optional content area, a progress bar and a row of buttons.
 * Built with create, filled with setTittle, setMsg and addAction, opened with show. It can only
 * be closed by its buttons (or dismiss), so every chain adds at least one action.
 */
open class ButtonDialog(val context: Context) {
    internal val binding: DialogDefLoadingViewBinding =
        DialogDefLoadingViewBinding.inflate(LayoutInflater.from(context))
    internal var dialog: AlertDialog? = null

    internal fun buildDialog() {
        if (dialog != null) return
        dialog = AlertDialog.Builder(context)
            .setView(binding.root)
            .setCancelable(false)
            .create()
    }

    open fun dismiss() {
        val d = dialog ?: return
        if (d.isShowing) {
            d.dismiss()
        }
    }
}
