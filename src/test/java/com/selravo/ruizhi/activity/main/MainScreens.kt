package com.selravo.ruizhi.activity.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.selravo.ruizhi.AppRunner
import com.selravo.ruizhi.AppTest
import com.selravo.ruizhi.R
import com.selravo.ruizhi.constant.setSpfUserAccount
import com.selravo.ruizhi.constant.setSpfUserPassword
import com.selravo.ruizhi.databinding.FragmentMainRecordBinding
import java.util.Calendar

// Helpers shared by the main screen's tests (record screen, measurement, Me tab).

internal const val PHONE = "13800000001"
internal const val PASSWORD = "secret1"

/** The family on the backend: Tom (self, the administrator) and Ann (mother). */
internal class Home(val family: String, val tom: String, val ann: String)

/** An account with a family of two members on the backend. */
internal fun AppTest.addHome(): Home {
    backend.addAccount(PHONE, PASSWORD, "Tom")
    val family = backend.addFamily(PHONE, "Home")
    return Home(family, backend.addMember(family, "Tom", 1, gender = 1), backend.addMember(family, "Ann", 3, gender = 2))
}

/** Starts the app with the account stored as the last login: auto-login opens the main screen. */
internal fun openMain(): MainActivity {
    AppRunner.pastFirstRun()
    AppRunner.app.setSpfUserAccount(PHONE)
    AppRunner.app.setSpfUserPassword(PASSWORD)
    AppRunner.launch()
    // As on a device, the login results posted to the main thread arrive before the next screen starts.
    AppRunner.waitFor { org.robolectric.Shadows.shadowOf(AppRunner.app).peekNextStartedActivity() != null }
    AppRunner.idle()
    return AppRunner.next() as MainActivity
}

/** Starts the app without a stored login and closes the login screen: the main screen, logged out. */
internal fun openMainLoggedOut(): MainActivity {
    AppRunner.pastFirstRun()
    AppRunner.launch()
    AppRunner.next()!!.findViewById<View>(R.id.img_close).performClick()
    return AppRunner.next() as MainActivity
}

internal fun MainActivity.page(): Fragment =
    (supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

internal fun MainActivity.record(): FragmentMainRecordBinding =
    DataBindingUtil.findBinding(page().requireView())!!

/** The readings the day chart draws. */
internal fun FragmentMainRecordBinding.chartValues(): List<Float> =
    chart.data?.dataSets?.firstOrNull()?.entries?.map { it.y } ?: emptyList()

/** Epoch seconds of [day] at [hour]:[minute]. */
internal fun secondsAt(day: Calendar, hour: Int, minute: Int = 0): Long =
    (day.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis / 1000

/** The calendar scheme key (yyyyMMdd) of [day]. */
internal fun keyOf(day: Calendar): String =
    String.format("%04d%02d%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH))

/** The texts of the visible TextViews under [root]. */
internal fun texts(root: View): List<String> {
    if (!root.isShown) return emptyList()
    if (root is TextView) return if (root.text.isNotBlank()) listOf(root.text.toString()) else emptyList()
    if (root is ViewGroup) return (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
    return emptyList()
}

/** The next activity the app asked to start (without starting it), waiting up to [millis]; null if none. */
internal fun nextStarted(millis: Long = 5000): android.content.Intent? {
    var intent: android.content.Intent? = null
    AppRunner.waitFor(millis) { intent = org.robolectric.Shadows.shadowOf(AppRunner.app).nextStartedActivity; intent != null }
    return intent
}
