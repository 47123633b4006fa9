/*
 * Drives WeChat login from the login screen, with the fake backend supplying the auth codes.
 * answerAuth hands WXEntryActivity an auth reply, by default with the state of the app's request,
 * and returns that activity. A bound union id logs straight into the main screen, an unknown one
 * leads to the phone and code form, and a denied reply closes the entry. After a WeChat login the
 * stored account is the union id and the login mode is WX.
 */
package com.selravo.ruizhi.wxapi

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.selravo.ruizhi.AppRunner
import com.selravo.ruizhi.AppTest
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.login.LoginActivity
import com.selravo.ruizhi.activity.main.MainActivity
import com.selravo.ruizhi.activity.user.UserActivity
import com.selravo.ruizhi.constant.LoginMode
import com.selravo.ruizhi.constant.getSpfLoginMode
import com.selravo.ruizhi.constant.getSpfUserAccount
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** WeChat login from the login screen, and a first WeChat use registered with phone + code. */
class WXEntryTest : AppTest() {
    private val phone = "13900000003"
    private val unionId = "union-xiaoming"

    /** The login screen and its WeChat button (the SDK finds no WeChat app, so the request goes nowhere). */
    private fun tapWeChatLogin(): LoginActivity {
        AppRunner.pastFirstRun()
        AppRunner.launch()
        val login = AppRunner.next() as LoginActivity
        login.findViewById<View>(R.id.img_weixin).performClick()
        AppRunner.idle()
        return login
    }

    private fun WXEntryActivity.button(text: Int): View =
        ArrayList<View>().also { window.decorView.findViewsWithText(it, getString(text), View.FIND_VIEWS_WITH_TEXT) }.first()

    @Test
    fun boundWeChatLogsIntoMain() {
        backend.addAccount(phone, "secret1")
        backend.addWeChatUser(unionId, "小明")
        backend.bindWeChat(phone, unionId)
        tapWeChatLogin()
        // an answer without the state of the app's request is not used
        assertTrue(WeChatApp.answerAuth(backend.wxAuthCode(unionId), state = "forged").isFinishing)
        // next with 3000 ms giving null means no activity followed the answer with the wrong
        // state.
        assertEquals(null, AppRunner.next(3000))
        // The same code with the request's own state is then accepted.
        WeChatApp.answerAuth(backend.wxAuthCode(unionId))
        assertTrue(AppRunner.next() is MainActivity)
        assertEquals(unionId, AppRunner.app.getSpfUserAccount())
        assertEquals(LoginMode.WX, AppRunner.app.getSpfLoginMode())
    }

    /**
     * The IM login with the unknown union id is refused (the server closes that connection), so the
     * phone + code form shows; registering binds the WeChat to the phone's account, and the WeChat
     * login then reaches the main screen (WXEntryActivity.clickNext).
     */
    @Test
    fun firstWeChatUseBindsThePhoneAccountWithCodeAndLogsIn() {
        backend.addWeChatUser(unionId, "小明")
        tapWeChatLogin()
        val entry = WeChatApp.answerAuth(backend.wxAuthCode(unionId))
        val phoneInput = entry.findViewById<EditText>(R.id.edt_phone)
        // The form appears only after the IM login with the unknown union id has been refused, so
        // its visibility is awaited.
        assertTrue(AppRunner.waitFor { phoneInput.isShown })
        phoneInput.setText(phone)
        val getCode = entry.button(R.string.register_get_code)
        // The get code button becomes enabled some time after the phone is entered, so the test
        // waits for it before clicking.
        assertTrue(AppRunner.waitFor { getCode.isEnabled })
        getCode.performClick()
        // The backend records the code it sends; waiting for it covers the request's round trip.
        assertTrue(AppRunner.waitFor { backend.lastCode(phone, 4) != null })
        entry.findViewById<EditText>(R.id.edt_code).setText(backend.lastCode(phone, 4))
        AppRunner.idle()
        entry.button(R.string.next).performClick()
        assertTrue(AppRunner.next() is MainActivity)
        assertEquals(unionId, backend.wxBinding(phone)?.unionId)
        // The new account takes over the WeChat nickname.
        assertEquals("小明", backend.account(phone)?.nick)
        assertTrue(AppRunner.waitFor { backend.isOnline(phone) })
        assertEquals(unionId, AppRunner.app.getSpfUserAccount())
        assertEquals(LoginMode.WX, AppRunner.app.getSpfLoginMode())
    }

    @Test
    fun boundWeChatLogsInAgainAfterALogout() {
        backend.addWeChatUser(unionId, "小明")
        backend.addAccount(phone, "secret1")
        backend.bindWeChat(phone, unionId)
        val main = startLoggedIn(phone, "secret1")
        assertTrue(AppRunner.waitFor(15000) { backend.isOnline(phone) })
        AppRunner.start(Intent(main, UserActivity::class.java)).findViewById<View>(R.id.btn_logout).performClick()
        AppRunner.clickInDialog(main.getString(R.string.sure))
        val login = AppRunner.next() as LoginActivity
        // Waiting until the backend has the account logged out and offline keeps the WeChat login
        // from meeting the old session.
        assertTrue(AppRunner.waitFor { backend.loggedOut(phone) && !backend.isOnline(phone) })
        login.findViewById<View>(R.id.img_weixin).performClick()
        AppRunner.idle()
        val entry = WeChatApp.answerAuth(backend.wxAuthCode(unionId))
        assertTrue(AppRunner.next() is MainActivity)
        // The phone form is never shown for a bound union id.
        assertFalse(entry.findViewById<View>(R.id.edt_phone).isShown)
        assertEquals(unionId, AppRunner.app.getSpfUserAccount())
    }

    @Test
    fun deniedAuthorizationClosesTheScreen() {
        tapWeChatLogin()
        // A denied reply carries no code, only the error.
        val entry = WeChatApp.answerAuth(null, BaseResp.ErrCode.ERR_AUTH_DENIED)
        assertTrue(entry.isFinishing)
    }
}
