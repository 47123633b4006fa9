package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.selravo.ruizhi.R
import com.selravo.ruizhi.app.MyApp
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object AppUtils {
    private const val LOG_FILE_NAME = "app_log.txt"

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The one toast on screen; a new message replaces it instead of queueing behind it.
     */
    private var toast: Toast? = null

    /**
     * Lets the content draw under a transparent status bar.
     */
    fun setTransparentStatusBar(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    fun startActivity(context: Context, cls: Class<*>) {
        val intent = Intent(context, cls)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Starts cls on a new task and clears every activity of the old one.
     */
    fun startActivityNewTask(context: Context, cls: Class<*>) {
        val intent = Intent(context, cls)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    /**
     * An intent that brings an existing cls to the front instead of starting a second one.
     */
    fun createReorderIntent(context: Context, cls: Class<*>): Intent {
        val intent = Intent(context, cls)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    fun startActivityReorder(context: Context, cls: Class<*>) {
        context.startActivity(createReorderIntent(context, cls))
    }

    /**
     * Starts cls and finishes activity, on the main thread.
     */
    fun jumpAndFinish(activity: Activity, cls: Class<*>) {
        activity.runOnUiThread {
            activity.startActivity(Intent(activity, cls))
            activity.finish()
        }
    }

    /**
     * Sends the app to the background, as the home button does.
     */
    fun goHome(activity: Activity) {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    /**
     * Shows msg as a toast from any thread; it replaces the toast shown before.
     */
    fun showToast(context: Context, msg: String, duration: Int = Toast.LENGTH_SHORT) {
        val appContext = context.applicationContext ?: context
        mainHandler.post {
            toast?.cancel()
            toast = Toast.makeText(appContext, msg, duration).also { it.show() }
        }
    }

    /**
     * Shows msg in a snackbar at the bottom of the activity's content.
     */
    fun showSnackbar(activity: Activity, msg: String) {
        activity.runOnUiThread {
            val view: View = activity.findViewById(android.R.id.content) ?: activity.window.decorView
            Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show()
        }
    }

    @Suppress("DEPRECATION")
    fun vibrate(context: Context, milliseconds: Long) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (!vibrator.hasVibrator()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(milliseconds)
        }
    }

    /**
     * Opens the dialer with phone filled in; the user still places the call.
     */
    fun dialPhone(context: Context, phone: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun copyToClipboard(context: Context, label: String, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    }

    /**
     * Opens url in the browser.
     */
    fun openUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * For a permission the user has denied: explains why it is needed and offers the app's
     * settings page, where it can be granted. Returns whether the permission is granted once the
     * dialog is closed.
     */
    suspend fun requestPermissionWithDialog(activity: Activity, permission: String, explanation: String): Boolean =
        withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { continuation ->
                val dialog = AlertDialog.Builder(activity)
                    .setTitle(R.string.prompt)
                    .setMessage(explanation)
                    .setPositiveButton(R.string.sure) { _, _ ->
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.packageName, null))
                        activity.startActivity(intent)
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .setOnDismissListener {
                        if (continuation.isActive) {
                            continuation.resume(activity.checkPermission(permission))
                        }
                    }
                    .show()
                continuation.invokeOnCancellation { dialog.dismiss() }
            }
        }

    fun getAppVersionName(context: Context): String {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    private fun logFile(): File {
        val app = MyApp.getApp()
        return File(app.getExternalFilesDir(null) ?: app.filesDir, LOG_FILE_NAME)
    }

    /**
     * Appends msg with the current time as one line of the log file.
     */
    @Synchronized
    fun writeLog(msg: String) {
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
        logFile().appendText("$time $msg\n")
    }

    /**
     * The whole log file, or "" when nothing was written yet.
     */
    @Synchronized
    fun readLogFile(): String {
        val file = logFile()
        return if (file.exists()) file.readText() else ""
    }
}
