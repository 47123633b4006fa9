/*
 * Converts VerifyCode to and from a JSON object whose single key result holds a nested object,
 * handled by the adapter Moshi supplies for VerifyCode.Result. Unknown keys are skipped, and
 * toJson rejects a null value.
 */
package com.selravo.ruizhi.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "SpellCheckingInspection")
class VerifyCodeJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyCode>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val resultAdapter: JsonAdapter<VerifyCode.Result> =
      moshi.adapter(VerifyCode.Result::class.java, emptySet(), "result")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("VerifyCode").append(')') 
}

  override fun fromJson(reader: JsonReader): VerifyCode {
    var result: VerifyCode.Result? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Only index 0 (result) or -1 (an unknown key) can come back, since options holds one name.
      when (reader.selectName(options)) {
        0 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
            "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // result has no default, so no mask or reflective constructor is needed; a missing key throws
    // missingProperty, and an explicit null has already thrown unexpectedNull.
    return VerifyCode(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerifyCode?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
