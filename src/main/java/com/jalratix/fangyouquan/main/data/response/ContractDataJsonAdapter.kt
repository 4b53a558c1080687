/*
 * Converts ContractData to and from a JSON object for Moshi. fromJson matches each key by its
 * index in a fixed options table, hands the value to one of four nullable adapters, keeps it in a
 * local variable, and builds the data class once the object closes. toJson writes the same
 * eighteen names in the same order through the same adapters. Unknown keys are skipped on input.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContractDataJsonAdapter(moshi: Moshi) : JsonAdapter<ContractData>() {
    /**
     * The position of each name sets the index that selectName returns, so inserting or reordering
     * a name shifts every branch in fromJson; for example, "ContractNo" sits at index 3 and lands
     * in contractno.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("CompanyName", "ContractFrameName", "ContractId", "ContractNo",
            "ContractStatus", "ContractStatusStr", "ContractSubject", "DeptId", "EndDate", "IsDetail",
            "KeepFileTime", "PlaceFileNo", "RecordId", "SignTime", "StartDate", "Status",
            "StatusStr", "StoreName")

    /**
     * One adapter is shared by all eleven String fields; the field name passed is just the first
     * field of that type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "CompanyName")

    /**
     * javaObjectType asks for the boxed Integer type so that a JSON null can come back as null;
     * the four Int fields share this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "ContractId")

    /**
     * Serves both StartDate and EndDate, using whatever adapter this Moshi instance resolves for
     * DateTime.
     */
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
        moshi.adapter(DateTime::class.java, emptySet(), "EndDate")

    /**
     * Boxed Boolean for the same reason as the Int adapter; only IsDetail uses it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsDetail")

    /**
     * The 34 is only the builder's starting capacity, and it equals the length of
     * "GeneratedJsonAdapter(ContractData)", which is 21 + 12 + 1 characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ContractData").append(')')
    }

    /**
     * Every local starts as null, so a key absent from the input stays null, and a key that
     * appears twice keeps its last value because each match assigns again.
     */
    override fun fromJson(reader: JsonReader): ContractData {
        var companyname: String? = null
        var contractframename: String? = null
        var contractid: Int? = null
        var contractno: String? = null
        var contractstatus: Int? = null
        var contractstatusstr: String? = null
        var contractsubject: String? = null
        var deptid: String? = null
        var enddate: DateTime? = null
        var isdetail: Boolean? = null
        var keepfiletime: String? = null
        var placefileno: String? = null
        var recordid: Int? = null
        var signtime: String? = null
        var startdate: DateTime? = null
        var status: Int? = null
        var statusstr: String? = null
        var storename: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> companyname = nullableStringAdapter.fromJson(reader)
                1 -> contractframename = nullableStringAdapter.fromJson(reader)
                2 -> contractid = nullableIntAdapter.fromJson(reader)
                3 -> contractno = nullableStringAdapter.fromJson(reader)
                4 -> contractstatus = nullableIntAdapter.fromJson(reader)
                5 -> contractstatusstr = nullableStringAdapter.fromJson(reader)
                6 -> contractsubject = nullableStringAdapter.fromJson(reader)
                7 -> deptid = nullableStringAdapter.fromJson(reader)
                8 -> enddate = nullableDateTimeAdapter.fromJson(reader)
                9 -> isdetail = nullableBooleanAdapter.fromJson(reader)
                10 -> keepfiletime = nullableStringAdapter.fromJson(reader)
                11 -> placefileno = nullableStringAdapter.fromJson(reader)
                12 -> recordid = nullableIntAdapter.fromJson(reader)
                13 -> signtime = nullableStringAdapter.fromJson(reader)
                14 -> startdate = nullableDateTimeAdapter.fromJson(reader)
                15 -> status = nullableIntAdapter.fromJson(reader)
                16 -> statusstr = nullableStringAdapter.fromJson(reader)
                17 -> storename = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // When selectName returns -1 it has not consumed the name, so both the name
                    // and its value must be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; the object must be fully read before the instance is built.
        reader.endObject()
        // The arguments are positional, so their order must follow ContractData's constructor;
        // swapping two String values would still compile but put data in the wrong fields.
        return ContractData(
            companyname,
            contractframename,
            contractid,
            contractno,
            contractstatus,
            contractstatusstr,
            contractsubject,
            deptid,
            enddate,
            isdetail,
            keepfiletime,
            placefileno,
            recordid,
            signtime,
            startdate,
            status,
            statusstr,
            storename,
        )
    }

    /**
     * A null instance throws instead of writing JSON null; callers that need null output wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ContractData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name is written before its value, and the value goes through the same adapter
        // fromJson uses for that field. Whether null values actually appear in the output depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("CompanyName")
        nullableStringAdapter.toJson(writer, value_.CompanyName)
        writer.name("ContractFrameName")
        nullableStringAdapter.toJson(writer, value_.ContractFrameName)
        writer.name("ContractId")
        nullableIntAdapter.toJson(writer, value_.ContractId)
        writer.name("ContractNo")
        nullableStringAdapter.toJson(writer, value_.ContractNo)
        writer.name("ContractStatus")
        nullableIntAdapter.toJson(writer, value_.ContractStatus)
        writer.name("ContractStatusStr")
        nullableStringAdapter.toJson(writer, value_.ContractStatusStr)
        writer.name("ContractSubject")
        nullableStringAdapter.toJson(writer, value_.ContractSubject)
        writer.name("DeptId")
        nullableStringAdapter.toJson(writer, value_.DeptId)
        writer.name("EndDate")
        nullableDateTimeAdapter.toJson(writer, value_.EndDate)
        writer.name("IsDetail")
        nullableBooleanAdapter.toJson(writer, value_.IsDetail)
        writer.name("KeepFileTime")
        nullableStringAdapter.toJson(writer, value_.KeepFileTime)
        writer.name("PlaceFileNo")
        nullableStringAdapter.toJson(writer, value_.PlaceFileNo)
        writer.name("RecordId")
        nullableIntAdapter.toJson(writer, value_.RecordId)
        writer.name("SignTime")
        nullableStringAdapter.toJson(writer, value_.SignTime)
        writer.name("StartDate")
        nullableDateTimeAdapter.toJson(writer, value_.StartDate)
        writer.name("Status")
        nullableIntAdapter.toJson(writer, value_.Status)
        writer.name("StatusStr")
        nullableStringAdapter.toJson(writer, value_.StatusStr)
        writer.name("StoreName")
        nullableStringAdapter.toJson(writer, value_.StoreName)
        // Closes the object opened above; the writer needs this for the output to be complete
        // JSON.
        writer.endObject()
    }
}
