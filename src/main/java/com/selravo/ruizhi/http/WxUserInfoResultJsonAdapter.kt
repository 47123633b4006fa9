/*
 * Converts WxUserInfoResult to and from JSON with Moshi. fromJson walks the object once, matching
 * keys against options by index, reading values through the shared string and int adapters and
 * clearing one bit of mask0 for each key it sees. It then calls the data class's defaults
 * constructor, which uses the default for every property whose bit is still set. toJson writes all
 * five keys in a fixed order. The reflected constructor is looked up lazily and kept in
 * constructorRef for later calls.
 */
package com.selravo.ruizhi.http

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WxUserInfoResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WxUserInfoResult>() {
    /**
     * The key order here fixes the indexes that selectName returns: 0 openid, 1 unionid, 2
     * nickname, 3 sex, 4 headimgurl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("openid", "unionid",
        "nickname", "sex", "headimgurl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "openId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
        emptySet(), "gender")

    @Volatile
    private var constructorRef: Constructor<WxUserInfoResult>? = null

    override fun fromJson(reader: JsonReader): WxUserInfoResult {
        var openId: String? = null
        var unionId: String? = null
        var nick: String? = null
        // The 0 is only a placeholder; when sex is absent its mask bit stays set and the
        // constructor applies the default 1 instead.
        var gender: Int = 0
        var headImg: String? = null
        // Every bit starts set, meaning "use the default", and each key read clears its bit, from
        // bit 0 for openid up to bit 4 for headimgurl. With only openid and sex present, mask0
        // ends as 0xfffffff6, so unionId, nick and headImg take their empty-string defaults while
        // openId and gender keep the parsed values.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any field throws rather than falling back to the default;
                    // only a missing key uses the default.
                    openId = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("openId", "openid", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    unionId = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("unionId", "unionid", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    nick = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("nick", "nickname", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    gender = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender",
                        "sex", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    headImg = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("headImg", "headimgurl", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        // The lookup is cached after first use. If two threads race, both look it up and one
        // result is kept, which is harmless.
        val constructor: Constructor<WxUserInfoResult> = this.constructorRef ?:
        WxUserInfoResult::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType!!,
                String::class.java, Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return constructor.newInstance(
            openId,
            unionId,
            nick,
            gender,
            headImg,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: WxUserInfoResult?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("openid")
        this.stringAdapter.toJson(writer, value.openId)
        writer.name("unionid")
        this.stringAdapter.toJson(writer, value.unionId)
        writer.name("nickname")
        this.stringAdapter.toJson(writer, value.nick)
        writer.name("sex")
        this.intAdapter.toJson(writer, value.gender)
        writer.name("headimgurl")
        this.stringAdapter.toJson(writer, value.headImg)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 is exactly the length of "GeneratedJsonAdapter(WxUserInfoResult)".
        val sb = StringBuilder(38)
        sb.append("GeneratedJsonAdapter(").append("WxUserInfoResult").append(')')
        return sb.toString()
    }
}
