/*
 * Converts AddSubjectStatusReq to and from a JSON object with six fixed keys, using adapters
 * fetched once from the given Moshi instance. fromJson matches names by index against options and
 * records each key it reads in a bitmask. It builds the object through the primary constructor
 * when all six keys were present, and through the cached Kotlin default-argument constructor
 * otherwise. toJson writes every key in the same fixed order.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class AddSubjectStatusReqJsonAdapter(moshi: Moshi) : JsonAdapter<AddSubjectStatusReq>() {
    /**
     * Caches the default-argument constructor after its first reflective lookup; concurrent first
     * calls may each do the lookup, and each finds the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AddSubjectStatusReq>? = null

    /**
     * The position of each name is the index selectName returns, so this order must stay in step
     * with the when branches and mask bits in fromJson; names match exactly and are
     * case-sensitive.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("SpecialSubjectId", "Category",
            "SpecialSubjectName", "Introduction", "IconUrl", "ShareIconUrl")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "SpecialSubjectId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "Category")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "SpecialSubjectName")

    override fun toString(): String = "GeneratedJsonAdapter(" + "AddSubjectStatusReq" + ")"

    override fun fromJson(reader: JsonReader): AddSubjectStatusReq {
        var specialSubjectId: Int? = null
        // 0 is only a placeholder: when Category is absent its mask bit stays set and the
        // default-argument constructor ignores this value for that slot.
        var category: Int = 0
        var specialSubjectName: String? = null
        var introduction: String? = null
        var iconUrl: String? = null
        var shareIconUrl: String? = null
        // One bit per property; a cleared bit marks a property read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values; a repeated key
            // overwrites the earlier value and clears the same bit again.
            when (reader.selectName(options)) {
                0 -> {
                    specialSubjectId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // An explicit JSON null for Category is rejected here, even though leaving the
                    // key out is accepted.
                    category = intAdapter.fromJson(reader) ?: throw
                            com.squareup.moshi.internal.Util.unexpectedNull("Category", "Category",
                                    reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    specialSubjectName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    introduction = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    iconUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    shareIconUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the low six bits cleared, meaning every key was read; e.g. if IconUrl is
        // missing, bit 0x10 stays set, mask0 is -48, and the default path below is taken.
        if (mask0 == -64) {
            return AddSubjectStatusReq(
                    specialSubjectId = specialSubjectId,
                    Category = category,
                    specialSubjectName = specialSubjectName,
                    introduction = introduction,
                    iconUrl = iconUrl,
                    shareIconUrl = shareIconUrl
            )
        }
        // Some properties are missing: the synthetic constructor fills in their defaults
        val localConstructor: Constructor<AddSubjectStatusReq> = this.constructorRef
                ?: AddSubjectStatusReq::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        Int::class.javaPrimitiveType, String::class.java, String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // mask0 fills the Int slot that tells the constructor which parameters to default, and the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(specialSubjectId, category, specialSubjectName, introduction,
                iconUrl, shareIconUrl, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: AddSubjectStatusReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Nulls from the nullable adapters are passed to the writer, which either writes null or
        // drops the name according to its serializeNulls setting.
        writer.name("SpecialSubjectId")
        nullableIntAdapter.toJson(writer, value_.specialSubjectId)
        writer.name("Category")
        intAdapter.toJson(writer, value_.Category)
        writer.name("SpecialSubjectName")
        nullableStringAdapter.toJson(writer, value_.specialSubjectName)
        writer.name("Introduction")
        nullableStringAdapter.toJson(writer, value_.introduction)
        writer.name("IconUrl")
        nullableStringAdapter.toJson(writer, value_.iconUrl)
        writer.name("ShareIconUrl")
        nullableStringAdapter.toJson(writer, value_.shareIconUrl)
        writer.endObject()
    }
}
