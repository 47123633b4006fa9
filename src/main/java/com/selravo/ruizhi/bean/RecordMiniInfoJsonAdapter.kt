/*
 * Converts RecordMiniInfo to and from JSON using the short keys t and c. It uses the same mask and
 * synthetic-constructor approach as the RecordInfo adapter, and the Moshi instance is used only to
 * fetch the String and Long delegates.
 */
package com.selravo.ruizhi.bean

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

/**
 * Generated-style JSON adapter for [RecordMiniInfo].
 */
class RecordMiniInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RecordMiniInfo>() {

    /**
     * Index 0 is t and index 1 is c, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "t",
        "c"
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "temperature")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "time")

    @Volatile
    private var constructorRef: Constructor<RecordMiniInfo>? = null

    override fun toString(): String {
        return StringBuilder(36)
            .append("GeneratedJsonAdapter(").append("RecordMiniInfo")
            .append(')').toString()
    }

    override fun fromJson(reader: JsonReader): RecordMiniInfo {
        reader.beginObject()

        var temperature: String? = null
        var time: Long = 0
        // Bit 0 marks t as read and bit 1 marks c, and a bit still set makes the constructor apply
        // that default. An empty object therefore yields an empty temperature and time 0, while a
        // JSON null for either key throws instead.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    temperature = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("temperature", "t", reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    time = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("time", "c", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }

        reader.endObject()
        // Found once by reflection and cached in constructorRef. Its parameters are temperature,
        // time, the mask and the marker type.
        var constructor: Constructor<RecordMiniInfo>? = constructorRef
        if (constructor == null) {
            constructor =
                RecordMiniInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
            this.constructorRef = constructor
        }

        // The trailing null fills the marker parameter, which only selects the synthetic
        // constructor.
        return constructor.newInstance(temperature, time, mask, null)
    }

    /**
     * Null input throws rather than writing JSON null, and both keys are always written.
     */
    override fun toJson(writer: JsonWriter, info: RecordMiniInfo?) {
        if (info == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("t")
        stringAdapter.toJson(writer, info.temperature)
        writer.name("c")
        longAdapter.toJson(writer, info.time)
        writer.endObject()
    }
}
