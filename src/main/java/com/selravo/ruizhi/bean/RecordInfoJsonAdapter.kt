package com.selravo.ruizhi.bean

import java.lang.reflect.Constructor
import unnamed.em
import unnamed.hm
import unnamed.nm
import unnamed.tl
import unnamed.yl

/**
 * Generated-style JSON adapter for [RecordInfo].
 */
class RecordInfoJsonAdapter(moshi: hm) : tl<RecordInfo>() {

    /**
     * Each name's position here is its branch number in fromJson, so reordering or inserting a
     * name must be mirrored there.
     */
    private val options: yl.b = yl.b.a(
        "id",
        "fam_uuid",
        "member_index",
        "membership",
        "name",
        "temperature",
        "position",
        "created"
    )
    private val intAdapter: tl<Int> = moshi.f(Int::class.java, emptySet(), "mId")
    private val stringAdapter: tl<String> =
        moshi.f(String::class.java, emptySet(), "familyUuid")
    private val longAdapter: tl<Long> = moshi.f(Long::class.java, emptySet(), "time")

    /**
     * The reflective lookup is cached; racing first calls may each look it up, and the last write
     * is kept.
     */
    @Volatile
    private var constructorRef: Constructor<RecordInfo>? = null

    override fun toString(): String {
        // Capacity 32 fits "GeneratedJsonAdapter(RecordInfo)" exactly: 21 + 10 + 1 characters.
        return StringBuilder(32)
            .append("GeneratedJsonAdapter(").append("RecordInfo")
            .append(')').toString()
    }

    override fun fromJson(reader: yl): RecordInfo {
        var mId = 0
        var familyUuid: String? = null
        var index: String? = null
        var membership = 0
        var name: String? = null
        var temperature: String? = null
        // For fields absent from the input these starting values are ignored; the constructor uses
        // the class defaults, so mode becomes 1, not 0.
        var mode = 0
        var time: Long = 0
        // Bit i stays set until the field at options position i is read; a set bit makes the
        // defaults constructor use that property's default.
        var mask = -1
        reader.f()
        while (reader.q()) {
            when (reader.T(options)) {
                -1 -> {
                    reader.X()
                    reader.Y()
                }

                0 -> {
                    // A JSON null throws here instead of falling back to the default; only a
                    // missing key gets the default.
                    mId = intAdapter.fromJson(reader)
                        ?: throw nm.u("mId", "id", reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    familyUuid = stringAdapter.fromJson(reader)
                        ?: throw nm.u("familyUuid", "fam_uuid", reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    index = stringAdapter.fromJson(reader)
                        ?: throw nm.u("index", "member_index", reader)
                    // 0xfffffffb is -1 with bit 2 cleared, marking member_index as present.
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    membership = intAdapter.fromJson(reader)
                        ?: throw nm.u("membership", "membership", reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw nm.u("name", "name", reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    temperature = stringAdapter.fromJson(reader)
                        ?: throw nm.u("temperature", "temperature", reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    mode = intAdapter.fromJson(reader)
                        ?: throw nm.u("mode", "position", reader)
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    time = longAdapter.fromJson(reader)
                        ?: throw nm.u("time", "created", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.k()
        val localConstructor: Constructor<RecordInfo>? = constructorRef
        // Matches the synthetic defaults constructor: the eight properties in declaration order,
        // then the mask and a trailing marker passed as null.
        val constructor = localConstructor
            ?: (RecordInfo::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, nm.c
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

    override fun toJson(writer: em, info: RecordInfo?) {
        if (info == null) {
            // Null is rejected rather than written as JSON null.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        writer.C("id")
        intAdapter.toJson(writer, info.mId)
        writer.C("fam_uuid")
        stringAdapter.toJson(writer, info.familyUuid)
        writer.C("member_index")
        stringAdapter.toJson(writer, info.index)
        writer.C("membership")
        intAdapter.toJson(writer, info.membership)
        writer.C("name")
        stringAdapter.toJson(writer, info.name)
        writer.C("temperature")
        stringAdapter.toJson(writer, info.temperature)
        writer.C("position")
        intAdapter.toJson(writer, info.mode)
        writer.C("created")
        longAdapter.toJson(writer, info.time)
        writer.n()
    }
}
