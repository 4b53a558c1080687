/*
 * Converts ReportManageData to and from a JSON object with the keys report and reportFile. Each
 * value goes to a Moshi adapter that is fetched once in the constructor. fromJson gathers both
 * values into locals and builds the object only after endObject, so the order of keys in the input
 * does not matter. toJson always writes both keys, report first.
 */
package com.jalratix.fangyouquan.main.data.response

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "DEPRECATION")
class ReportManageDataJsonAdapter(moshi: Moshi) : JsonAdapter<ReportManageData>() {
    /**
     * The position of each name here is what selectName returns: 0 for report and 1 for
     * reportFile, matching the branches in fromJson, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("report",
        "reportFile")

    private val reportDataAdapter: JsonAdapter<ReportData> = moshi.adapter(ReportData::class.java,
        emptySet(), "report")

    private val nullableReportFileDataAdapter: JsonAdapter<ReportFileData?> =
            moshi.adapter(ReportFileData::class.java, emptySet(), "reportFile")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ReportManageData").append(')')
    }

    override fun fromJson(reader: JsonReader): ReportManageData {
        var report: ReportData? = null
        var reportFile: ReportFileData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A report that decodes to null is an error here, while reportFile keeps whatever
                // its adapter returns; if a key repeats, the later value overwrites the earlier
                // one.
                0 -> report = reportDataAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("report",
                    "report", reader)
                1 -> reportFile = nullableReportFileDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A report key that never appeared is only detected here, after the whole object has been
        // read.
        return ReportManageData(
            report = report ?: throw JsonErrors.missingProperty("report", "report", reader),
            reportFile = reportFile
        )
    }

    override fun toJson(writer: JsonWriter, value: ReportManageData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("report")
        reportDataAdapter.toJson(writer, value.report)

        writer.name("reportFile")
        nullableReportFileDataAdapter.toJson(writer, value.reportFile)

        writer.endObject()
    }
}
