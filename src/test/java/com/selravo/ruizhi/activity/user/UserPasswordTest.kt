/*
 * Opens the password change page from the user info screen and checks both the local validation
 * and the server's answer. passwordScreen waits until the user info holds the phone before it
 * navigates. type fills the three fields and idles so the submit button's enabled state can
 * update, and submit clicks that button. Results are read from dialogs, from the visible texts and
 * from backend.checkPassword.
 */
package com.selravo.ruizhi.activity.user

import android.view.View
import android.widget.EditText
import com.selravo.ruizhi.AppRunner
import com.selravo.ruizhi.AppTest
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.main.MainActivity
import com.selravo.ruizhi.app.MyApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Password change, from the user info screen's password row. */
class UserPasswordTest : AppTest() {
    private val phone = "13800000001"

    /** Tom's account with a family (so the main screen stays), stored as the last login; the app started: the main screen. */
    private fun openMain(): MainActivity {
        backend.addAccount(phone, "secret1", "Tom")
        backend.addMember(backend.addFamily(phone, "Home"), "Tom", 1)
        return startLoggedIn(phone) as MainActivity
    }

    /** Logged in, me page, avatar, password row: the password change page. */
    private fun passwordScreen(): UserActivity {
        val main = openMain()
        // Waiting for the phone in the user info keeps the screens from opening before the login
        // data has arrived.
        assertTrue(AppRunner.waitFor { MyApp.getApp().appDataModel.userInfoLive.value?.phone == phone })
        main.findViewById<View>(R.id.me_container).performClick()
        AppRunner.idle()
        main.findViewById<View>(R.id.avatar_view).performClick()
        val screen = AppRunner.next() as UserActivity
        screen.findViewById<View>(R.id.ll_change_password).performClick()
        AppRunner.idle()
        return screen
    }

    private fun UserActivity.type(old: String, new: String, again: String) {
        findViewById<EditText>(R.id.edt_old).setText(old)
        findViewById<EditText>(R.id.edt_new).setText(new)
        findViewById<EditText>(R.id.edt_new_again).setText(again)
        // Idling after setting the texts lets the button's state be re-evaluated before a test
        // reads isEnabled.
        AppRunner.idle()
    }

    private fun UserActivity.submit() {
        findViewById<View>(R.id.btn_submit).performClick()
        AppRunner.idle()
    }

    @Test
    fun passwordIsChangedAndConfirmed() {
        val screen = passwordScreen()
        screen.type("secret1", "secret2", "secret2")
        screen.submit()

        val success = screen.getString(R.string.http_req_reset_password_success)
        assertTrue(AppRunner.waitFor { success in AppRunner.dialogTexts() })
        assertTrue(backend.checkPassword(phone, "secret2"))
        // Confirming the success dialog returns to the user info screen, where the password row
        // shows again.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewWithTag<View>(screen.getString(R.string.sure)).performClick()
        assertTrue(AppRunner.waitFor { screen.findViewById<View>(R.id.ll_change_password)?.isShown == true })
    }

    @Test
    fun shortOrDifferentNewPasswordIsRefused() {
        val screen = passwordScreen()
        val submit = screen.findViewById<View>(R.id.btn_submit)
        // Five characters keep the button disabled, and so does an empty old password with a
        // six-character new one; six is the shortest length these cases accept.
        screen.type("secret1", "12345", "12345")
        assertFalse(submit.isEnabled)
        screen.type("", "123456", "123456")
        assertFalse(submit.isEnabled)

        // Mismatched new passwords still enable the button and are refused only on submit, and the
        // backend password stays unchanged.
        screen.type("secret1", "123456", "654321")
        assertTrue(submit.isEnabled)
        screen.submit()
        val notSame = screen.getString(R.string.two_password_is_not_same)
        assertTrue(AppRunner.waitFor { AppRunner.visibleTexts(screen).any { it.startsWith(notSame) } })
        assertTrue(backend.checkPassword(phone, "secret1"))
    }

    @Test
    fun wrongOldPasswordShowsTheServerMessage() {
        val screen = passwordScreen()
        screen.type("wrong1", "secret2", "secret2")
        screen.submit()
        val failed = screen.getString(R.string.http_req_reset_password_failed)
        // The failure text is the resource prefix followed by the server's message, here the
        // backend's wrong old password reply.
        assertTrue(AppRunner.waitFor {
            AppRunner.visibleTexts(screen).any { it.startsWith(failed) && it.contains("wrong old password") }
        })
        assertTrue(backend.checkPassword(phone, "secret1"))
    }
}
