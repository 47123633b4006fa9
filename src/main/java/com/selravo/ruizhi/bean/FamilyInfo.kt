/*
 * Holds one family-member record, mapping the JSON keys fam_uuid through member_auth to
 * properties; absent keys default to empty strings, and auth defaults to 1.
 */
package com.selravo.ruizhi.bean

import java.io.Serializable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FamilyInfo(
    @Json(name = "fam_uuid")
    var familyUUid:String = "",

    @Json(name = "fam_name")
    var familyName:String = "",

    @Json(name = "member_uuid")
    var memberUuid:String = "",

    @Json(name = "member_name")
    var memberName:String = "",

    @Json(name = "member_auth")
    var auth:Int = 1

) :Serializable
