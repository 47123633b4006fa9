/*
 * Response holding a photo url, with errorCode and msg read from the JSON names errorcode and
 * errormsg.
 */
package com.selravo.ruizhi.http

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhotoUrl(
    @Json(name = "errorcode") var errorCode: String = "",
    @Json(name = "errormsg") var msg: String = "",
    var url: String = "",
) : Serializable
