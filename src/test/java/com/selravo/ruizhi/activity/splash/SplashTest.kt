package com.selravo.ruizhi.activity.splash

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.selravo.ruizhi.AppRunner
import com.selravo.ruizhi.AppTest
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.login.LoginActivity
import com.selravo.ruizhi.constant.setSpfAgreePermission
import com.selravo.ruizhi.constant.setSpfIsFirstTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J1: the start routes a first run through the guide and the permission page, later runs to login. */
class SplashTest : AppTest() {

    private fun destination(activity: Activity): Int? {
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment
        return host.navController.currentDestination?.id
    }

    @Test
    fun firstRunShowsGuideThenPermissionThenLogin() {
        val splash = AppRunner.launch()
        assertTrue(splash is SplashActivity)
        assertEquals(R.id.splashGuideFragment, destination(splash))

        splash.findViewById<View>(R.id.btn_enter).performClick()
        AppRunner.idle()
        assertEquals(R.id.splashPermissionFragment, destination(splash))

        splash.findViewById<View>(R.id.btn_sure).performClick()
        assertTrue(AppRunner.next() is LoginActivity)
    }

    @Test
    fun agreedWithoutAccountGoesToLogin() {
        AppRunner.app.setSpfIsFirstTime("javaClass", "", false)
        AppRunner.app.setSpfAgreePermission(true)
        AppRunner.launch()
        assertTrue(AppRunner.next() is LoginActivity)
    }
}
