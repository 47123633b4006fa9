/*
 * Reads and writes MemberRecordList as JSON through Moshi. fromJson matches names against a fixed
 * options table, parses both strings with one String adapter and the list with a List<RecordInfo>
 * adapter, and records which properties were seen in a bitmask. It then calls Kotlin's
 * default-argument constructor with that mask, so missing properties take their declared defaults.
 * toJson emits errorCode, msg and result in that order, and the reflective constructor is cached
 * after the first read.
 */
package com.selravo.ruizhi.http

import com.selravo.ruizhi.bean.RecordInfo
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MemberRecordListJsonAdapter(moshi: Moshi) : JsonAdapter<MemberRecordList>() {

    /**
     * selectName returns the index of the matching entry here (errorCode 0, msg 1, result 2), or
     * -1 for any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("errorCode", "msg", "result")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "errorCode"
    )

    private val listOfRecordInfoAdapter: JsonAdapter<List<RecordInfo>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RecordInfo::class.java), emptySet(),
        "result"
    )

    @Volatile
    private var constructorRef: Constructor<MemberRecordList>? = null

    override fun fromJson(reader: JsonReader): MemberRecordList {
        reader.beginObject()
        var errorCode: String? = null
        var msg: String? = null
        var result: List<RecordInfo>? = null
        // A cleared bit marks a property read from JSON; set bits fall back to the default value
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws a data exception naming the property. A repeated name
                    // simply overwrites the earlier value.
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
                    result = listOfRecordInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "result", "result", reader
                    )
                    // Example: if all three names appear, mask0 becomes -1 and 0xfffffffe and
                    // 0xfffffffd and 0xfffffffb, which is binary ...11111000, so no defaults are
                    // applied.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Both the name and its value must be consumed, or the next hasNext call would
                    // see the leftover value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<MemberRecordList> = this.constructorRef
            ?: MemberRecordList::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, List::class.java, Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter that only the default-argument constructor
        // declares. Fields that never appeared are still null here, but their mask bits tell the
        // constructor to ignore them.
        return localConstructor.newInstance(errorCode, msg, result, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: MemberRecordList?) {
        // A null object is rejected outright. Callers that need to write null must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorCode")
        stringAdapter.toJson(writer, value.errorCode)
        writer.name("msg")
        stringAdapter.toJson(writer, value.msg)
        writer.name("result")
        listOfRecordInfoAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(38).apply {
            append("GeneratedJsonAdapter(").append("MemberRecordList").append(')')
        }.toString()
    }
}
