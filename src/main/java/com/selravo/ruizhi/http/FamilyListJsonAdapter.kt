/*
 * Reads and writes FamilyList as a JSON object with errorCode, msg and result keys. Strings go
 * through one String adapter, and the result array goes through a List<FamilyInfo> adapter built
 * from Moshi with Types.newParameterizedType. fromJson collects a presence bit mask so that the
 * synthetic default-argument constructor, cached after its first reflective lookup, applies
 * defaults only to keys that were absent. toJson writes all three keys unconditionally.
 */
package com.selravo.ruizhi.http

import com.selravo.ruizhi.bean.FamilyInfo
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FamilyListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FamilyList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "msg", "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "errorCode")

  /**
   * The parameterized type carries the FamilyInfo element type, so Moshi builds a list adapter
   * that decodes each element as FamilyInfo.
   */
  private val listOfFamilyInfoAdapter: JsonAdapter<List<FamilyInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FamilyInfo::class.java),
      emptySet(), "result")

  @Volatile
  private var constructorRef: Constructor<FamilyList>? = null

  override fun toString(): String = "GeneratedJsonAdapter(FamilyList)"

  override fun fromJson(reader: JsonReader): FamilyList {
    var errorCode: String? = null
    var msg: String? = null
    var result: List<FamilyInfo>? = null
    // Example: input holding only result clears bit 2 and leaves 0xfffffffb, so errorCode and msg
    // come out as "" while result holds the parsed list. An empty JSON object leaves -1, and every
    // field takes its default.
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
          // An explicit null for result throws instead of yielding the empty-list default.
          result = listOfFamilyInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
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
    val localConstructor: Constructor<FamilyList> = this.constructorRef ?:
        FamilyList::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The mask goes in the Int slot and null fills the marker slot.
    return localConstructor.newInstance(errorCode, msg, result, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: FamilyList?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorCode")
    stringAdapter.toJson(writer, value_.errorCode)
    writer.name("msg")
    stringAdapter.toJson(writer, value_.msg)
    writer.name("result")
    listOfFamilyInfoAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
