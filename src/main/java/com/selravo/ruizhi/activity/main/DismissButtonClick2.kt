package com.selravo.ruizhi.activity.main

import com.welnorel.dialog.ButtonDialog
import com.welnorel.dialog.impl.OnBtnClickListener

/**
 * Registers a click handler that only dismisses the dialog.
 */
val DismissButtonClick2: (OnBtnClickListener<ButtonDialog>) -> Unit = { btnClick ->
    btnClick.onClick(DismissDialogAction2)
}
