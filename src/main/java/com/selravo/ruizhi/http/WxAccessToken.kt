package com.selravo.ruizhi.http

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Answer of the WeChat code exchange (HttpApi.getAccessToken): the JSON key access_token maps to
 * token. Read through KotlinJsonAdapterFactory; missing keys keep these defaults.
 */
data class WxAccessToken(
    @Json(name = "access_token") val token: String = "",
    @Json(name = "openid") val openid: String = ""
) : Serializable
