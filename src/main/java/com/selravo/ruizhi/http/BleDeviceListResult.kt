/*
 * Device-list answer holding errorCode, msg and DeviceInfo results; Moshi's codegen builds its
 * JSON adapter.
 */
package com.selravo.ruizhi.http

import com.selravo.ruizhi.bean.DeviceInfo
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class BleDeviceListResult(
    var errorCode: String = "",
    var msg: String = "",
    var result: List<DeviceInfo> = listOf()
) : Serializable
