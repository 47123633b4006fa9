package com.selravo.ruizhi.bean

import com.selravo.ruizhi.constant.Membership
import java.io.Serializable
import org.json.JSONObject
import unnamed.sl
import unnamed.ul

/**
 * Wire names come from these annotations, not the property names; for example mode travels as
 * "position".
 */
@ul(generateAdapter = true)
data class RecordInfo(
    @sl(name = "id")
    var mId: Int = 0,

    @sl(name = "fam_uuid")
    var familyUuid: String = "",

    @sl(name = "member_index")
    var index: String = "",

    @sl(name = "membership")
    var membership: Int = Membership.FRIEND.index,

    @sl(name = "name")
    var name: String = "",

    @sl(name = "temperature")
    var temperature: String = "",

    @sl(name = "position")
    var mode: Int = 1,

    @sl(name = "created")
    var time: Long = 0
) : Serializable {
    /**
     * Upload keys differ from the wire names: "index" and "time" replace "member_index" and
     * "created", and id and fam_uuid are left out.
     */
    fun createdUploadJson(): JSONObject {
        val json = JSONObject()
        json.put("index", index)
        json.put("membership", membership)
        json.put("name", name)
        json.put("temperature", temperature)
        json.put("position", mode)
        json.put("time", time)
        return json
    }
}
