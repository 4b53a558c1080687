/*
 * Converts ACustomerReq to and from a JSON object keyed CompanyPath, IsDefaultRequest, OrderBy,
 * PageIndex, PageSize and SecretKey. fromJson reads the object once, storing each known key's
 * value and clearing that key's bit in a mask. It then builds the result directly when all six
 * keys were seen, or through Kotlin's defaults constructor otherwise. toJson writes the six keys
 * in the same order.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ACustomerReqJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ACustomerReq>() {
    /**
     * The position of each name fixes the index that selectName returns, and the when branches and
     * mask bits in fromJson depend on it, so reordering means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CompanyPath",
            "IsDefaultRequest", "OrderBy", "PageIndex", "PageSize", "SecretKey")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "CompanyPath")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsDefaultRequest")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "PageIndex")

    /**
     * Reflected defaults constructor, looked up on first need; Volatile so a value stored by one
     * thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<ACustomerReq>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter").append('(').append("ACustomerReq").append(')')
    }

    override fun fromJson(reader: JsonReader): ACustomerReq {
        var companyPath: String? = null
        var isDefaultRequest: Boolean? = null
        var orderBy: String? = null
        var pageIndex: Int = 0
        var pageSize: Int = 0
        var secretKey: String? = null
        // Starts with all bits set, and each key read clears its bit (CompanyPath 0x01 up to
        // SecretKey 0x20), so low bits still set mark absent keys.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    companyPath = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01.inv()
                }
                1 -> {
                    isDefaultRequest = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02.inv()
                }
                2 -> {
                    orderBy = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04.inv()
                }
                3 -> {
                    // A null is rejected here because pageIndex is a non-null Int.
                    pageIndex = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("PageIndex", "PageIndex", reader)
                    mask0 = mask0 and 0x08.inv()
                }
                4 -> {
                    pageSize = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("PageSize", "PageSize", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    secretKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All six properties present: no defaults needed
        if (mask0 == 0x3f.inv()) {
            return ACustomerReq(
                    companyPath,
                    isDefaultRequest,
                    orderBy,
                    pageIndex,
                    pageSize,
                    secretKey
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The signature is the six properties followed by the Int mask and the
                // DefaultConstructorMarker that Kotlin adds to its defaults constructor.
                localConstructor = ACustomerReq::class.java.getDeclaredConstructor(String::class.java,
                        java.lang.Boolean::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Set mask bits make the constructor use declared defaults, so a missing PageSize
            // becomes 20 and the placeholder 0 is ignored.
            return localConstructor!!.newInstance(
                    companyPath,
                    isDefaultRequest,
                    orderBy,
                    pageIndex,
                    pageSize,
                    secretKey,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ACustomerReq?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CompanyPath")
        nullableStringAdapter.toJson(writer, value.CompanyPath)
        writer.name("IsDefaultRequest")
        nullableBooleanAdapter.toJson(writer, value.IsDefaultRequest)
        writer.name("OrderBy")
        nullableStringAdapter.toJson(writer, value.OrderBy)
        writer.name("PageIndex")
        intAdapter.toJson(writer, value.pageIndex)
        writer.name("PageSize")
        intAdapter.toJson(writer, value.pageSize)
        writer.name("SecretKey")
        nullableStringAdapter.toJson(writer, value.secretKey)
        writer.endObject()
    }
}
