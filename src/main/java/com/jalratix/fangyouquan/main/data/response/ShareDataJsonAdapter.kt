/*
 * Converts between JSON objects and ShareData using Moshi, handing each value to a delegate
 * adapter that is looked up once when this adapter is built and reused on every call. When
 * reading, each key is matched by its index in a fixed name list and routed to one of five
 * delegate adapters. The values collect in local variables and become a ShareData only after the
 * closing brace. When writing, the same 26 keys are emitted in the same order. SHId is the only
 * property whose absence or null stops parsing; every other field may be missing or null.
 */
package com.jalratix.fangyouquan.main.data.response

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShareDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShareData>() {
    /**
     * The position of each name is the index that selectName returns, and fromJson's when branches
     * depend on it. For example, "ShareDate" is index 9 and "CustCnt" is 25, so inserting or
     * reordering a name here shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("SHId",
        "ShareEmpId", "DataId", "ShareTitle", "Title", "ShareMark", "Describe",
        "DistrictName", "ShareTarget", "ShareDate", "BrowseCnt", "SignCnt", "ShareCode",
        "ShareType", "FilePath", "RuleId", "NID", "EstateId", "MicShopId", "DeleteStatus",
        "ShareUrl", "SettlementType", "IsPoster", "FullPropertyName", "HouseId", "CustCnt")

    /**
     * Non-null Int adapter used only for SHId, both when reading and writing.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "SHId")

    /**
     * This one adapter serves all fourteen string keys, from ShareEmpId through FullPropertyName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "ShareEmpId")

    /**
     * Reads and writes ShareDate through whatever DateTime adapter the Moshi instance supplies, so
     * the date's JSON form is decided there and not in this class.
     */
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
        moshi.adapter(DateTime::class.java, emptySet(), "ShareDate")

    /**
     * javaObjectType selects the boxed Integer, so nine optional number keys, such as BrowseCnt
     * and HouseId, can hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "BrowseCnt")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsPoster")


    override fun toString(): String {
        return "GeneratedJsonAdapter(ShareData)"
    }

    /**
     * Every local starts as null, so an optional key that is absent and one sent as JSON null give
     * the same result. If a key repeats, the last value read wins.
     */
    override fun fromJson(reader: JsonReader): ShareData {
        var SHId: Int? = null
        var ShareEmpId: String? = null
        var DataId: String? = null
        var ShareTitle: String? = null
        var Title: String? = null
        var ShareMark: String? = null
        var Describe: String? = null
        var DistrictName: String? = null
        var ShareTarget: String? = null
        var ShareDate: DateTime? = null
        var BrowseCnt: Int? = null
        var SignCnt: Int? = null
        var ShareCode: String? = null
        var ShareType: Int? = null
        var FilePath: String? = null
        var RuleId: Int? = null
        var NID: Int? = null
        var EstateId: String? = null
        var MicShopId: String? = null
        var DeleteStatus: Int? = null
        var ShareUrl: String? = null
        var SettlementType: Int? = null
        var IsPoster: Boolean? = null
        var FullPropertyName: String? = null
        var HouseId: Int? = null
        var CustCnt: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for SHId is rejected here with an unexpected-null error, rather
                // than being left for the missing-property check below.
                0 ->
                    SHId = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "SHId", "SHId", reader)
                1 ->
                    ShareEmpId = nullableStringAdapter.fromJson(reader)
                2 ->
                    DataId = nullableStringAdapter.fromJson(reader)
                3 ->
                    ShareTitle = nullableStringAdapter.fromJson(reader)
                4 ->
                    Title = nullableStringAdapter.fromJson(reader)
                5 ->
                    ShareMark = nullableStringAdapter.fromJson(reader)
                6 ->
                    Describe = nullableStringAdapter.fromJson(reader)
                7 ->
                    DistrictName = nullableStringAdapter.fromJson(reader)
                8 ->
                    ShareTarget = nullableStringAdapter.fromJson(reader)
                9 ->
                    ShareDate = nullableDateTimeAdapter.fromJson(reader)
                10 ->
                    BrowseCnt = nullableIntAdapter.fromJson(reader)
                11 ->
                    SignCnt = nullableIntAdapter.fromJson(reader)
                12 ->
                    ShareCode = nullableStringAdapter.fromJson(reader)
                13 ->
                    ShareType = nullableIntAdapter.fromJson(reader)
                14 ->
                    FilePath = nullableStringAdapter.fromJson(reader)
                15 ->
                    RuleId = nullableIntAdapter.fromJson(reader)
                16 ->
                    NID = nullableIntAdapter.fromJson(reader)
                17 ->
                    EstateId = nullableStringAdapter.fromJson(reader)
                18 ->
                    MicShopId = nullableStringAdapter.fromJson(reader)
                19 ->
                    DeleteStatus = nullableIntAdapter.fromJson(reader)
                20 ->
                    ShareUrl = nullableStringAdapter.fromJson(reader)
                21 ->
                    SettlementType = nullableIntAdapter.fromJson(reader)
                22 ->
                    IsPoster = nullableBooleanAdapter.fromJson(reader)
                23 ->
                    FullPropertyName = nullableStringAdapter.fromJson(reader)
                24 ->
                    HouseId = nullableIntAdapter.fromJson(reader)
                25 ->
                    CustCnt = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName above is needed because selectName leaves an unmatched name
                    // unconsumed. skipValue then discards the whole value, nested objects or
                    // arrays included, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader sits after this object before ShareData is
        // built.
        reader.endObject()
        // SHId still null here means the key never appeared, which raises a missing-property
        // error. JSON keys and constructor names differ in case, for example DataId maps to dataId
        // and NID to nid, so renaming a property must be mirrored in toJson too.
        return ShareData(
            SHId = SHId ?: throw JsonErrors.missingProperty("SHId", "SHId", reader),
            ShareEmpId = ShareEmpId,
            dataId = DataId,
            shareTitle = ShareTitle,
            Title = Title,
            shareMark = ShareMark,
            describe = Describe,
            districtName = DistrictName,
            shareTarget = ShareTarget,
            ShareDate = ShareDate,
            BrowseCnt = BrowseCnt,
            SignCnt = SignCnt,
            ShareCode = ShareCode,
            shareType = ShareType,
            filePath = FilePath,
            ruleId = RuleId,
            nid = NID,
            EstateId = EstateId,
            MicShopId = MicShopId,
            deleteStatus = DeleteStatus,
            shareUrl = ShareUrl,
            SettlementType = SettlementType,
            IsPoster = IsPoster,
            FullPropertyName = FullPropertyName,
            houseId = HouseId,
            CustCnt = CustCnt
        )
    }

    /**
     * A null ShareData is refused outright. A caller that must write null has to wrap this adapter
     * with nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: ShareData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every key in the same order as the options list, including null fields. Whether a
        // null actually shows up in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("SHId")
        // SHId is non-null in ShareData, so this always writes a number.
        intAdapter.toJson(writer, value_.SHId)
        writer.name("ShareEmpId")
        nullableStringAdapter.toJson(writer, value_.ShareEmpId)
        writer.name("DataId")
        nullableStringAdapter.toJson(writer, value_.dataId)
        writer.name("ShareTitle")
        nullableStringAdapter.toJson(writer, value_.shareTitle)
        writer.name("Title")
        nullableStringAdapter.toJson(writer, value_.Title)
        writer.name("ShareMark")
        nullableStringAdapter.toJson(writer, value_.shareMark)
        writer.name("Describe")
        nullableStringAdapter.toJson(writer, value_.describe)
        writer.name("DistrictName")
        nullableStringAdapter.toJson(writer, value_.districtName)
        writer.name("ShareTarget")
        nullableStringAdapter.toJson(writer, value_.shareTarget)
        writer.name("ShareDate")
        // The date text is produced by the DateTime adapter obtained at construction.
        nullableDateTimeAdapter.toJson(writer, value_.ShareDate)
        writer.name("BrowseCnt")
        nullableIntAdapter.toJson(writer, value_.BrowseCnt)
        writer.name("SignCnt")
        nullableIntAdapter.toJson(writer, value_.SignCnt)
        writer.name("ShareCode")
        nullableStringAdapter.toJson(writer, value_.ShareCode)
        writer.name("ShareType")
        nullableIntAdapter.toJson(writer, value_.shareType)
        writer.name("FilePath")
        nullableStringAdapter.toJson(writer, value_.filePath)
        writer.name("RuleId")
        nullableIntAdapter.toJson(writer, value_.ruleId)
        writer.name("NID")
        nullableIntAdapter.toJson(writer, value_.nid)
        writer.name("EstateId")
        nullableStringAdapter.toJson(writer, value_.EstateId)
        writer.name("MicShopId")
        nullableStringAdapter.toJson(writer, value_.MicShopId)
        writer.name("DeleteStatus")
        nullableIntAdapter.toJson(writer, value_.deleteStatus)
        writer.name("ShareUrl")
        nullableStringAdapter.toJson(writer, value_.shareUrl)
        writer.name("SettlementType")
        nullableIntAdapter.toJson(writer, value_.SettlementType)
        writer.name("IsPoster")
        nullableBooleanAdapter.toJson(writer, value_.IsPoster)
        writer.name("FullPropertyName")
        nullableStringAdapter.toJson(writer, value_.FullPropertyName)
        writer.name("HouseId")
        nullableIntAdapter.toJson(writer, value_.houseId)
        writer.name("CustCnt")
        nullableIntAdapter.toJson(writer, value_.CustCnt)
        // Closes the object opened above; leaving it out would leave the writer inside this
        // object.
        writer.endObject()
    }
}
