/*
 * Converts DeviceInfo to and from JSON with Moshi. fromJson walks the object once, matching each
 * key against the options table by index. It reads strings or the status integer through shared
 * adapters and records in a bitmask which properties arrived. It then calls the DeviceInfo
 * defaults constructor, looked up by reflection and cached, so missing keys take the class
 * defaults. toJson writes every property under its JSON key in the same order as the table.
 */
package com.selravo.ruizhi.bean

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceInfo>() {
    /**
     * Key order is the contract with fromJson: selectName returns the index into this list, so
     * index 0 is device_uuid and 10 is created. Reordering keys without reordering the when
     * branches would put values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("device_uuid", "name",
        "fam_uuid", "user_uuid", "macaddress", "productType", "traitId", "pid", "sn", "status",
        "created")

    /**
     * One String adapter serves all ten string properties; the name passed is only the property it
     * was first requested for.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "deviceUuid")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "deviceStatus")

    @Volatile
    private var constructorRef: Constructor<DeviceInfo>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("DeviceInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): DeviceInfo {
        var deviceUuid: String? = null
        var deviceName: String? = null
        var familyUuid: String? = null
        var userUuid: String? = null
        var deviceMac: String? = null
        var deviceType: String? = null
        var deviceTraitId: String? = null
        var devicePid: String? = null
        var deviceSN: String? = null
        // Starts at 0, not null, because the constructor takes a primitive int and reflection
        // cannot pass null there. When status is absent, its mask bit stays set and the 0 is
        // ignored in favour of the default.
        var deviceStatus: Int? = 0
        var deviceCreatedTime: String? = null
        // Each field read clears its bit; set bits tell the constructor to use the default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    deviceUuid = stringAdapter.fromJson(reader)
                    // A key present with a JSON null is rejected rather than treated as absent;
                    // only a missing key falls back to the default.
                    if (deviceUuid == null) {
                        throw Util.unexpectedNull("deviceUuid", "device_uuid", reader)
                    }
                    // Clears bit 0. A repeated key just overwrites the earlier value and clears
                    // the same bit again.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    deviceName = stringAdapter.fromJson(reader)
                    if (deviceName == null) {
                        throw Util.unexpectedNull("deviceName", "name", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    familyUuid = stringAdapter.fromJson(reader)
                    if (familyUuid == null) {
                        throw Util.unexpectedNull("familyUuid", "fam_uuid", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    userUuid = stringAdapter.fromJson(reader)
                    if (userUuid == null) {
                        throw Util.unexpectedNull("userUuid", "user_uuid", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    deviceMac = stringAdapter.fromJson(reader)
                    if (deviceMac == null) {
                        throw Util.unexpectedNull("deviceMac", "macaddress", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    deviceType = stringAdapter.fromJson(reader)
                    if (deviceType == null) {
                        throw Util.unexpectedNull("deviceType", "productType", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    deviceTraitId = stringAdapter.fromJson(reader)
                    if (deviceTraitId == null) {
                        throw Util.unexpectedNull("deviceTraitId", "traitId", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    devicePid = stringAdapter.fromJson(reader)
                    if (devicePid == null) {
                        throw Util.unexpectedNull("devicePid", "pid", reader)
                    }
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    deviceSN = stringAdapter.fromJson(reader)
                    if (deviceSN == null) {
                        throw Util.unexpectedNull("deviceSN", "sn", reader)
                    }
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    deviceStatus = intAdapter.fromJson(reader)
                    if (deviceStatus == null) {
                        throw Util.unexpectedNull("deviceStatus", "status", reader)
                    }
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    deviceCreatedTime = stringAdapter.fromJson(reader)
                    if (deviceCreatedTime == null) {
                        throw Util.unexpectedNull("deviceCreatedTime", "created", reader)
                    }
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // The parameter list matches the Kotlin defaults constructor: the eleven properties in
        // declaration order, then the int mask and the marker type. Any change to DeviceInfo's
        // properties must change this list and the arguments below.
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?:
            DeviceInfo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: JSON with only name and status clears bits 1 and 9, leaving mask0 = 0xFFFFFDFD.
        // The constructor then uses the passed name and status and replaces the null strings with
        // their empty defaults. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            deviceUuid,
            deviceName,
            familyUuid,
            userUuid,
            deviceMac,
            deviceType,
            deviceTraitId,
            devicePid,
            deviceSN,
            deviceStatus,
            deviceCreatedTime,
            mask0,
            null
        )
    }

    /**
     * Null input throws instead of writing JSON null. Every property is written even when it still
     * holds its default, so the output always has all eleven keys.
     */
    override fun toJson(writer: JsonWriter, value_: DeviceInfo?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device_uuid")
        stringAdapter.toJson(writer, value_.deviceUuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.deviceName)
        writer.name("fam_uuid")
        stringAdapter.toJson(writer, value_.familyUuid)
        writer.name("user_uuid")
        stringAdapter.toJson(writer, value_.userUuid)
        writer.name("macaddress")
        stringAdapter.toJson(writer, value_.deviceMac)
        writer.name("productType")
        stringAdapter.toJson(writer, value_.deviceType)
        writer.name("traitId")
        stringAdapter.toJson(writer, value_.deviceTraitId)
        writer.name("pid")
        stringAdapter.toJson(writer, value_.devicePid)
        writer.name("sn")
        stringAdapter.toJson(writer, value_.deviceSN)
        writer.name("status")
        intAdapter.toJson(writer, value_.deviceStatus)
        writer.name("created")
        stringAdapter.toJson(writer, value_.deviceCreatedTime)
        writer.endObject()
    }
}
