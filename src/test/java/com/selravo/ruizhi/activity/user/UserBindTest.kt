/*
 * Walks from a logged-in main screen to the account-binding page and checks WeChat binding in both
 * directions against the fake backend. bindScreen waits for both an IM token and a user uuid
 * before it taps. The helpers shows and tapWeChatRow then poll the visible texts and click the
 * WeChat row. Each test compares the labels on screen with backend.wxBinding, and the last test
 * stores a WeChat login so that unbinding is refused.
 */
package com.selravo.ruizhi.activity.user

import android.view.View
import com.selravo.ruizhi.AppRunner
import com.selravo.ruizhi.AppTest
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.main.MainActivity
import com.selravo.ruizhi.app.MyApp
import com.selravo.ruizhi.constant.LoginMode
import com.selravo.ruizhi.constant.setSpfLoginMode
import com.selravo.ruizhi.constant.setSpfUserAccount
import com.selravo.ruizhi.constant.setSpfUserPassword
import com.selravo.ruizhi.wxapi.WeChatApp
import com.selravo.weldevo.server.IMServer
import com.selravo.weldevo.utils.md5
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Binding and unbinding WeChat on the account-binding screen (me page → user info → bind row). */
class UserBindTest : AppTest() {
    private val phone = "13800000001"
    private val unionId = "union-xiaoming"

    /** From the main screen: me page, avatar, bind row. */
    private fun bindScreen(main: MainActivity): UserActivity {
        // Tapping before the IM login has a token and the user info has a uuid could open the
        // screens without their data, so waitFor polls until both conditions hold.
        assertTrue(AppRunner.waitFor {
            !IMServer.getInstance(AppRunner.app).loginWorker.token.value.isNullOrEmpty() &&
                MyApp.getApp().appDataModel.userInfoLive.value?.uuid != null
        })
        main.findViewById<View>(R.id.me_container).performClick()
        AppRunner.idle()
        main.findViewById<View>(R.id.avatar_view).performClick()
        val screen = AppRunner.next() as UserActivity
        screen.findViewById<View>(R.id.ll_bind_acount).performClick()
        AppRunner.idle()
        return screen
    }

    /**
     * Passes on the result of waitFor for the condition that all given texts are visible together;
     * callers assert on it.
     */
    private fun UserActivity.shows(vararg texts: String) =
        AppRunner.waitFor { AppRunner.visibleTexts(this).containsAll(texts.toList()) }

    private fun UserActivity.tapWeChatRow() {
        findViewById<View>(R.id.ll_weixin).performClick()
        AppRunner.idle()
    }

    @Test
    fun bindingThroughWeChatShowsTheWeChatName() {
        val screen = bindScreen(startLoggedIn(phone, "secret1") as MainActivity)
        // The WeChat user is added to the backend before the row is tapped, so the auth code built
        // from unionId resolves to the name shown afterwards.
        backend.addWeChatUser(unionId, "小明")
        assertTrue(screen.shows(screen.getString(R.string.bind)))
        screen.tapWeChatRow()
        // answerAuth delivers an auth reply with the code for unionId and returns the entry
        // activity; that activity finishing within 8000 ms marks the bind as done.
        val entry = WeChatApp.answerAuth(backend.wxAuthCode(unionId))
        assertTrue(AppRunner.waitFor(8000) { entry.isFinishing })
        assertEquals(unionId, backend.wxBinding(phone)?.unionId)
        assertTrue(screen.shows("小明", screen.getString(R.string.unbind)))
    }

    @Test
    fun unbindingClearsTheWeChatName() {
        val main = startLoggedIn(phone, "secret1") as MainActivity
        backend.addWeChatUser(unionId, "小明")
        backend.bindWeChat(phone, unionId)
        val screen = bindScreen(main)
        assertTrue(screen.shows("小明", screen.getString(R.string.unbind)))
        screen.tapWeChatRow()
        assertTrue(screen.shows(screen.getString(R.string.bind)))
        // Besides the label switching back, the nickname must disappear from the screen and the
        // backend binding must be gone.
        assertTrue("小明" !in AppRunner.visibleTexts(screen))
        assertNull(backend.wxBinding(phone))
    }

    @Test
    fun weChatLoginCannotUnbind() {
        backend.addAccount(phone, "secret1")
        backend.addWeChatUser(unionId, "小明")
        backend.bindWeChat(phone, unionId)
        // The stored account is the union id and the password is its md5, with login mode WX, so
        // the launch logs in through WeChat rather than by phone.
        AppRunner.pastFirstRun()
        AppRunner.app.setSpfUserAccount(unionId)
        AppRunner.app.setSpfUserPassword(unionId.md5())
        AppRunner.app.setSpfLoginMode(LoginMode.WX)
        AppRunner.launch()
        val screen = bindScreen(AppRunner.next() as MainActivity)
        assertTrue(screen.shows("小明"))
        screen.tapWeChatRow()
        val error = screen.getString(R.string.unbind_wx_error_with_wx_login)
        // Only the start of the message is matched, since the shown text may carry more after the
        // resource string; the backend binding must stay.
        assertTrue(AppRunner.waitFor { AppRunner.visibleTexts(screen).any { it.startsWith(error) } })
        assertEquals(unionId, backend.wxBinding(phone)?.unionId)
    }
}
