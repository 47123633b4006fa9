/*
 * Drives the device list with debug switched on, taps its status icon and checks the activity that
 * opens. The opened activity is read through AppRunner.next(), its log text is checked for the
 * simulated thermometer's address, and it is then closed through the first image view found under
 * its content view.
 */
package com.selravo.ruizhi.activity.log

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.selravo.ruizhi.AppRunner
import com.selravo.ruizhi.AppTest
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.device.DeviceScreen
import com.selravo.ruizhi.databinding.FragmentDeviceListBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import thermometer.Thermometer

/** With debug on, the device list's status icon opens the app's log. */
class LogTest : AppTest() {
    @Test
    fun statusIconOpensTheLogFile() {
        val screen = DeviceScreen.open(this, debug = true)
        // findBinding on the fragment's root view returns the data-binding object of the device
        // list; the !! fails at once if that view was not inflated through data binding.
        val icon = DataBindingUtil.findBinding<FragmentDeviceListBinding>(DeviceScreen.page(screen).requireView())!!.statusImage
        // performClick fires the listener even on a hidden view, so visibility is asserted
        // separately to prove debug mode shows the icon.
        assertEquals(View.VISIBLE, icon.visibility)
        icon.performClick()
        val log = AppRunner.next() as LogActivity
        val text = log.findViewById<TextView>(R.id.tv_log).text.toString()
        // RDBleService logged the auto-connect of the thermometer
        assertTrue(text, text.contains(Thermometer.DEFAULT_MAC))
        // its back icon (android:onClick="clickBack") closes it
        fun View.images(): List<View> = if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).images() }
            else listOfNotNull(this as? ImageView)
        // images() walks the tree depth first in child order, so first() is the earliest ImageView
        // under the content view; it throws if there is none.
        log.findViewById<View>(android.R.id.content).images().first().performClick()
        // isFinishing turns true as soon as finish() is called, so no wait for destruction is
        // needed.
        assertTrue(log.isFinishing)
    }
}
