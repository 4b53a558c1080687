/*
 * Converts GalvoTorReq to and from a JSON object by hand with Moshi's streaming reader and writer.
 * Reading matches each key against a fixed name table and passes its value through a shared string
 * or int adapter into a local. It builds the request only once the object ends. Writing emits all
 * eleven keys in that same fixed order. JSON keys are capitalized, so buildStyle, intentionEstate
 * and pageIndex travel as BuildStyle, IntentionEstate and PageIndex.
 */
package com.jalratix.fangyouquan.main.data.request

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GalvoTorReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GalvoTorReq>() {
    /**
     * Positions in this table are the numbers the when in fromJson switches on, so adding or
     * reordering a name must move its branch too; matching is exact, so a key spelled "buildStyle"
     * returns -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("BuildStyle",
        "CompanyPath", "DeptId", "HopeTotalPrice", "IntentionEstate",
        "IntentionReginName", "OrderBy", "PageIndex", "PageSize", "QudaoCustType", "QudaoType")

    /**
     * One adapter serves all nine string fields; the last argument only labels the field in error
     * messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "BuildStyle")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "PageIndex")

    override fun fromJson(reader: JsonReader): GalvoTorReq {
        var BuildStyle: String? = null
        var CompanyPath: String? = null
        var DeptId: String? = null
        var HopeTotalPrice: String? = null
        var IntentionEstate: String? = null
        var IntentionReginName: String? = null
        var OrderBy: String? = null
        // These starting values match the data class defaults, so a body without PageIndex or
        // PageSize yields page 0 of size 20.
        var PageIndex: Int = 0
        var PageSize: Int = 20
        var QudaoCustType: String? = null
        var QudaoType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> BuildStyle = nullableStringAdapter.fromJson(reader)
                1 -> CompanyPath = nullableStringAdapter.fromJson(reader)
                2 -> DeptId = nullableStringAdapter.fromJson(reader)
                3 -> HopeTotalPrice = nullableStringAdapter.fromJson(reader)
                4 -> IntentionEstate = nullableStringAdapter.fromJson(reader)
                5 -> IntentionReginName = nullableStringAdapter.fromJson(reader)
                6 -> OrderBy = nullableStringAdapter.fromJson(reader)
                // A present but null page number throws rather than falling back to the default,
                // unlike the string fields, which accept null.
                7 -> PageIndex = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("PageIndex", "PageIndex", reader)
                8 -> PageSize = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("PageSize", "PageSize", reader)
                9 -> QudaoCustType = nullableStringAdapter.fromJson(reader)
                10 -> QudaoType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is passed explicitly, so the data class defaults are never consulted here;
        // the locals above carry them instead.
        return GalvoTorReq(
            buildStyle = BuildStyle, CompanyPath = CompanyPath, DeptId = DeptId,
            HopeTotalPrice = HopeTotalPrice, intentionEstate = IntentionEstate,
            IntentionReginName = IntentionReginName, OrderBy = OrderBy, pageIndex = PageIndex,
            PageSize = PageSize, QudaoCustType = QudaoCustType, QudaoType = QudaoType)
    }

    override fun toJson(writer: JsonWriter, value: GalvoTorReq?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("BuildStyle")
        nullableStringAdapter.toJson(writer, value.buildStyle)

        writer.name("CompanyPath")
        nullableStringAdapter.toJson(writer, value.CompanyPath)

        writer.name("DeptId")
        nullableStringAdapter.toJson(writer, value.DeptId)

        writer.name("HopeTotalPrice")
        nullableStringAdapter.toJson(writer, value.HopeTotalPrice)

        writer.name("IntentionEstate")
        nullableStringAdapter.toJson(writer, value.intentionEstate)

        writer.name("IntentionReginName")
        nullableStringAdapter.toJson(writer, value.IntentionReginName)

        writer.name("OrderBy")
        nullableStringAdapter.toJson(writer, value.OrderBy)

        writer.name("PageIndex")
        // Page values are always written as numbers, including the defaults 0 and 20.
        intAdapter.toJson(writer, value.pageIndex)

        writer.name("PageSize")
        intAdapter.toJson(writer, value.PageSize)

        writer.name("QudaoCustType")
        nullableStringAdapter.toJson(writer, value.QudaoCustType)

        writer.name("QudaoType")
        nullableStringAdapter.toJson(writer, value.QudaoType)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GalvoTorReq)"
}
