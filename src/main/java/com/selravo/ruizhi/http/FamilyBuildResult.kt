/*
 * Holds errorCode, msg and a value read from the family_uuid key; any absent field defaults to an
 * empty string.
 */
package com.selravo.ruizhi.http

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FamilyBuildResult(
    var errorCode: String = "",
    var msg: String = "",
    @Json(name = "family_uuid")
    var familyUuid: String = ""
):Serializable
