/*
 * Maps RuleDayReportData to and from a JSON object whose thirteen PascalCase keys correspond to
 * the camelCase properties, for example CompanyName to companyName. At construction it gets three
 * nullable adapters from Moshi, one each for strings, ints and doubles, and each is shared by
 * every field of that type. fromJson collects values into local variables while walking the object
 * and constructs the data class after endObject. toJson writes every key in the same order as the
 * options list. Because every property is nullable, absent keys and JSON nulls both become null
 * instead of failing.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RuleDayReportDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RuleDayReportData>() {
    /**
     * The indices 0 to 12 returned by selectName follow this order, and the when branches in
     * fromJson rely on it. Inserting a key in the middle means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "CompanyName",
        "DaofangCount",
        "DayReportId",
        "DeptId",
        "DeptName",
        "DeptType",
        "IsDel",
        "PaikaCount",
        "RengouAmount",
        "RengouCount",
        "XiaodingAmount",
        "XiaodingCount",
        "Remark"
    )

    /**
     * Shared by CompanyName, DayReportId, DeptId, DeptName, DeptType and Remark.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "CompanyName")

    /**
     * Shared by DaofangCount, IsDel, PaikaCount, RengouCount and XiaodingCount. A number outside
     * the Int range or with a fractional part makes reading fail.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "DaofangCount")

    /**
     * Used only by RengouAmount and XiaodingAmount.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "RengouAmount")

    override fun toString(): String = "GeneratedJsonAdapter(RuleDayReportData)"

    override fun fromJson(reader: JsonReader): RuleDayReportData {
        var companyName: String? = null
        var daofangCount: Int? = null
        var dayReportId: String? = null
        var deptId: String? = null
        var deptName: String? = null
        var deptType: String? = null
        var isDel: Int? = null
        var paikaCount: Int? = null
        var rengouAmount: Double? = null
        var rengouCount: Int? = null
        var xiaodingAmount: Double? = null
        var xiaodingCount: Int? = null
        var remark: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For {"DeptName":"A","IsDel":0,"X":[1]} this reaches branch 4, then 6, then -1,
            // giving deptName "A", isDel 0 and the other eleven properties null. A duplicated key
            // keeps its last value.
            when (reader.selectName(options)) {
                0 -> companyName = nullableStringAdapter.fromJson(reader)
                1 -> daofangCount = nullableIntAdapter.fromJson(reader)
                2 -> dayReportId = nullableStringAdapter.fromJson(reader)
                3 -> deptId = nullableStringAdapter.fromJson(reader)
                4 -> deptName = nullableStringAdapter.fromJson(reader)
                5 -> deptType = nullableStringAdapter.fromJson(reader)
                6 -> isDel = nullableIntAdapter.fromJson(reader)
                7 -> paikaCount = nullableIntAdapter.fromJson(reader)
                8 -> rengouAmount = nullableDoubleAdapter.fromJson(reader)
                9 -> rengouCount = nullableIntAdapter.fromJson(reader)
                10 -> xiaodingAmount = nullableDoubleAdapter.fromJson(reader)
                11 -> xiaodingCount = nullableIntAdapter.fromJson(reader)
                12 -> remark = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RuleDayReportData(
            companyName = companyName,
            daofangCount = daofangCount,
            dayReportId = dayReportId,
            deptId = deptId,
            deptName = deptName,
            deptType = deptType,
            isDel = isDel,
            paikaCount = paikaCount,
            rengouAmount = rengouAmount,
            rengouCount = rengouCount,
            xiaodingAmount = xiaodingAmount,
            xiaodingCount = xiaodingCount,
            remark = remark
        )
    }

    /**
     * Whether the null-valued pairs appear in the output depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: RuleDayReportData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CompanyName")
        nullableStringAdapter.toJson(writer, value_.companyName)

        writer.name("DaofangCount")
        nullableIntAdapter.toJson(writer, value_.daofangCount)

        writer.name("DayReportId")
        nullableStringAdapter.toJson(writer, value_.dayReportId)

        writer.name("DeptId")
        nullableStringAdapter.toJson(writer, value_.deptId)

        writer.name("DeptName")
        nullableStringAdapter.toJson(writer, value_.deptName)

        writer.name("DeptType")
        nullableStringAdapter.toJson(writer, value_.deptType)

        writer.name("IsDel")
        nullableIntAdapter.toJson(writer, value_.isDel)

        writer.name("PaikaCount")
        nullableIntAdapter.toJson(writer, value_.paikaCount)

        writer.name("RengouAmount")
        nullableDoubleAdapter.toJson(writer, value_.rengouAmount)

        writer.name("RengouCount")
        nullableIntAdapter.toJson(writer, value_.rengouCount)

        writer.name("XiaodingAmount")
        nullableDoubleAdapter.toJson(writer, value_.xiaodingAmount)

        writer.name("XiaodingCount")
        nullableIntAdapter.toJson(writer, value_.xiaodingCount)

        writer.name("Remark")
        nullableStringAdapter.toJson(writer, value_.remark)

        writer.endObject()
    }
}
