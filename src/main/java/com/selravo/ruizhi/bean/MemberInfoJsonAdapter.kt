/*
 * Converts MemberInfo to and from a JSON object whose keys partly differ from the property names,
 * for example member_index for index and fam_uuid for familyUuid. Reading matches each key against
 * a fixed options list and decodes its value with a shared per-type adapter. It also clears one
 * bit of a mask for every key it sees, and the mask then goes to MemberInfo's default-arguments
 * constructor, which is found once by reflection and cached. Writing emits all twelve keys in a
 * fixed order.
 */
package com.selravo.ruizhi.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MemberInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MemberInfo>() {

    /**
     * The position of each name here is the number selectName returns, so the when branches in
     * fromJson depend on this order; inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "member_index", "fam_uuid", "user_uuid",
        "membership", "name", "gender",
        "birthYear", "birthMonth", "birthDay",
        "height", "weight", "isAdministrator"
    )
    /**
     * One adapter per value type is shared by all fields of that type; the four String properties
     * all go through this one.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "index"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "membership"
    )
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType, emptySet(),
        "weight"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(), "isAdministrator"
    )
    /**
     * Filled on the first fromJson call and reused afterwards; if two threads race, each may look
     * the constructor up and store it, and both get the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MemberInfo>? = null

    /**
     * A fixed label for logs and debugging that contains no field values.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("MemberInfo")
            .append(')')
    }

    /**
     * A field missing from the JSON keeps its local starting value below, but that value is
     * ignored because its mask bit stays set; a duplicate key overwrites, so its last occurrence
     * wins.
     */
    override fun fromJson(reader: JsonReader): MemberInfo {
        // Each cleared bit marks a field read from the JSON; set bits take the constructor default.
        var mask0 = -1
        var index: String? = null
        var familyUuid: String? = null
        var userUuid: String? = null
        var membership: Int = 0
        var name: String? = null
        var gender: Int = 0
        var birthYear: Int = 0
        var birthMonth: Int = 0
        var birthDay: Int = 0
        var height: Int = 0
        var weight: Double = 0.0
        var isAdministrator: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The four String fields are nullable, so an explicit JSON null is kept as null.
                    index = stringAdapter.fromJson(reader)
                    // 4294967294 is 2^32 − 2, which toInt turns into -2, all bits set except bit
                    // 0, so this clears the bit for the first constructor parameter; each later
                    // branch clears the next bit in the same way.
                    mask0 = mask0 and 4294967294.toInt()
                }
                1 -> {
                    familyUuid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967293.toInt()
                }
                2 -> {
                    userUuid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967291.toInt()
                }
                3 -> {
                    // Primitive fields cannot hold null, so a JSON null here throws a
                    // JsonDataException naming the property and the reader path instead of falling
                    // back to a default.
                    val value = intAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("membership",
                            "membership", reader)
                    }
                    membership = value
                    mask0 = mask0 and 4294967287.toInt()
                }
                4 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967279.toInt()
                }
                5 -> {
                    val value = intAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("gender", "gender",
                            reader)
                    }
                    gender = value
                    mask0 = mask0 and 4294967263.toInt()
                }
                6 -> {
                    val value = intAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("birthYear",
                            "birthYear", reader)
                    }
                    birthYear = value
                    mask0 = mask0 and 4294967231.toInt()
                }
                7 -> {
                    val value = intAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("birthMonth",
                            "birthMonth", reader)
                    }
                    birthMonth = value
                    mask0 = mask0 and 4294967167.toInt()
                }
                8 -> {
                    val value = intAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("birthDay",
                            "birthDay", reader)
                    }
                    birthDay = value
                    mask0 = mask0 and 4294967039.toInt()
                }
                9 -> {
                    val value = intAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("height", "height",
                            reader)
                    }
                    height = value
                    mask0 = mask0 and 4294966783.toInt()
                }
                10 -> {
                    val value = doubleAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("weight", "weight",
                            reader)
                    }
                    weight = value
                    mask0 = mask0 and 4294966271.toInt()
                }
                11 -> {
                    val value = booleanAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("isAdministrator",
                            "isAdministrator", reader)
                    }
                    isAdministrator = value
                    mask0 = mask0 and 4294965247.toInt()
                }
            }
        }
        reader.endObject()
        // Looks up the extra constructor Kotlin provides for default arguments, which takes the
        // twelve property types followed by an Int mask and a marker parameter; caching it keeps
        // reflection to the first call.
        val localConstructor: Constructor<MemberInfo> =
            this.constructorRef ?:
            MemberInfo::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)!!.also {
            this.constructorRef = it
        }
        // Every bit still set in mask0 selects the declared default for that parameter. With only
        // member_index and name present, mask0 is -1 with bits 0 and 4 cleared, which is -18, so
        // the other ten parameters use their defaults. The final null fills the marker slot.
        return localConstructor.newInstance(
            index,
            familyUuid,
            userUuid,
            membership,
            name,
            gender,
            birthYear,
            birthMonth,
            birthDay,
            height,
            weight,
            isAdministrator,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: MemberInfo?) {
        // A null MemberInfo is rejected here; callers that need to write nulls wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written with the same spelling as the options list, so output read back by
        // fromJson maps to the same properties.
        writer.name("member_index")
        stringAdapter.toJson(writer, value.index)
        writer.name("fam_uuid")
        stringAdapter.toJson(writer, value.familyUuid)
        writer.name("user_uuid")
        stringAdapter.toJson(writer, value.userUuid)
        writer.name("membership")
        intAdapter.toJson(writer, value.membership)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("gender")
        intAdapter.toJson(writer, value.gender)
        writer.name("birthYear")
        intAdapter.toJson(writer, value.birthYear)
        writer.name("birthMonth")
        intAdapter.toJson(writer, value.birthMonth)
        writer.name("birthDay")
        intAdapter.toJson(writer, value.birthDay)
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.name("weight")
        doubleAdapter.toJson(writer, value.weight)
        writer.name("isAdministrator")
        booleanAdapter.toJson(writer, value.isAdministrator)
        writer.endObject()
    }
}
