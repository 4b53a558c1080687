/*
 * Reads and writes PersonalTagData as a JSON object keyed TagId, TagName and isSelect, handing
 * each value to an adapter that Moshi supplies. fromJson matches keys against a prebuilt options
 * table, skips unknown ones, and records in a bitmask whether isSelect appeared. When it did, the
 * object is built directly; otherwise a reflective constructor that also takes the mask is looked
 * up once and cached in a volatile field that all calls share. toJson writes the three keys in a
 * fixed order and throws for a null value.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonErrors

class PersonalTagDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PersonalTagData>() {
    /**
     * Starts null and is filled on the first parse that lacks isSelect; two threads racing may
     * each look it up, and either stored reference works.
     */
    @Volatile
    private var constructorRef: Constructor<PersonalTagData>? = null

    /**
     * Each name's position here is the case number in fromJson; matching is exact, so a key
     * spelled "tagId" is skipped as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("TagId",
        "TagName", "isSelect")

    /**
     * Uses the boxed Int type, so a JSON null leaves tagId null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "TagId")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "TagName")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isSelect")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PersonalTagData").append(')')
    }

    override fun fromJson(reader: JsonReader): PersonalTagData {
        var tagId: Int? = null
        var tagName: String? = null
        // The false here is only a placeholder, because the mask decides whether it reaches the
        // object.
        var isSelect: Boolean? = false
        // Bit 2 is cleared once isSelect was read; otherwise the constructor default is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tagId = nullableIntAdapter.fromJson(reader)
                1 -> tagName = nullableStringAdapter.fromJson(reader)
                2 -> {
                    // An explicit JSON null for isSelect throws instead of falling back to the
                    // default.
                    isSelect = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("isSelect", "isSelect", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -5 is -1 with bit value 4 cleared (-1 and 4.inv() = -5), which means isSelect was read,
        // so the plain constructor gets a real value.
        if (mask0 == -5) {
            return PersonalTagData(
                tagId = tagId,
                tagName = tagName,
                isSelect = isSelect as Boolean
            )
        }
        val localConstructor: Constructor<PersonalTagData> = this.constructorRef
            ?: PersonalTagData::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonErrors.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // mask0 is still -1 here, and its set bit tells the constructor to ignore the false
        // placeholder; null fills the marker slot.
        return localConstructor.newInstance(tagId, tagName, isSelect, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: PersonalTagData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The keys match the ones fromJson reads, so written output parses back to equal data.
        writer.name("TagId")
        nullableIntAdapter.toJson(writer, value_.tagId)

        writer.name("TagName")
        nullableStringAdapter.toJson(writer, value_.tagName)

        writer.name("isSelect")
        booleanAdapter.toJson(writer, value_.isSelect)

        writer.endObject()
    }
}
