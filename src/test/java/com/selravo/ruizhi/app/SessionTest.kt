/*
 * Checks how a session ends against the fake backend: logout from the user screen, a kick-out from
 * the server, and a dropped connection with either the same or a changed password. loggedIn waits
 * up to 15 s for the backend to see the phone online and for the user info to load, since every
 * test starts from a live session. Logout and kick-out must both leave the stored password empty.
 */
package com.selravo.ruizhi.app

import android.content.Intent
import android.view.View
import com.selravo.ruizhi.AppRunner
import com.selravo.ruizhi.AppTest
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.login.LoginActivity
import com.selravo.ruizhi.activity.main.MainActivity
import com.selravo.ruizhi.activity.user.UserActivity
import com.selravo.ruizhi.constant.getSpfUserPassword
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Logout, kick-out notice, re-login after the server drops the connection. */
class SessionTest : AppTest() {
    private val phone = "13800000001"

    private fun loggedIn(): MainActivity {
        val main = startLoggedIn(phone) as MainActivity
        assertTrue(AppRunner.waitFor(15000) { backend.isOnline(phone) && MyApp.getApp().appDataModel.userInfoLive.value != null })
        return main
    }

    @Test
    fun logoutReturnsToLoginAndTellsTheServer() {
        val main = loggedIn()
        // The user screen is started directly rather than through the me page.
        val user = AppRunner.start(Intent(main, UserActivity::class.java))
        user.findViewById<View>(R.id.btn_logout).performClick()
        AppRunner.clickInDialog(main.getString(R.string.sure))
        assertTrue(AppRunner.next() is LoginActivity)
        assertTrue(AppRunner.waitFor { backend.loggedOut(phone) })
        assertEquals("", AppRunner.app.getSpfUserPassword())
    }

    @Test
    fun kickOutShowsNoticeThenLogin() {
        val main = loggedIn()
        backend.kickOut(phone)
        val notice = main.getString(R.string.notice)
        assertTrue(AppRunner.waitFor { AppRunner.dialogTexts().contains(notice) })
        AppRunner.clickInDialog(main.getString(R.string.sure))
        assertTrue(AppRunner.next() is LoginActivity)
        assertEquals("", AppRunner.app.getSpfUserPassword())
    }

    @Test
    fun droppedConnectionLogsInAgain() {
        loggedIn()
        // The login request count is taken before the drop, so a rise afterwards shows a fresh
        // login.
        val logins = backend.imRequestCount(1, 259)
        backend.dropConnection(phone)
        assertTrue(AppRunner.waitFor(15000) { backend.imRequestCount(1, 259) > logins && backend.isOnline(phone) })
        // the dropped connection's event loop thread ends: only the new connection's is left
        assertTrue(AppRunner.waitFor { Thread.getAllStackTraces().keys.count { it.name.startsWith("nioEventLoopGroup") } == 1 })
    }

    @Test
    fun failedReLoginShowsTheFailureDialog() {
        val main = loggedIn()
        // Changing the password on the backend makes the automatic re-login after the drop fail.
        backend.setPassword(phone, "changed")
        backend.dropConnection(phone)
        val tips = main.getString(R.string.login_failed_tips)
        assertTrue(AppRunner.waitFor(15000) { AppRunner.dialogTexts().contains(tips) })
    }
}
