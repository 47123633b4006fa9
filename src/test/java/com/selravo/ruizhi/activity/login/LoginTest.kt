/*
 * Tests password login and the debug server picker on the login screen. loginScreen registers an
 * account with the fake backend, passes the first run, launches the app and expects LoginActivity
 * to start first. type fills both fields and idles so that text listeners have run. Each test then
 * clicks and checks the next activity, the shown error, the stored server choice or the login
 * button's enabled state.
 */
package com.selravo.ruizhi.activity.login

import android.widget.EditText
import android.widget.NumberPicker
import com.selravo.ruizhi.AppRunner
import com.selravo.ruizhi.AppTest
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.main.MainActivity
import com.selravo.ruizhi.app.MyApp
import com.selravo.ruizhi.constant.RDServerConstant.RDServer
import com.selravo.ruizhi.constant.getSpfServerSelect
import com.selravo.ruizhi.utils.SpfUtils
import com.selravo.weldevo.constant.UrlConstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Password login from the login screen; server selection (debug). */
class LoginTest : AppTest() {

    /**
     * The account is added before launch so it already exists when the login request reaches the
     * backend; the cast fails if the launch starts any other activity first.
     */
    private fun loginScreen(): LoginActivity {
        backend.addAccount("13800000001", "secret1", "Tom")
        AppRunner.pastFirstRun()
        AppRunner.launch()
        return AppRunner.next() as LoginActivity
    }

    private fun LoginActivity.type(account: String, password: String) {
        findViewById<EditText>(R.id.et_account).setText(account)
        findViewById<EditText>(R.id.et_password).setText(password)
        // Idling runs the main-thread work queued by setText, so listeners that enable or disable
        // the login button have run before the test reads it.
        AppRunner.idle()
    }

    @Test
    fun rightPasswordOpensMainWithUserInfo() {
        val login = loginScreen()
        login.type("13800000001", "secret1")
        login.findViewById<android.view.View>(R.id.btn_login).performClick()
        assertTrue(AppRunner.next() is MainActivity)
        // User info loads after the main screen starts, so waitFor polls until the nickname given
        // to addAccount appears; a timeout yields false and fails the assertion.
        assertTrue(AppRunner.waitFor { MyApp.getApp().appDataModel.userInfoLive.value?.nickName == "Tom" })
    }

    @Test
    fun wrongPasswordShowsTheError() {
        val login = loginScreen()
        login.type("13800000001", "wrong")
        login.findViewById<android.view.View>(R.id.btn_login).performClick()
        val error = login.getString(R.string.error_login)
        // startsWith is used so that the error text can be followed by more text in the same view.
        assertTrue(AppRunner.waitFor { AppRunner.visibleTexts(login).any { it.startsWith(error) } })
        // No activity may follow a refused login.
        assertNull(AppRunner.next(500))
    }

    @Test
    fun debugLogoPicksTheServer() {
        // Written before loginScreen() launches the app, so the login screen starts with debug
        // mode already on.
        SpfUtils.getInstance(AppRunner.app).sharedPreferences().edit().putBoolean("openDebug", true).apply()
        val login = loginScreen()
        login.findViewById<android.view.View>(R.id.img_logo).performClick()
        AppRunner.idle()
        login.findViewById<android.view.View>(R.id.server_layout).performClick()
        AppRunner.idle()
        // Depth-first search that returns the first NumberPicker under a view, or null if there is
        // none.
        fun find(v: android.view.View): NumberPicker? = v as? NumberPicker
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The picker position is set to the enum's ordinal, which assumes the picker lists servers
        // in RDServer's declaration order. Setting value does not call the change listener, so the
        // confirm button has to read the picker itself for this to take effect.
        find(AppRunner.dialog()!!.window!!.decorView)!!.value = RDServer.OUT_TEST.ordinal
        AppRunner.clickInDialog(login.getString(R.string.sure))
        // Both the stored selection and the two UrlConstant addresses have to follow the chosen
        // server.
        assertEquals(RDServer.OUT_TEST, login.getSpfServerSelect())
        assertEquals(RDServer.OUT_TEST.apiUrl, UrlConstant.getInstance(login).RD_MSG_URL)
        assertEquals(RDServer.OUT_TEST.iotUrl, UrlConstant.getInstance(login).ACCESS_MSG_ADDRESS)
    }

    @Test
    fun emptyFieldDisablesLogin() {
        val login = loginScreen()
        login.type("13800000001", "")
        assertFalse(login.findViewById<android.view.View>(R.id.btn_login).isEnabled)
        login.type("13800000001", "secret1")
        // assertEquals(true, …) acts as assertTrue here.
        assertEquals(true, login.findViewById<android.view.View>(R.id.btn_login).isEnabled)
    }
}
