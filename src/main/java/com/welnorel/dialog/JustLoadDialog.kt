package com.welnorel.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window

import com.welnorel.dialog.databinding.DialogJustLoadingViewBinding

/**
 * A spinner only, shown while a request runs; it cannot be cancelled by the user, the caller
 * dismisses it.
 */
class JustLoadDialog(val context: Context) {
    private val binding: DialogJustLoadingViewBinding =
        DialogJustLoadingViewBinding.inflate(LayoutInflater.from(context))
    private var dialog: Dialog? = null

    fun create(): JustLoadDialog {
        if (dialog != null) return this
        dialog = Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(binding.root)
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return this
    }

    fun show(): JustLoadDialog {
        create()
        dialog?.show()
        return this
    }

    fun dismiss() {
        val d = dialog ?: return
        if (d.isShowing) {
            d.dismiss()
        }
    }
}
