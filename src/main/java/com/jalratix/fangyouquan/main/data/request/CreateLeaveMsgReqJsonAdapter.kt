/*
 * Converts CreateLeaveMsgReq to and from JSON keyed by its exact property names. fromJson collects
 * values into locals plus a bit mask of supplied defaulted properties. It then calls the primary
 * constructor when all three are present, and otherwise the default-argument constructor, which is
 * fetched by reflection and kept in constructorRef after first use. toJson emits all four keys
 * every time.
 */
package com.jalratix.fangyouquan.main.data.request

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class CreateLeaveMsgReqJsonAdapter(moshi: Moshi) : JsonAdapter<CreateLeaveMsgReq>() {
    /**
     * The indexes 0 to 3 returned by selectName follow this order and must match the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "FileId", "MesType", "MesTitle", "MesInfo"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "FileId"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "MesType")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "MesTitle")

    @Volatile
    private var constructorRef: Constructor<CreateLeaveMsgReq>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CreateLeaveMsgReq)"

    override fun fromJson(reader: JsonReader): CreateLeaveMsgReq {
        var fileId: List<String>? = null
        var mesType: Int = 0
        var mesTitle: String? = null
        var mesInfo: String? = null
        // Bits 1, 2 and 3 track MesType, MesTitle and MesInfo. Bit 0 stays set because FileId is
        // required and is checked separately.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for FileId fails here, while a missing FileId fails only when
                // the object is built.
                0 -> fileId = listOfStringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "FileId", "FileId", reader
                )
                1 -> {
                    mesType = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "MesType", "MesType", reader
                    )
                    // Clearing the bit keeps the parsed MesType from being replaced by its default
                    // 0.
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    mesTitle = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "MesTitle", "MesTitle", reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    mesInfo = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "MesInfo", "MesInfo", reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF1 means bits 1 to 3 were all cleared. Example: JSON with only FileId and
        // MesTitle gives mask0 = 0xFFFFFFFB. Bits 1 and 3 stay set, so the constructor defaults
        // MesType to 0 and MesInfo to its declared default.
        return if (mask0 == 0xFFFFFFF1.toInt()) {
            CreateLeaveMsgReq(
                FileId = fileId ?: throw JsonErrors.missingProperty("FileId", "FileId", reader),
                MesType = mesType,
                MesTitle = mesTitle as String,
                MesInfo = mesInfo as String
            )
        } else {
            val localConstructor: Constructor<CreateLeaveMsgReq> = this.constructorRef ?:
            CreateLeaveMsgReq::class.java.getDeclaredConstructor(
                List::class.java, Int::class.javaPrimitiveType, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // mesTitle or mesInfo may be null here; their set mask bits make the constructor use
            // the declared defaults instead, and the final null fills the marker parameter.
            localConstructor.newInstance(
                fileId ?: throw JsonErrors.missingProperty("FileId", "FileId", reader),
                mesType,
                mesTitle,
                mesInfo,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all four keys in declaration order even when they hold defaults; a null value throws
     * instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: CreateLeaveMsgReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("FileId")
        listOfStringAdapter.toJson(writer, value_.FileId)
        writer.name("MesType")
        intAdapter.toJson(writer, value_.MesType)
        writer.name("MesTitle")
        stringAdapter.toJson(writer, value_.MesTitle)
        writer.name("MesInfo")
        stringAdapter.toJson(writer, value_.MesInfo)
        writer.endObject()
    }
}
