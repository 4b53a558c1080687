/*
 * Converts the MiveNoData JSON object to and from the Kotlin class with Moshi. fromJson walks the
 * object's keys, turns each key into a position through the options table, and hands the value to
 * one of five typed adapters that the constructor builds once. toJson writes the same thirteen
 * keys back in a fixed order with those adapters. The options order and the numbers in the
 * when-branches must stay in step, because selectName returns a position in that list.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Reads and writes MiveNoData. Every field is nullable, so a key that is absent or JSON null
 * leaves that field null.
 */
class MiveNoDataJsonAdapter(moshi: Moshi) : JsonAdapter<MiveNoData>() {
    /**
     * selectName matches a key against this list and returns its position, so "StoreType" yields
     * 6; keys must match exactly, including case, or they fall to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("FollowId", "FollowTime",
            "FollowType", "Content", "StoreId", "ColorValue", "StoreType", "StoreTypeStr", "Name",
            "EmpName", "ParentName", "StoreDockers", "IsLookDetail")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "FollowId")

    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java,
            emptySet(), "FollowTime")

    /**
     * This single String adapter serves all nine text fields, from FollowType through ParentName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "FollowType")

    /**
     * Built from the parameterized List<StoreDocker> type, so each array element is read with the
     * adapter Moshi finds for StoreDocker.
     */
    private val nullableListOfStoreDockerAdapter: JsonAdapter<List<StoreDocker>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, StoreDocker::class.java),
                    emptySet(), "StoreDockers")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsLookDetail")

    /**
     * Capacity 37 fits exactly: 21 chars for "GeneratedJsonAdapter(", 15 for "MiveNoData" and
     * 1 for ")".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("MiveNoData").append(')') }

    override fun fromJson(reader: JsonReader): MiveNoData {
        // Every local starts as null, so a key missing from the JSON leaves the matching
        // constructor argument null; if a key repeats, the later value wins.
        var followId: Int? = null
        var followTime: DateTime? = null
        var followType: String? = null
        var content: String? = null
        var storeId: String? = null
        var colorValue: String? = null
        var storeType: String? = null
        var storeTypeStr: String? = null
        var name: String? = null
        var empName: String? = null
        var parentName: String? = null
        var storeDockers: List<StoreDocker>? = null
        var isLookDetail: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> followId = nullableIntAdapter.fromJson(reader)
                1 -> followTime = nullableDateTimeAdapter.fromJson(reader)
                2 -> followType = nullableStringAdapter.fromJson(reader)
                3 -> content = nullableStringAdapter.fromJson(reader)
                4 -> storeId = nullableStringAdapter.fromJson(reader)
                5 -> colorValue = nullableStringAdapter.fromJson(reader)
                6 -> storeType = nullableStringAdapter.fromJson(reader)
                7 -> storeTypeStr = nullableStringAdapter.fromJson(reader)
                8 -> name = nullableStringAdapter.fromJson(reader)
                9 -> empName = nullableStringAdapter.fromJson(reader)
                10 -> parentName = nullableStringAdapter.fromJson(reader)
                11 -> storeDockers = nullableListOfStoreDockerAdapter.fromJson(reader)
                12 -> isLookDetail = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // When selectName returns -1 it has not consumed the name, so the name is
                    // skipped first and then its value, whatever its shape, which leaves the
                    // reader on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MiveNoData(
                followId = followId,
                FollowTime = followTime,
                FollowType = followType,
                Content = content,
                StoreId = storeId,
                ColorValue = colorValue,
                StoreType = storeType,
                StoreTypeStr = storeTypeStr,
                Name = name,
                EmpName = empName,
                ParentName = parentName,
                StoreDockers = storeDockers,
                IsLookDetail = isLookDetail
        )
    }

    /**
     * Writes all thirteen keys in the options order; a null field goes to its nullable adapter,
     * and the writer's serializeNulls setting decides whether the key is written as null or
     * dropped.
     */
    override fun toJson(writer: JsonWriter, value_: MiveNoData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("FollowId")
        // The lowercase followId property is written under "FollowId", the same key fromJson
        // reads, so a round trip keeps the value.
        nullableIntAdapter.toJson(writer, value_.followId)
        writer.name("FollowTime")
        nullableDateTimeAdapter.toJson(writer, value_.FollowTime)
        writer.name("FollowType")
        nullableStringAdapter.toJson(writer, value_.FollowType)
        writer.name("Content")
        nullableStringAdapter.toJson(writer, value_.Content)
        writer.name("StoreId")
        nullableStringAdapter.toJson(writer, value_.StoreId)
        writer.name("ColorValue")
        nullableStringAdapter.toJson(writer, value_.ColorValue)
        writer.name("StoreType")
        nullableStringAdapter.toJson(writer, value_.StoreType)
        writer.name("StoreTypeStr")
        nullableStringAdapter.toJson(writer, value_.StoreTypeStr)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value_.Name)
        writer.name("EmpName")
        nullableStringAdapter.toJson(writer, value_.EmpName)
        writer.name("ParentName")
        nullableStringAdapter.toJson(writer, value_.ParentName)
        writer.name("StoreDockers")
        nullableListOfStoreDockerAdapter.toJson(writer, value_.StoreDockers)
        writer.name("IsLookDetail")
        nullableBooleanAdapter.toJson(writer, value_.IsLookDetail)
        writer.endObject()
    }
}
