/*
 * Converts MemberList between JSON and objects with Moshi. fromJson reads the three known names
 * through one options table, sends both strings to a shared String adapter and the list to a
 * List<MemberInfo> adapter, then builds the object through Kotlin's default-argument constructor,
 * so any field left out of the JSON keeps its declared default. toJson always writes all three
 * properties, in a fixed order. The reflective constructor is looked up on the first read and
 * reused after that.
 */
package com.selravo.ruizhi.http

import com.selravo.ruizhi.bean.MemberInfo
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MemberListJsonAdapter(moshi: Moshi) : JsonAdapter<MemberList>() {

    /**
     * The position of each name here is the index that selectName returns below: 0 is errorCode, 1
     * is msg and 2 is result.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("errorCode", "msg", "result")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "errorCode"
    )

    private val listOfMemberInfoAdapter: JsonAdapter<List<MemberInfo>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MemberInfo::class.java), emptySet(),
        "result"
    )

    @Volatile
    private var constructorRef: Constructor<MemberList>? = null

    override fun fromJson(reader: JsonReader): MemberList {
        reader.beginObject()
        var errorCode: String? = null
        var msg: String? = null
        var result: List<MemberInfo>? = null
        // A cleared bit marks a property read from JSON; set bits fall back to the default value
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for any of the three properties throws here rather
                    // than falling back to the default value.
                    errorCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "errorCode", "errorCode", reader
                    )
                    // Example: a body with only "msg" clears just bit 1, so mask0 ends as binary
                    // ...11111101. Bits 0 and 2 stay set, so errorCode becomes "" and result
                    // becomes an empty list.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "msg", "msg", reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    result = listOfMemberInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "result", "result", reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields in the
                    // response do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The field is volatile, so a constructor cached by one thread is seen by others. Threads
        // racing on the first call may each look it up, but they store an equivalent constructor.
        val localConstructor: Constructor<MemberList> = this.constructorRef
            ?: MemberList::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, List::class.java, Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(errorCode, msg, result, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: MemberList?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorCode")
        stringAdapter.toJson(writer, value.errorCode)
        writer.name("msg")
        stringAdapter.toJson(writer, value.msg)
        writer.name("result")
        listOfMemberInfoAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(32).apply {
            append("GeneratedJsonAdapter(").append("MemberList").append(')')
        }.toString()
    }
}
