/*
 * Converts CustomerSummaryData to and from a JSON object, field by field. fromJson collects each
 * known key into a local variable and then builds the object once the whole object is read. toJson
 * writes all twelve keys in a fixed order. Two shared adapters handle every field: one for String?
 * and one for Int?.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CustomerSummaryDataJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerSummaryData>() {
    /**
     * Each key's position here is the number that selectName returns, so the when branches in
     * fromJson must follow this order exactly.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ChannelRemark", "CustFollowCount",
        "CustomerCount", "FollowTime", "NewCustomerCount", "NewDaiFollowCount", "ReportCount",
        "ReportDaiConfirm", "ReportingCount", "SoonVisitCount", "VisitCount", "CustomerChartUrl")

    /**
     * This one adapter serves all three String? properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "channelRemark")

    /**
     * Int::class.javaObjectType asks for the boxed Integer, so a JSON null can decode to null
     * rather than fail as a primitive.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "custFollowCount")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): CustomerSummaryData {
        // Every local starts as null, so a key missing from the JSON leaves that property null. A
        // key that appears twice keeps its last value.
        var channelRemark: String? = null
        var custFollowCount: Int? = null
        var customerCount: Int? = null
        var followTime: String? = null
        var newCustomerCount: Int? = null
        var newDaiFollowCount: Int? = null
        var reportCount: Int? = null
        var reportDaiConfirm: Int? = null
        var reportingCount: Int? = null
        var soonVisitCount: Int? = null
        var visitCount: Int? = null

        reader.beginObject()
        var customerChartUrl: String? = null
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns that key's index, or -1
            // when the key is not in the list.
            when (reader.selectName(options)) {
                0 -> channelRemark = nullableStringAdapter.fromJson(reader)

                1 -> custFollowCount = nullableIntAdapter.fromJson(reader)

                2 -> customerCount = nullableIntAdapter.fromJson(reader)

                3 -> followTime = nullableStringAdapter.fromJson(reader)

                4 -> newCustomerCount = nullableIntAdapter.fromJson(reader)

                5 -> newDaiFollowCount = nullableIntAdapter.fromJson(reader)

                6 -> reportCount = nullableIntAdapter.fromJson(reader)

                7 -> reportDaiConfirm = nullableIntAdapter.fromJson(reader)

                8 -> reportingCount = nullableIntAdapter.fromJson(reader)

                9 -> soonVisitCount = nullableIntAdapter.fromJson(reader)

                10 -> visitCount = nullableIntAdapter.fromJson(reader)

                11 -> customerChartUrl = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so skipName must run before
                    // skipValue skips the value, nested arrays or objects included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments follow the constructor's order, which is the same order as in options.
        return CustomerSummaryData(channelRemark, custFollowCount, customerCount, followTime,
            newCustomerCount, newDaiFollowCount, reportCount, reportDaiConfirm, reportingCount,
            soonVisitCount, visitCount, customerChartUrl)
    }

    override fun toJson(writer: JsonWriter, data: CustomerSummaryData?) {
        // The adapter does not accept a null object, while null properties inside an object are
        // allowed.
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties go through the nullable adapters; whether they come out as JSON null or
        // are left out depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("ChannelRemark")
        nullableStringAdapter.toJson(writer, data.channelRemark)

        writer.name("CustFollowCount")
        nullableIntAdapter.toJson(writer, data.custFollowCount)

        writer.name("CustomerCount")
        nullableIntAdapter.toJson(writer, data.customerCount)

        writer.name("FollowTime")
        nullableStringAdapter.toJson(writer, data.followTime)

        writer.name("NewCustomerCount")
        nullableIntAdapter.toJson(writer, data.newCustomerCount)

        writer.name("NewDaiFollowCount")
        nullableIntAdapter.toJson(writer, data.newDaiFollowCount)

        writer.name("ReportCount")
        nullableIntAdapter.toJson(writer, data.reportCount)

        writer.name("ReportDaiConfirm")
        nullableIntAdapter.toJson(writer, data.reportDaiConfirm)

        writer.name("ReportingCount")
        nullableIntAdapter.toJson(writer, data.reportingCount)

        writer.name("SoonVisitCount")
        nullableIntAdapter.toJson(writer, data.soonVisitCount)

        writer.name("VisitCount")
        nullableIntAdapter.toJson(writer, data.visitCount)

        writer.name("CustomerChartUrl")
        nullableStringAdapter.toJson(writer, data.customerChartUrl)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 41 is exactly the length of the result: 21 for "GeneratedJsonAdapter(", 19
        // for the class name and 1 for ')'.
        val sb = StringBuilder(41)
        sb.append("GeneratedJsonAdapter(").append("CustomerSummaryData").append(')')
        return sb.toString()
    }
}
