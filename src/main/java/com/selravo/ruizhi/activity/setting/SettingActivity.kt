/*
 * Sets the setting layout as content through data binding. As a plain BaseActivity it is not
 * injected, but it still binds RDBleService while alive.
 */
package com.selravo.ruizhi.activity.setting

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.BaseActivity
import com.selravo.ruizhi.databinding.ActSettingBinding

/**
 * Hosts the setting graph: main list, feedback, about and version.
 */
class SettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActSettingBinding = DataBindingUtil.setContentView(this, R.layout.act_setting)
    }
}
