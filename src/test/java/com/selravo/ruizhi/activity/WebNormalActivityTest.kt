package com.selravo.ruizhi.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.webkit.WebSettings
import android.webkit.WebView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.integration.android.IntentIntegrator
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.selravo.ruizhi.AppRunner
import com.selravo.ruizhi.AppTest
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.camera.CaptureActivity
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowWebView

/** The web page screen loads or posts its page, refuses an empty address, and hands a QR scan back to the page. */
class WebNormalActivityTest : AppTest() {

    /** Robolectric's WebView keeps no record of postUrl: this one does. */
    @Implements(WebView::class)
    class PostingWebView : ShadowWebView() {
        /**
         * Null until the screen calls postUrl; it holds the last address and body posted.
         */
        var posted: Pair<String, ByteArray>? = null

        @Implementation
        protected fun postUrl(url: String, postData: ByteArray) {
            posted = url to postData
        }
    }

    /** The page screen as MainMeFragment opens it. */
    private fun openPage(url: String?, postData: String? = null): WebNormalActivity {
        // Leaving out a null extra reproduces a screen opened without an address or without post
        // data.
        val intent = Intent(AppRunner.app, WebNormalActivity::class.java)
        url?.let { intent.putExtra("url", it) }
        postData?.let { intent.putExtra("post_data", it) }
        return AppRunner.start(intent) as WebNormalActivity
    }

    private val WebNormalActivity.web: WebView get() = findViewById(R.id.web)

    @Test
    fun loadsItsUrl() {
        val url = AppRunner.app.getString(R.string.anti_counterfeiting_url)
        val page = openPage(url)
        // lastLoadedUrl only shows loadUrl calls, so this also proves the address was loaded
        // rather than posted.
        assertEquals(url, shadowOf(page.web).lastLoadedUrl)
        // A secure page loads no plain-HTTP scripts into the bridged page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.web.settings.mixedContentMode)
    }

    @Test
    fun keepsItsUrlWhenRecreated() {
        val url = AppRunner.app.getString(R.string.anti_counterfeiting_url)
        val intent = Intent(AppRunner.app, WebNormalActivity::class.java).putExtra("url", url)
        // recreate() tears the screen down and builds it again from the same intent, as a
        // configuration change does, before the reload is checked.
        val page = Robolectric.buildActivity(WebNormalActivity::class.java, intent).setup().recreate().get()
        AppRunner.idle()
        assertEquals(url, shadowOf(page.web).lastLoadedUrl)
        // The page must not take the rebuilt screen for one opened without an address.
        assertFalse(page.getString(R.string.url_is_empty) in AppRunner.dialogTexts())
    }

    @Test
    @Config(shadows = [PostingWebView::class])
    fun postsItsPostData() {
        val page = openPage("http://127.0.0.1:8080/check", "code=123&sn=A1")
        // extract returns a PostingWebView only because @Config installs that shadow for this
        // test; the !! fails if postUrl was never called.
        val posted = Shadow.extract<PostingWebView>(page.web).posted!!
        assertEquals("http://127.0.0.1:8080/check", posted.first)
        // The body must match the post_data string's bytes exactly, with no encoding added.
        assertArrayEquals("code=123&sn=A1".toByteArray(), posted.second)
    }

    @Test
    fun emptyUrlShowsADialogAndCloses() {
        val page = openPage(null)
        assertTrue(AppRunner.dialogTexts().contains(page.getString(R.string.url_is_empty)))
        AppRunner.clickInDialog(page.getString(R.string.sure))
        // Tapping the dialog's confirm button finishes the screen instead of leaving an empty
        // page.
        assertTrue(page.isFinishing)
    }

    @Test
    fun pageScanOpensCaptureAndHandsTheCodeToThePage() {
        val page = openPage(AppRunner.app.getString(R.string.anti_counterfeiting_url))
        // The page's script calls app.scanQrCode() on a JavaScript thread.
        val bridge = shadowOf(page.web).getJavascriptInterface("app") as WebNormalActivity.JsBridge
        // The bridge is called off the test thread, so the test polls until the capture request is
        // recorded instead of reading it at once.
        Thread { bridge.scanQrCode() }.start()
        assertTrue(AppRunner.waitFor { shadowOf(page).peekNextStartedActivityForResult() != null })
        val request = shadowOf(page).nextStartedActivityForResult
        assertEquals(IntentIntegrator.REQUEST_CODE, request.requestCode)
        assertEquals(CaptureActivity::class.java.name, request.intent.component!!.className)

        // The camera decodes a code (the capture screen beeps: Robolectric's player needs to know the sound's length)
        // and the capture screen finishes with it as its result.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        val capture = AppRunner.start(request.intent) as CaptureActivity
        val barcodeView = capture.findViewById<DecoratedBarcodeView>(R.id.barcode_view).barcodeView
        // resultHandler is private in BarcodeView; reflection reaches it so a decode-succeeded
        // message can be sent the way the decoder would send it.
        val handler = BarcodeView::class.java.getDeclaredField("resultHandler").apply { isAccessible = true }.get(barcodeView) as Handler
        // The code holds a hyphen, a quote and angle brackets so the test can check how the page
        // receives them.
        val decoded = BarcodeResult(Result("SN-01'<x>", null, null, BarcodeFormat.QR_CODE), null)
        handler.obtainMessage(com.google.zxing.client.android.R.id.zxing_decode_succeeded, decoded).sendToTarget()
        AppRunner.idle()
        assertTrue(capture.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(capture).resultCode)

        // The capture result is handed back to the page as the system would deliver
        // onActivityResult.
        shadowOf(page).receiveResult(request.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
        assertEquals("javascript:fwcheck('SN\\u002d01\\u0027\\u003cx\\u003e')", shadowOf(page.web).lastLoadedUrl)
    }
}
