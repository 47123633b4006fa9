/*
 * Converts PhotoUrl objects to and from a JSON object with the keys errorcode, errormsg and url.
 * All three are read and written through one shared String adapter. fromJson walks the object
 * once, matches each key by its position in options and records each key it finds in a bit mask.
 * It then builds the result through the Kotlin defaults constructor, which is looked up by
 * reflection on first use and cached in constructorRef. toJson writes the three fields in a fixed
 * order and rejects a null value.
 */
package com.selravo.ruizhi.http

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "SpellCheckingInspection")
class PhotoUrlJsonAdapter(moshi: Moshi) : JsonAdapter<PhotoUrl>() {
  /**
   * The positions here are the branch numbers in fromJson: 0 is errorcode, 1 is errormsg and 2 is
   * url, so reordering this list breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errorcode", "errormsg", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "errorCode")

  /**
   * Volatile lets a constructor cached by one thread be seen by others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PhotoUrl>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("PhotoUrl").append(')') 
}

  override fun fromJson(reader: JsonReader): PhotoUrl {
    var errorCode: String? = null
    var msg: String? = null
    var url: String? = null
    // Every set bit tells the defaults constructor to use the default for that parameter, and each
    // key found clears its own bit; with only url present the mask becomes -1 and 0xfffffffb = -5,
    // so errorCode and msg get defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->  {
          // A key that is present with a JSON null throws instead of falling back to a default.
          errorCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
              "errorcode", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 ->  {
          msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "errormsg",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 ->  {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 ->  {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value after the name leaves the reader on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: PhotoUrl::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // The trailing null fills the marker parameter; a field left null here always has its mask bit
    // still set, so the constructor replaces it.
    return localConstructor.newInstance(
        errorCode,
        msg,
        url,
        mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value_: PhotoUrl?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorcode")
    stringAdapter.toJson(writer, value_.errorCode)
    writer.name("errormsg")
    stringAdapter.toJson(writer, value_.msg)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
