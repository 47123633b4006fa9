/*
 * Tests the Me tab of the main screen. openMe taps the tab and returns the fragment the nav host
 * shows. Each row is then clicked and the intent the app asked for is read with nextStarted, which
 * records the start without performing it, so the main screen stays in front for the next click.
 * Logged in, each row leads to its page; logged out, the four rows checked ask for login through a
 * dialog, while the anti-counterfeiting row opens without one.
 */
package com.selravo.ruizhi.activity.main

import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.selravo.ruizhi.AppRunner
import com.selravo.ruizhi.AppTest
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.WebNormalActivity
import com.selravo.ruizhi.activity.device.DeviceActivity
import com.selravo.ruizhi.activity.family.FamilyActivity
import com.selravo.ruizhi.activity.login.LoginActivity
import com.selravo.ruizhi.activity.setting.SettingActivity
import com.selravo.ruizhi.activity.user.UserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The Me tab and its links. */
class MainMeTest : AppTest() {

    private fun MainActivity.openMe(): MainMeFragment {
        findViewById<View>(R.id.me_container).performClick()
        AppRunner.idle()
        // The cast fails if the tab switch has not taken effect after idling.
        return page() as MainMeFragment
    }

    @Test
    fun meTabShowsTheUserAndOpensEachPage() {
        addHome()
        val avatar = "http://127.0.0.1:18080/files/tom.jpg"
        // The avatar is stored before openMain, so the user info loaded at login already carries
        // it.
        backend.setAvatar(PHONE, avatar)
        val main = openMain()
        // Waiting for the record page's user name ensures the login data has arrived before the
        // tab is switched.
        assertTrue(AppRunner.waitFor { main.record().txtUserName.text.isNotEmpty() })
        val me = main.openMe()
        val root = me.requireView()
        assertTrue(AppRunner.waitFor { texts(root).contains("Tom") })
        // The avatar is checked through the controller's toString, which has to include the image
        // URI.
        assertTrue(me.requireView().findViewById<SimpleDraweeView>(R.id.avatar_view).controller.toString().contains(avatar))

        val links = listOf(
            R.id.avatar_view to UserActivity::class.java,
            R.id.family_manager_layout to FamilyActivity::class.java,
            R.id.device_manager_layout to DeviceActivity::class.java,
            R.id.acq_layout to WebNormalActivity::class.java,
            R.id.setting_layout to SettingActivity::class.java
        )
        // nextStarted consumes the intent, so each click's intent is read before the next row is
        // clicked.
        for ((id, page) in links) {
            root.findViewById<View>(id).performClick()
            val intent = nextStarted()!!
            assertEquals(page.name, intent.component!!.className)
            if (page == WebNormalActivity::class.java) {
                assertEquals(main.getString(R.string.anti_counterfeiting_url), intent.getStringExtra("url"))
            }
        }
        // the record tab brings the record page back
        main.findViewById<View>(R.id.history_container).performClick()
        AppRunner.idle()
        assertTrue(main.page() is MainRecordFragment)
    }

    @Test
    fun loggedOutRowsAskToLogInFirst() {
        val main = openMainLoggedOut()
        val me = main.openMe()
        val root = me.requireView()
        assertTrue(texts(root).contains(main.getString(R.string.login_or_register)))

        for (id in listOf(R.id.avatar_view, R.id.family_manager_layout, R.id.device_manager_layout, R.id.setting_layout)) {
            root.findViewById<View>(id).performClick()
            AppRunner.idle()
            assertTrue(AppRunner.dialogTexts().contains(main.getString(R.string.need_login)))
            // nextStarted(200) must return null: no page starts while the dialog asks for login.
            assertNull(nextStarted(200))
        }
        // The dialog from the last row clicked is still open, and its login button starts
        // LoginActivity.
        AppRunner.clickInDialog(main.getString(R.string.login))
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        // the anti-counterfeiting page needs no login
        root.findViewById<View>(R.id.acq_layout).performClick()
        assertEquals(WebNormalActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
