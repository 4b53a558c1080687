/*
 * Converts FollowData to and from a JSON object whose keys are the capitalised names listed in
 * options. Reading walks the object once: selectName maps each key to an index, one of two shared
 * nullable adapters decodes the value, and the value goes into a local. The locals are then passed
 * by position to the FollowData constructor. Writing emits all nineteen keys in a fixed order
 * through the same two adapters. The options list, the when branches and the toJson keys must stay
 * aligned by index and spelling for a value to survive a round trip.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FollowDataJsonAdapter(moshi: Moshi) : JsonAdapter<FollowData>() {
    /**
     * selectName returns a key's position in this list, so this order fixes the numbers in
     * fromJson's when; inserting a key at index 3 would shift every later branch and send Mobile's
     * value into timeText.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "YearMonth",
        "DayText",
        "CustomerName",
        "Mobile",
        "TimeText",
        "CustomerId",
        "FollowContent",
        "FollowEmpId",
        "CustName",
        "FollowId",
        "FollowMode",
        "FollowReason",
        "FollowRuleId",
        "FollowStaffId",
        "FollowTime",
        "FollowType",
        "IsLastFollow",
        "NextRemark",
        "NextTime"
    )
    /**
     * One adapter serves all fifteen String fields, and its String? type lets a JSON null decode
     * to null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "yearMonth"
    )
    /**
     * The boxed Integer class is requested instead of primitive int so the four Int fields can
     * decode a JSON null as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "followId"
    )

    override fun toString(): String = "GeneratedJsonAdapter(${"FollowData"})"

    /**
     * Every local starts null, so a missing key leaves its field null and no field is required; if
     * a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): FollowData {
        var yearMonth: String? = null
        var dayText: String? = null
        var customerName: String? = null
        var mobile: String? = null
        var timeText: String? = null
        var customerId: String? = null
        var followContent: String? = null
        var followEmpId: String? = null
        var custName: String? = null
        var followId: Int? = null
        var followMode: String? = null
        var followReason: String? = null
        var followRuleId: Int? = null
        var followStaffId: Int? = null
        var followTime: String? = null
        var followType: String? = null
        var isLastFollow: Int? = null
        var nextRemark: String? = null
        var nextTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> yearMonth = nullableStringAdapter.fromJson(reader)
                1 -> dayText = nullableStringAdapter.fromJson(reader)
                2 -> customerName = nullableStringAdapter.fromJson(reader)
                3 -> mobile = nullableStringAdapter.fromJson(reader)
                4 -> timeText = nullableStringAdapter.fromJson(reader)
                5 -> customerId = nullableStringAdapter.fromJson(reader)
                6 -> followContent = nullableStringAdapter.fromJson(reader)
                7 -> followEmpId = nullableStringAdapter.fromJson(reader)
                8 -> custName = nullableStringAdapter.fromJson(reader)
                9 -> followId = nullableIntAdapter.fromJson(reader)
                10 -> followMode = nullableStringAdapter.fromJson(reader)
                11 -> followReason = nullableStringAdapter.fromJson(reader)
                12 -> followRuleId = nullableIntAdapter.fromJson(reader)
                13 -> followStaffId = nullableIntAdapter.fromJson(reader)
                14 -> followTime = nullableStringAdapter.fromJson(reader)
                15 -> followType = nullableStringAdapter.fromJson(reader)
                16 -> isLastFollow = nullableIntAdapter.fromJson(reader)
                17 -> nextRemark = nullableStringAdapter.fromJson(reader)
                18 -> nextTime = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key gives -1; its name must be consumed before its value, and
                    // skipValue discards a whole nested object or array so the reader lands on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Arguments go by position, so swapping followRuleId and followStaffId here would still
        // compile but would store each value in the other field.
        return FollowData(
            yearMonth,
            dayText,
            customerName,
            mobile,
            timeText,
            customerId,
            followContent,
            followEmpId,
            custName,
            followId,
            followMode,
            followReason,
            followRuleId,
            followStaffId, followTime, followType, isLastFollow, nextRemark, nextTime
        )
    }

    /**
     * A null FollowData is rejected outright; a caller that may pass null needs the nullSafe
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, data: FollowData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // Null fields are still handed to the adapter, and whether the key then appears depends on
        // the writer's serializeNulls setting.
        writer.name("YearMonth")
        nullableStringAdapter.toJson(writer, data.yearMonth)
        writer.name("DayText")
        nullableStringAdapter.toJson(writer, data.dayText)
        writer.name("CustomerName")
        nullableStringAdapter.toJson(writer, data.customerName)
        writer.name("Mobile")
        nullableStringAdapter.toJson(writer, data.mobile)
        writer.name("TimeText")
        nullableStringAdapter.toJson(writer, data.timeText)
        writer.name("CustomerId")
        nullableStringAdapter.toJson(writer, data.customerId)
        writer.name("FollowContent")
        nullableStringAdapter.toJson(writer, data.followContent)
        writer.name("FollowEmpId")
        nullableStringAdapter.toJson(writer, data.followEmpId)
        writer.name("CustName")
        nullableStringAdapter.toJson(writer, data.custName)
        writer.name("FollowId")
        nullableIntAdapter.toJson(writer, data.followId)
        writer.name("FollowMode")
        nullableStringAdapter.toJson(writer, data.followMode)
        writer.name("FollowReason")
        nullableStringAdapter.toJson(writer, data.followReason)
        writer.name("FollowRuleId")
        nullableIntAdapter.toJson(writer, data.followRuleId)
        writer.name("FollowStaffId")
        nullableIntAdapter.toJson(writer, data.followStaffId)
        writer.name("FollowTime")
        nullableStringAdapter.toJson(writer, data.followTime)
        writer.name("FollowType")
        nullableStringAdapter.toJson(writer, data.followType)
        writer.name("IsLastFollow")
        nullableIntAdapter.toJson(writer, data.isLastFollow)
        writer.name("NextRemark")
        nullableStringAdapter.toJson(writer, data.nextRemark)
        writer.name("NextTime")
        nullableStringAdapter.toJson(writer, data.nextTime)
        writer.endObject()
    }
}
