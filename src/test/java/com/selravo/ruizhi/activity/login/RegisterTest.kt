/*
 * Tests the register and forgotten-password forms reached from the login screen. openRegister
 * launches the app and taps one of the login screen's buttons. getCode types the phone number,
 * asks for a code, waits for the countdown and reads back the code the fake backend issued. The
 * tests then fill the code and password fields and submit. The checks cover the next activity, the
 * password the backend holds, the rules that keep submit disabled, and the errors shown when the
 * backend refuses.
 */
package com.selravo.ruizhi.activity.login

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.selravo.ruizhi.AppRunner
import com.selravo.ruizhi.AppTest
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.main.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Register and forgotten password with a verification code, from the login screen. */
class RegisterTest : AppTest() {
    /**
     * Only the reset tests register this number with the backend beforehand; the register test
     * creates it.
     */
    private val phone = "13900000002"

    /** The login screen, then its register or forgotten-password button. */
    private fun openRegister(button: Int): LoginActivity {
        AppRunner.pastFirstRun()
        AppRunner.launch()
        val login = AppRunner.next() as LoginActivity
        login.findViewById<View>(button).performClick()
        AppRunner.idle()
        return login
    }

    private fun LoginActivity.input(layout: Int): EditText = findViewById<TextInputLayout>(layout).editText!!
    /**
     * The send-code button is taken to be the second child of ll_code; the cast fails if that
     * layout changes.
     */
    private val LoginActivity.sendCode: TextView get() = findViewById<ViewGroup>(R.id.ll_code).getChildAt(1) as TextView
    /**
     * Submit is found by its visible text across the whole window, through rootView, rather than
     * by id.
     */
    private val LoginActivity.submit: View get() = findViewById<ViewGroup>(R.id.ll_code).rootView.findViewWithText(getString(R.string.submit))

    /**
     * FIND_VIEWS_WITH_TEXT matches views whose text contains the given string, ignoring case;
     * first() throws if nothing matches.
     */
    private fun View.findViewWithText(text: String): View =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()

    private fun LoginActivity.type(layout: Int, text: String) {
        input(layout).setText(text)
        AppRunner.idle()
    }

    /** Types the account, asks for a code and returns the one the backend made for [type]. */
    private fun LoginActivity.getCode(type: Int): String {
        type(R.id.til_account, phone)
        sendCode.performClick()
        // A countdown such as "(59 s)" only appears once the request was accepted, and the button
        // has to stay disabled while the countdown runs.
        assertTrue(AppRunner.waitFor { sendCode.text.matches(Regex("""\(\d+ s\)""")) })
        assertFalse(sendCode.isEnabled)
        // The register test passes type 0 and the reset tests pass 2; the !! fails if the backend
        // issued no code of that type for this phone.
        return backend.lastCode(phone, type)!!
    }

    private fun LoginActivity.showsError(text: Int) =
        AppRunner.waitFor { AppRunner.visibleTexts(this).any { it.startsWith(getString(text)) } }

    @Test
    fun registerWithCodeLogsIntoMain() {
        val screen = openRegister(R.id.btn_register)
        // getCode runs first because it types the account itself before asking for the code.
        screen.type(R.id.til_code, screen.getCode(0))
        screen.type(R.id.til_password, "secret1")
        // The register form needs the agreement box ticked before submit enables; the reset form
        // hides it, as checked below.
        screen.findViewById<View>(R.id.check_agreement).performClick()
        AppRunner.idle()
        screen.submit.performClick()
        assertTrue(AppRunner.next() is MainActivity)
        assertTrue(backend.checkPassword(phone, "secret1"))
    }

    @Test
    fun forgottenPasswordIsResetWithCode() {
        backend.addAccount(phone, "oldpass1")
        val screen = openRegister(R.id.btn_forget)
        // isShown is false when the view or any of its ancestors is not visible.
        assertFalse(screen.findViewById<View>(R.id.check_agreement).isShown)
        screen.type(R.id.til_code, screen.getCode(2))
        screen.type(R.id.til_password, "newpass1")
        screen.submit.performClick()
        assertTrue(AppRunner.next() is MainActivity)
        assertTrue(backend.checkPassword(phone, "newpass1"))
    }

    @Test
    fun submitNeedsAccountPasswordOfSixCodeAndAgreement() {
        val screen = openRegister(R.id.btn_register)
        assertFalse(screen.sendCode.isEnabled)
        screen.type(R.id.til_account, phone)
        assertTrue(screen.sendCode.isEnabled)
        screen.type(R.id.til_code, "123456")
        screen.type(R.id.til_password, "secret1")
        assertFalse(screen.submit.isEnabled)
        screen.findViewById<View>(R.id.check_agreement).performClick()
        AppRunner.idle()
        assertTrue(screen.submit.isEnabled)
        // Each triple holds a field, an invalid value and a valid one. The valid value is restored
        // after each check, so only one field is wrong at a time; "12345" is one character short
        // of the six the password needs.
        for ((field, value, valid) in listOf(
            Triple(R.id.til_account, "", phone), Triple(R.id.til_password, "12345", "secret1"), Triple(R.id.til_code, "", "123456")
        )) {
            screen.type(field, value)
            // The message names the value and the field's resource entry, so a failure shows which
            // case broke.
            assertFalse("$value in ${screen.resources.getResourceEntryName(field)}", screen.submit.isEnabled)
            screen.type(field, valid)
        }
        assertTrue(screen.submit.isEnabled)
    }

    @Test
    fun refusedCodeAndWrongCodeShowTheirErrors() {
        val screen = openRegister(R.id.btn_forget)
        screen.type(R.id.til_account, phone)
        screen.sendCode.performClick()
        // The phone has no account yet, so the reset code is refused and the button must be
        // enabled again for a retry.
        assertTrue(screen.showsError(R.string.http_req_code_failed))
        assertTrue(screen.sendCode.isEnabled)

        backend.addAccount(phone, "oldpass1")
        val code = screen.getCode(2)
        // Picks a six-digit code that is sure to differ from the one issued.
        screen.type(R.id.til_code, if (code == "000000") "111111" else "000000")
        screen.type(R.id.til_password, "newpass1")
        screen.submit.performClick()
        assertTrue(screen.showsError(R.string.http_req_reset_password_failed))
        // A refused reset starts no activity and leaves the old password in place.
        assertNull(AppRunner.next(500))
        assertTrue(backend.checkPassword(phone, "oldpass1"))
    }
}
