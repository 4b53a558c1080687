/*
 * Converts ReportToBeCommentReq objects to and from JSON objects with six keys using Moshi.
 * fromJson reads keys in any order into local variables and records in a bitmask which ones
 * appeared. It then builds the object through the primary constructor when every key was present.
 * Otherwise it uses Kotlin's synthetic defaults constructor, found by reflection and cached in
 * constructorRef. toJson writes the same six keys in a fixed order, and the value adapters are
 * fetched once from the Moshi instance given at construction.
 */
package com.jalratix.fangyouquan.main.data.request

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class ReportToBeCommentReqJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReportToBeCommentReq>() {
    /**
     * Filled lazily on the first read that misses a key; volatile so other threads see the stored
     * constructor, and concurrent first reads can at worst each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<ReportToBeCommentReq>? = null

    /**
     * The index of a name in this list is what selectName returns, so the order must match the
     * when branches in fromJson; names match exactly, so the key "PageIndex" fills the property
     * pageIndex.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CompanyPath",
          "EmpId",
          "IsDefaultRequest",
          "OrderBy",
          "PageIndex",
          "PageSize")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
          emptySet(), "CompanyPath")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
          "EmpId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
          moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "IsDefaultRequest")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "PageIndex")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ReportToBeCommentReq").append(')')
    }

    override fun fromJson(reader: JsonReader): ReportToBeCommentReq {
        var CompanyPath: String? = null
        var EmpId: String? = null
        var IsDefaultRequest: Boolean? = null
        var OrderBy: String? = null
        // The 0 is only a placeholder for the primitive int parameter; if the key is absent its
        // mask bit stays set and the constructor substitutes the declared default.
        var PageIndex: Int? = 0
        var PageSize: Int? = 0
        // Each bit cleared marks a property read from the JSON; set bits fall back to defaults
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys (-1) are skipped together with their values, so extra fields in the
            // JSON are ignored rather than causing a failure.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    CompanyPath = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // An explicit JSON null for EmpId, PageIndex or PageSize throws, because their
                    // adapters are non-nullable; the nullable fields accept null and still count
                    // as present.
                    EmpId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("EmpId", "EmpId",
                          reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    IsDefaultRequest = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    OrderBy = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    PageIndex = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("PageIndex",
                          "PageIndex", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    PageSize = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("PageSize",
                          "PageSize", reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // All six properties were present
        if (mask0 == -64) {
            return ReportToBeCommentReq(
                CompanyPath = CompanyPath,
                EmpId = EmpId as String,
                IsDefaultRequest = IsDefaultRequest,
                OrderBy = OrderBy,
                pageIndex = PageIndex as Int,
                PageSize = PageSize as Int,
            )
        }
        // Example: JSON holding only EmpId clears bit 2 and leaves mask0 at -3, so this path runs
        // and the five absent parameters take their declared defaults; the trailing int in the
        // signature receives the mask.
        val localConstructor: Constructor<ReportToBeCommentReq> = this.constructorRef
              ?: ReportToBeCommentReq::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            CompanyPath,
            EmpId,
            IsDefaultRequest,
            OrderBy,
            PageIndex,
            PageSize,
            mask0,
            /* DefaultConstructorMarker */ null,
        )
    }

    /**
     * Nullable fields are passed as they are; the writer's serializeNulls setting decides whether
     * a null is written or the name is dropped.
     */
    override fun toJson(writer: JsonWriter, value_: ReportToBeCommentReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CompanyPath")
        nullableStringAdapter.toJson(writer, value_.CompanyPath)
        writer.name("EmpId")
        stringAdapter.toJson(writer, value_.EmpId)
        writer.name("IsDefaultRequest")
        nullableBooleanAdapter.toJson(writer, value_.IsDefaultRequest)
        writer.name("OrderBy")
        nullableStringAdapter.toJson(writer, value_.OrderBy)
        writer.name("PageIndex")
        intAdapter.toJson(writer, value_.pageIndex)
        writer.name("PageSize")
        intAdapter.toJson(writer, value_.PageSize)
        writer.endObject()
    }
}
