/*
 * Tests the settings screen and the pages it leads to. Most tests start SettingActivity directly
 * from the application context and tap rows through click, which idles after each tap. Results are
 * read from the fake backend, from Robolectric's toasts, dialogs and recorded activity starts,
 * from the clipboard and from shared preferences. Intents taken through startedIntent are only
 * recorded, so the settings screen stays current for the next tap.
 */
package com.selravo.ruizhi.activity.setting

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.tabs.TabLayout
import com.selravo.ruizhi.AppRunner
import com.selravo.ruizhi.AppTest
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.WebNormalActivity
import com.selravo.ruizhi.app.MyApp
import com.selravo.ruizhi.constant.getSpfNoticeUpdate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The settings screen, its web pages, feedback, about, version notes, update check and debug switch. */
class SettingTest : AppTest() {

    /** Settings as MainMeFragment opens it, without the main screen in front. */
    private fun openSettings(): SettingActivity {
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from the application context
        // rather than from an activity.
        AppRunner.app.startActivity(Intent(AppRunner.app, SettingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return AppRunner.next() as SettingActivity
    }

    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        AppRunner.idle()
    }

    /**
     * Pops the oldest activity start the shadow recorded.
     */
    private fun startedIntent(): Intent = shadowOf(AppRunner.app).nextStartedActivity

    @Test
    fun meTabSettingsRowsOpenHelpAndPrivacyPages() {
        val main = startLoggedIn()
        main.click(R.id.me_container)
        main.click(R.id.setting_layout)
        val settings = AppRunner.next() as SettingActivity

        settings.click(R.id.ll_use_help)
        val help = AppRunner.next() as WebNormalActivity
        // The help page URL is compared as a literal, while the privacy URL comes from resources.
        assertEquals("https://help.example/use-guide", shadowOf(help.findViewById<WebView>(R.id.web)).lastLoadedUrl)

        settings.click(R.id.ll_privacy_policy)
        val privacy = AppRunner.next() as WebNormalActivity
        assertEquals(settings.getString(R.string.privacy_policy_url), shadowOf(privacy.findViewById<WebView>(R.id.web)).lastLoadedUrl)
    }

    @Test
    fun feedbackIsSentWithItsTabTypeAndCleared() {
        startLoggedIn()
        val settings = openSettings()
        settings.click(R.id.ll_feedback)
        // The second tab, index 1, has to be sent as feedback type 2.
        settings.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        settings.findViewById<EditText>(R.id.edt).setText("The app works well")
        settings.click(R.id.btn_submit)

        assertTrue(AppRunner.waitFor { backend.feedbacks().isNotEmpty() })
        val sent = backend.feedbacks().single()
        assertEquals("The app works well", sent.question)
        assertEquals(2, sent.type)
        assertTrue(AppRunner.waitFor { ShadowToast.getTextOfLatestToast() == settings.getString(R.string.send_success) })
        // A successful send clears the text box.
        assertEquals("", settings.findViewById<EditText>(R.id.edt).text.toString())
    }

    @Test
    fun emptyFeedbackIsRefused() {
        startLoggedIn()
        val settings = openSettings()
        settings.click(R.id.ll_feedback)
        settings.click(R.id.btn_submit)

        // The loading dialog closes when the backend's refusal arrives; nothing is stored and no success is shown.
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(AppRunner.waitFor { !loading.isShowing })
        assertTrue(backend.feedbacks().isEmpty())
        // assertNotEquals also passes when no toast was shown at all.
        assertNotEquals(settings.getString(R.string.send_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aboutCopiesDialsAndBrowses() {
        val settings = openSettings()
        settings.click(R.id.ll_about)
        val clipboard = settings.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        settings.click(R.id.ll_weixin)
        // Each copy replaces the primary clip, so each check sees only the row just tapped.
        assertEquals(settings.getString(R.string.rd_weixin), clipboard.primaryClip!!.getItemAt(0).text)
        settings.click(R.id.ll_email)
        assertEquals(settings.getString(R.string.rd_email), clipboard.primaryClip!!.getItemAt(0).text)

        settings.click(R.id.ll_phone)
        startedIntent().let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            assertEquals("tel:" + settings.getString(R.string.rd_phone), it.dataString)
        }
        settings.click(R.id.ll_url)
        startedIntent().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("http://" + settings.getString(R.string.rd_www), it.dataString)
        }
    }

    @Test
    fun versionShowsLocalNotesAndSavesTheNoticeSwitch() {
        val settings = openSettings()
        settings.click(R.id.ll_version)
        val texts = AppRunner.visibleTexts(settings)
        // The list of visible texts serves as the failure message, to show what was on screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("V1", "1.0.0")))

        // A tap on the notes area shows the notes of this version.
        settings.click(R.id.ll_content)
        assertTrue(AppRunner.visibleTexts(settings).any { it.startsWith("1、Pair a Bluetooth thermometer") })

        val switch = settings.findViewById<SwitchCompat>(R.id.sw_notice)
        assertTrue(switch.isChecked)
        switch.performClick()
        // The switch writes the preference at once; reopening the version page has to show it
        // still off.
        assertFalse(settings.getSpfNoticeUpdate())
        settings.onBackPressed()
        AppRunner.idle()
        settings.click(R.id.ll_version)
        assertFalse(settings.findViewById<SwitchCompat>(R.id.sw_notice).isChecked)
    }

    @Test
    fun newerVersionOffersTheDownloadPage() {
        backend.publishAppVersion("1.1.0", "http://127.0.0.1:8080/download.html")
        val settings = openSettings()
        settings.click(R.id.ll_version)
        settings.click(R.id.btn_check_update)

        // has_update holds a format placeholder, which is filled with the published version.
        val message = settings.getString(R.string.has_update).format("1.1.0")
        assertTrue(AppRunner.waitFor { message in AppRunner.dialogTexts() })
        AppRunner.clickInDialog(settings.getString(R.string.go_to_download))
        startedIntent().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("http://127.0.0.1:8080/download.html", it.dataString)
        }
    }

    @Test
    fun sameVersionSaysItIsTheLatest() {
        // The published version equals the 1.0.0 the version page shows for the app.
        backend.publishAppVersion("1.0.0", "http://127.0.0.1:8080/download.html")
        val settings = openSettings()
        settings.click(R.id.ll_version)
        settings.click(R.id.btn_check_update)
        assertTrue(AppRunner.waitFor { ShadowToast.getTextOfLatestToast() == settings.getString(R.string.has_no_update) })
    }

    @Test
    fun tenTapsOnTheNotesToggleDebug() {
        // With the permission already granted, the tenth tap can turn debug on without asking.
        shadowOf(AppRunner.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val settings = openSettings()
        settings.click(R.id.ll_version)
        // Nine taps must not be enough.
        repeat(9) { settings.click(R.id.ll_content) }
        assertFalse(MyApp.getApp().isDebugOpen())
        settings.click(R.id.ll_content)
        assertTrue(AppRunner.waitFor { MyApp.getApp().isDebugOpen() })

        // The count starts again on the next visit, and ten more taps turn debug off.
        settings.onBackPressed()
        AppRunner.idle()
        settings.click(R.id.ll_version)
        // The tap count starts again on re-entry, so exactly ten taps here turn debug off.
        repeat(10) { settings.click(R.id.ll_content) }
        assertFalse(MyApp.getApp().isDebugOpen())
    }

    @Test
    fun deniedStoragePermissionLeavesDebugOff() {
        val settings = openSettings()
        settings.click(R.id.ll_version)
        repeat(10) { settings.click(R.id.ll_content) }
        // Without the permission, the tenth tap requests it; the request is fetched from the
        // shadow so it can be answered.
        assertTrue(AppRunner.waitFor { shadowOf(settings).lastRequestedPermission != null })
        val request = shadowOf(settings).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        // The denial is delivered by hand with the request's own code and permissions.
        settings.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // The literal failure toast has to appear, and debug stays off.
        assertTrue(AppRunner.waitFor { ShadowToast.getTextOfLatestToast() == "开启调试模式失败，请同意权限" })
        assertFalse(MyApp.getApp().isDebugOpen())
    }
}
