/*
 * Converts VerifyCode.Result to and from a JSON object with the keys message and errorCode, both
 * handled by one String adapter. fromJson records which keys appear in a bit mask. It then calls
 * the Kotlin defaults constructor, looked up once by reflection and cached in constructorRef, so
 * absent keys take their defaults. toJson always writes both keys and rejects a null value.
 */
package com.selravo.ruizhi.http

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "SpellCheckingInspection")
class VerifyCode_ResultJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyCode.Result>() {
  /**
   * Position 0 is message and position 1 is errorCode, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "errorCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<VerifyCode.Result>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("VerifyCode.Result").append(')') 
}

  override fun fromJson(reader: JsonReader): VerifyCode.Result {
    var message: String? = null
    var errorCode: String? = null
    // Starts with all bits set; message clears bit 0 and errorCode clears bit 1. With only message
    // present, -1 and 0xfffffffe = -2 leaves bit 1 set, so errorCode becomes "". An empty object
    // leaves -1, so both become "".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->  {
          // A present key holding null throws; only an absent key gets the default.
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 ->  {
          errorCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
              "errorCode", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 ->  {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: VerifyCode.Result::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // Arguments follow the parameter types above: two strings, the mask, then null for the marker.
    return localConstructor.newInstance(
        message,
        errorCode,
        mask0,
        null)
  }

  /**
   * Writes both keys even when their values came from defaults on reading.
   */
  override fun toJson(writer: JsonWriter, value_: VerifyCode.Result?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("errorCode")
    stringAdapter.toJson(writer, value_.errorCode)
    writer.endObject()
  }
}
