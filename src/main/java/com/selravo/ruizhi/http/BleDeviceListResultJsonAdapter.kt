/*
 * Converts JSON objects with errorCode, msg and result keys into BleDeviceListResult and back,
 * using adapters taken from the given Moshi for the strings and the DeviceInfo list. fromJson
 * reads the keys in any order and records in a bit mask which ones appeared. It then passes that
 * mask to the class's synthetic default-argument constructor, which is looked up by reflection
 * once and cached. toJson always writes all three keys, in a fixed order.
 */
package com.selravo.ruizhi.http

import com.selravo.ruizhi.bean.DeviceInfo
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BleDeviceListResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BleDeviceListResult>() {
  /**
   * The position of each name here is the index selectName returns, which the when branches in
   * fromJson match: 0 is errorCode, 1 is msg, 2 is result.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "msg", "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "errorCode")

  private val listOfDeviceInfoAdapter: JsonAdapter<List<DeviceInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DeviceInfo::class.java), emptySet(),
      "result")

  @Volatile
  private var constructorRef: Constructor<BleDeviceListResult>? = null

  override fun toString(): String = "GeneratedJsonAdapter(BleDeviceListResult)"

  override fun fromJson(reader: JsonReader): BleDeviceListResult {
    var errorCode: String? = null
    var msg: String? = null
    var result: List<DeviceInfo>? = null
    // All bits set means every constructor parameter takes its default, and each key found clears
    // its own bit. Example: input holding only msg leaves 0xfffffffd, so errorCode and result take
    // the class defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here instead of falling back to the default.
          errorCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
              "errorCode", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          result = listOfDeviceInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
              "result", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST") // Constructor is synthesized and always matches return type
    val localConstructor: Constructor<BleDeviceListResult> = this.constructorRef ?:
        BleDeviceListResult::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(errorCode, msg, result, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: BleDeviceListResult?) {
    // Writing requires a value; a nullable use has to go through nullSafe().
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorCode")
    stringAdapter.toJson(writer, value_.errorCode)
    writer.name("msg")
    stringAdapter.toJson(writer, value_.msg)
    writer.name("result")
    listOfDeviceInfoAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
