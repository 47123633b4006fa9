/*
 * Tests what the main screen does with thermometer readings. One test connects the simulated
 * Thermometer over Bluetooth and measures; the others post MeasureEvent directly. Results are read
 * from the records the fake backend received and from the record page's chart, list and data
 * model.
 */
package com.selravo.ruizhi.activity.main

import android.bluetooth.BluetoothAdapter
import com.selravo.ruizhi.AppRunner
import com.selravo.ruizhi.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import thermometer.Thermometer
import unnamed.MeasureEvent

/** A live measurement (0x87) is kept or uploaded and shown on today's chart. */
class MeasureTest : AppTest() {

    @Test
    fun thermometerReadingIsUploadedForTheSelectedMemberAndShownToday() {
        // Bluetooth is turned on before openMain so the app can connect to the thermometer
        // registered on the backend for this family.
        @Suppress("DEPRECATION")
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val home = addHome()
        backend.addDevice(home.family, Thermometer.DEFAULT_MAC, "Thermometer")
        val main = openMain()
        val thermometer = Thermometer.find()!!
        // Connecting gets 15 s, longer than the other waits.
        assertTrue(AppRunner.waitFor(15000) { main.bleServiceLive.value?.connectedDeviceListLive?.value?.isNotEmpty() == true })

        assertTrue(thermometer.measure(36.8f))

        assertTrue(AppRunner.waitFor { backend.records(home.family).isNotEmpty() })
        // The reading is stored under Tom, the member shown after login.
        assertEquals(listOf(home.tom to "36.8"), backend.records(home.family).map { it.memberIndex to it.temperature })
        val b = main.record()
        assertTrue(AppRunner.waitFor { b.chartValues() == listOf(36.8f) && b.rcvHistory.adapter!!.itemCount == 1 })
    }

    @Test
    fun readingsOutsideTheBodyRangeAreDropped() {
        val home = addHome()
        val main = openMain()
        val b = main.record()
        assertTrue(AppRunner.waitFor { b.txtUserName.text.toString() == "Tom" })

        // 31.9 and 43.1 lie just outside the range and 32.0 and 43.0 on its edges, so the accepted
        // range includes both bounds.
        for (value in listOf(31.9f, 32.0f, 43.0f, 43.1f)) MeasureEvent(Thermometer.DEFAULT_MAC, value, 1).post()

        assertTrue(AppRunner.waitFor { b.chartValues().size == 2 })
        // After two values appear, the extra idle gives a late third upload time to show up before
        // the sets are compared.
        AppRunner.idle(500)
        assertEquals(setOf("32.0", "43.0"), backend.records(home.family).map { it.temperature }.toSet())
        assertEquals(setOf(32.0f, 43.0f), b.chartValues().toSet())
    }

    @Test
    fun loggedOutReadingIsKeptUnderMemberOneAndShownToday() {
        val main = openMainLoggedOut()
        val b = main.record()

        // The event's last argument is 2, yet the logged-out reading is expected in the data model
        // under member key "1".
        MeasureEvent(Thermometer.DEFAULT_MAC, 36.6f, 2).post()

        assertTrue(AppRunner.waitFor { b.chartValues() == listOf(36.6f) })
        assertEquals("36.6℃", b.txtDate.text.toString())
        assertEquals(listOf("36.6"), (main.page() as MainRecordFragment).dataModel.memberRecordMinListMap["1"]!!.map { it.temperature })
    }
}
