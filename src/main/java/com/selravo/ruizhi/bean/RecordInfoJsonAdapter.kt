/*
 * Converts RecordInfo to and from JSON by hand, using the eight keys set in RecordInfo's Json
 * annotations. fromJson reads keys in any order into locals and records in a bit mask which ones
 * appeared. It then passes the values and the mask to RecordInfo's synthetic default-argument
 * constructor, so absent keys fall back to the data class defaults. toJson always writes all eight
 * keys. The Moshi instance is used only at construction, to fetch the Int, String and Long
 * delegate adapters.
 */
package com.selravo.ruizhi.bean

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

/**
 * Generated-style JSON adapter for [RecordInfo].
 */
class RecordInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RecordInfo>() {

    /**
     * The position of each name here is the index that selectName returns and that the when
     * branches in fromJson match, so both must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "fam_uuid",
        "member_index",
        "membership",
        "name",
        "temperature",
        "position",
        "created"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "mId")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "familyUuid")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "time")

    /**
     * The reflective constructor is looked up on the first decode and then reused. Volatile makes
     * a stored value visible to other threads, and two threads racing on the first call both just
     * look it up.
     */
    @Volatile
    private var constructorRef: Constructor<RecordInfo>? = null

    override fun toString(): String {
        return StringBuilder(32)
            .append("GeneratedJsonAdapter(").append("RecordInfo")
            .append(')').toString()
    }

    override fun fromJson(reader: JsonReader): RecordInfo {
        var mId = 0
        var familyUuid: String? = null
        var index: String? = null
        var membership = 0
        var name: String? = null
        var temperature: String? = null
        var mode = 0
        var time: Long = 0
        // All bits start set, and each key read clears its bit, from bit 0 for id to bit 7 for
        // created. A bit still set tells the constructor to use that parameter's default. For
        // example, input with only id and name gives mask 0xffffffee, so membership becomes
        // Membership.FRIEND.index and mode becomes 1, not the zero placeholders held in the
        // locals.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are consumed and ignored, so extra server fields do not
                    // break decoding.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws through Util.unexpectedNull rather than falling back to
                    // the default, and a repeated key overwrites the earlier value.
                    mId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mId", "id", reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    familyUuid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("familyUuid", "fam_uuid", reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    index = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("index", "member_index", reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    membership = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("membership", "membership", reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    temperature = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("temperature", "temperature", reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    mode = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mode", "position", reader)
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    time = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("time", "created", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // The lookup signature is the eight properties, then the Int mask, then the marker type.
        // This is the shape Kotlin gives the synthetic constructor of a class with default
        // arguments.
        val constructor = constructorRef
            ?: (RecordInfo::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it })
        return constructor.newInstance(
            mId,
            familyUuid,
            index,
            membership,
            name,
            temperature,
            mode,
            time,
            mask,
            null
        )
    }

    /**
     * Null input throws instead of writing JSON null, and every property, default or not, is
     * written in a fixed key order.
     */
    override fun toJson(writer: JsonWriter, info: RecordInfo?) {
        if (info == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, info.mId)
        writer.name("fam_uuid")
        stringAdapter.toJson(writer, info.familyUuid)
        writer.name("member_index")
        stringAdapter.toJson(writer, info.index)
        writer.name("membership")
        intAdapter.toJson(writer, info.membership)
        writer.name("name")
        stringAdapter.toJson(writer, info.name)
        writer.name("temperature")
        stringAdapter.toJson(writer, info.temperature)
        writer.name("position")
        intAdapter.toJson(writer, info.mode)
        writer.name("created")
        longAdapter.toJson(writer, info.time)
        writer.endObject()
    }
}
