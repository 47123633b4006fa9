package unnamed

import com.selravo.weldevo.server.event.BaseLiveEvent

/**
 * Unsolicited 0x8D packet: the device is going off.
 */
data class DisconnectEvent(val mac: String) : BaseLiveEvent()
