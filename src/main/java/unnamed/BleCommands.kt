/*
 * Builds command frames for a BLE device as extension functions on RDBleService, and decodes the
 * device's replies and unsolicited packets. Every request starts with 0xAA, then a count of the
 * bytes that follow, a command byte and a sequence number from RequestSequence.counter, and is
 * passed through ByteUtils.pack before writeToDeviceByMac or sendToAll sends it. The suspend
 * functions wrap the callback API in suspendCancellableCoroutine. On a reply they resume with the
 * decoded data; on failure or timeout they post an ErrorEvent and resume with null, false or an
 * empty list. dispatchPacket routes incoming frames by their byte at index 2 into posted events.
 */
package unnamed

import com.selravo.weldevo.server.event.ErrorEvent
import com.selravo.ruizhi.R
import com.selravo.ruizhi.app.MyApp
import com.selravo.ruizhi.service.RDBleService
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Frames under 5 bytes are dropped because the status, measure and unit branches read index 4.
 */
internal fun RDBleService.dispatchPacket(mac: String, bs: ByteArray) {
    if (bs.size < 5) return
    when (bs[2]) {
        0x86.toByte() -> StatusEvent(mac, bs[4]).post()
        // Bytes 4 and 5 are joined as integer and fraction text, so 36 and 5 give 36.5f, while 36
        // and 15 give 36.15f; byte 6 is passed on as is.
        0x87.toByte() -> if (bs.size >= 7) MeasureEvent(mac, "${bs[4]}.${bs[5]}".toFloat(), bs[6]).post()
        0x88.toByte() -> UnitEvent(mac, bs[4]).post()
        // A disconnect notice is reported, answered with a stop frame, and the MAC is then dropped
        // from connectedMacs.
        0x8D.toByte() -> {
            DisconnectEvent(mac).post()
            sendStop(mac)
            connectedMacs.remove(mac)
        }
    }
}

/**
 * Resumes with null after a failure or timeout, and with BindResult(0) when the reply is shorter
 * than 14 bytes.
 */
suspend fun RDBleService.bindDevice(mac: String, deviceId: String, timestamp: Long = TimeUtils.currentTimeMillis()): BindResult? = suspendCancellableCoroutine { continuation ->
    val deviceIdHex = deviceId.replace("-","")

    // The timestamp is sent as whole seconds in 8 hex digits, which is 4 bytes; 1,000,000 ms
    // becomes 1000 s, hex 3e8, padded to 8 digits.
    val timeHex = StringPadUtils.padStart((timestamp/1000).toString(16), 8)

    val bytes = mutableListOf<Byte>()
    bytes.add(0xAA.toByte())
    // 0x17 (23) counts the 7 bytes from here through the time field plus 16 id bytes, which
    // matches a device id of 32 hex digits once its dashes are removed.
    bytes.add(0x17)
    bytes.add(0x01.toByte())
    bytes.add(RequestSequence.counter.next().toByte())
    bytes.addAll(ByteUtils.hexToBytes(timeHex).toMutableList())
    bytes.addAll(ByteUtils.hexToBytes(deviceIdHex).toMutableList())

    // The reply code 0x81 is the command 0x01 with its high bit set; each suspend request below
    // pairs its command and reply code the same way.
    writeToDeviceByMac(mac, 0x81.toByte(), ByteUtils.pack(bytes.toByteArray())) { callback ->
        callback.onResponse { it ->
            if (it.size < 0x0E) continuation.resume(BindResult(0))
            else {
                val result = BindResult()
                // Offsets 4 to 12 hold status, unit, mode, brightness, sync count, two firmware
                // bytes, battery and vibrate flag; firmware bytes 1 and 2 read as "1.2".
                result.status = it[4].toInt()
                result.unit = it[5]
                result.mode = it[6]
                result.brightness = it[7]
                result.syncCount = it[8].toInt()
                result.firmwareVersion = "${it[9]}.${it[10]}"
                result.battery = it[11]
                result.vibrateEnabled = it[12].toInt() == 1

                UnitEvent(mac, result.unit).post()
                // The status map is copied and replaced rather than changed in place, so observers
                // of deviceStatusMapLive receive a new map; postValue may be called from any
                // thread.
                val map = MyApp.getApp().appDataModel.deviceStatusMapLive.value?: mapOf()
                val statusMap = map.toMutableMap()
                statusMap[mac] = result
                MyApp.getApp().appDataModel.deviceStatusMapLive.postValue(statusMap)

                continuation.resume(result)
            }

        }
        callback.onFail {
            ErrorEvent(R.string.request_failed, "", "").post()
            // The isActive check skips resuming a coroutine that was cancelled or already resumed,
            // since a second resume throws IllegalStateException.
            if (continuation.isActive) continuation.resume(null)
        }
        callback.onTimeout {
            ErrorEvent(R.string.request_overtime, "", "").post()
            if (continuation.isActive) continuation.resume(null)
        }
    }

}

suspend fun RDBleService.deleteRecords(mac: String, indexes: IntArray): Boolean = suspendCancellableCoroutine { continuation ->
    val bytes = mutableListOf<Byte>()
    bytes.add(0xAA.toByte())
    // With n indexes this is 4 + n bytes after 0xAA. The count and each index must fit in one
    // byte; higher bits are dropped.
    bytes.add((4 + indexes.size).toByte())
    bytes.add(0x04.toByte())
    bytes.add(RequestSequence.counter.next().toByte())
    // The index count comes before the indexes themselves.
    bytes.add(indexes.size.toByte())
    for(index in indexes) {
        bytes.add(index.toByte())
    }

    writeToDeviceByMac(mac, 0x84.toByte(), ByteUtils.pack(bytes.toByteArray())) { callback ->
        callback.onResponse { it ->
            if (it.size < 6) continuation.resume(false)
            else {
                // Only a 1 in byte 4 counts as success.
                continuation.resume(it[4] == 1.toByte())
            }
        }
        callback.onFail {
            ErrorEvent(R.string.request_failed, "", "").post()
            if (continuation.isActive) continuation.resume(false)
        }
        callback.onTimeout {
            ErrorEvent(R.string.request_overtime, "", "").post()
            if (continuation.isActive) continuation.resume(false)
        }
    }
}

/**
 * Reads the two signed calibration values. An empty list means a reply under 15 bytes, a failure
 * or a timeout.
 */
suspend fun RDBleService.getCalibration(mac: String): List<Long> = suspendCancellableCoroutine { continuation ->
    val bs = byteArrayOf(0xAA.toByte(),3,0x0E,RequestSequence.counter.next().toByte())
    writeToDeviceByMac(mac, 0x8E.toByte(), ByteUtils.pack(bs)) { callback ->
        callback.onResponse { it ->
            if (it.size < 0x0F) continuation.resume(listOf())
            else {
                // a sign byte of 0 marks a negative value
                val list = mutableListOf<Long>()
                // The value is built as text, an optional minus plus the decimal of four magnitude
                // bytes read most significant first, then parsed. Sign 0 with bytes 00 00 01 00
                // gives -256.
                list.add(((if(it[4] == 0.toByte()) "-" else "") + ByteUtils.bytesToHex(it.toMutableList().subList(5, 9).toByteArray()).toLong(16)).toLong())
                // The second value is decoded the same way, from sign byte 9 and magnitude bytes
                // 10 to 13.
                list.add(((if(it[9] != 0.toByte()) "" else "-") + ByteUtils.bytesToHex(it.toMutableList().subList(10, 14).toByteArray()).toLong(16)).toLong())
                continuation.resume(list)
            }
        }
        callback.onFail {
            ErrorEvent(R.string.request_failed, "", "").post()
            if (continuation.isActive) continuation.resume(listOf())
        }
        callback.onTimeout {
            ErrorEvent(R.string.request_overtime, "", "").post()
            if (continuation.isActive) continuation.resume(listOf())
        }
    }

}

/**
 * Hands the reset frame to sendToAll with 5 and returns at once; no reply is awaited.
 */
fun RDBleService.resetDevice() {
    val bs = byteArrayOf(0xAA.toByte(),3,0x05,RequestSequence.counter.next().toByte())
    sendToAll(5, ByteUtils.pack(bs))
}

/**
 * The page number is cut to one byte. A reply of 7 to 14 bytes yields only the page numbers, with
 * records left unset.
 */
suspend fun RDBleService.getHistory(mac: String, page: Int): HistoryData? = suspendCancellableCoroutine { continuation ->
    val bs = byteArrayOf(0xAA.toByte(),4,0x03,RequestSequence.counter.next().toByte(), page.toByte())
    writeToDeviceByMac(mac, 0x83.toByte(), ByteUtils.pack(bs)) { callback ->
        callback.onResponse { it ->
            if (it.size < 7) continuation.resume(null)
            else {
                val result = HistoryData()
                result.totalPages = it[4]
                result.currentPage = it[5]

                if (it.size < 15)
                    continuation.resume(result)
                else {
                    // each record takes 8 bytes, starting at offset 6
                    val list = mutableListOf<HistoryData.Record>()
                    // The final byte is never a record start, and the break skips a partial tail;
                    // a 23-byte reply gives records at offsets 6 and 14, a 15-byte reply one at
                    // offset 6.
                    for (i in 6 until it.size - 1 step 8) {
                        if (i + 7 >= it.size) break
                        val record = HistoryData.Record()
                        record.index = it[i].toInt()
                        // Four bytes of seconds, most significant first, are converted to
                        // milliseconds.
                        record.time = ByteUtils.bytesToHex(byteArrayOf(it[i + 1], it[i + 2], it[i + 3], it[i + 4])).toLong(16) * 1000
                        // This uses the same integer-dot-fraction text decoding as the measure
                        // packet in dispatchPacket.
                        record.temperature = "${it[i + 5]}.${it[i + 6]}".toFloat()
                        record.type = it[i + 7].toInt()
                        list.add(record)
                    }
                    result.records = list

                    continuation.resume(result)

                }
            }
        }
        callback.onFail {
            ErrorEvent(R.string.request_failed, "", "").post()
            if (continuation.isActive) continuation.resume(null)
        }
        callback.onTimeout {
            ErrorEvent(R.string.request_overtime, "", "").post()
            if (continuation.isActive) continuation.resume(null)
        }
    }

}

/**
 * Sent with reply code 0x00 and a null callback, so nothing reports whether it arrived.
 */
fun RDBleService.sendStop(mac: String) {
    val bs = byteArrayOf(0xAA.toByte(),3,0x0D,RequestSequence.counter.next().toByte())
    writeToDeviceByMac(mac, 0x00, ByteUtils.pack(bs), null)
}

/**
 * Each value is sent as a sign byte (1 for zero or positive, 0 for negative) followed by its
 * absolute value in 4 bytes, the layout getCalibration decodes; k1 = -256 goes out as 0 then
 * magnitude 256.
 */
suspend fun RDBleService.setCalibration(mac: String, k1: Long, k2: Long): Boolean = suspendCancellableCoroutine { continuation ->
    val k1Sign: Byte = if(k1 >= 0) 1 else 0
    val k2Sign: Byte = if(k2 >= 0) 1 else 0
    val k1Bytes = ByteUtils.longToBytes(abs(k1), 4)
    val k2Bytes = ByteUtils.longToBytes(abs(k2), 4)

    val bytes = mutableListOf<Byte>()
    bytes.add(0xAA.toByte())
    // 0x0D (13) covers this byte, the command, the sequence number and two groups of 5 bytes.
    bytes.add(0x0D)
    bytes.add(0x0F)
    bytes.add(RequestSequence.counter.next().toByte())
    bytes.add(k1Sign)
    bytes.addAll(k1Bytes.toMutableList())
    bytes.add(k2Sign)
    bytes.addAll(k2Bytes.toMutableList())

    val bs = bytes.toByteArray()


    // Any reply of at least 3 bytes counts as success; its content is not checked.
    writeToDeviceByMac(mac, 0x8F.toByte(), ByteUtils.pack(bs)) { callback ->
        callback.onResponse { it ->
            if (it.size < 3) continuation.resume(false)
            else continuation.resume(true)
        }
        callback.onFail {
            ErrorEvent(R.string.request_failed, "", "").post()
            if (continuation.isActive) continuation.resume(false)
        }
        callback.onTimeout {
            ErrorEvent(R.string.request_overtime, "", "").post()
            if (continuation.isActive) continuation.resume(false)
        }
    }
}

suspend fun RDBleService.setBrightness(mac: String, brightness: Int): Boolean = suspendCancellableCoroutine { continuation ->
    val bs = byteArrayOf(0xAA.toByte(),4,0x0B,RequestSequence.counter.next().toByte(), brightness.toByte())
    writeToDeviceByMac(mac, 0x8B.toByte(), ByteUtils.pack(bs)) { callback ->
        callback.onResponse { it ->
            if (it.size < 6) continuation.resume(false)
            else {
                // Succeeds only if the device echoes the same brightness byte.
                continuation.resume(it[4] == brightness.toByte())
            }
        }
        callback.onFail {
            ErrorEvent(R.string.request_failed, "", "").post()
            if (continuation.isActive) continuation.resume(false)
        }
        callback.onTimeout {
            ErrorEvent(R.string.request_overtime, "", "").post()
            if (continuation.isActive) continuation.resume(false)
        }
    }
}

suspend fun RDBleService.setUnit(mac: String, unit: Int): Boolean = suspendCancellableCoroutine { continuation ->
    val bs = byteArrayOf(0xAA.toByte(),4,0x08,RequestSequence.counter.next().toByte(), unit.toByte())
    writeToDeviceByMac(mac, 0x88.toByte(), ByteUtils.pack(bs)) { callback ->
        callback.onResponse { it ->
            if (it.size < 6) continuation.resume(false)
            else {
                // Succeeds only if the device echoes the same unit byte.
                continuation.resume(it[4] == unit.toByte())
            }
        }
        callback.onFail {
            ErrorEvent(R.string.request_failed, "", "").post()
            if (continuation.isActive) continuation.resume(false)
        }
        callback.onTimeout {
            ErrorEvent(R.string.request_overtime, "", "").post()
            if (continuation.isActive) continuation.resume(false)
        }
    }
}

suspend fun RDBleService.setVibrateEnabled(mac: String, enabled: Boolean): Boolean = suspendCancellableCoroutine { continuation ->
    val bs = byteArrayOf(0xAA.toByte(),4,0X0A,RequestSequence.counter.next().toByte(), if (enabled) 1 else 0)
    writeToDeviceByMac(mac, 0x8A.toByte(), ByteUtils.pack(bs)) { callback ->
        callback.onResponse { it ->
            if (it.size < 6) continuation.resume(false)
            else {
                // Succeeds only if byte 4 echoes the requested state as 1 or 0.
                continuation.resume(it[4] == if (enabled) 1.toByte() else 0.toByte())
            }
        }
        callback.onFail {
            ErrorEvent(R.string.request_failed, "", "").post()
            if (continuation.isActive) continuation.resume(false)
        }
        callback.onTimeout {
            ErrorEvent(R.string.request_overtime, "", "").post()
            if (continuation.isActive) continuation.resume(false)
        }
    }
}
