/*
 * Converts between JSON objects and HouseListResponse with Moshi, reading and writing 24 keys.
 * fromJson walks the object once, matching each key against the options table and decoding its
 * value with one of six shared type adapters. Each value is held in a local until the object ends,
 * and then the response is built. toJson writes the same keys, in the same order, from the
 * response's properties. HouseId is the only property whose absence or null fails parsing.
 */
package com.jalratix.fangyouquan.main.data.response

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HouseListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HouseListResponse>() {
    /**
     * Key order here defines the indexes selectName returns, so the when branches in fromJson
     * depend on it. Inserting a key shifts every later index: a new key at position 1 would send
     * "Title" to branch 2 and decode it into EstateExtName. Keys match case-sensitively, so
     * "houseId" gets -1 and is skipped.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("HouseId", "Title", "EstateExtName", "DistrictName", "RoomOrientation", "CountF",
            "CountT", "PropertyArea", "PriceText", "TotalAmount", "TotalAmountStr", "EstType",
            "CommssionAmountText", "BonusAmount", "BuildingName", "UnitName", "PropertyName",
            "FullPropertyName", "PropertyAreaStr", "Tags", "SelectTagList", "FilePathUrl", "IsVideo",
            "IsVr")

    /**
     * Built from the primitive Int class, unlike the boxed type of nullableIntAdapter, and used
     * only for HouseId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "HouseId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "Title")

    /**
     * Uses the boxed Integer type so that a JSON null comes back as a Kotlin null; CountF and
     * CountT share it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "CountF")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "PropertyArea")

    /**
     * The parameterized List<String> type makes Moshi supply a collection adapter for
     * SelectTagList, while Tags is read as a single string.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "SelectTagList")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsVideo")

    /**
     * Capacity 39 is the exact length of the result: 21 characters for the prefix with its
     * parenthesis, 17 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("HouseListResponse").append(')') }

    /**
     * Each local starts null, so a key that never appears stays null, and a key that appears twice
     * keeps its later value.
     */
    override fun fromJson(reader: JsonReader): HouseListResponse {
        var HouseId: Int? = null
        var Title: String? = null
        var EstateExtName: String? = null
        var DistrictName: String? = null
        var RoomOrientation: String? = null
        var CountF: Int? = null
        var CountT: Int? = null
        var PropertyArea: Double? = null
        var PriceText: String? = null
        var TotalAmount: Double? = null
        var TotalAmountStr: String? = null
        var EstType: String? = null
        var CommssionAmountText: String? = null
        var BonusAmount: String? = null
        var BuildingName: String? = null
        var UnitName: String? = null
        var PropertyName: String? = null
        var FullPropertyName: String? = null
        var PropertyAreaStr: String? = null
        var Tags: String? = null
        var SelectTagList: List<String>? = null
        var FilePathUrl: String? = null
        var IsVideo: Boolean? = null
        var IsVr: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields the key's index in options, or -1 for any key not listed, which
            // the last branch consumes.
            when (reader.selectName(options)) {
                // An explicit null for HouseId fails at once with unexpectedNull, naming the
                // property and the reader path.
                0 -> HouseId = intAdapter.fromJson(reader) ?: throw
                        JsonErrors.unexpectedNull("HouseId", "HouseId", reader)
                1 -> Title = nullableStringAdapter.fromJson(reader)
                2 -> EstateExtName = nullableStringAdapter.fromJson(reader)
                3 -> DistrictName = nullableStringAdapter.fromJson(reader)
                4 -> RoomOrientation = nullableStringAdapter.fromJson(reader)
                5 -> CountF = nullableIntAdapter.fromJson(reader)
                6 -> CountT = nullableIntAdapter.fromJson(reader)
                7 -> PropertyArea = nullableDoubleAdapter.fromJson(reader)
                8 -> PriceText = nullableStringAdapter.fromJson(reader)
                9 -> TotalAmount = nullableDoubleAdapter.fromJson(reader)
                10 -> TotalAmountStr = nullableStringAdapter.fromJson(reader)
                11 -> EstType = nullableStringAdapter.fromJson(reader)
                12 -> CommssionAmountText = nullableStringAdapter.fromJson(reader)
                13 -> BonusAmount = nullableStringAdapter.fromJson(reader)
                14 -> BuildingName = nullableStringAdapter.fromJson(reader)
                15 -> UnitName = nullableStringAdapter.fromJson(reader)
                16 -> PropertyName = nullableStringAdapter.fromJson(reader)
                17 -> FullPropertyName = nullableStringAdapter.fromJson(reader)
                18 -> PropertyAreaStr = nullableStringAdapter.fromJson(reader)
                19 -> Tags = nullableStringAdapter.fromJson(reader)
                20 -> SelectTagList = nullableListOfStringAdapter.fromJson(reader)
                21 -> FilePathUrl = nullableStringAdapter.fromJson(reader)
                22 -> IsVideo = nullableBooleanAdapter.fromJson(reader)
                23 -> IsVr = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped, whatever the value's shape, so
                    // that the next hasNext lands on the following key; e.g.
                    // {"HouseId":5,"Extra":[1,2]} yields HouseId 5 with every other property null.
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the HouseId check, so a missing HouseId is reported only after the
        // whole object is consumed.
        reader.endObject()
        // An object without HouseId, e.g. {"Title":"a"}, throws missingProperty here; every other
        // value passes through as read, nulls included.
        return HouseListResponse(
            HouseId = HouseId ?: throw JsonErrors.missingProperty("HouseId", "HouseId", reader),
            title = Title,
            estateExtName = EstateExtName,
            districtName = DistrictName,
            roomOrientation = RoomOrientation,
            countF = CountF,
            countT = CountT,
            PropertyArea = PropertyArea,
            priceText = PriceText,
            TotalAmount = TotalAmount,
            totalAmountStr = TotalAmountStr,
            estType = EstType,
            commssionAmountText = CommssionAmountText,
            bonusAmount = BonusAmount,
            BuildingName = BuildingName,
            UnitName = UnitName,
            PropertyName = PropertyName,
            fullPropertyName = FullPropertyName,
            propertyAreaStr = PropertyAreaStr,
            Tags = Tags,
            selectTagList = SelectTagList,
            filePathUrl = FilePathUrl,
            isVideo = IsVideo,
            isVr = IsVr
        )
    }

    /**
     * Null properties are handed to the nullable adapters, so whether their keys appear in the
     * output depends on the writer's null setting.
     */
    override fun toJson(writer: JsonWriter, value: HouseListResponse?) {
        // A null response is rejected rather than written as JSON null; callers needing null
        // output must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("HouseId")
        intAdapter.toJson(writer, value.HouseId)
        writer.name("Title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("EstateExtName")
        nullableStringAdapter.toJson(writer, value.estateExtName)
        writer.name("DistrictName")
        nullableStringAdapter.toJson(writer, value.districtName)
        writer.name("RoomOrientation")
        nullableStringAdapter.toJson(writer, value.roomOrientation)
        writer.name("CountF")
        nullableIntAdapter.toJson(writer, value.countF)
        writer.name("CountT")
        nullableIntAdapter.toJson(writer, value.countT)
        writer.name("PropertyArea")
        nullableDoubleAdapter.toJson(writer, value.PropertyArea)
        writer.name("PriceText")
        nullableStringAdapter.toJson(writer, value.priceText)
        writer.name("TotalAmount")
        nullableDoubleAdapter.toJson(writer, value.TotalAmount)
        writer.name("TotalAmountStr")
        nullableStringAdapter.toJson(writer, value.totalAmountStr)
        writer.name("EstType")
        nullableStringAdapter.toJson(writer, value.estType)
        writer.name("CommssionAmountText")
        nullableStringAdapter.toJson(writer, value.commssionAmountText)
        writer.name("BonusAmount")
        nullableStringAdapter.toJson(writer, value.bonusAmount)
        writer.name("BuildingName")
        nullableStringAdapter.toJson(writer, value.BuildingName)
        writer.name("UnitName")
        nullableStringAdapter.toJson(writer, value.UnitName)
        writer.name("PropertyName")
        nullableStringAdapter.toJson(writer, value.PropertyName)
        writer.name("FullPropertyName")
        nullableStringAdapter.toJson(writer, value.fullPropertyName)
        writer.name("PropertyAreaStr")
        nullableStringAdapter.toJson(writer, value.propertyAreaStr)
        writer.name("Tags")
        nullableStringAdapter.toJson(writer, value.Tags)
        writer.name("SelectTagList")
        nullableListOfStringAdapter.toJson(writer, value.selectTagList)
        writer.name("FilePathUrl")
        nullableStringAdapter.toJson(writer, value.filePathUrl)
        writer.name("IsVideo")
        nullableBooleanAdapter.toJson(writer, value.isVideo)
        writer.name("IsVr")
        nullableBooleanAdapter.toJson(writer, value.isVr)
        // Closes the object opened above; each name call is paired with exactly one value write,
        // which JsonWriter requires before the next name.
        writer.endObject()
    }
}
