/*
 * Converts between JSON objects and GalvoTorDetailData in both directions using Moshi. The
 * constructor looks up one nested adapter for each value type, and every field of that type shares
 * it. fromJson walks the object's names and matches each one by index against the options table.
 * It hands each value to the matching adapter, then calls the constructor once with all 56
 * collected values. toJson writes the same 56 names back out in table order, so the JSON names,
 * the option indices, the when branches and the constructor arguments must all stay in step.
 */
package com.jalratix.fangyouquan.main.ui.galvoTor.data

import com.jalratix.fangyouquan.main.data.response.FollowInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Uses the Moshi instance only to look up nested adapters during construction. Every field is a
 * val, so the only state kept between calls is those adapters, and one instance can serve repeated
 * reads and writes.
 */
class GalvoTorDetailDataJsonAdapter(moshi: Moshi) : JsonAdapter<GalvoTorDetailData>() {
    /**
     * selectName returns a name's position in this list, so each entry's index is the number of
     * its fromJson branch; for example "Age" sits at index 8 and fills the age local. Names match
     * exactly, so a lowercase "age" would reach the -1 branch and be skipped. Inserting a name in
     * the middle shifts every later index, and every later branch would then need renumbering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("BuildStyle", "BuyPurpose",
            "ChangeLogs", "CreateTime", "CustId", "CustLevel", "CustMobile", "CustMobile2", "Age",
            "CustName", "CustRemark", "CustomerChannel", "CustomerId", "CustomerIntentionEstate",
            "EstateExtName", "FollowEmpId", "FollowEmpName", "FollowStaffId", "Follows",
            "ForwardId", "HopeArea", "HopeTotalPrice", "IntentionAddress", "IntentionCityName",
            "IntentionId", "IntentionReginName", "IntentionType", "IsStaffCust", "KfsSaleMobile",
            "KfsSaleName", "LiveAddress", "LiveCityName", "LiveReginName", "PayMode", "ReferralId",
            "RuleId", "Seniority", "SeniorityStr", "CanBuyCity", "IntentionCompanyDev",
            "IntentionHouseType", "IntentionBuyLevel", "IntermediaryShow", "MainInvestor", "Nature",
            "WechatFriend", "Profession", "Education", "FamilyStructure", "CityInfo", "Sex",
            "UpdateTime", "WechatCode", "WorkAddress", "WorkCityName", "WorkReginName")
    /**
     * All 43 String fields share this adapter; the last argument names only the first field that
     * uses it. Moshi's string reading also accepts a JSON number and returns its text, so
     * "CustomerId": 12 becomes "12".
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "BuildStyle")
    /**
     * A JSON null yields null here rather than an empty list, and each element is read by the
     * adapter Moshi resolves for ChangeLog.
     */
    private val changeLogsAdapter: JsonAdapter<List<ChangeLog>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, ChangeLog::class.java), emptySet(),
            "ChangeLogs")
    /**
     * Int::class.javaObjectType requests the boxed Integer type, whose Moshi adapter turns a JSON
     * null into null; the primitive int adapter would fail on null instead. All 8 Int fields share
     * it.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "CustId")
    /**
     * Reads CustomerChannel as one nested value rather than a list, through whichever adapter
     * Moshi resolves for that class.
     */
    private val customerChannelAdapter: JsonAdapter<CustomerChannel?> =
            moshi.adapter(CustomerChannel::class.java, emptySet(), "CustomerChannel")
    private val customerIntentionEstateAdapter: JsonAdapter<List<CustomerIntentionEstate>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            CustomerIntentionEstate::class.java), emptySet(), "CustomerIntentionEstate")
    private val followsAdapter: JsonAdapter<List<FollowInfo>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FollowInfo::class.java),
            emptySet(), "Follows")
    /**
     * Boxed Boolean for the same null handling as intAdapter; IsStaffCust is its only user.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "IsStaffCust")

    /**
     * The capacity of 40 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 18 for
     * "GalvoTorDetailData", and 1 for ')'.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GalvoTorDetailData").append(')')
    }

    /**
     * Every local starts as null and is assigned only when its name appears, so a missing key
     * leaves that property null and no key is required. If a name appears twice, the later value
     * overwrites the earlier one. Example: {"Age":30,"Foo":1} gives age = 30, skips Foo and leaves
     * the other 55 values null.
     */
    override fun fromJson(reader: JsonReader): GalvoTorDetailData {
        var buildStyle: String? = null
        var buyPurpose: String? = null
        var changeLogs: List<ChangeLog>? = null
        var createTime: String? = null
        var custId: Int? = null
        var custLevel: String? = null
        var custMobile: String? = null
        var custMobile2: String? = null
        var age: Int? = null
        var custName: String? = null
        var custRemark: String? = null
        var customerChannel: CustomerChannel? = null
        var customerId: String? = null
        var customerIntentionEstate: List<CustomerIntentionEstate>? = null
        var estateExtName: String? = null
        var followEmpId: String? = null
        var followEmpName: String? = null
        var followStaffId: Int? = null
        var follows: List<FollowInfo>? = null
        var forwardId: Int? = null
        var hopeArea: String? = null
        var hopeTotalPrice: String? = null
        var intentionAddress: String? = null
        var intentionCityName: String? = null
        var intentionId: Int? = null
        var intentionReginName: String? = null
        var intentionType: String? = null
        var isStaffCust: Boolean? = null
        var kfsSaleMobile: String? = null
        var kfsSaleName: String? = null
        var liveAddress: String? = null
        var liveCityName: String? = null
        var liveReginName: String? = null
        var payMode: String? = null
        var referralId: String? = null
        var ruleId: Int? = null
        var seniority: Int? = null
        var seniorityStr: String? = null
        var canBuyCity: String? = null
        var intentionCompanyDev: String? = null
        var intentionHouseType: String? = null
        var intentionBuyLevel: String? = null
        var intermediaryShow: String? = null
        var mainInvestor: String? = null
        var nature: String? = null
        var wechatFriend: String? = null
        var profession: String? = null
        var education: String? = null
        var familyStructure: String? = null
        var cityInfo: String? = null
        var sex: Int? = null
        var updateTime: String? = null
        var wechatCode: String? = null
        var workAddress: String? = null
        var workCityName: String? = null
        var workReginName: String? = null
        // Throws if the next token is not the start of an object, for example a top-level array or
        // a bare null; wrapping the adapter with nullSafe() is how a null gets accepted.
        reader.beginObject()
        while (reader.hasNext()) {
            // The when needs no else, because selectName returns only -1 or an index from 0 to 55.
            when (reader.selectName(this.options)) {
                // Each branch consumes exactly one value, which leaves the reader on the next name
                // or the closing brace before hasNext runs again.
                0 -> buildStyle = this.stringAdapter.fromJson(reader)
                1 -> buyPurpose = this.stringAdapter.fromJson(reader)
                2 -> changeLogs = this.changeLogsAdapter.fromJson(reader)
                3 -> createTime = this.stringAdapter.fromJson(reader)
                // A fractional or out-of-range number, such as 1.5 or 3000000000, throws a
                // JsonDataException and aborts the whole read.
                4 -> custId = this.intAdapter.fromJson(reader)
                5 -> custLevel = this.stringAdapter.fromJson(reader)
                6 -> custMobile = this.stringAdapter.fromJson(reader)
                7 -> custMobile2 = this.stringAdapter.fromJson(reader)
                8 -> age = this.intAdapter.fromJson(reader)
                9 -> custName = this.stringAdapter.fromJson(reader)
                10 -> custRemark = this.stringAdapter.fromJson(reader)
                11 -> customerChannel = this.customerChannelAdapter.fromJson(reader)
                12 -> customerId = this.stringAdapter.fromJson(reader)
                // An absent key or a JSON null gives null, while an empty array gives an empty
                // list, so callers can tell the two cases apart.
                13 -> customerIntentionEstate =
						this.customerIntentionEstateAdapter.fromJson(reader)
                14 -> estateExtName = this.stringAdapter.fromJson(reader)
                15 -> followEmpId = this.stringAdapter.fromJson(reader)
                16 -> followEmpName = this.stringAdapter.fromJson(reader)
                17 -> followStaffId = this.intAdapter.fromJson(reader)
                18 -> follows = this.followsAdapter.fromJson(reader)
                19 -> forwardId = this.intAdapter.fromJson(reader)
                20 -> hopeArea = this.stringAdapter.fromJson(reader)
                21 -> hopeTotalPrice = this.stringAdapter.fromJson(reader)
                22 -> intentionAddress = this.stringAdapter.fromJson(reader)
                23 -> intentionCityName = this.stringAdapter.fromJson(reader)
                24 -> intentionId = this.intAdapter.fromJson(reader)
                25 -> intentionReginName = this.stringAdapter.fromJson(reader)
                26 -> intentionType = this.stringAdapter.fromJson(reader)
                // Only true, false or null are accepted here; a 0 or 1 fails the read.
                27 -> isStaffCust = this.booleanAdapter.fromJson(reader)
                28 -> kfsSaleMobile = this.stringAdapter.fromJson(reader)
                29 -> kfsSaleName = this.stringAdapter.fromJson(reader)
                30 -> liveAddress = this.stringAdapter.fromJson(reader)
                31 -> liveCityName = this.stringAdapter.fromJson(reader)
                32 -> liveReginName = this.stringAdapter.fromJson(reader)
                33 -> payMode = this.stringAdapter.fromJson(reader)
                34 -> referralId = this.stringAdapter.fromJson(reader)
                35 -> ruleId = this.intAdapter.fromJson(reader)
                36 -> seniority = this.intAdapter.fromJson(reader)
                37 -> seniorityStr = this.stringAdapter.fromJson(reader)
                38 -> canBuyCity = this.stringAdapter.fromJson(reader)
                39 -> intentionCompanyDev = this.stringAdapter.fromJson(reader)
                40 -> intentionHouseType = this.stringAdapter.fromJson(reader)
                41 -> intentionBuyLevel = this.stringAdapter.fromJson(reader)
                42 -> intermediaryShow = this.stringAdapter.fromJson(reader)
                43 -> mainInvestor = this.stringAdapter.fromJson(reader)
                44 -> nature = this.stringAdapter.fromJson(reader)
                45 -> wechatFriend = this.stringAdapter.fromJson(reader)
                46 -> profession = this.stringAdapter.fromJson(reader)
                47 -> education = this.stringAdapter.fromJson(reader)
                48 -> familyStructure = this.stringAdapter.fromJson(reader)
                49 -> cityInfo = this.stringAdapter.fromJson(reader)
                50 -> sex = this.intAdapter.fromJson(reader)
                51 -> updateTime = this.stringAdapter.fromJson(reader)
                52 -> wechatCode = this.stringAdapter.fromJson(reader)
                53 -> workAddress = this.stringAdapter.fromJson(reader)
                54 -> workCityName = this.stringAdapter.fromJson(reader)
                55 -> workReginName = this.stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name has to be skipped
                    // before its value. skipValue then discards the whole value, including any
                    // nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the caller's reader is positioned after this object, for
        // example on the next element of an enclosing list.
        reader.endObject()
        // Arguments are positional and many share a type, so swapping two String fields still
        // compiles. This order must follow the GalvoTorDetailData constructor's parameter order.
        return GalvoTorDetailData(buildStyle, buyPurpose, changeLogs, createTime, custId,
                custLevel, custMobile, custMobile2, age, custName, custRemark, customerChannel,
                customerId, customerIntentionEstate, estateExtName, followEmpId, followEmpName,
                followStaffId, follows, forwardId, hopeArea, hopeTotalPrice, intentionAddress,
                intentionCityName, intentionId, intentionReginName, intentionType, isStaffCust,
                kfsSaleMobile, kfsSaleName, liveAddress, liveCityName, liveReginName, payMode,
                referralId, ruleId, seniority, seniorityStr, canBuyCity, intentionCompanyDev,
                intentionHouseType, intentionBuyLevel, intermediaryShow, mainInvestor, nature,
                wechatFriend, profession, education, familyStructure, cityInfo, sex, updateTime,
                wechatCode, workAddress, workCityName, workReginName)
    }

    /**
     * Writes each property through the same adapter that reads it, so output passed back to
     * fromJson restores the same values.
     */
    override fun toJson(writer: JsonWriter, value_: GalvoTorDetailData?) {
		// Only non-null values are handled, and a null throws here before anything has been
		// written.
		value_ ?: throw NullPointerException(
				"value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // With Moshi's default of serializeNulls off, a null value writes nothing and the pending
        // name is dropped too, so null properties are left out of the output. With serializeNulls
        // on, they appear as null.
        writer.name("BuildStyle")
        this.stringAdapter.toJson(writer, value_.buildStyle)
        writer.name("BuyPurpose")
        this.stringAdapter.toJson(writer, value_.buyPurpose)
        writer.name("ChangeLogs")
        this.changeLogsAdapter.toJson(writer, value_.changeLogs)
        writer.name("CreateTime")
        this.stringAdapter.toJson(writer, value_.createTime)
        writer.name("CustId")
        this.intAdapter.toJson(writer, value_.custId)
        writer.name("CustLevel")
        this.stringAdapter.toJson(writer, value_.custLevel)
        writer.name("CustMobile")
        this.stringAdapter.toJson(writer, value_.custMobile)
        writer.name("CustMobile2")
        this.stringAdapter.toJson(writer, value_.custMobile2)
        writer.name("Age")
        this.intAdapter.toJson(writer, value_.age)
        writer.name("CustName")
        this.stringAdapter.toJson(writer, value_.custName)
        writer.name("CustRemark")
        this.stringAdapter.toJson(writer, value_.custRemark)
        writer.name("CustomerChannel")
        this.customerChannelAdapter.toJson(writer, value_.customerChannel)
        writer.name("CustomerId")
        this.stringAdapter.toJson(writer, value_.customerId)
        writer.name("CustomerIntentionEstate")
        this.customerIntentionEstateAdapter.toJson(writer, value_.customerIntentionEstate)
        writer.name("EstateExtName")
        this.stringAdapter.toJson(writer, value_.estateExtName)
        writer.name("FollowEmpId")
        this.stringAdapter.toJson(writer, value_.followEmpId)
        writer.name("FollowEmpName")
        this.stringAdapter.toJson(writer, value_.followEmpName)
        writer.name("FollowStaffId")
        this.intAdapter.toJson(writer, value_.followStaffId)
        writer.name("Follows")
        this.followsAdapter.toJson(writer, value_.follows)
        writer.name("ForwardId")
        this.intAdapter.toJson(writer, value_.forwardId)
        writer.name("HopeArea")
        this.stringAdapter.toJson(writer, value_.hopeArea)
        writer.name("HopeTotalPrice")
        this.stringAdapter.toJson(writer, value_.hopeTotalPrice)
        writer.name("IntentionAddress")
        this.stringAdapter.toJson(writer, value_.intentionAddress)
        writer.name("IntentionCityName")
        this.stringAdapter.toJson(writer, value_.intentionCityName)
        writer.name("IntentionId")
        this.intAdapter.toJson(writer, value_.intentionId)
        writer.name("IntentionReginName")
        this.stringAdapter.toJson(writer, value_.intentionReginName)
        writer.name("IntentionType")
        this.stringAdapter.toJson(writer, value_.intentionType)
        writer.name("IsStaffCust")
        this.booleanAdapter.toJson(writer, value_.isStaffCust)
        writer.name("KfsSaleMobile")
        this.stringAdapter.toJson(writer, value_.kfsSaleMobile)
        writer.name("KfsSaleName")
        this.stringAdapter.toJson(writer, value_.kfsSaleName)
        writer.name("LiveAddress")
        this.stringAdapter.toJson(writer, value_.liveAddress)
        writer.name("LiveCityName")
        this.stringAdapter.toJson(writer, value_.liveCityName)
        writer.name("LiveReginName")
        this.stringAdapter.toJson(writer, value_.liveReginName)
        writer.name("PayMode")
        this.stringAdapter.toJson(writer, value_.payMode)
        writer.name("ReferralId")
        this.stringAdapter.toJson(writer, value_.referralId)
        writer.name("RuleId")
        this.intAdapter.toJson(writer, value_.ruleId)
        writer.name("Seniority")
        this.intAdapter.toJson(writer, value_.seniority)
        writer.name("SeniorityStr")
        this.stringAdapter.toJson(writer, value_.seniorityStr)
        writer.name("CanBuyCity")
        this.stringAdapter.toJson(writer, value_.canBuyCity)
        writer.name("IntentionCompanyDev")
        this.stringAdapter.toJson(writer, value_.intentionCompanyDev)
        writer.name("IntentionHouseType")
        this.stringAdapter.toJson(writer, value_.intentionHouseType)
        writer.name("IntentionBuyLevel")
        this.stringAdapter.toJson(writer, value_.intentionBuyLevel)
        writer.name("IntermediaryShow")
        this.stringAdapter.toJson(writer, value_.intermediaryShow)
        writer.name("MainInvestor")
        this.stringAdapter.toJson(writer, value_.mainInvestor)
        writer.name("Nature")
        this.stringAdapter.toJson(writer, value_.nature)
        writer.name("WechatFriend")
        this.stringAdapter.toJson(writer, value_.wechatFriend)
        writer.name("Profession")
        this.stringAdapter.toJson(writer, value_.profession)
        writer.name("Education")
        this.stringAdapter.toJson(writer, value_.education)
        writer.name("FamilyStructure")
        this.stringAdapter.toJson(writer, value_.familyStructure)
        writer.name("CityInfo")
        this.stringAdapter.toJson(writer, value_.cityInfo)
        writer.name("Sex")
        this.intAdapter.toJson(writer, value_.sex)
        writer.name("UpdateTime")
        this.stringAdapter.toJson(writer, value_.updateTime)
        writer.name("WechatCode")
        this.stringAdapter.toJson(writer, value_.wechatCode)
        writer.name("WorkAddress")
        this.stringAdapter.toJson(writer, value_.workAddress)
        writer.name("WorkCityName")
        this.stringAdapter.toJson(writer, value_.workCityName)
        writer.name("WorkReginName")
        this.stringAdapter.toJson(writer, value_.workReginName)
        writer.endObject()
    }
}
