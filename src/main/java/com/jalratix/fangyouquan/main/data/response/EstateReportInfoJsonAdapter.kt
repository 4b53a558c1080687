/*
 * Converts EstateReportInfo to and from a JSON object with Moshi, mapping 33 keys, each to a
 * nullable field. fromJson streams the object once and matches each key against a prebuilt options
 * table by index. It hands each value to one of four shared child adapters and builds the result
 * only after the closing brace. toJson calls name for every key in the same alphabetical order as
 * the table, so its output reads back through fromJson. The options order and the fromJson branch
 * numbers must stay in step.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class EstateReportInfoJsonAdapter(moshi: Moshi) : JsonAdapter<EstateReportInfo>() {
    /**
     * The position of each name here is the index selectName returns, so inserting or reordering a
     * name shifts the meaning of every numbered branch in fromJson. Matching is exact and
     * case-sensitive, so a key like "aprice" would fall into the unknown branch and be skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("APrice", "APriceText",
            "CityName", "CommissionId", "CompanyPath", "ConfirmFlag", "CouponLable",
            "DeleteStatus", "DistinctDockerList", "DistrictName", "EnabledOnlineSee",
            "EndPhonePermission", "EstateExtName", "EstateId", "InvalidFlag", "InvalidVal",
            "InvalidValStr", "OnlineWeight", "OwnCompanyName", "OwnStatus", "PhonePermission",
            "PhonePermissionStr", "ProtectDays", "ProtectDaysStr", "ReportContentStr",
            "ReportDockerList", "ReportMinutes", "ReportOtherRemarkList", "RuleId",
            "StartPhonePermission", "Status", "YdCompanyName", "YdFullEnName")

    /**
     * javaObjectType asks for the boxed Integer so a JSON null can decode to null. The "APrice"
     * argument does not bind this adapter to one field: the same instance decodes and encodes
     * every Int? field below.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "APrice")

    /**
     * A single shared instance serves every String? field, whatever the name argument says.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "APriceText")

    /**
     * Shared by both DistinctDockerList and ReportDockerList; each element is handled by whatever
     * adapter Moshi resolves for ReportDockerData.
     */
    private val nullableListOfReportDockerDataAdapter: JsonAdapter<List<ReportDockerData>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ReportDockerData::class.java),
                    emptySet(), "DistinctDockerList")

    /**
     * Used only for ReportOtherRemarkList, with elements delegated to the adapter Moshi resolves
     * for ReportRemarkData.
     */
    private val nullableListOfReportRemarkDataAdapter: JsonAdapter<List<ReportRemarkData>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ReportRemarkData::class.java),
                    emptySet(), "ReportOtherRemarkList")

    /**
     * The capacity is the exact result length: 21 characters for "GeneratedJsonAdapter(", 16 for
     * "EstateReportInfo" and 1 for ')', giving 38.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("EstateReportInfo").append(')')
    }

    /**
     * Every field starts as null and stays null when its key is absent, so a missing key and an
     * explicit JSON null give the same result and no key is required. If a key appears twice, the
     * later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): EstateReportInfo {
        var aPrice: Int? = null
        var aPriceText: String? = null
        var cityName: String? = null
        var commissionId: Int? = null
        var companyPath: String? = null
        var confirmFlag: String? = null
        var couponLable: String? = null
        var deleteStatus: Int? = null
        var distinctDockerList: List<ReportDockerData>? = null
        var districtName: String? = null
        var enabledOnlineSee: Int? = null
        var endPhonePermission: Int? = null
        var estateExtName: String? = null
        var estateId: String? = null
        var invalidFlag: Int? = null
        var invalidVal: Int? = null
        var invalidValStr: String? = null
        var onlineWeight: Int? = null
        var ownCompanyName: String? = null
        var ownStatus: Int? = null
        var phonePermission: Int? = null
        var phonePermissionStr: String? = null
        var protectDays: Int? = null
        var protectDaysStr: String? = null
        var reportContentStr: String? = null
        var reportDockerList: List<ReportDockerData>? = null
        var reportMinutes: Int? = null
        var reportOtherRemarkList: List<ReportRemarkData>? = null
        var ruleId: Int? = null
        var startPhonePermission: Int? = null
        var status: Int? = null
        var ydCompanyName: String? = null
        var ydFullEnName: String? = null

        reader.run {
            beginObject()
            while (hasNext()) {
                // selectName returns the options index of the next name, or -1 when the name is
                // not in the table.
                when (selectName(options)) {
                    -1->{
                        // On -1 the name has not been consumed, so skipName takes it and skipValue
                        // discards the whole value, nested objects and arrays included, letting
                        // unknown keys pass without failing the parse.
                        skipName()
                        skipValue()
                    }
                    // The Int adapter reads with nextInt, which also accepts a quoted number such
                    // as "12". It throws on a value like 1.5 or one beyond Int range, and that
                    // aborts the whole object.
                    0 -> aPrice = nullableIntAdapter.fromJson(this)
                    1 -> aPriceText = nullableStringAdapter.fromJson(this)
                    2 -> cityName = nullableStringAdapter.fromJson(this)
                    3 -> commissionId = nullableIntAdapter.fromJson(this)
                    4 -> companyPath = nullableStringAdapter.fromJson(this)
                    5 -> confirmFlag = nullableStringAdapter.fromJson(this)
                    6 -> couponLable = nullableStringAdapter.fromJson(this)
                    7 -> deleteStatus = nullableIntAdapter.fromJson(this)
                    // DistinctDockerList and ReportDockerList, at index 25, share the same adapter
                    // but are stored in separate variables, so one never fills the other.
                    8 -> distinctDockerList = nullableListOfReportDockerDataAdapter.fromJson(this)
                    9 -> districtName = nullableStringAdapter.fromJson(this)
                    10 -> enabledOnlineSee = nullableIntAdapter.fromJson(this)
                    11 -> endPhonePermission = nullableIntAdapter.fromJson(this)
                    12 -> estateExtName = nullableStringAdapter.fromJson(this)
                    13 -> estateId = nullableStringAdapter.fromJson(this)
                    14 -> invalidFlag = nullableIntAdapter.fromJson(this)
                    15 -> invalidVal = nullableIntAdapter.fromJson(this)
                    16 -> invalidValStr = nullableStringAdapter.fromJson(this)
                    17 -> onlineWeight = nullableIntAdapter.fromJson(this)
                    18 -> ownCompanyName = nullableStringAdapter.fromJson(this)
                    19 -> ownStatus = nullableIntAdapter.fromJson(this)
                    20 -> phonePermission = nullableIntAdapter.fromJson(this)
                    21 -> phonePermissionStr = nullableStringAdapter.fromJson(this)
                    22 -> protectDays = nullableIntAdapter.fromJson(this)
                    23 -> protectDaysStr = nullableStringAdapter.fromJson(this)
                    24 -> reportContentStr = nullableStringAdapter.fromJson(this)
                    25 -> reportDockerList = nullableListOfReportDockerDataAdapter.fromJson(this)
                    26 -> reportMinutes = nullableIntAdapter.fromJson(this)
                    27 -> reportOtherRemarkList = nullableListOfReportRemarkDataAdapter.fromJson(this)
                    28 -> ruleId = nullableIntAdapter.fromJson(this)
                    29 -> startPhonePermission = nullableIntAdapter.fromJson(this)
                    30 -> status = nullableIntAdapter.fromJson(this)
                    31 -> ydCompanyName = nullableStringAdapter.fromJson(this)
                    32 -> ydFullEnName = nullableStringAdapter.fromJson(this)
                }
            }
            // endObject consumes the closing brace. This leaves the reader on the next token, so
            // an enclosing array or object adapter can continue.
            endObject()
        }

        // Arguments are passed by name, so the constructor's parameter order does not matter here.
        // Every parameter must still be supplied here or have a default.
        return EstateReportInfo(
                APrice = aPrice,
                APriceText = aPriceText,
                CityName = cityName,
                CommissionId = commissionId,
                CompanyPath = companyPath,
                ConfirmFlag = confirmFlag,
                CouponLable = couponLable,
                DeleteStatus = deleteStatus,
                DistinctDockerList = distinctDockerList,
                DistrictName = districtName,
                EnabledOnlineSee = enabledOnlineSee,
                EndPhonePermission = endPhonePermission,
                EstateExtName = estateExtName,
                EstateId = estateId,
                InvalidFlag = invalidFlag,
                InvalidVal = invalidVal,
                InvalidValStr = invalidValStr,
                OnlineWeight = onlineWeight,
                OwnCompanyName = ownCompanyName,
                OwnStatus = ownStatus,
                PhonePermission = phonePermission,
                PhonePermissionStr = phonePermissionStr,
                ProtectDays = protectDays,
                ProtectDaysStr = protectDaysStr,
                ReportContentStr = reportContentStr,
                ReportDockerList = reportDockerList,
                ReportMinutes = reportMinutes,
                ReportOtherRemarkList = reportOtherRemarkList,
                RuleId = ruleId,
                StartPhonePermission = startPhonePermission,
                Status = status,
                YdCompanyName = ydCompanyName,
                YdFullEnName = ydFullEnName
        )
    }

    /**
     * A null value is rejected instead of being written as JSON null, matching fromJson, which
     * never returns null for an object.
     */
    override fun toJson(writer: JsonWriter, info: EstateReportInfo?) {
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            // With Moshi's default serializeNulls off, a null value also drops its pending name,
            // so null fields vanish from the output. fromJson reads an absent key as null, so the
            // round trip still holds. Each name call must be followed by exactly one value write.
            beginObject()
            name("APrice")
            nullableIntAdapter.toJson(this, info.APrice)
            name("APriceText")
            nullableStringAdapter.toJson(this, info.APriceText)
            name("CityName")
            nullableStringAdapter.toJson(this, info.CityName)
            name("CommissionId")
            nullableIntAdapter.toJson(this, info.CommissionId)
            name("CompanyPath")
            nullableStringAdapter.toJson(this, info.CompanyPath)
            name("ConfirmFlag")
            nullableStringAdapter.toJson(this, info.ConfirmFlag)
            name("CouponLable")
            nullableStringAdapter.toJson(this, info.CouponLable)
            name("DeleteStatus")
            nullableIntAdapter.toJson(this, info.DeleteStatus)
            name("DistinctDockerList")
            // Lists go through the same adapters used for decoding, so element format is symmetric
            // in both directions.
            nullableListOfReportDockerDataAdapter.toJson(this, info.DistinctDockerList)
            name("DistrictName")
            nullableStringAdapter.toJson(this, info.DistrictName)
            name("EnabledOnlineSee")
            nullableIntAdapter.toJson(this, info.EnabledOnlineSee)
            name("EndPhonePermission")
            nullableIntAdapter.toJson(this, info.EndPhonePermission)
            name("EstateExtName")
            nullableStringAdapter.toJson(this, info.EstateExtName)
            name("EstateId")
            nullableStringAdapter.toJson(this, info.EstateId)
            name("InvalidFlag")
            nullableIntAdapter.toJson(this, info.InvalidFlag)
            name("InvalidVal")
            nullableIntAdapter.toJson(this, info.InvalidVal)
            name("InvalidValStr")
            nullableStringAdapter.toJson(this, info.InvalidValStr)
            name("OnlineWeight")
            nullableIntAdapter.toJson(this, info.OnlineWeight)
            name("OwnCompanyName")
            nullableStringAdapter.toJson(this, info.OwnCompanyName)
            name("OwnStatus")
            nullableIntAdapter.toJson(this, info.OwnStatus)
            name("PhonePermission")
            nullableIntAdapter.toJson(this, info.PhonePermission)
            name("PhonePermissionStr")
            nullableStringAdapter.toJson(this, info.PhonePermissionStr)
            name("ProtectDays")
            nullableIntAdapter.toJson(this, info.ProtectDays)
            name("ProtectDaysStr")
            nullableStringAdapter.toJson(this, info.ProtectDaysStr)
            name("ReportContentStr")
            nullableStringAdapter.toJson(this, info.ReportContentStr)
            name("ReportDockerList")
            nullableListOfReportDockerDataAdapter.toJson(this, info.ReportDockerList)
            name("ReportMinutes")
            nullableIntAdapter.toJson(this, info.ReportMinutes)
            name("ReportOtherRemarkList")
            nullableListOfReportRemarkDataAdapter.toJson(this, info.ReportOtherRemarkList)
            name("RuleId")
            nullableIntAdapter.toJson(this, info.RuleId)
            name("StartPhonePermission")
            nullableIntAdapter.toJson(this, info.StartPhonePermission)
            name("Status")
            nullableIntAdapter.toJson(this, info.Status)
            name("YdCompanyName")
            nullableStringAdapter.toJson(this, info.YdCompanyName)
            name("YdFullEnName")
            nullableStringAdapter.toJson(this, info.YdFullEnName)
            // Must pair with the beginObject above; writing a name without a value before this
            // point makes the writer throw.
            endObject()
        }
    }
}
