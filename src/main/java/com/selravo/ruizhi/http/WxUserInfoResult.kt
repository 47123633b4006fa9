/*
 * Carries a user profile read from the JSON keys openid, unionid, nickname, sex and headimgurl,
 * with a default for each property.
 */
package com.selravo.ruizhi.http

import java.io.Serializable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WxUserInfoResult(
    @Json(name = "openid")val openId : String = "",
    @Json(name = "unionid")val unionId : String = "",
    @Json(name = "nickname")var nick : String = "",
    @Json(name = "sex")val gender : Int = 1,
    @Json(name = "headimgurl")val headImg : String = ""
) : Serializable
