/*
 * Shows a web page in a WebView, loading a URL taken from the launching intent or from saved
 * state, with a POST when post data is supplied and a GET otherwise. onCreate reads the
 * parameters, calls initWebView to attach settings, the JavaScript bridge and the page clients,
 * and only then calls checkUrl, which either loads the page or shows a dialog that closes the
 * screen. Page script can call app.scanQrCode() to open the barcode scanner; onActivityResult
 * escapes the scanned text and passes it to the page's fwcheck function.
 */
package com.selravo.ruizhi.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.welnorel.dialog.ButtonDialog
import com.welnorel.dialog.addAction
import com.welnorel.dialog.create
import com.welnorel.dialog.setMsg
import com.welnorel.dialog.setTittle
import com.welnorel.dialog.show
import com.google.zxing.integration.android.IntentIntegrator
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.camera.CaptureActivity
import com.selravo.ruizhi.databinding.ActWebNormalBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WebNormalActivity : BaseActivity() {
    private lateinit var binding: ActWebNormalBinding
    /**
     * Kept so that a second empty-URL dialog dismisses the first instead of stacking.
     */
    private var dialog: ButtonDialog? = null

    /**
     * An empty string means the parameter was not supplied; an empty postData selects a GET load.
     */
    private var url = ""
    private var postData = ""

    companion object {
        private const val PARAM_URL = "url"
        private const val PARAM_POST_DATA = "post_data"
    }

    /**
     * Exposed to page script under the name "app"; its methods run on a WebView thread, not the UI
     * thread.
     */
    class JsBridge(val activity: Activity) {

        @JavascriptInterface
        fun scanQrCode() {
            // JavaScript interface calls arrive off the UI thread
            GlobalScope.launch(Dispatchers.Main) {
                // The scan result comes back through this activity's onActivityResult with
                // IntentIntegrator.REQUEST_CODE.
                IntentIntegrator(activity)
                    .setOrientationLocked(true)
                    .setCaptureActivity(CaptureActivity::class.java)
                    .initiateScan()
            }
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        binding.web.settings.apply {
            javaScriptEnabled = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            useWideViewPort = true
            setSupportZoom(true)
            domStorageEnabled = true
            setAppCacheEnabled(true)
            setAppCachePath(cacheDir.absolutePath)
            // Pages are fetched from the network rather than from the HTTP cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            allowFileAccess = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Blocks http subresources on https pages; the setter exists only from Lollipop
                // on.
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
        }

        binding.web.addJavascriptInterface(
            JsBridge(this@WebNormalActivity),
            "app"
        )
        binding.web.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Hides the progress bar once a page has loaded.
                binding.progressVisible = false
            }
        }
        binding.web.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                // Replaces the WebView's default alert with a native dialog; returning true marks
                // the alert as handled.
                ButtonDialog(this@WebNormalActivity)
                    .create()
                    .setTittle(resources.getString(R.string.prompt))
                    .setMsg(message ?: "未知消息")
                    .addAction(resources.getString(R.string.sure), 1, null)
                    .show()

                // Confirming at once lets page script continue without waiting for the dialog's
                // button.
                result?.confirm()
                return true
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Any value below 100 shows the bar, and reaching 100 hides it.
                binding.progressVisible = newProgress != 100
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                binding.title = title ?: ""
            }
        }
    }

    private fun loadContent() {
        binding.progressVisible = true

        if (postData.isEmpty()) {
            binding.web.loadUrl(url)
        } else {
            // The POST body is the string's UTF-8 bytes, sent as given.
            binding.web.postUrl(url, postData.toByteArray())
        }
    }

    private fun checkUrl() {
        if (url.isEmpty()) {
            dialog?.dismiss()
            // With no URL there is nothing to show, so the dialog's button closes the screen.
            dialog = ButtonDialog(this)
                .create()
                .setTittle(resources.getString(R.string.prompt))
                .setMsg(resources.getString(R.string.url_is_empty))
                .addAction(resources.getString(R.string.sure), 3) {
                    onClick { dialog, _ ->
                        dialog.dismiss()
                        finish()
                    }
                }
                .show()
        } else {
            loadContent()
        }
    }

    // Builds a quoted JavaScript string literal with every non-alphanumeric character escaped
    private fun toJsString(value: String): String {
        val builder = StringBuilder("'")
        for (ch in value) {
            if (ch in 'a'..'z' || ch in 'A'..'Z' || ch in '0'..'9') {
                builder.append(ch)
            } else {
                builder.append(String.format("\\u%04x", ch.toInt()))
            }
        }
        return builder.append("'").toString()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled scan returns no result, so the page is not called.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            IntentIntegrator.REQUEST_CODE -> {
                val result = IntentIntegrator.parseActivityResult(resultCode, data)
                if (result.contents != null) {
                    // Runs fwcheck inside the current page with the scanned text as its single
                    // string argument.
                    binding.web.loadUrl("javascript:fwcheck(${toJsString(result.contents)})")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.act_web_normal)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.title = resources.getString(R.string.loading)

        url = intent.getStringExtra(PARAM_URL) ?: ""
        postData = intent.getStringExtra(PARAM_POST_DATA) ?: ""

        binding.progressVisible = true

        // After recreation, the saved values override the intent extras, and a missing key reads
        // as empty.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString(PARAM_URL, "")
            postData = savedInstanceState.getString(PARAM_POST_DATA, "")
        }

        // The bridge and clients must be attached before checkUrl starts any load.
        initWebView()
        checkUrl()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that a recreated activity reloads the same request.
        outState.putString(PARAM_URL, url)
        outState.putString(PARAM_POST_DATA, postData)
    }

}
