/*
 * Holds account binding data whose JSON keys, set by @Json, differ from several property names,
 * such as binding for isBind; every property has a default, and isBind defaults to 1.
 */
package com.selravo.ruizhi.http

import java.io.Serializable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeiXinInfo(
  @Json(name = "errorCode") val errorCode: String = "",
  @Json(name = "msg") val msg: String = "",
  @Json(name = "binding") val isBind: Int = 1,
  @Json(name = "openid") val openId: String = "",
  @Json(name = "unionid") val unionId: String = "",
  @Json(name = "wxname") val name: String = "",
  @Json(name = "wxheadimg") val avatar: String = "",
) : Serializable
