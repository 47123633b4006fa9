package com.selravo.ruizhi.http

import java.io.Serializable
import unnamed.Json
import unnamed.JsonClass

/**
 * The JSON key family_uuid maps to familyUuid; missing keys keep these defaults.
 */
@JsonClass(generateAdapter = true)
data class FamilyBuildResult(
    var errorCode: String = "",
    var msg: String = "",
    @Json(name = "family_uuid")
    var familyUuid: String = ""
):Serializable
