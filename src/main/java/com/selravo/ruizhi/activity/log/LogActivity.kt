/*
 * Shows the app's log file as text on a screen opened from elsewhere in the app, with a back
 * control that just finishes the activity.
 */
package com.selravo.ruizhi.activity.log

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.BaseActivity
import com.selravo.ruizhi.databinding.ActLogBinding
import unnamed.AppUtils

class LogActivity : BaseActivity() {
    lateinit var binding: ActLogBinding

    @Synchronized
    fun clickBack(view: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.act_log)
        // The whole log is read on the main thread when the screen is created, so later writes
        // show only after reopening it.
        binding.tvLog.text = AppUtils.readLogFile()
    }
}
