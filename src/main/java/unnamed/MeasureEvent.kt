package unnamed

import com.selravo.ruizhi.bean.MemberInfo
import com.selravo.weldevo.server.event.BaseLiveEvent
import org.json.JSONObject

/**
 * Unsolicited 0x87 packet: a measurement in °C; mode 1 = ear, else forehead.
 */
data class MeasureEvent(val mac: String, val value: Float, val mode: Byte) : BaseLiveEvent() {
    fun temperature(): Float = value

    /**
     * Upload item in the form of RecordInfo.createdUploadJson; time in ms, sent in seconds.
     */
    fun toJson(member: MemberInfo, time: Long): JSONObject {
        val json = JSONObject()
        json.put("index", member.index)
        json.put("membership", member.membership)
        json.put("name", member.name)
        json.put("temperature", value.toString())
        json.put("position", mode.toInt())
        json.put("time", time / 1000)
        return json
    }
}
