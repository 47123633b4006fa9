/*
 * Holds errorCode, msg and a list of FamilyInfo; absent keys leave empty strings and an empty
 * list.
 */
package com.selravo.ruizhi.http

import com.selravo.ruizhi.bean.FamilyInfo
import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FamilyList(
    var errorCode: String = "",
    var msg: String = "",
    var result: List<FamilyInfo> = listOf()
):Serializable
