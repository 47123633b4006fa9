// Stand-in for the RZ-IRTB01 infrared thermometer (hardware), which cannot be had under Robolectric.
// It is what the BleManager stand-in (stubs/com/clj/fastble) talks to: it advertises, answers the
// app's requests on service fff0 (write fff2, notify fff1), keeps its stored records and sends the
// unsolicited 0x86/0x87/0x88/0x8D packets when a test or the start runner asks it to.
package thermometer

import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Frames both ways are AA len cmd seq payload… checksum: len counts the bytes after 0xAA up to the
 * checksum (so a frame is len + 2 bytes) and the checksum is the low 8 bits of the sum of all bytes
 * before it. A reply carries cmd|0x80 and the request's seq. Frames that fail these checks are
 * ignored, as a device would.
 *
 * State is read and changed on the main looper (where the BleManager stand-in delivers writes);
 * call its methods from the test thread under Robolectric.
 */
open class Thermometer(val mac: String = DEFAULT_MAC, val name: String = NAME) {
    companion object {
        const val NAME = "RZ-IRTB01"
        const val DEFAULT_MAC = "C8:FD:19:4A:2E:61"
        const val SERVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb"
        const val WRITE_UUID = "0000fff2-0000-1000-8000-00805f9b34fb"
        const val NOTIFY_UUID = "0000fff1-0000-1000-8000-00805f9b34fb"

        /** Records per 0x83 page. */
        const val PAGE_SIZE = 5

        /** Bind status in the 0x81 reply. */
        const val BIND_REFUSED = 0
        const val BIND_ALREADY = 1
        const val BIND_NEW = 2

        /** Thermometers within reach of the phone; starts with one at [DEFAULT_MAC]. */
        @JvmField
        val devices: MutableList<Thermometer> = CopyOnWriteArrayList(listOf(Thermometer()))

        /** Drops every link and puts back a single fresh thermometer at [DEFAULT_MAC] (between tests). */
        @JvmStatic
        fun reset() {
            devices.forEach { it.dropper?.invoke() }
            devices.clear()
            devices.add(Thermometer())
        }

        /** The thermometer with this MAC (any case), or null. */
        @JvmStatic
        fun find(mac: String = DEFAULT_MAC): Thermometer? = devices.find { it.mac.equals(mac, true) }
    }

    /** One stored measurement: index is the device's key for it, time in seconds, type 1 = ear, else forehead. */
    data class Record(val index: Int, val time: Long, val temperature: Float, val type: Int)

    /** Powered on and advertising (a connected thermometer does not advertise). */
    var advertising = true

    /** Id (32 hex digits) of the family it is bound to, null while unbound; the clock set by the last bind (s). */
    var boundId: String? = null
    var clock: Long = 0

    /** 1 = °C, 2 = °F. */
    var unit = 1
    /** Measuring mode: 1 = ear, 2 = forehead. */
    var mode = 1
    var brightness = 3
    var battery = 90
    var vibrate = true
    var versionMajor = 1
    var versionMinor = 2
    var k1 = 0L
    var k2 = 0L

    /** Records waiting to be synced, oldest first. */
    val records: MutableList<Record> = CopyOnWriteArrayList()

    /** Set by the BleManager stand-in while connected: sends a packet on fff1, false if notify is not on. */
    var notifier: ((ByteArray) -> Boolean)? = null

    /** Set by the BleManager stand-in while connected: drops the link from the device side. */
    var dropper: (() -> Unit)? = null

    private var sequence = 0

    val isConnected: Boolean
        get() = notifier != null

    /** Stores a record and returns it; time in seconds. */
    fun addRecord(temperature: Float, type: Int = mode, time: Long = System.currentTimeMillis() / 1000): Record {
        var index = (records.maxOfOrNull { it.index } ?: 0) + 1
        while (index > 255 || records.any { it.index == index }) index = if (index > 255) 1 else index + 1
        val record = Record(index, time, temperature, type)
        records.add(record)
        return record
    }

    /**
     * A measurement: sent live as 0x87 ([4] whole degrees, [5] tenths, [6] mode) when the app is
     * listening, else stored as a record. Returns whether it was sent.
     */
    fun measure(temperature: Float, mode: Int = this.mode): Boolean {
        val tenths = (temperature * 10).roundToInt()
        if (send(0x87, tenths / 10, tenths % 10, mode)) return true
        addRecord(tenths / 10f, mode)
        return false
    }

    /** The unit button: sets the unit (1 = °C, 2 = °F) and sends 0x88. */
    fun sendUnit(unit: Int): Boolean {
        this.unit = unit
        return send(0x88, unit)
    }

    /** Sends 0x86 with a status byte. */
    fun sendStatus(status: Int): Boolean = send(0x86, status)

    /** Sends 0x8D (going off); the app answers 0x0D, upon which the thermometer switches off. */
    fun sendDisconnect(): Boolean = send(0x8D)

    /** Switches off: the link drops and it stops advertising. */
    fun powerOff() {
        advertising = false
        dropper?.invoke()
    }

    fun powerOn() {
        advertising = true
    }

    /** Forgets the binding, as a factory reset would. */
    fun unbind() {
        boundId = null
    }

    private fun send(cmd: Int, vararg payload: Int): Boolean {
        val out = notifier ?: return false
        sequence = (sequence + 1) and 0xFF
        return out(frame(cmd, sequence, payload.map { it.toByte() }))
    }

    private fun frame(cmd: Int, seq: Int, payload: List<Byte>): ByteArray {
        val bytes = mutableListOf(0xAA.toByte(), (3 + payload.size).toByte(), cmd.toByte(), seq.toByte())
        bytes.addAll(payload)
        bytes.add(bytes.sumOf { it.toInt() and 0xFF }.toByte())
        return bytes.toByteArray()
    }

    private fun u32(value: Long): List<Byte> = (3 downTo 0).map { ((value shr (8 * it)) and 0xFF).toByte() }

    private fun u32(bytes: ByteArray, offset: Int): Long =
        (0..3).fold(0L) { acc, i -> (acc shl 8) or (bytes[offset + i].toLong() and 0xFF) }

    /**
     * A write on fff2: returns the reply to send on fff1, or null for none (bad frame, unknown
     * command, 0x0D). 0x0D is not answered: the thermometer switches off once [afterReply] runs.
     * Open so a test can stand in a faulty thermometer.
     */
    open fun receive(data: ByteArray): ByteArray? {
        if (data.size < 5 || data[0] != 0xAA.toByte() || (data[1].toInt() and 0xFF) != data.size - 2) return null
        if ((data.copyOfRange(0, data.size - 1).sumOf { it.toInt() and 0xFF } and 0xFF).toByte() != data[data.size - 1]) return null
        val cmd = data[2].toInt() and 0xFF
        val seq = data[3].toInt() and 0xFF
        val p = data.copyOfRange(4, data.size - 1)
        val reply: List<Int> = when (cmd) {
            0x01 -> {
                if (p.size < 20) return null
                clock = u32(p, 0)
                val id = p.copyOfRange(4, 20).joinToString("") { String.format("%02x", it.toInt() and 0xFF) }
                val status = when (boundId) {
                    null -> { boundId = id; BIND_NEW }
                    id -> BIND_ALREADY
                    else -> BIND_REFUSED
                }
                listOf(status, unit, mode, brightness, records.size.coerceAtMost(255), versionMajor, versionMinor,
                    battery, if (vibrate) 1 else 0)
            }
            0x03 -> {
                if (p.isEmpty()) return null
                val page = p[0].toInt() and 0xFF
                val sorted = records.sortedBy { it.time }
                val pages = (sorted.size + PAGE_SIZE - 1) / PAGE_SIZE
                val list = mutableListOf(pages, page)
                sorted.drop((page - 1).coerceAtLeast(0) * PAGE_SIZE).take(if (page < 1) 0 else PAGE_SIZE).forEach {
                    val tenths = (it.temperature * 10).roundToInt()
                    list.add(it.index)
                    u32(it.time).forEach { b -> list.add(b.toInt()) }
                    list.addAll(listOf(tenths / 10, tenths % 10, it.type))
                }
                list
            }
            0x04 -> {
                if (p.isEmpty() || p.size != 1 + (p[0].toInt() and 0xFF)) listOf(0)
                else {
                    val keys = p.drop(1).map { it.toInt() and 0xFF }
                    records.removeAll { it.index in keys }
                    listOf(1)
                }
            }
            0x05 -> listOf(1)
            0x08 -> {
                val item = p.firstOrNull()?.toInt() ?: 0
                if (item == 1 || item == 2) unit = item
                listOf(unit)
            }
            0x0A -> {
                vibrate = p.firstOrNull()?.toInt() == 1
                listOf(if (vibrate) 1 else 0)
            }
            0x0B -> {
                val level = p.firstOrNull()?.toInt() ?: 0
                if (level >= 1) brightness = level
                listOf(brightness)
            }
            0x0D -> {
                afterReply = { powerOff() }
                return null
            }
            0x0E -> {
                listOf(if (k1 >= 0) 1 else 0) + u32(abs(k1)).map { it.toInt() } +
                    listOf(if (k2 >= 0) 1 else 0) + u32(abs(k2)).map { it.toInt() }
            }
            0x0F -> {
                if (p.size < 10) return null
                k1 = if (p[0].toInt() == 0) -u32(p, 1) else u32(p, 1)
                k2 = if (p[5].toInt() == 0) -u32(p, 6) else u32(p, 6)
                listOf(1)
            }
            else -> return null
        }
        return frame(cmd or 0x80, seq, reply.map { it.toByte() })
    }

    /** Run by the BleManager stand-in after delivering a reply (0x0D: switch off). */
    var afterReply: (() -> Unit)? = null
}
