package unnamed

import com.selravo.weldevo.server.event.BaseLiveEvent

/**
 * The device's temperature unit, from the unsolicited 0x88 packet or the bind reply.
 */
data class UnitEvent(val mac: String, val unit: Byte) : BaseLiveEvent() {
    /**
     * 1 = °C, 2 = °F.
     */
    fun unitType(): Int = unit.toInt()
}
