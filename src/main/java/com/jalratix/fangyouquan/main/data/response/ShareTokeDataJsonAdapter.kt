/*
 * Converts ShareTokeData to and from JSON objects whose keys are capitalized forms of the Kotlin
 * property names, such as "TotalShareCnt" for totalShareCnt. fromJson walks the object one key at
 * a time. It matches each key against a fixed options table and puts each matched value into a
 * local variable. Once the object ends, it builds one ShareTokeData from those variables. toJson
 * writes the same eighteen keys in the same order, so its output reads back through fromJson. Both
 * directions share a single boxed Int adapter that comes from the Moshi instance.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The moshi argument is only used once, to look up the shared Int adapter, and the instance is not
 * kept.
 */
class ShareTokeDataJsonAdapter(moshi: Moshi) : JsonAdapter<ShareTokeData>() {
    /**
     * The position of each name here is the index that selectName returns. The branches in
     * fromJson rely on that order, so adding or reordering a name means renumbering those branches
     * to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "EstateShareBrowseCnt",
            "EstateShareCnt",
            "EstateShareCustCnt",
            "HouseShareBrowseCnt",
            "HouseShareCnt",
            "HouseShareCustCnt",
            "ShopShareBrowseCnt",
            "ShopShareCnt",
            "ShopShareCustCnt",
            "NoticeShareBrowseCnt",
            "NoticeShareCnt",
            "NoticeShareCustCnt",
            "TotalShareBrowseCnt",
            "TotalShareCnt",
            "TotalShareCustCnt",
            "SpecialSubjectShareCnt",
            "SpecialSubjectShareBrowseCnt",
            "SpecialSubjectShareCustCnt")

    /**
     * One boxed-Int adapter serves all eighteen fields. The string argument is the field name
     * Moshi attaches to its error messages.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "EstateShareBrowseCnt")


    /**
     * This label only identifies the adapter when it is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ShareTokeData)"

    /**
     * Always returns a new instance when the read succeeds. The input must be a JSON object,
     * because beginObject fails on any other token, including a JSON null.
     */
    override fun fromJson(reader: JsonReader): ShareTokeData? {
        reader.beginObject()
        // Each local starts as null, so a key that never appears leaves its property null in the
        // result.
        var EstateShareBrowseCnt: Int? = null
        var EstateShareCnt: Int? = null
        var EstateShareCustCnt: Int? = null
        var HouseShareBrowseCnt: Int? = null
        var HouseShareCnt: Int? = null
        var HouseShareCustCnt: Int? = null
        var ShopShareBrowseCnt: Int? = null
        var ShopShareCnt: Int? = null
        var ShopShareCustCnt: Int? = null
        var NoticeShareBrowseCnt: Int? = null
        var NoticeShareCnt: Int? = null
        var NoticeShareCustCnt: Int? = null
        var TotalShareBrowseCnt: Int? = null
        var TotalShareCnt: Int? = null
        var TotalShareCustCnt: Int? = null
        var SpecialSubjectShareCnt: Int? = null
        var SpecialSubjectShareBrowseCnt: Int? = null
        var SpecialSubjectShareCustCnt: Int? = null


        // Keys may arrive in any order. If a key appears twice, the later value overwrites the
        // earlier one.
        while (reader.hasNext()) {
            // Example: for {"TotalShareCnt":5,"Foo":1}, "TotalShareCnt" selects index 13 and
            // stores 5, while "Foo" selects -1 and is skipped. The result has totalShareCnt = 5
            // and every other property null.
            when (reader.selectName(options)) {
                // The shared adapter consumes exactly one value, which keeps the reader lined up
                // on the next key.
                0 -> EstateShareBrowseCnt = nullableIntAdapter.fromJson(reader)
                1 -> EstateShareCnt = nullableIntAdapter.fromJson(reader)
                2 -> EstateShareCustCnt = nullableIntAdapter.fromJson(reader)
                3 -> HouseShareBrowseCnt = nullableIntAdapter.fromJson(reader)
                4 -> HouseShareCnt = nullableIntAdapter.fromJson(reader)
                5 -> HouseShareCustCnt = nullableIntAdapter.fromJson(reader)
                6 -> ShopShareBrowseCnt = nullableIntAdapter.fromJson(reader)
                7 -> ShopShareCnt = nullableIntAdapter.fromJson(reader)
                8 -> ShopShareCustCnt = nullableIntAdapter.fromJson(reader)
                9 -> NoticeShareBrowseCnt = nullableIntAdapter.fromJson(reader)
                10 -> NoticeShareCnt = nullableIntAdapter.fromJson(reader)
                11 -> NoticeShareCustCnt = nullableIntAdapter.fromJson(reader)
                12 -> TotalShareBrowseCnt = nullableIntAdapter.fromJson(reader)
                13 -> TotalShareCnt = nullableIntAdapter.fromJson(reader)
                14 -> TotalShareCustCnt = nullableIntAdapter.fromJson(reader)
                15 -> SpecialSubjectShareCnt = nullableIntAdapter.fromJson(reader)
                16 -> SpecialSubjectShareBrowseCnt = nullableIntAdapter.fromJson(reader)
                17 -> SpecialSubjectShareCustCnt = nullableIntAdapter.fromJson(reader)

                -1 -> {
                    // For an unmatched key, selectName has not consumed the name. Both the name
                    // and its value must be skipped, or the loop would read the value as the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the caller's reader is left positioned just after this
        // object.
        reader.endObject()

        // Named arguments map each capitalized local to its lowercase property, so the order of
        // the arguments does not matter.
        return ShareTokeData(
            estateShareBrowseCnt = EstateShareBrowseCnt,
            estateShareCnt = EstateShareCnt,
            estateShareCustCnt = EstateShareCustCnt,
            houseShareBrowseCnt = HouseShareBrowseCnt,
            houseShareCnt = HouseShareCnt,
            houseShareCustCnt = HouseShareCustCnt,
            shopShareBrowseCnt = ShopShareBrowseCnt,
            shopShareCnt = ShopShareCnt,
            shopShareCustCnt = ShopShareCustCnt,
            noticeShareBrowseCnt = NoticeShareBrowseCnt,
            noticeShareCnt = NoticeShareCnt,
            noticeShareCustCnt = NoticeShareCustCnt,
            totalShareBrowseCnt = TotalShareBrowseCnt,
            totalShareCnt = TotalShareCnt,
            totalShareCustCnt = TotalShareCustCnt,
            specialSubjectShareCnt = SpecialSubjectShareCnt,
            specialSubjectShareBrowseCnt = SpecialSubjectShareBrowseCnt,
            specialSubjectShareCustCnt = SpecialSubjectShareCustCnt


        )

    }

    /**
     * Writes a fixed set of keys with no conditional fields, whatever values the instance holds.
     */
    override fun toJson(writer: JsonWriter, value: ShareTokeData?) {
        // The adapter itself rejects null. Writing a nullable ShareTokeData requires wrapping this
        // adapter with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // These key names must stay identical to the options table above, or a written object
        // would no longer read back into the same properties.
        writer.name("EstateShareBrowseCnt")
        nullableIntAdapter.toJson(writer, value.estateShareBrowseCnt)
        writer.name("EstateShareCnt")
        nullableIntAdapter.toJson(writer, value.estateShareCnt)
        writer.name("EstateShareCustCnt")
        nullableIntAdapter.toJson(writer, value.estateShareCustCnt)
        writer.name("HouseShareBrowseCnt")
        nullableIntAdapter.toJson(writer, value.houseShareBrowseCnt)
        writer.name("HouseShareCnt")
        nullableIntAdapter.toJson(writer, value.houseShareCnt)
        writer.name("HouseShareCustCnt")
        nullableIntAdapter.toJson(writer, value.houseShareCustCnt)
        writer.name("ShopShareBrowseCnt")
        nullableIntAdapter.toJson(writer, value.shopShareBrowseCnt)
        writer.name("ShopShareCnt")
        nullableIntAdapter.toJson(writer, value.shopShareCnt)
        writer.name("ShopShareCustCnt")
        nullableIntAdapter.toJson(writer, value.shopShareCustCnt)
        writer.name("NoticeShareBrowseCnt")
        nullableIntAdapter.toJson(writer, value.noticeShareBrowseCnt)
        writer.name("NoticeShareCnt")
        nullableIntAdapter.toJson(writer, value.noticeShareCnt)
        writer.name("NoticeShareCustCnt")
        nullableIntAdapter.toJson(writer, value.noticeShareCustCnt)
        writer.name("TotalShareBrowseCnt")
        nullableIntAdapter.toJson(writer, value.totalShareBrowseCnt)
        writer.name("TotalShareCnt")
        nullableIntAdapter.toJson(writer, value.totalShareCnt)
        writer.name("TotalShareCustCnt")
        nullableIntAdapter.toJson(writer, value.totalShareCustCnt)
        writer.name("SpecialSubjectShareCnt")
        nullableIntAdapter.toJson(writer, value.specialSubjectShareCnt)
        writer.name("SpecialSubjectShareBrowseCnt")
        nullableIntAdapter.toJson(writer, value.specialSubjectShareBrowseCnt)
        writer.name("SpecialSubjectShareCustCnt")
        nullableIntAdapter.toJson(writer, value.specialSubjectShareCustCnt)
        // Closes the object opened by beginObject. The writer expects one endObject for each
        // beginObject.
        writer.endObject()
    }

}
