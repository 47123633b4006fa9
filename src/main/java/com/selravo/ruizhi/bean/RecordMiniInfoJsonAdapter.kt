package com.selravo.ruizhi.bean

import java.lang.reflect.Constructor
import unnamed.em
import unnamed.hm
import unnamed.nm
import unnamed.tl
import unnamed.yl

/**
 * Generated-style JSON adapter for [RecordMiniInfo].
 */
class RecordMiniInfoJsonAdapter(moshi: hm) : tl<RecordMiniInfo>() {

    /**
     * Position 0 is "t" and 1 is "c", matching the branch numbers in fromJson.
     */
    private val options: yl.b = yl.b.a(
        "t",
        "c"
    )
    private val stringAdapter: tl<String> =
        moshi.f(String::class.java, emptySet(), "temperature")
    private val longAdapter: tl<Long> = moshi.f(Long::class.java, emptySet(), "time")

    @Volatile
    private var constructorRef: Constructor<RecordMiniInfo>? = null

    override fun toString(): String {
        // Capacity 36 fits "GeneratedJsonAdapter(RecordMiniInfo)": 21 + 14 + 1 characters.
        return StringBuilder(36)
            .append("GeneratedJsonAdapter(").append("RecordMiniInfo")
            .append(')').toString()
    }

    override fun fromJson(reader: yl): RecordMiniInfo {
        reader.f()

        var temperature: String? = null
        var time: Long = 0
        // All bits set means every field defaults; reading "t" clears bit 0, reading "c" clears
        // bit 1.
        var mask = -1
        while (reader.q()) {
            when (reader.T(options)) {
                -1 -> {
                    reader.X()
                    reader.Y()
                }

                0 -> {
                    // An explicit JSON null throws; only an absent key falls back to the default.
                    temperature = stringAdapter.fromJson(reader)
                        ?: throw nm.u("temperature", "t", reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    time = longAdapter.fromJson(reader)
                        ?: throw nm.u("time", "c", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }

        reader.k()
        var constructor: Constructor<RecordMiniInfo>? = constructorRef
        if (constructor == null) {
            // Parameters follow the synthetic defaults constructor: properties in order, then the
            // mask and a marker passed as null.
            constructor =
                RecordMiniInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    nm.c
                )
            this.constructorRef = constructor
        }

        return constructor.newInstance(temperature, time, mask, null)
    }

    override fun toJson(writer: em, info: RecordMiniInfo?) {
        if (info == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        writer.C("t")
        stringAdapter.toJson(writer, info.temperature)
        writer.C("c")
        longAdapter.toJson(writer, info.time)
        writer.n()
    }
}
