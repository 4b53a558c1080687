/*
 * Converts CompanyDetailReq to and from a JSON object with the keys "DeptId" and "IsAppDetail",
 * using Moshi's nullable string and boolean adapters for the values. fromJson reads the keys in
 * any order and records in a bit mask whether IsAppDetail arrived. It then builds the object
 * either through the plain constructor or through a cached reflective constructor that fills in
 * defaults. toJson writes both keys in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.request

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class CompanyDetailReqJsonAdapter(moshi: Moshi) : JsonAdapter<CompanyDetailReq>() {
    /**
     * The key order here sets the indices that selectName returns in fromJson: 0 for DeptId, 1 for
     * IsAppDetail, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("DeptId", "IsAppDetail")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "DeptId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
        "IsAppDetail")

    /**
     * Holds the defaults constructor after its first reflective lookup; if two threads race, the
     * lookup only runs again.
     */
    @Volatile
    private var constructorRef: Constructor<CompanyDetailReq>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CompanyDetailReq").append(')') }

    override fun fromJson(reader: JsonReader): CompanyDetailReq {
        var deptId: String? = null
        // This is only a placeholder: when the key is absent its mask bit stays set, and the
        // constructor uses the default instead.
        var isAppDetail: Boolean? = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> deptId = nullableStringAdapter.fromJson(reader)
                1 -> {
                    isAppDetail = booleanAdapter.fromJson(reader) ?:
                        throw JsonErrors.unexpectedNull("IsAppDetail", "IsAppDetail", reader)
                    // Clears bit 1 (-3 is ~2) so the constructor keeps the parsed value rather
                    // than the default.
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()

        // -3 means IsAppDetail was read. For example, {"IsAppDetail":true} gives -1 and -3 = -3,
        // so the plain constructor is enough, while {} leaves -1 and takes the reflective branch.
        if (mask0 == -3) {
            return CompanyDetailReq(
                deptId,
                isAppDetail!!
            )
        } else {
            // Kotlin's defaults constructor takes the arguments, then the mask, then a marker;
            // each parameter whose mask bit is still set gets its declared default.
            val localConstructor = constructorRef ?: CompanyDetailReq::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonErrors.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            return localConstructor.newInstance(
                deptId,
                isAppDetail,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CompanyDetailReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("DeptId")
        nullableStringAdapter.toJson(writer, value_.deptId)
        writer.name("IsAppDetail")
        booleanAdapter.toJson(writer, value_.IsAppDetail)
        writer.endObject()
    }
}
