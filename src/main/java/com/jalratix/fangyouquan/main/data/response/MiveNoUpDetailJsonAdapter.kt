/*
 * Converts between JSON objects with capitalized keys and MiveNoUpDetail values using Moshi. The
 * constructor gets one child adapter per value type from the given Moshi instance, and both
 * directions reuse them. fromJson fills eighteen nullable locals by matching each key against a
 * fixed options table, then builds the object in one constructor call. toJson writes the same
 * eighteen keys back in table order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MiveNoUpDetailJsonAdapter(moshi: Moshi) : JsonAdapter<MiveNoUpDetail>() {

    /**
     * The position of each name here is the number selectName returns, so this order must match
     * the branches in fromJson; for example, "Remark" is at index 8 and lands in remark. A new key
     * needs an entry appended here and a branch with the next index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "EmpCount", "FileUrl", "FollowId", "FollowReason", "FollowTime", "FollowType", "ShowTrainType",
        "BaiduPunchInUrl", "Remark", "RuleId", "RuleName", "StoreId", "TrainEmpName", "TrainType", "TrainTypes",
        "Name", "StoreTypeStr", "EmpName"
    )

    /**
     * EmpCount, FollowId and RuleId share this adapter; the boxed Java Integer class is requested
     * so the adapter can yield null instead of failing on a JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "EmpCount"
    )

    /**
     * Serves all thirteen string-valued keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "FileUrl"
    )

    /**
     * Only FollowTime uses this; how date text is parsed depends on the DateTime adapter the Moshi
     * instance supplies.
     */
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(
        DateTime::class.java,
        emptySet(), "FollowTime"
    )

    /**
     * The parameterized List<FollowType> type lets Moshi find adapters for the list and its
     * elements; only TrainTypes uses it.
     */
    private val nullableListOfFollowTypeAdapter: JsonAdapter<List<FollowType>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, FollowType::class.java),
            emptySet(), "TrainTypes"
        )

    /**
     * The capacity is the exact result length: "GeneratedJsonAdapter(" is 21,
     * "MiveNoUpDetail" is 19, and ")" is 1, for 41.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MiveNoUpDetail")
        append(')')
    }

    /**
     * Every local starts as null, so a key missing from the input leaves that property null. If a
     * key appears twice, the later value wins because each branch just overwrites.
     */
    override fun fromJson(reader: JsonReader): MiveNoUpDetail {
        var empCount: Int? = null
        var fileUrl: String? = null
        var followId: Int? = null
        var followReason: String? = null
        var followTime: DateTime? = null
        var followType: String? = null
        var showTrainType: String? = null
        var baiduPunchInUrl: String? = null
        var remark: String? = null
        var ruleId: Int? = null
        var ruleName: String? = null
        var storeId: String? =null
        var trainEmpName: String? = null
        var trainType: String? = null
        var trainTypes: List<FollowType>? = null
        var name: String? = null
        var storeTypeStr: String? = null
        var empName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key with the options table and returns its index. If
            // nothing matches, it returns -1 without consuming the name.
            when (reader.selectName(options)) {
                0 -> empCount = nullableIntAdapter.fromJson(reader)
                1 -> fileUrl  = nullableStringAdapter.fromJson(reader)
                2 -> followId  = nullableIntAdapter.fromJson(reader)
                3 -> followReason  = nullableStringAdapter.fromJson(reader)
                4 -> followTime  = nullableDateTimeAdapter.fromJson(reader)
                5 -> followType  = nullableStringAdapter.fromJson(reader)
                6 -> showTrainType  = nullableStringAdapter.fromJson(reader)
                7 -> baiduPunchInUrl  = nullableStringAdapter.fromJson(reader)
                8 -> remark  = nullableStringAdapter.fromJson(reader)
                9 -> ruleId  = nullableIntAdapter.fromJson(reader)
               10 -> ruleName  = nullableStringAdapter.fromJson(reader)
               11 -> storeId  = nullableStringAdapter.fromJson(reader)
               12 -> trainEmpName  = nullableStringAdapter.fromJson(reader)
               13 -> trainType  = nullableStringAdapter.fromJson(reader)
               14 -> trainTypes  = nullableListOfFollowTypeAdapter.fromJson(reader)
               15 -> name  = nullableStringAdapter.fromJson(reader)
               16 -> storeTypeStr  = nullableStringAdapter.fromJson(reader)
              17 -> empName  = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader sits after this object, ready for a caller
        // reading a surrounding array or object.
        reader.endObject()
        return MiveNoUpDetail(
            empCount = empCount,
            fileUrl = fileUrl,
            followId = followId,
            followReason = followReason,
            followTime = followTime,
            followType = followType,
            showTrainType = showTrainType,
            baiduPunchInUrl = baiduPunchInUrl,
            remark = remark,
            ruleId = ruleId,
            ruleName = ruleName,
            storeId = storeId,
            trainEmpName = trainEmpName,
            trainType = trainType,
            trainTypes = trainTypes,
            name = name,
            storeTypeStr = storeTypeStr,
            empName = empName
        )
    }

    /**
     * A null top-level value is rejected here; wrapping the adapter with nullSafe() handles null
     * before this method is reached.
     */
    override fun toJson(writer: JsonWriter, miveNoUpDetail: MiveNoUpDetail?) {
        if (miveNoUpDetail == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written each time, in the options order, even when its value is null;
        // whether such a null pair shows in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("EmpCount")
        nullableIntAdapter.toJson(writer, miveNoUpDetail.empCount)

        writer.name("FileUrl")
        nullableStringAdapter.toJson(writer, miveNoUpDetail.fileUrl)

        writer.name("FollowId")
        nullableIntAdapter.toJson(writer, miveNoUpDetail.followId)

        writer.name("FollowReason")
        nullableStringAdapter.toJson(writer, miveNoUpDetail.followReason)


        writer.name("FollowTime")
        nullableDateTimeAdapter.toJson(writer, miveNoUpDetail.followTime)

        writer.name("FollowType")
        nullableStringAdapter.toJson(writer, miveNoUpDetail.followType)

        writer.name("ShowTrainType")
        nullableStringAdapter.toJson(writer, miveNoUpDetail.showTrainType)

        writer.name("BaiduPunchInUrl")
        nullableStringAdapter.toJson(writer, miveNoUpDetail.baiduPunchInUrl)

        writer.name("Remark")
        nullableStringAdapter.toJson(writer, miveNoUpDetail.remark)

        writer.name("RuleId")
        nullableIntAdapter.toJson(writer, miveNoUpDetail.ruleId)

        writer.name("RuleName")
        nullableStringAdapter.toJson(writer, miveNoUpDetail.ruleName)

        writer.name("StoreId")
        nullableStringAdapter.toJson(writer, miveNoUpDetail.storeId)

        writer.name("TrainEmpName")
        nullableStringAdapter.toJson(writer, miveNoUpDetail.trainEmpName)


        writer.name("TrainType")
        nullableStringAdapter.toJson(writer, miveNoUpDetail.trainType)

        writer.name("TrainTypes")
        nullableListOfFollowTypeAdapter.toJson(writer, miveNoUpDetail.trainTypes)

        writer.name("Name")
        nullableStringAdapter.toJson(writer, miveNoUpDetail.name)

        writer.name("StoreTypeStr")
        nullableStringAdapter.toJson(writer, miveNoUpDetail.storeTypeStr)

        writer.name("EmpName")
        nullableStringAdapter.toJson(writer, miveNoUpDetail.empName)

        // Must stay paired with beginObject above, or the writer is left with an incomplete
        // document.
        writer.endObject()
    }
}
