/*
 * Compact temperature reading serialized under short JSON keys, defaulting to an empty temperature
 * and zero time.
 */
package com.selravo.ruizhi.bean

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecordMiniInfo(
    @Json(name = "t")
    var temperature: String = "",

    @Json(name = "c")
    var time: Long = 0
) : Serializable
