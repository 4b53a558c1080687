/*
 * Reads and writes MingYuanLogData as a JSON object with the keys CreateTime through Remark.
 * fromJson matches each key to an index in options, keeps values in locals and builds the object
 * after endObject. Since every property is nullable, missing or null keys just give null and no
 * field is required.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MingYuanLogDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MingYuanLogData>() {
    /**
     * The order fixes the indices 0 to 7 used by the when branches in fromJson, so a new key goes
     * at the end with a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CreateTime",
            "DoEmpName", "DoStaffId", "EventName", "LogSource", "ReferralId", "ReferralLogId",
            "Remark")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "CreateTime")

    /**
     * DoStaffId and ReferralLogId both go through this boxed Int adapter, so a null arrives as
     * null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "DoStaffId")

    /**
     * Capacity 37 is the exact length: 21 characters for "GeneratedJsonAdapter(", 15 for
     * MingYuanLogData and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(37) { 
            append("GeneratedJsonAdapter(").append("MingYuanLogData").append(')') }

    override fun fromJson(reader: JsonReader): MingYuanLogData  { reader.beginObject()
    var CreateTime: String? = null
    var DoEmpName: String? = null
    var DoStaffId: Int? = null
    var EventName: String? = null
    var LogSource: String? = null
    var ReferralId: String? = null
    var ReferralLogId: Int? = null
    var Remark: String? = null
         while (reader.hasNext()) {
             // An unknown key gives -1 and is dropped together with its value; a repeated key
             // keeps its last value.
             when (reader.selectName(options)) {
                -1 -> { reader.skipName()
                reader.skipValue()
                }
                0 -> CreateTime = nullableStringAdapter.fromJson(reader)
                1 -> DoEmpName = nullableStringAdapter.fromJson(reader)
                2 -> DoStaffId = nullableIntAdapter.fromJson(reader)
                3 -> EventName = nullableStringAdapter.fromJson(reader)
                4 -> LogSource = nullableStringAdapter.fromJson(reader)
                5 -> ReferralId = nullableStringAdapter.fromJson(reader)
                6 -> ReferralLogId = nullableIntAdapter.fromJson(reader)
                7 -> Remark = nullableStringAdapter.fromJson(reader)
             }
         }
        reader.endObject()
        // An empty object {} yields a MingYuanLogData with all eight properties null.
        return MingYuanLogData(
                createTime = CreateTime,
                doEmpName = DoEmpName,
                doStaffId = DoStaffId,
                eventName = EventName,
                logSource = LogSource,
                referralId = ReferralId,
                referralLogId = ReferralLogId,
                remark = Remark
        )
    }

    /**
     * Emits keys in options order; a null value throws, so nullable callers need nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: MingYuanLogData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CreateTime")
        nullableStringAdapter.toJson(writer, value_.createTime)
        writer.name("DoEmpName")
        nullableStringAdapter.toJson(writer, value_.doEmpName)
        writer.name("DoStaffId")
        nullableIntAdapter.toJson(writer, value_.doStaffId)
        writer.name("EventName")
        nullableStringAdapter.toJson(writer, value_.eventName)
        writer.name("LogSource")
        nullableStringAdapter.toJson(writer, value_.logSource)
        writer.name("ReferralId")
        nullableStringAdapter.toJson(writer, value_.referralId)
        writer.name("ReferralLogId")
        nullableIntAdapter.toJson(writer, value_.referralLogId)
        writer.name("Remark")
        nullableStringAdapter.toJson(writer, value_.remark)
        writer.endObject()
    }
}
