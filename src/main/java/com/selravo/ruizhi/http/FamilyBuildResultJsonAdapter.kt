/*
 * Reads and writes FamilyBuildResult as a JSON object with errorCode, msg and family_uuid keys,
 * using one String adapter for all three fields. fromJson tracks which keys were present in a bit
 * mask and hands it to the class's synthetic default-argument constructor, found by reflection on
 * first use and then cached. Missing keys therefore keep the data class's empty-string defaults,
 * while keys it does not recognise are skipped.
 */
package com.selravo.ruizhi.http

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FamilyBuildResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FamilyBuildResult>() {
  /**
   * The JSON name family_uuid is matched here, not the Kotlin property name familyUuid.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "msg",
      "family_uuid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "errorCode")

  @Volatile
  private var constructorRef: Constructor<FamilyBuildResult>? = null

  override fun toString(): String = "GeneratedJsonAdapter(FamilyBuildResult)"

  override fun fromJson(reader: JsonReader): FamilyBuildResult {
    var errorCode: String? = null
    var msg: String? = null
    var familyUuid: String? = null
    // Each key found clears one bit: bit 0 for errorCode, bit 1 for msg, bit 2 for family_uuid.
    // Example: input with only errorCode gives 0xfffffffe, so msg and familyUuid become "".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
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
          // The error names both the property familyUuid and the JSON key family_uuid; an explicit
          // null aborts parsing.
          familyUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("familyUuid",
              "family_uuid", reader)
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
    val localConstructor: Constructor<FamilyBuildResult> = this.constructorRef ?:
        FamilyBuildResult::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(errorCode, msg, familyUuid, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: FamilyBuildResult?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorCode")
    stringAdapter.toJson(writer, value_.errorCode)
    writer.name("msg")
    stringAdapter.toJson(writer, value_.msg)
    // The output uses the same JSON name that fromJson reads, so written data reads back
    // unchanged.
    writer.name("family_uuid")
    stringAdapter.toJson(writer, value_.familyUuid)
    writer.endObject()
  }
}
