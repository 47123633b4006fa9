/*
 * Drives RDBleService against simulated thermometers to pin down the packet rules: the checksum
 * byte, the wrap of the request sequence, how history pages decode, and how short, unsolicited or
 * missing replies are handled. Each device test swaps a Thermometer into the device list if it
 * needs one, then binds and connects the service through connected(), then runs suspend calls with
 * start/await while AppRunner drives the app. Faulty wraps a thermometer and passes each reply
 * through a function the test can change halfway through.
 */
package unnamed

import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selravo.ruizhi.AppRunner
import com.selravo.ruizhi.AppTest
import com.selravo.ruizhi.service.RDBleService
import com.selravo.weldevo.server.event.BaseLiveEvent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import thermometer.Thermometer
import java.util.concurrent.TimeUnit

/** The packet rules the BLE jobs rest on: frame checksum, sequence wrap, decoding, length checks and timeouts. */
class BlePacketTest : AppTest() {
    /**
     * Lower-cased, because StatusEvent is compared against this exact string and every request
     * names the device by it.
     */
    private val mac = Thermometer.DEFAULT_MAC.lowercase()

    /** A thermometer whose replies pass through [answer] (a faulty one). */
    private class Faulty(var answer: (ByteArray?) -> ByteArray?) : Thermometer() {
        // Lets the real thermometer build its reply first, then hands that reply to answer, which
        // may cut it short or drop it; answer is a var so a test can change it later.
        override fun receive(data: ByteArray): ByteArray? = answer(super.receive(data))
    }

    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

    /**
     * Runs on GlobalScope, off the test thread, so the app's looper can keep moving while the job
     * waits on BLE replies.
     */
    private fun <T> start(block: suspend () -> T): Deferred<T> = GlobalScope.async { block() }

    private fun <T> await(block: suspend () -> T): T {
        val job = start(block)
        // Polls until the job has finished, so runBlocking below only reads a result that is
        // already there.
        assertTrue(AppRunner.waitFor { job.isCompleted })
        return runBlocking { job.await() }
    }

    /** RDBleService bound as the activities bind it, connected to the thermometer with notify on. */
    private fun connected(): RDBleService {
        @Suppress("DEPRECATION")
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        var service: RDBleService? = null
        AppRunner.app.bindService(Intent(AppRunner.app, RDBleService::class.java), object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                service = (binder as RDBleService.LocalBinder).getService()
            }

            override fun onServiceDisconnected(name: ComponentName?) {}
        }, Context.BIND_AUTO_CREATE)
        // The binder only arrives through the connection callback, so the test waits for it.
        assertTrue(AppRunner.waitFor { service != null })
        val s = service!!
        // single() throws unless the scan finds exactly one device; both connect and enableNotify
        // must return true.
        assertTrue(await { s.scanDevices().single().let { s.connectDevice(it) && s.enableNotify(it) } })
        return s
    }

    @Test
    fun framesEndWithTheLowByteOfTheirSumAndTheSequenceWraps() {
        // 0xAA + 0x03 + 0x05 + 0x07 = 0xB9, which fits in one byte and is appended as it is.
        assertArrayEquals(bytes(0xAA, 0x03, 0x05, 0x07, 0xB9), ByteUtils.pack(bytes(0xAA, 0x03, 0x05, 0x07)))
        // 0xAA + 0x04 + 0x03 + 0xFF + 0xFF = 0x2AF
        assertArrayEquals(bytes(0xAA, 0x04, 0x03, 0xFF, 0xFF, 0xAF), ByteUtils.pack(bytes(0xAA, 0x04, 0x03, 0xFF, 0xFF)))

        val counter = RequestSequence.Counter()
        val first = counter.next()
        // Reading 256 more values from any start point must cover every byte value once and come
        // back to the first one, so the counter counts modulo 256.
        val next = (1..256).map { counter.next() }
        assertTrue(next.all { it in 0..255 })
        assertEquals(256, next.toSet().size)
        assertEquals(first, next.last())
    }

    @Test
    fun historyPagesDecodeIndexTimeTemperatureAndPosition() {
        val thermometer = Thermometer.find()!!
        thermometer.addRecord(36.5f, 1, 1_700_000_000)
        thermometer.addRecord(37.0f, 2, 1_700_000_060)
        // Six records in all; page 1 holds PAGE_SIZE of them, and the asserts below need record 6
        // to be alone on page 2.
        repeat(4) { thermometer.addRecord(35.9f, 1, 1_700_000_120L + it) }
        val service = connected()

        val first = await { service.getHistory(mac, 1) }!!
        assertEquals(2, first.totalPages.toInt())
        assertEquals(1, first.currentPage.toInt())
        assertEquals(Thermometer.PAGE_SIZE, first.records.size)
        val (a, b) = first.records
        // The stored seconds come back as milliseconds (× 1000), and index, temperature and
        // position decode as written.
        assertEquals(listOf(1, 1_700_000_000_000L, 36.5f, 1), listOf(a.index, a.time, a.temperature, a.type))
        assertEquals(listOf(2, 1_700_000_060_000L, 37.0f, 2), listOf(b.index, b.time, b.temperature, b.type))
        val second = await { service.getHistory(mac, 2) }!!
        assertEquals(listOf(6 to 35.9f), second.records.map { it.index to it.temperature })
    }

    @Test
    fun shortPacketsAreDroppedAndShortOrMissingRepliesFail() {
        // copyOf(6) cuts every reply to six bytes, and pads a shorter one with zero bytes.
        val faulty = Faulty { it?.copyOf(6) }
        Thermometer.devices.clear()
        Thermometer.devices.add(faulty)
        faulty.addRecord(36.5f)
        val service = connected()

        // a bind reply without the handshake fields counts as not bound; a page too short for its header fails
        assertEquals(0, await { service.bindDevice(mac, "12345678-1234-1234-1234-d61f2d5490d3") }!!.status)
        assertNull(await { service.getHistory(mac, 1) })

        // unsolicited packets too short for what they carry are dropped
        val events = mutableListOf<BaseLiveEvent>()
        val observer = Observer<BaseLiveEvent> { events.add(it) }
        @Suppress("UNCHECKED_CAST")
        val types = listOf(StatusEvent::class.java, MeasureEvent::class.java).map { it as Class<BaseLiveEvent> }
        types.forEach { LiveEventBus.get(it).observeForever(observer) }
        try {
            faulty.notifier!!(bytes(0xAA, 0x02, 0x86, 0x01))
            faulty.notifier!!(bytes(0xAA, 0x05, 0x87, 0x02, 0x24, 0x05))
            faulty.notifier!!(bytes(0xAA, 0x04, 0x86, 0x03, 0x01, 0x30))
            // Of the three packets only one is long enough for what it carries; after the first
            // event arrives, the test idles once more so that any event a dropped packet might
            // still post shows up before the whole list is compared.
            assertTrue(AppRunner.waitFor { events.isNotEmpty() })
            AppRunner.idle()
            assertEquals(listOf(StatusEvent(mac, 1)), events)
        } finally {
            types.forEach { LiveEventBus.get(it).removeObserver(observer) }
        }

        // a request the thermometer never answers fails after the timeout
        faulty.answer = { null }
        val page = start { service.getHistory(mac, 1) }
        AppRunner.idle()
        // Moves the main looper clock forward by the registry's timeout so that the pending
        // request runs out without real waiting.
        ShadowLooper.idleMainLooper(CharacteristicRegistry.TIMEOUT, TimeUnit.MILLISECONDS)
        assertTrue(AppRunner.waitFor { page.isCompleted })
        // The request that timed out ends in null rather than an exception.
        assertNull(runBlocking { page.await() })
    }
}
