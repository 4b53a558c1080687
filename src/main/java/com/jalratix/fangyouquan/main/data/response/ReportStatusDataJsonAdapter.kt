/*
 * Converts between a JSON object and ReportStatusData with Moshi. fromJson reads the object's keys
 * once, in any order, matching each against the options table by position and keeping its value in
 * a local. After the object closes, it checks that Id, CurStatus and NextStatus were seen before
 * calling the constructor. toJson writes the same eleven keys in a fixed order, reusing the two
 * delegate adapters built once in the constructor.
 */
package com.jalratix.fangyouquan.main.data.response

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ReportStatusData 的 Moshi 适配器。
 */
class ReportStatusDataJsonAdapter(moshi: Moshi) : JsonAdapter<ReportStatusData>() {

    /**
     * The order of these names fixes the index that selectName returns, so the numbered branches
     * in fromJson must be renumbered if a name is added, removed or moved.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Id",
        "ReferralId",
        "CompanyPath",
        "CurStatus",
        "NextStatus",
        "NextStatusStr",
        "DoTimeStr",
        "DoEmpId",
        "DoEmpName",
        "DoTime",
        "DoRemark",
    )

    /**
     * One delegate serves all three Int fields and one serves all eight String fields; the last
     * argument names only the first field that uses it.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "Id")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "ReferralId")

    override fun fromJson(reader: JsonReader): ReportStatusData {
        // Every local starts as null. After the loop a null required field means its key never
        // appeared, while for string fields absence and an explicit JSON null look the same. A
        // repeated key overwrites the earlier value.
        var Id: Int? = null
        var ReferralId: String? = null
        var CompanyPath: String? = null
        var CurStatus: Int? = null
        var NextStatus: Int? = null
        var NextStatusStr: String? = null
        var DoTimeStr: String? = null
        var DoEmpId: String? = null
        var DoEmpName: String? = null
        var DoTime: String? = null
        var DoRemark: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required Int fails here at once, while an absent key
                // fails later in the missing-property checks.
                0 -> Id = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("Id", "Id", reader)
                1 -> ReferralId = nullableStringAdapter.fromJson(reader)
                2 -> CompanyPath = nullableStringAdapter.fromJson(reader)
                3 -> CurStatus =
                    intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("CurStatus", "CurStatus", reader)
                4 -> NextStatus =
                    intAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull("NextStatus", "NextStatus", reader)
                5 -> NextStatusStr = nullableStringAdapter.fromJson(reader)
                6 -> DoTimeStr = nullableStringAdapter.fromJson(reader)
                7 -> DoEmpId = nullableStringAdapter.fromJson(reader)
                8 -> DoEmpName = nullableStringAdapter.fromJson(reader)
                9 -> DoTime = nullableStringAdapter.fromJson(reader)
                10 -> DoRemark = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unknown name unread, so both the name and its value are
                    // skipped to keep the reader in step; for example an extra "Foo": {...} entry
                    // is dropped without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks run only after the whole object is consumed, and they let Kotlin treat Id,
        // CurStatus and NextStatus as non-null Int in the constructor call.
        if (Id == null) throw JsonErrors.missingProperty("Id", "Id", reader)
        if (CurStatus == null) throw JsonErrors.missingProperty("CurStatus", "CurStatus", reader)
        if (NextStatus == null) throw JsonErrors.missingProperty("NextStatus", "NextStatus", reader)

        return ReportStatusData(
            Id = Id,
            ReferralId = ReferralId,
            CompanyPath = CompanyPath,
            CurStatus = CurStatus,
            NextStatus = NextStatus,
            NextStatusStr = NextStatusStr,
            DoTimeStr = DoTimeStr,
            DoEmpId = DoEmpId,
            DoEmpName = DoEmpName,
            DoTime = DoTime,
            DoRemark = DoRemark,
        )
    }

    override fun toJson(writer: JsonWriter, value: ReportStatusData?) {
        // Null is refused rather than written, so callers that need a nullable value wrap this
        // adapter with nullSafe, as the message says.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("Id")
        intAdapter.toJson(writer, value.Id)
        writer.name("ReferralId")
        nullableStringAdapter.toJson(writer, value.ReferralId)
        writer.name("CompanyPath")
        nullableStringAdapter.toJson(writer, value.CompanyPath)
        writer.name("CurStatus")
        intAdapter.toJson(writer, value.CurStatus)
        writer.name("NextStatus")
        intAdapter.toJson(writer, value.NextStatus)
        writer.name("NextStatusStr")
        nullableStringAdapter.toJson(writer, value.NextStatusStr)
        writer.name("DoTimeStr")
        nullableStringAdapter.toJson(writer, value.DoTimeStr)
        writer.name("DoEmpId")
        nullableStringAdapter.toJson(writer, value.DoEmpId)
        writer.name("DoEmpName")
        nullableStringAdapter.toJson(writer, value.DoEmpName)
        writer.name("DoTime")
        nullableStringAdapter.toJson(writer, value.DoTime)
        writer.name("DoRemark")
        nullableStringAdapter.toJson(writer, value.DoRemark)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReportStatusData)"
}
