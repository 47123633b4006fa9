/*
 * Drives the app's launch through AppRunner and checks where each starting state leads. A fresh
 * start lands on the splash activity's guide fragment, and the nav host's current destination is
 * read again after each click. A state past the first run, with or without a stored login from
 * startLoggedIn, goes straight on to the LoginActivity or MainActivity that AppRunner.next
 * reports.
 */
package com.selravo.ruizhi.activity.splash

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.selravo.ruizhi.AppRunner
import com.selravo.ruizhi.AppTest
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.login.LoginActivity
import com.selravo.ruizhi.activity.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The start routes a first run through the guide and the permission page, later runs to login or, with a stored account, logs in. */
class SplashTest : AppTest() {

    /**
     * Reads the destination id from the nav host in the R.id.fragment container; it is null while
     * the graph has no current destination, and the cast fails if the activity is not a
     * FragmentActivity.
     */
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
        // Idling lets the navigation transaction finish before the destination is read again.
        AppRunner.idle()
        assertEquals(R.id.splashPermissionFragment, destination(splash))

        splash.findViewById<View>(R.id.btn_sure).performClick()
        assertTrue(AppRunner.next() is LoginActivity)
    }

    @Test
    fun agreedWithoutAccountGoesToLogin() {
        AppRunner.pastFirstRun()
        AppRunner.launch()
        assertTrue(AppRunner.next() is LoginActivity)
    }

    @Test
    fun storedAccountLogsInAutomatically() {
        assertTrue(startLoggedIn() is MainActivity)
    }

    @Test
    fun wrongStoredPasswordGoesToLogin() {
        // The stored password differs from the backend's, so the automatic login is refused and
        // the login screen comes next.
        backend.addAccount("13800000001", "secret1", "Tom")
        assertTrue(startLoggedIn("13800000001", "other") is LoginActivity)
    }
}
