/*
 * Holds one family member's profile. Moshi serializes it through a generated adapter under the
 * @Json key names, and the class is also Java-serializable.
 */
package com.selravo.ruizhi.bean

import com.selravo.ruizhi.constant.GenderType
import com.selravo.ruizhi.constant.Membership

import java.io.Serializable

import org.json.JSONObject

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberInfo(
        @Json(name = "member_index") var index:String? ="",
        @Json(name = "fam_uuid") var familyUuid:String? = "",
        @Json(name = "user_uuid") var userUuid:String? = "",
        @Json(name = "membership") var membership:Int = Membership.FRIEND.index,
        @Json(name = "name") var name:String? = "",
        @Json(name = "gender") var gender:Int = GenderType.UNKNOWN.index,
        @Json(name = "birthYear") var birthYear:Int = 0,
        @Json(name = "birthMonth") var birthMonth:Int = 0,
        @Json(name = "birthDay") var birthDay:Int = 0,
        @Json(name = "height") var height:Int = 0,
        @Json(name = "weight") var weight:Double = 0.0,
        var isAdministrator: Boolean =false
):Serializable {

    fun createdAddJSONObject(): JSONObject {
        val jsonObject = JSONObject()
        // org.json's put removes the key when given null, so a null index or name yields no key at
        // all.
        jsonObject.put("index", index)
        jsonObject.put("membership", membership)
        jsonObject.put("name", name)
        jsonObject.put("gender", gender)
        jsonObject.put("year", birthYear)
        jsonObject.put("month", birthMonth)
        jsonObject.put("day", birthDay)
        jsonObject.put("height", height)
        jsonObject.put("weight", weight)
        return jsonObject
    }

}
