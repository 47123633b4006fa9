/*
 * Parses an ApiResponse by hand, setting errorCode, msg and result when they are present and
 * non-null and skipping every other key. It never throws: a parsing failure leaves whatever fields
 * were already set.
 */
package com.selravo.ruizhi.http

import unnamed.ApiResponse
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class HttpStringResultAdapter : JsonAdapter<ApiResponse>() {
    @FromJson
    override fun fromJson(reader: JsonReader): ApiResponse {
        return ApiResponse().also { response ->
            try {
                reader.beginObject()
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    // A null value keeps the field's default.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else when (name) {
                        "errorCode" -> response.errorCode = reader.nextString()
                        "msg" -> response.msg = reader.nextString()
                        "result" -> response.result = reader.readJsonValue()
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
            } catch (e: Exception) {
                // 出错
            }
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: ApiResponse?) {
        // 序列化不考虑
    }
}
