/*
 * Runs RDBleService against simulated Thermometer devices and the fake backend. start enables
 * Bluetooth, sets up Tom's family with one registered device, logs in and takes the service from
 * the main activity. Tests then wait for the connected device list and read the handshake stored
 * per MAC in deviceStatusMapLive. Events posted on LiveEventBus are collected through one shared
 * observer, which stopListening removes after each test.
 */
package com.selravo.ruizhi.service

import android.bluetooth.BluetoothAdapter
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selravo.ruizhi.AppRunner
import com.selravo.ruizhi.AppTest
import com.selravo.ruizhi.activity.BaseActivity
import com.selravo.ruizhi.app.MyApp
import com.selravo.ruizhi.constant.BleStatus
import com.selravo.ruizhi.constant.getSpfIsTempUnitC
import com.selravo.weldevo.server.event.BaseLiveEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import thermometer.Thermometer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.DisconnectEvent
import unnamed.getCalibration
import unnamed.MeasureEvent
import unnamed.UnitEvent
import unnamed.StatusEvent

/** RDBleService connects the family's thermometers, binds them, and turns their packets into events. */
class RDBleServiceTest : AppTest() {
    /**
     * MACs are compared in lower case throughout, matching bound, which lowercases the connected
     * list.
     */
    private val mac = Thermometer.DEFAULT_MAC.lowercase()
    /**
     * Looked up on every access, so a device a test places in Thermometer.devices before starting
     * is the one used.
     */
    private val thermometer get() = Thermometer.find()!!
    private val appData get() = MyApp.getApp().appDataModel
    private lateinit var family: String

    private val events = mutableListOf<BaseLiveEvent>()
    private val observer = Observer<BaseLiveEvent> { events.add(it) }
    private val eventTypes = listOf(StatusEvent::class.java, MeasureEvent::class.java, UnitEvent::class.java, DisconnectEvent::class.java)

    @After
    fun stopListening() {
        // LiveEventBus is keyed by class; the cast lets the single observer of the base type be
        // removed from each event type.
        @Suppress("UNCHECKED_CAST")
        eventTypes.forEach { LiveEventBus.get(it as Class<BaseLiveEvent>).removeObserver(observer) }
    }

    /** Tom's family with the thermometer bound on the backend, Bluetooth on, the app started with Tom's stored login. */
    private fun start(): RDBleService {
        @Suppress("DEPRECATION")
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        backend.addAccount("13800000001", "secret1", "Tom")
        family = backend.addFamily("13800000001", "Home")
        backend.addMember(family, "Tom", 1)
        backend.addDevice(family, mac, "T-1")
        val main = startLoggedIn() as BaseActivity
        // The service reaches the activity asynchronously, so its LiveData stays null until then.
        assertTrue(AppRunner.waitFor { main.bleServiceLive.value != null })
        return main.bleServiceLive.value!!
    }

    private fun RDBleService.bound(): List<String> = connectedDeviceListLive.value.orEmpty().map { it.mac.lowercase() }

    @Test
    fun familyThermometerIsConnectedBoundAndItsHandshakeKept() {
        // Two stored records and unit 2 show up later as the handshake's syncCount of 2 and the
        // app switching to °F.
        thermometer.unit = 2
        repeat(2) { thermometer.addRecord(36.5f) }
        val service = start()

        assertTrue(AppRunner.waitFor(10000) { service.bound() == listOf(mac) })
        // The bound id written to the device is the family id with its dashes removed.
        assertEquals(family.replace("-", ""), thermometer.boundId)
        val handshake = appData.deviceStatusMapLive.value!![mac]!!
        assertEquals(Thermometer.BIND_NEW, handshake.status)
        assertEquals(2, handshake.syncCount)
        assertEquals("1.2", handshake.firmwareVersion)
        assertEquals(BleStatus.CONNECTED, service.statusLive.value)
        // the thermometer's unit (°F) is what the app now shows
        assertTrue(AppRunner.waitFor { !AppRunner.app.getSpfIsTempUnitC() && appData.tempUnitC().value == false })
    }

    @Test
    fun unsolicitedPacketsBecomeEventsAndGoingOffIsAnswered() {
        // a thermometer that leaves the counters request (0x0E) unanswered
        Thermometer.devices[0] = object : Thermometer() {
            override fun receive(data: ByteArray): ByteArray? = if (data.size > 2 && data[2] == 0x0E.toByte()) null else super.receive(data)
        }
        @Suppress("UNCHECKED_CAST")
        eventTypes.forEach { LiveEventBus.get(it as Class<BaseLiveEvent>).observeForever(observer) }
        val service = start()
        assertTrue(AppRunner.waitFor(10000) { service.bound() == listOf(mac) })
        // Events from connecting and binding are dropped, so only the three sent below are
        // compared.
        events.clear()

        assertTrue(thermometer.sendStatus(3))
        assertTrue(thermometer.measure(36.8f, 2))
        assertTrue(thermometer.sendUnit(2))
        assertTrue(AppRunner.waitFor { events.size == 3 })
        // The events must arrive in the order the packets were sent.
        assertEquals(listOf(StatusEvent(mac, 3), MeasureEvent(mac, 36.8f, 2), UnitEvent(mac, 2)), events)
        assertTrue(AppRunner.waitFor { !AppRunner.app.getSpfIsTempUnitC() && appData.tempUnitC().value == false })

        // a request waiting for its reply does not hold back the thermometer's other packets
        GlobalScope.launch { service.getCalibration(mac) }
        AppRunner.idle()
        assertTrue(thermometer.measure(37.1f, 2))
        assertTrue(AppRunner.waitFor(2000) { events.last() == MeasureEvent(mac, 37.1f, 2) })

        // 0x8D: the app answers 0x0D (the thermometer switches off) and stops looking for it
        assertTrue(thermometer.sendDisconnect())
        assertTrue(AppRunner.waitFor { !thermometer.advertising && service.bound().isEmpty() })
        assertEquals(DisconnectEvent(mac), events.last())
        assertFalse(service.connectedMacs.contains(mac))
    }

    @Test
    fun thermometerBoundElsewhereOrNotInTheFamilyIsNotKept() {
        // A bound id different from the family's leads to BIND_REFUSED and must be left unchanged
        // on the device.
        thermometer.boundId = "0123456789abcdef0123456789abcdef"
        // A second device whose MAC is not among the family's devices must stay unconnected and
        // unbound.
        val neighbours = Thermometer("C8:FD:19:4A:2E:62").also { Thermometer.devices.add(it) }
        val service = start()

        assertTrue(AppRunner.waitFor(10000) { appData.deviceStatusMapLive.value?.get(mac) != null })
        assertEquals(Thermometer.BIND_REFUSED, appData.deviceStatusMapLive.value!![mac]!!.status)
        // The extra idle gives the service time to drop the refused device before the empty list
        // is checked.
        AppRunner.idle(1500)
        assertTrue(service.bound().isEmpty())
        assertEquals("0123456789abcdef0123456789abcdef", thermometer.boundId)
        assertFalse(neighbours.isConnected)
        assertEquals(null, neighbours.boundId)
    }
}
