package unnamed

import com.selravo.ruizhi.bean.MemberInfo
import org.json.JSONObject

/**
 * One 0x83 page of the records stored on the device. Pages count from 1.
 */
class HistoryData {
    var totalPages: Byte = 0
    var currentPage: Byte = 0
    var records: List<Record> = listOf()

    /**
     * index: the device's key for the record (sent back to delete it); time in ms;
     * type: 1 = ear, else forehead.
     */
    class Record {
        var index: Int = 0
        var time: Long = 0
        var temperature: Float = 0f
        var type: Int = 0

        /**
         * Upload item in the form of RecordInfo.createdUploadJson; time in seconds.
         */
        fun toJson(member: MemberInfo): JSONObject {
            val json = JSONObject()
            json.put("index", member.index)
            json.put("membership", member.membership)
            json.put("name", member.name)
            json.put("temperature", temperature.toString())
            json.put("position", type)
            json.put("time", time / 1000)
            return json
        }
    }
}
