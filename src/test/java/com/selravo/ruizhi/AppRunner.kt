package com.selravo.ruizhi

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.selravo.ruizhi.constant.setSpfAgreePermission
import com.selravo.ruizhi.constant.setSpfIsFirstTime
import com.selravo.ruizhi.service.RDBleService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream

/**
 * Runs the app the way Android does under Robolectric: the manifest's launcher activity first, then each
 * activity the app starts, following startActivity calls.
 */
object AppRunner {
    val app: android.app.Application get() = RuntimeEnvironment.getApplication()

    /**
     * Robolectric keeps static state between tests in one JVM: closes the IM socket and drops the app's
     * process-wide singletons so the next test starts like a new process.
     */
    fun reset() {
        // Closing the socket must not start MyApp's re-login, whose retries would run on into the next test.
        com.selravo.ruizhi.app.MyApp.getApp().appDataModel.loginStatus.value = false
        val im = Class.forName("com.selravo.weldevo.server.IMServer")
        im.getDeclaredField("INSTANCE").apply { isAccessible = true }.let { field ->
            (field.get(null) as com.selravo.weldevo.server.IMServer?)?.socketWorker?.disconnectMsgServer()
        }
        // The service's auto-connect loop would otherwise go on grabbing the thermometers in later tests.
        service?.destroy()
        service = null
        // A fresh thermometer stand-in (unbound, no records) for the next test, once the loops have seen the cancel.
        Thread.sleep(100)
        thermometer.Thermometer.reset()
        // LiveEventBus outlives the application: MyApp's observeForever observers (UnitEvent: the unit)
        // would otherwise answer the next test's events before that test's own app does.
        val bus = Class.forName("com.jeremyliao.liveeventbus.core.LiveEventBusCore")
        (bus.getDeclaredField("bus").apply { isAccessible = true }.get(bus.getMethod("get").invoke(null)) as MutableMap<*, *>).clear()
        // FileProvider keeps each authority's roots, which lie under this test's own temporary directory.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        forget()
    }

    /** Drops the process-wide singletons (AppTestRunner also calls this before each test's application is created). */
    fun forget() {
        for (name in listOf(
            "com.selravo.weldevo.server.IMServer" to "INSTANCE",
            "com.selravo.ruizhi.utils.SpfUtils" to "instance",
            "com.selravo.weldevo.utils.SpfUtils" to "instance",
            "com.selravo.ruizhi.http.HttpJob" to "instance",
            "com.selravo.weldevo.constant.UrlConstant" to "instance",
        )) {
            Class.forName(name.first).getDeclaredField(name.second).apply { isAccessible = true }.set(null, null)
        }
    }

    private var service: org.robolectric.android.controller.ServiceController<RDBleService>? = null

    /**
     * Robolectric does not create bound services by itself: creates RDBleService as Android would on the
     * first bindService and hands its binder to the activities that bind it.
     */
    fun hostServices() {
        hostNetwork()
        val service = Robolectric.buildService(RDBleService::class.java).create().also { this.service = it }.get()
        val intent = Intent(app, RDBleService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, RDBleService::class.java), service.onBind(intent))
    }

    /** Robolectric's default network has no capabilities: gives the active network internet access, as on a phone online. */
    fun hostNetwork() {
        val cm = app.getSystemService(android.net.ConnectivityManager::class.java)
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Marks the guide as seen and the permission page as agreed, as after a first run. */
    fun pastFirstRun() {
        app.setSpfIsFirstTime("javaClass", "", false)
        app.setSpfAgreePermission(true)
    }

    /** Waits until [condition] holds, running the main looper, for up to [millis]. */
    fun waitFor(millis: Long = 10000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            if (condition()) return true
            idle(50)
        }
        return condition()
    }

    /** Starts the launcher activity of the manifest and returns it after the main looper is idle. */
    fun launch(): Activity {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(main, 0).first().activityInfo
        return start(Intent(main).setClassName(app, info.name))
    }

    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        idle()
        return activity
    }

    /** Lets the main looper and the app's background work run for up to [millis]. */
    fun idle(millis: Long = 300) {
        val end = System.currentTimeMillis() + millis
        do {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        ShadowLooper.idleMainLooper()
    }

    /** Starts the next activity the app asked for, waiting up to [millis] for the request; null if none came. */
    fun next(millis: Long = 10000): Activity? {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            val intent = shadowOf(app).nextStartedActivity
            if (intent != null) return start(intent)
            idle(50)
        }
        return null
    }

    /** The texts of the visible TextViews (buttons included) under [root]. */
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The texts of the visible TextViews (buttons included) under the activity's window. */
    fun visibleTexts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The dialog shown last (ButtonDialog and the other app dialogs), or null. */
    fun dialog(): android.app.Dialog? = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The visible texts of the dialog shown last. */
    fun dialogTexts(): List<String> = dialog()?.window?.decorView?.let { texts(it) } ?: emptyList()

    /** Clicks the view showing [text] in the dialog shown last. */
    fun clickInDialog(text: String) {
        fun find(v: View): View? {
            if (v is TextView && v.text.toString() == text && v.isShown) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        find(dialog()!!.window!!.decorView)!!.performClick()
        idle()
    }

    /** Draws the activity's window into a PNG file. */
    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val width = if (root.width > 0) root.width else 1080
        val height = if (root.height > 0) root.height else 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
