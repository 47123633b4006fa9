/*
 * Holds a named temperature record with Moshi annotations that map each property to a server JSON
 * key, so a generated adapter can read and write it. It also builds a separate upload object that
 * uses different key names.
 */
package com.selravo.ruizhi.bean

import com.selravo.ruizhi.constant.Membership
import java.io.Serializable
import org.json.JSONObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecordInfo(
    @Json(name = "id")
    var mId: Int = 0,

    @Json(name = "fam_uuid")
    var familyUuid: String = "",

    @Json(name = "member_index")
    var index: String = "",

    @Json(name = "membership")
    var membership: Int = Membership.FRIEND.index,

    @Json(name = "name")
    var name: String = "",

    @Json(name = "temperature")
    var temperature: String = "",

    @Json(name = "position")
    var mode: Int = 1,

    @Json(name = "created")
    var time: Long = 0
) : Serializable {
    /**
     * Leaves out mId and familyUuid, and writes index and time under the keys index and time
     * rather than member_index and created.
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
