/*
 * Reads and writes EstateRuleReq as a JSON object with the keys EstateExtName, DeleteStatus and
 * SelectRuleFalg. fromJson collects the values into locals and records in a bitmask which keys
 * appeared. When all three keys appeared it calls the primary constructor; otherwise it passes the
 * locals and the mask to Kotlin's defaults constructor, which fills each unread parameter from its
 * declared default. toJson writes all three keys through the same per-type adapters.
 */
package com.jalratix.fangyouquan.main.data.request

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class EstateRuleReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EstateRuleReq>() {
    /**
     * The reflective lookup of the defaults constructor is done once and then reused.
     */
    @Volatile
    private var constructorRef: Constructor<EstateRuleReq>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "EstateExtName", "DeleteStatus",
            "SelectRuleFalg")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(),
        "EstateExtName"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType, emptySet(), "DeleteStatus"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(), "SelectRuleFalg"
    )

    override fun fromJson(reader: JsonReader): EstateRuleReq {
        // This 0 is only a placeholder: when DeleteStatus is absent, its mask bit stays set and
        // the constructor uses the default 1 instead.
        var DeleteStatus: Int = 0
        reader.beginObject()
        var EstateExtName: String? = null
        var SelectRuleFalg: Int? = null
        // Each cleared bit marks a constructor parameter read from the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    EstateExtName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // DeleteStatus is a non-null Int, so an explicit JSON null fails here instead
                    // of falling back to 1.
                    DeleteStatus = intAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull(
                            "DeleteStatus", "DeleteStatus",
                            reader
                        )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    SelectRuleFalg = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0, 1 and 2 cleared, meaning every key was present. For example, if
        // only DeleteStatus is given, only bit 1 is cleared and the mask is -3, so EstateExtName
        // and SelectRuleFalg take their null defaults.
        if (mask0 == -8) {
            return EstateRuleReq(
                EstateExtName = EstateExtName,
                DeleteStatus = DeleteStatus,
                SelectRuleFalg = SelectRuleFalg
            )
        }
        // The parameter types are the three field types, then the int mask, then the marker class;
        // newInstance passes null for the marker.
        val localConstructor: Constructor<EstateRuleReq> = this.constructorRef
            ?: EstateRuleReq::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                JsonErrors.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(EstateExtName, DeleteStatus, SelectRuleFalg, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: EstateRuleReq?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("EstateExtName")
        nullableStringAdapter.toJson(writer, value.EstateExtName)
        writer.name("DeleteStatus")
        intAdapter.toJson(writer, value.DeleteStatus)
        writer.name("SelectRuleFalg")
        nullableIntAdapter.toJson(writer, value.SelectRuleFalg)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EstateRuleReq)"
}
