/*
 * Sets the user layout as content through data binding. @AndroidEntryPoint has Hilt inject it
 * through UserActivity_GeneratedInjector, which ActivityC implements.
 */
package com.selravo.ruizhi.activity.user

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.selravo.ruizhi.R
import com.selravo.ruizhi.databinding.ActUserBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the user graph: info, password change and account binding.
 */
@AndroidEntryPoint
class UserActivity : Hilt_UserActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActUserBinding = DataBindingUtil.setContentView(this, R.layout.act_user)
    }
}
