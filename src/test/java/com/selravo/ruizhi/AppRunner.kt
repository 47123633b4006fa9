package com.selravo.ruizhi

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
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
     * Robolectric keeps static state between tests in one JVM: drops the app's process-wide singletons
     * (closing the IM socket) so the next test starts like a new process.
     */
    fun reset() {
        val im = Class.forName("com.selravo.weldevo.server.IMServer")
        im.getDeclaredField("INSTANCE").apply { isAccessible = true }.let { field ->
            (field.get(null) as com.selravo.weldevo.server.IMServer?)?.socketWorker?.disconnectMsgServer()
        }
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
    fun next(millis: Long = 5000): Activity? {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            val intent = shadowOf(app).nextStartedActivity
            if (intent != null) return start(intent)
            idle(50)
        }
        return null
    }

    /** The texts of the visible TextViews (buttons included) under the activity's window. */
    fun visibleTexts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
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
