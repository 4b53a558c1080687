/*
 * Converts UserBrowseInfo to and from a JSON object whose keys are capitalised forms of the
 * property names. fromJson reads each key, maps its position in the options list to a local
 * variable, and builds the object at the end; toJson writes the fourteen keys in the same fixed
 * order. Four nested adapters, fetched once from the Moshi instance at construction, handle the
 * date, integer, string and string-list values and are shared by every field of that type. Every
 * field is nullable, so no key is required.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UserBrowseInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserBrowseInfo>() {
    /**
     * Key order here defines the indexes that selectName returns and that the when branches in
     * fromJson rely on; inserting or reordering a key shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "BrowseDate",
        "BrowseDuration",
        "CommssionAmountText",
        "ContentStr",
        "FileUrl",
        "HouseId",
        "Lables",
        "MSID",
        "NoticeId",
        "PriceText",
        "RuleId",
        "Target",
        "TargetValue",
        "Title"
    )

    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
        moshi.adapter(
            DateTime::class.java,
            emptySet(),
            "BrowseDate"
        )

    /**
     * One adapter serves all five integer fields; javaObjectType selects the boxed Integer,
     * matching the nullable Int? type.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "BrowseDuration"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "CommssionAmountText"
    )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "Lables"
    )

    /**
     * The capacity of 36 equals the length of the resulting text.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("UserBrowseInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): UserBrowseInfo {
        reader.beginObject()
        // Each local starts as null, so a key absent from the input leaves its property null in
        // the result.
        var browseDate: DateTime? = null
        var browseDuration: Int? = null
        var commssionAmountText: String? = null
        var contentStr: String? = null
        var fileUrl: String? = null
        var houseId: Int? = null
        var lables: List<String>? = null
        var msid: Int? = null
        var noticeId: Int? = null
        var priceText: String? = null
        var ruleId: Int? = null
        var target: String? = null
        var targetValue: String? = null
        var title: String? = null
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped, name and value; a key that appears twice is
            // read twice and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> browseDate = nullableDateTimeAdapter.fromJson(reader)
                1 -> browseDuration = nullableIntAdapter.fromJson(reader)
                2 -> commssionAmountText = nullableStringAdapter.fromJson(reader)
                3 -> contentStr = nullableStringAdapter.fromJson(reader)
                4 -> fileUrl = nullableStringAdapter.fromJson(reader)
                5 -> houseId = nullableIntAdapter.fromJson(reader)
                6 -> lables = nullableListOfStringAdapter.fromJson(reader)
                7 -> msid = nullableIntAdapter.fromJson(reader)
                8 -> noticeId = nullableIntAdapter.fromJson(reader)
                9 -> priceText = nullableStringAdapter.fromJson(reader)
                10 -> ruleId = nullableIntAdapter.fromJson(reader)
                11 -> target = nullableStringAdapter.fromJson(reader)
                12 -> targetValue = nullableStringAdapter.fromJson(reader)
                13 -> title = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Local names map back to the property names as declared, including the capitalised
        // BrowseDuration, MSID and RuleId.
        return UserBrowseInfo(
            browseDate = browseDate,
            BrowseDuration = browseDuration,
            commssionAmountText = commssionAmountText,
            contentStr = contentStr,
            fileUrl = fileUrl,
            houseId = houseId,
            lables = lables,
            MSID = msid,
            noticeId = noticeId,
            priceText = priceText,
            RuleId = ruleId,
            target = target,
            targetValue = targetValue,
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, info: UserBrowseInfo?) {
        // A null top-level value is rejected; callers must wrap this adapter with nullSafe() to
        // write null.
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key name is written even when its value is null; null values are passed on to the
        // nullable adapters.
        writer.beginObject()
        writer.name("BrowseDate")
        nullableDateTimeAdapter.toJson(writer, info.browseDate)
        writer.name("BrowseDuration")
        nullableIntAdapter.toJson(writer, info.BrowseDuration)
        writer.name("CommssionAmountText")
        nullableStringAdapter.toJson(writer, info.commssionAmountText)
        writer.name("ContentStr")
        nullableStringAdapter.toJson(writer, info.contentStr)
        writer.name("FileUrl")
        nullableStringAdapter.toJson(writer, info.fileUrl)
        writer.name("HouseId")
        nullableIntAdapter.toJson(writer, info.houseId)
        writer.name("Lables")
        nullableListOfStringAdapter.toJson(writer, info.lables)
        writer.name("MSID")
        nullableIntAdapter.toJson(writer, info.MSID)
        writer.name("NoticeId")
        nullableIntAdapter.toJson(writer, info.noticeId)
        writer.name("PriceText")
        nullableStringAdapter.toJson(writer, info.priceText)
        writer.name("RuleId")
        nullableIntAdapter.toJson(writer, info.RuleId)
        writer.name("Target")
        nullableStringAdapter.toJson(writer, info.target)
        writer.name("TargetValue")
        nullableStringAdapter.toJson(writer, info.targetValue)
        writer.name("Title")
        nullableStringAdapter.toJson(writer, info.title)
        writer.endObject()
    }
}
