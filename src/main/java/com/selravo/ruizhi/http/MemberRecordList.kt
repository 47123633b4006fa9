/*
 * Response body holding an error code, a message and a list of RecordInfo, each defaulting to
 * empty.
 */
package com.selravo.ruizhi.http

import com.selravo.ruizhi.bean.RecordInfo
import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberRecordList(
    var errorCode: String = "",
    var msg: String = "",
    var result: List<RecordInfo> = listOf()
) : Serializable
