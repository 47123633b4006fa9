/*
 * Converts FamilyInfo to and from a JSON object with snake_case keys, using Moshi's String and Int
 * adapters. Reading matches each key against a prebuilt options table and records in a bitmask
 * which of the five properties appeared. It then builds the object through FamilyInfo's
 * defaults-aware constructor, which is looked up by reflection on first use and cached. Writing
 * always emits all five keys in a fixed order.
 */
package com.selravo.ruizhi.bean

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

class FamilyInfoJsonAdapter(moshi: Moshi) : JsonAdapter<FamilyInfo>() {
    /**
     * Key order here fixes the index that selectName returns: 0 is fam_uuid through 4 is
     * member_auth, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fam_uuid", "fam_name", "member_uuid", "member_name", "member_auth")
    /**
     * One String adapter serves all four text fields; the name argument only labels it in Moshi's
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "familyUUid")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "auth")
    /**
     * Holds the reflected constructor after the first fromJson call; volatile so that a value
     * stored by one thread is seen by the others.
     */
    @Volatile
    private var constructorRef: Constructor<FamilyInfo>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(FamilyInfo)"
    }

    override fun fromJson(reader: JsonReader): FamilyInfo {
        // All 32 bits start set, and each key read clears its own bit, from bit 0 for fam_uuid up
        // to bit 4 for member_auth; an object with only fam_uuid and member_auth leaves mask0 at
        // 0xffffffee.
        var mask0 = -1
        reader.beginObject()
        var familyUUid: String? = null
        var familyName: String? = null
        var memberUuid: String? = null
        var memberName: String? = null
        // If member_auth is absent, its bit stays set and the constructor uses its own default
        // instead of this 0.
        var auth: Int? = 0
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped with their value; a key repeated in the input
            // is read again, and the later value wins.
            when (reader.selectName(this.options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    // An explicit JSON null for any field is rejected with a JsonDataException
                    // naming both the property and the JSON key.
                    familyUUid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("familyUUid", "fam_uuid", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    familyName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("familyName", "fam_name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    memberUuid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberUuid", "member_uuid", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    memberName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberName", "member_name", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    auth = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("auth", "member_auth", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // Cleared bits in mask0 mark the properties read from JSON; the rest take the constructor defaults
        val constructor = this.constructorRef ?: FamilyInfo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The trailing arguments are the mask and a null marker, matching the last two parameter
        // types in the lookup above.
        return constructor.newInstance(
            familyUUid,
            familyName,
            memberUuid,
            memberName,
            auth,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, familyInfo: FamilyInfo?) {
        // Null is refused here; nullable values are left to the nullSafe wrapper.
        if (familyInfo == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fam_uuid")
        this.stringAdapter.toJson(writer, familyInfo.familyUUid)
        writer.name("fam_name")
        this.stringAdapter.toJson(writer, familyInfo.familyName)
        writer.name("member_uuid")
        this.stringAdapter.toJson(writer, familyInfo.memberUuid)
        writer.name("member_name")
        this.stringAdapter.toJson(writer, familyInfo.memberName)
        writer.name("member_auth")
        this.intAdapter.toJson(writer, familyInfo.auth)
        writer.endObject()
    }
}
