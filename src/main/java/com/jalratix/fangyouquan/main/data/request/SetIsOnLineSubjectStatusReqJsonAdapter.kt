/*
 * Converts SetIsOnLineSubjectStatusReq to and from JSON using the keys "SpecialSubjectId" and
 * "IsOnLine". fromJson records in a bit mask which keys it saw. If both keys were present, it
 * calls the primary constructor directly. Otherwise it uses reflection to call the Kotlin defaults
 * constructor, so missing fields take their declared defaults. That reflected constructor is
 * looked up once and cached in constructorRef.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SetIsOnLineSubjectStatusReqJsonAdapter(
        moshi: Moshi
) : JsonAdapter<SetIsOnLineSubjectStatusReq>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("SpecialSubjectId","IsOnLine")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "SpecialSubjectId")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "IsOnLine")

    @Volatile
    private var constructorRef: Constructor<SetIsOnLineSubjectStatusReq>? = null

    @SuppressWarnings("ComplexMethod")
    override fun fromJson(reader: JsonReader): SetIsOnLineSubjectStatusReq {
        // The 0 is only a placeholder. When IsOnLine is absent, the mask bit makes the defaults
        // constructor use the declared default of 1 instead.
        var isOnLine: Int = 0
        reader.beginObject()
        var specialSubjectId: Int? = null
        // All bits start set. Bit 0 is cleared when SpecialSubjectId is read, and bit 1 is cleared
        // when IsOnLine is read. A cleared bit means the value was supplied.
        var mask0 = -1
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is accepted here and still counts as supplied, so the
                    // field stays null rather than taking its default.
                    specialSubjectId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    isOnLine = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("IsOnLine", "IsOnLine", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -1 with bits 0 and 1 cleared equals -4, which means both keys were present and no
        // default is needed.
        if (mask0 == -4) {
            return SetIsOnLineSubjectStatusReq(
                specialSubjectId = specialSubjectId,
                isOnLine = isOnLine
            )
        } else {
            // The parameters are the two properties, then the int mask, then the marker. For
            // example, if only IsOnLine is given, mask0 is -2. Bit 0 is still set, so
            // specialSubjectId gets its default of null.
            val localConstructor = constructorRef ?:
            SetIsOnLineSubjectStatusReq::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Int::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                specialSubjectId,
                isOnLine,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SetIsOnLineSubjectStatusReq?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("SpecialSubjectId")
        nullableIntAdapter.toJson(writer, value_.specialSubjectId)
        writer.name("IsOnLine")
        intAdapter.toJson(writer, value_.isOnLine)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(49) {
                append("GeneratedJsonAdapter(").append("SetIsOnLineSubjectStatusReq").append(')')
            }
}
