/*
 * Converts WeiXinInfo to and from a JSON object with seven keys, using one String adapter for six
 * of them and an Int adapter for binding. fromJson reads the keys in any order and clears one bit
 * of mask0 for each key it finds. It then builds the object through the Kotlin defaults
 * constructor, which it looks up by reflection once and caches in constructorRef, so absent keys
 * keep their declared defaults. toJson writes all seven keys in a fixed order and rejects a null
 * value.
 */
package com.selravo.ruizhi.http

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "SpellCheckingInspection")
class WeiXinInfoJsonAdapter(moshi: Moshi) : JsonAdapter<WeiXinInfo>() {
  /**
   * Positions 0 to 6 are the branch numbers in fromJson and the bit each branch clears, so the
   * order here must stay in step with both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "msg", "binding", "openid",
      "unionid", "wxname", "wxheadimg")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "errorCode")

  /**
   * The primitive Int type is used because isBind is a non-null Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "isBind")

  @Volatile
  private var constructorRef: Constructor<WeiXinInfo>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("WeiXinInfo").append(')') 
}

  override fun fromJson(reader: JsonReader): WeiXinInfo {
    var errorCode: String? = null
    var msg: String? = null
    // Starts at 0 rather than null because the constructor slot is a primitive int and cannot take
    // null; when binding is absent its bit stays set and the constructor uses the default 1
    // instead.
    var isBind: Int? = 0
    var openId: String? = null
    var unionId: String? = null
    var name: String? = null
    var avatar: String? = null
    // Bit n stands for option n. With msg and binding present: -1 and 0xfffffffd = -3, then -3 and
    // 0xfffffffb = -7, leaving bits 0 and 3 to 6 set. So errorCode, openId, unionId, name and
    // avatar become "".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->  {
          errorCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
              "errorCode", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 ->  {
          msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 ->  {
          // A JSON null for binding throws, naming both the property isBind and the key binding.
          isBind = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBind", "binding",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 ->  {
          openId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openId", "openid",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 ->  {
          unionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unionId",
              "unionid", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 ->  {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "wxname",
              reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 ->  {
          avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar",
              "wxheadimg", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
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
    val localConstructor = this.constructorRef ?: WeiXinInfo::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // Arguments must follow the parameter types listed above one for one, ending with the mask and
    // null for the marker.
    return localConstructor.newInstance(
        errorCode,
        msg,
        isBind,
        openId,
        unionId,
        name,
        avatar,
        mask0,
        null)
  }

  /**
   * Every key is written, including values that came from defaults on reading.
   */
  override fun toJson(writer: JsonWriter, value_: WeiXinInfo?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorCode")
    stringAdapter.toJson(writer, value_.errorCode)
    writer.name("msg")
    stringAdapter.toJson(writer, value_.msg)
    writer.name("binding")
    intAdapter.toJson(writer, value_.isBind)
    writer.name("openid")
    stringAdapter.toJson(writer, value_.openId)
    writer.name("unionid")
    stringAdapter.toJson(writer, value_.unionId)
    writer.name("wxname")
    stringAdapter.toJson(writer, value_.name)
    writer.name("wxheadimg")
    stringAdapter.toJson(writer, value_.avatar)
    writer.endObject()
  }
}
