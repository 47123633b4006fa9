/*
 * Holds one device record exchanged as JSON, whose properties Moshi reads and writes through
 * DeviceInfoJsonAdapter under the keys named in the @Json annotations.
 */
package com.selravo.ruizhi.bean

import java.io.Serializable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, an empty string or status 0, and the adapter's constructor call
 * falls back on these for keys missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class DeviceInfo(
    @Json(name = "device_uuid")
    var deviceUuid: String = "",

    @Json(name = "name")
    var deviceName: String = "",

    @Json(name = "fam_uuid")
    var familyUuid: String = "",

    @Json(name = "user_uuid")
    var userUuid: String = "",

    @Json(name = "macaddress")
    var deviceMac: String = "",

    @Json(name = "productType")
    var deviceType: String = "",

    @Json(name = "traitId")
    var deviceTraitId: String = "",

    @Json(name = "pid")
    var devicePid: String = "",

    @Json(name = "sn")
    var deviceSN: String = "",

    @Json(name = "status")
    var deviceStatus: Int = 0,

    @Json(name = "created")
    var deviceCreatedTime: String = "",

    ) : Serializable
