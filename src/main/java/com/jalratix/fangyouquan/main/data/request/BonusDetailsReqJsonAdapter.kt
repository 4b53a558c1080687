/*
 * Reads and writes BonusDetailsReq as JSON with the keys CompanyPath, OrderBy, PageIndex and
 * PageSize. The two text fields are optional and share one nullable String adapter. The paging
 * numbers use an Int adapter and fall back to 1 and 20 when their keys are absent, which matches
 * the constructor defaults. toJson always writes all four keys.
 */
package com.jalratix.fangyouquan.main.data.request

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BonusDetailsReqJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BonusDetailsReq>() {
    private val options: JsonReader.Options = JsonReader.Options.of("CompanyPath",
            "OrderBy",
            "PageIndex",
            "PageSize")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "CompanyPath")
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "PageIndex")

    override fun toString(): String = StringBuilder(37)
            .append("GeneratedJsonAdapter(").append("BonusDetailsReq").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): BonusDetailsReq {
        var companyPath: String? = null
        var orderBy: String? = null
        // These locals start with the same defaults as the data class, so {"PageIndex":3} yields
        // page 3 with size 20, and CompanyPath and OrderBy stay null.
        var pageIndex: Int? = 1
        var pageSize: Int? = 20
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> companyPath = nullableStringAdapter.fromJson(reader)
                1 -> orderBy = nullableStringAdapter.fromJson(reader)
                // An explicit null for a paging number raises an error here instead of falling
                // back to the default.
                2 -> pageIndex = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "PageIndex", "PageIndex", reader)
                3 -> pageSize = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "PageSize", "PageSize", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These !! checks cannot fail, because both locals start non-null and are only reassigned
        // with non-null values.
        return BonusDetailsReq(
                CompanyPath = companyPath,
                OrderBy = orderBy,
                PageIndex = pageIndex!!,
                PageSize = pageSize!!
        )
    }

    /**
     * A null request is rejected here, so callers that may pass null need the nullSafe wrapper
     * named in the message.
     */
    override fun toJson(writer: JsonWriter, value_: BonusDetailsReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CompanyPath")
        nullableStringAdapter.toJson(writer, value_.CompanyPath)
        writer.name("OrderBy")
        nullableStringAdapter.toJson(writer, value_.OrderBy)
        writer.name("PageIndex")
        intAdapter.toJson(writer, value_.PageIndex)
        writer.name("PageSize")
        intAdapter.toJson(writer, value_.PageSize)
        writer.endObject()
    }
}
