/*
 * Turns JSON into MemberRecordMinList and back through Moshi. fromJson loops over the object's
 * names, parses errorCode and msg with a shared String adapter and result with a
 * List<RecordMiniInfo> adapter, and clears one mask bit for each property it reads. The object is
 * then built through Kotlin's default-argument constructor, which substitutes the declared
 * defaults for every bit still set. toJson writes the three properties in fixed order. The
 * constructor is resolved reflectively once and kept in a volatile field.
 */
package com.selravo.ruizhi.http

import com.selravo.ruizhi.bean.RecordMiniInfo
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MemberRecordMinListJsonAdapter(moshi: Moshi) : JsonAdapter<MemberRecordMinList>() {

    /**
     * The order of these names fixes the indexes used in the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("errorCode", "msg", "result")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "errorCode"
    )

    private val listOfRecordMiniInfoAdapter: JsonAdapter<List<RecordMiniInfo>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RecordMiniInfo::class.java), emptySet(),
        "result"
    )

    @Volatile
    private var constructorRef: Constructor<MemberRecordMinList>? = null

    override fun fromJson(reader: JsonReader): MemberRecordMinList {
        reader.beginObject()
        var errorCode: String? = null
        var msg: String? = null
        var result: List<RecordMiniInfo>? = null
        // A cleared bit marks a property read from JSON; set bits fall back to the default value
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Null values are not accepted for any property. A JSON null throws rather
                    // than being replaced by the default.
                    errorCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "errorCode", "errorCode", reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "msg", "msg", reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // Example: {"result": []} clears only bit 2, leaving mask0 as binary
                    // ...11111011. The constructor then fills errorCode and msg with "" and keeps
                    // the parsed empty list.
                    result = listOfRecordMiniInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "result", "result", reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Names outside the options table are dropped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list matches the default-argument constructor: three properties, the int
        // mask, then the marker type. The lookup runs only while no constructor is cached yet.
        val localConstructor: Constructor<MemberRecordMinList> = this.constructorRef
            ?: MemberRecordMinList::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, List::class.java, Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(errorCode, msg, result, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: MemberRecordMinList?) {
        // A null value throws. Wrap the adapter in nullSafe() when writing nullable values.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorCode")
        stringAdapter.toJson(writer, value.errorCode)
        writer.name("msg")
        stringAdapter.toJson(writer, value.msg)
        writer.name("result")
        // The list is always written, even when empty, so the output always carries all three
        // names.
        listOfRecordMiniInfoAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(41).apply {
            append("GeneratedJsonAdapter(").append("MemberRecordMinList").append(')')
        }.toString()
    }
}
