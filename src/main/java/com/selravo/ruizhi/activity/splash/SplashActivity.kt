/*
 * Shows the splash layout through data binding with a transparent status bar, and hands the back
 * key to AppUtils.goHome instead of the default back handling; both base-class hooks it overrides
 * return false.
 */
package com.selravo.ruizhi.activity.splash

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.BaseActivity
import com.selravo.ruizhi.databinding.ActSplashBinding
import unnamed.AppUtils

class SplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActSplashBinding = DataBindingUtil.setContentView(this, R.layout.act_splash)
        AppUtils.setTransparentStatusBar(this)
    }

    override fun isReady(): Boolean {
        return false
    }

    override fun shouldBindService(): Boolean {
        return false
    }

    /**
     * Overriding without calling super means the default back behaviour never runs on this screen.
     */
    override fun onBackPressed() {
        AppUtils.goHome(this)
    }

}
