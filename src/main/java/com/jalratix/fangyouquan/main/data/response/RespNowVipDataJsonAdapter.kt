/*
 * Converts RespNowVipData to and from a JSON object whose keys are capitalized, such as "LevelId"
 * for levelId. Reading matches each recognized key by its index into a local variable. Each value
 * is handed to a nullable adapter that the Moshi instance supplies for its value type, and the
 * object is built only after the closing brace. Writing emits the same eleven keys in a fixed
 * order. The key list, the read branches and the write order must stay in step whenever a field is
 * added.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RespNowVipDataJsonAdapter(moshi: Moshi) : JsonAdapter<RespNowVipData>() {

    /**
     * selectName returns a name's position in this list, so the indices 0 to 10 in fromJson depend
     * on this order. Matching is exact, so a key cased differently counts as unknown and is
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("LevelId",
            "DeptId", "CompanyName", "CompanyLevel", "Discount", "StartDate", "EndDate", "LevelStatus",
            "LevelStatusStr", "Icon", "isEdit")

    /**
     * Shared by LevelId and LevelStatus; the name argument only labels the field in Moshi's error
     * messages.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "LevelId")

    /**
     * Shared by all five string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "DeptId")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
        "Discount")


    /**
     * Used for both dates. How DateTime is read and written depends on the adapter the Moshi
     * instance provides for that type.
     */
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java, emptySet(),
        "StartDate")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "isEdit")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("RespNowVipData").append(')')
    }

    /**
     * A key that is absent or null leaves its field null, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): RespNowVipData {
        var LevelId: Int? = null
        var DeptId: String? = null
        var CompanyName: String? = null
        var CompanyLevel: String? = null
        var Discount: Double? = null
        var StartDate: DateTime? = null
        var EndDate: DateTime? = null
        var LevelStatus: Int? = null
        var LevelStatusStr: String? = null
        var Icon: String? = null
        var isEdit: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming the value keeps the reader positioned at the next name.
                    reader.skipValue()
                }

                0 -> LevelId = nullableIntAdapter.fromJson(reader)
                1 -> DeptId = nullableStringAdapter.fromJson(reader)
                2 -> CompanyName = nullableStringAdapter.fromJson(reader)
                3 -> CompanyLevel = nullableStringAdapter.fromJson(reader)
                4 -> Discount = nullableDoubleAdapter.fromJson(reader)
                5 -> StartDate = nullableDateTimeAdapter.fromJson(reader)
                6 -> EndDate = nullableDateTimeAdapter.fromJson(reader)
                7 -> LevelStatus = nullableIntAdapter.fromJson(reader)
                8 -> LevelStatusStr = nullableStringAdapter.fromJson(reader)
                9 -> Icon = nullableStringAdapter.fromJson(reader)
                10 -> isEdit = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return RespNowVipData(
            LevelId,
            DeptId,
            CompanyName,
            CompanyLevel,
            Discount,
            StartDate,
            EndDate,
            LevelStatus,
            LevelStatusStr,
            Icon,
            isEdit)
    }

    override fun toJson(writer: JsonWriter, value_: RespNowVipData?) {
        // A null object is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("LevelId")
        nullableIntAdapter.toJson(writer, value_.levelId)
        writer.name("DeptId")
        nullableStringAdapter.toJson(writer, value_.deptId)
        writer.name("CompanyName")
        nullableStringAdapter.toJson(writer, value_.CompanyName)
        writer.name("CompanyLevel")
        nullableStringAdapter.toJson(writer, value_.companyLevel)
        writer.name("Discount")
        nullableDoubleAdapter.toJson(writer, value_.Discount)
        writer.name("StartDate")
        nullableDateTimeAdapter.toJson(writer, value_.startDate)
        writer.name("EndDate")
        nullableDateTimeAdapter.toJson(writer, value_.endDate)
        writer.name("LevelStatus")
        nullableIntAdapter.toJson(writer, value_.LevelStatus)
        writer.name("LevelStatusStr")
        nullableStringAdapter.toJson(writer, value_.LevelStatusStr)
        writer.name("Icon")
        nullableStringAdapter.toJson(writer, value_.Icon)
        writer.name("isEdit")
        nullableBooleanAdapter.toJson(writer, value_.isEdit)
        writer.endObject()
    }
}
