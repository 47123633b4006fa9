package com.selravo.ruizhi.activity.main

import com.welnorel.dialog.ButtonDialog

/**
 * Dismisses the dialog whichever button was pressed; the button name is ignored.
 */
val DismissDialogAction2: (ButtonDialog, String) -> Unit = { dialog, which -> dialog.dismiss() }
