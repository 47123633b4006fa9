/*
 * Converts ServerUrl objects to and from JSON objects with ten named members, handing each value
 * to one shared String or Int adapter taken from Moshi. Writing emits every property in a fixed
 * order and rejects a null root value. Reading matches names against the options table, skips
 * unknown members and records in a bit mask which properties appeared. The object is then built
 * through a reflected constructor that receives the mask, so absent properties take the data class
 * defaults.
 */
package com.selravo.weldevo.model

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServerUrlJsonAdapter(moshi: Moshi): JsonAdapter<ServerUrl>() {

    @Volatile
    @JvmField
    var constructorRef : Constructor<ServerUrl>? = null

    /**
     * selectName returns the index of the matching name in this list, so this order must match the
     * when branches in fromJson and the bit each branch clears.
     */
    @JvmField
    val options : JsonReader.Options = JsonReader.Options.of("backupIP", "code", "discovery",
            "http", "msfsBackup", "msfsPrior", "msg", "port",
            "priorIP", "youIP")

    /**
     * One adapter serves all eight String properties; a null result is turned into an error by the
     * elvis checks in fromJson.
     */
    @JvmField
    val stringAdapter : JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "backupIP")

    /**
     * Shared by code and port; the result is a boxed Int, so the null checks in fromJson still
     * apply.
     */
    @JvmField
    val intAdapter : JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "code")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ServerUrl").append(')')
    }

    /**
     * Writes all ten properties in a fixed order, empty strings and default numbers included; a
     * null ServerUrl itself is rejected.
     */
    override fun toJson(writer: JsonWriter, value: ServerUrl?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("backupIP")
        stringAdapter.toJson(writer, value.backupIP)
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("discovery")
        stringAdapter.toJson(writer, value.discovery)
        writer.name("http")
        stringAdapter.toJson(writer, value.http)
        writer.name("msfsBackup")
        stringAdapter.toJson(writer, value.msfsBackup)
        writer.name("msfsPrior")
        stringAdapter.toJson(writer, value.msfsPrior)
        writer.name("msg")
        stringAdapter.toJson(writer, value.msg)
        writer.name("port")
        intAdapter.toJson(writer, value.port)
        writer.name("priorIP")
        stringAdapter.toJson(writer, value.priorIP)
        writer.name("youIP")
        stringAdapter.toJson(writer, value.youIP)
        writer.endObject()
    }

    /**
     * A member missing from the JSON keeps its ServerUrl default, but a member present with a null
     * value throws through Util.unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): ServerUrl?{
        // code and port are primitives, so 0 is only a placeholder: if they are never read, their
        // mask bits stay set and the constructor supplies -1 and 0 instead.
        var code : Int = 0
        reader.beginObject()
        var port : Int = 0
        // Starts with every bit set. Example: for {"code":5} only bit 1 is cleared (-1 and
        // 0xfffffffd), so code becomes 5 and the other nine properties take their defaults.
        var mask0 = -1
        var backupIP : String? = null
        var discovery : String? = null
        var http : String? = null
        var msfsBackup : String? = null
        var msfsPrior : String? = null
        var msg : String? = null
        var priorIP : String? = null
        var youIP : String? = null
        // each field that was read clears its bit; set bits select the constructor defaults
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    backupIP = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backupIP",
                            "backupIP", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    discovery = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discovery",
                            "discovery", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    http = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("http", "http", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    msfsBackup = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msfsBackup",
                            "msfsBackup", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    msfsPrior = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msfsPrior",
                            "msfsPrior", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    port = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("port", "port", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    priorIP = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priorIP",
                            "priorIP", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    youIP = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("youIP", "youIP", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // The lookup lists the ten property types in declaration order, then an Int for the mask
        // and the marker type; any change to ServerUrl's parameters must be mirrored here and in
        // newInstance.
        val constructorRef = this.constructorRef ?:
        ServerUrl::class.java.getDeclaredConstructor(String::class.java,
                Int::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.java, String::class.java,
                String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }

        // Strings that are still null are replaced by their defaults because their bits are set;
        // the trailing null fills the marker parameter.
        return constructorRef.newInstance(backupIP, code, discovery, http, msfsBackup, msfsPrior, msg, port,
                priorIP, youIP, mask0, null)
    }
}
