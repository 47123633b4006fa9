/*
 * Holds a response whose only property is a nested Result, with message and errorCode each
 * defaulting to "".
 */
package com.selravo.ruizhi.http

import java.io.Serializable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyCode(val result: Result) : Serializable {
  @JsonClass(generateAdapter = true)
  data class Result(val message: String = "", val errorCode: String = "") : Serializable
}
