package unnamed

import com.selravo.weldevo.server.event.BaseLiveEvent

/**
 * Unsolicited 0x86 packet: the device's status byte.
 */
data class StatusEvent(val mac: String, val status: Byte) : BaseLiveEvent()
