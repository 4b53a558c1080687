/*
 * Converts EstateDetailData to and from JSON with Moshi, using a fixed table of 82 JSON keys whose
 * positions double as branch numbers in the reader loop. Construction resolves one delegate
 * adapter per distinct value type, and both directions share those delegates, so several keys of
 * the same type reuse one instance. fromJson collects each key's value into a nullable local and
 * skips keys it does not know. Only after the closing brace does it check that the 15 required
 * properties were seen, then it calls the constructor. toJson writes every property, required or
 * not, in the same order as the key table.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jsonutil.JsonErrors
import kotlin.collections.emptySet

/**
 * The Moshi instance is used only in the property initializers below and is not stored. Every
 * delegate must therefore be resolvable when this adapter is built, and a type Moshi cannot handle
 * fails construction rather than a later parse.
 */
class EstateDetailDataJsonAdapter(moshi: Moshi) : JsonAdapter<EstateDetailData>() {
  /**
   * Each name's position is the value selectName returns for it, so entry 0 is APrice and entry 81
   * is YdFullEnName. Inserting, removing or reordering a name here shifts every later branch in
   * fromJson and must be mirrored there. Matching is exact and case-sensitive, so a key spelled
   * "address" returns -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("APrice", "APriceText", "Address",
      "BonusAmount", "CommissionId", "CommssionAmount", "CommssionAmountText", "CommssionJumpText",
      "CommssionModeInfo", "CommssionPercent", "CompanyDev", "ConfirmFlag", "DateCanLive",
      "DateOpen", "RoomTypeCountFStr", "DeleteStatus", "DistrictName", "EstateExtName", "EstateId",
      "EstateSalePoint", "InMicroShop", "MoreDetailList", "PolicyInfo", "PropertyUsage",
      "ReportDockerList", "DistinctDockerList", "RoomTypeList", "RuleId", "OwnStatus",
      "SettlementMode", "Status", "UseYears", "UseYearsDesc", "ValidDateE", "ValidDateS",
      "BaiduXPoint", "BaiduYPoint", "EstateMapUrl", "PhonePermission", "NewImages", "AllVRs",
      "AllVideos", "ShareMark", "Title", "Describe", "SettlementType", "TotalPriceText",
      "PriceText", "ReportOtherRemarkList", "RuleNotice", "CityName", "GscopeName", "EstSaleStatus",
      "HKPermit", "Disclaimers", "JumpCommissionList", "YDRuleCommissionContent",
      "IsHaveHisCommission", "CommissionNotice", "EstateFeatureList", "PlatformFeeRule",
      "HisCommissionRemark", "CouponLable", "VisitAttentionMatters", "CommissionStatement",
      "CopyRuleContent", "StartPhonePermission", "EndPhonePermission", "RuleIcons",
      "HisCommissionUrl", "FireLevel", "EstateAnalyseUrl", "EnabledOnlineSee",
      "OnlineSeeExplainUrl", "InvalidValStr", "ProtectDaysStr", "ReportMinutes",
      "RoomTypeSquareStr", "ShareTips", "ReportContentStr", "YdCompanyName", "YdFullEnName")

  /**
   * Double::class.java is the primitive double type, which Moshi treats as distinct from the boxed
   * Double requested further down. The trailing string only labels the lookup in Moshi's
   * diagnostics; it does not bind the delegate to that key.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "APrice")

  /**
   * Shared by the six required text keys: APriceText, Address, EstateExtName, EstateId, ValidDateE
   * and ValidDateS. The label names only the first, but the delegate reads any of them.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "APriceText")

  /**
   * Same String type as stringAdapter, but held in a nullable-typed field so its results can be
   * assigned to locals without a null check. It serves the optional text keys, from BonusAmount
   * through YdFullEnName.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "BonusAmount")

  /**
   * Primitive int delegate for the six required integer keys: CommissionId, DeleteStatus, RuleId,
   * SettlementMode, Status and PhonePermission.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "CommissionId")

  /**
   * javaObjectType asks Moshi for the boxed java.lang.Double, so a JSON null comes back as null
   * instead of being rejected. It is used for CommssionAmount, CommssionPercent and the two Baidu
   * coordinates.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "CommssionAmount")

  /**
   * Primitive boolean delegate, used only for the required InMicroShop key.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "InMicroShop")

  /**
   * Types.newParameterizedType builds the List<MoreDetail> type at runtime, because generic
   * arguments are erased from class literals. This is the only list delegate typed non-null, since
   * MoreDetailList is the only required list.
   */
  private val listOfMoreDetailAdapter: JsonAdapter<List<MoreDetail>> = moshi.adapter(Types.newParameterizedType(List::class.java, MoreDetail::class.java), emptySet(), "MoreDetailList")

  /**
   * One instance serves both ReportDockerList and DistinctDockerList, because both keys carry
   * lists of ReportDockerData.
   */
  private val nullableListOfReportDockerDataAdapter: JsonAdapter<List<ReportDockerData>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ReportDockerData::class.java), emptySet(), "ReportDockerList")

  private val nullableListOfEstateRoomTypeAdapter: JsonAdapter<List<EstateRoomType>?> = moshi.adapter(Types.newParameterizedType(List::class.java, EstateRoomType::class.java), emptySet(), "RoomTypeList")

  /**
   * Boxed Int delegate for optional integers such as OwnStatus, SettlementType, the two
   * phone-permission bounds, FireLevel and EnabledOnlineSee; a JSON null becomes a null local.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "OwnStatus")

  /**
   * Image, VR and video lists each get their own delegate because their element types differ. All
   * three are optional and read as null when absent.
   */
  private val nullableListOfNewImageAdapter: JsonAdapter<List<NewImage>?> = moshi.adapter(Types.newParameterizedType(List::class.java, NewImage::class.java), emptySet(), "NewImages")

  private val nullableListOfVrDataAdapter: JsonAdapter<List<VrData>?> = moshi.adapter(Types.newParameterizedType(List::class.java, VrData::class.java), emptySet(), "AllVRs")

  private val nullableListOfRoomVideoAdapter: JsonAdapter<List<RoomVideo>?> = moshi.adapter(Types.newParameterizedType(List::class.java, RoomVideo::class.java), emptySet(), "AllVideos")

  private val nullableListOfReportRemarkDataAdapter: JsonAdapter<List<ReportRemarkData>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ReportRemarkData::class.java), emptySet(), "ReportOtherRemarkList")

  private val nullableListOfRuleNoticeAdapter: JsonAdapter<List<RuleNotice>?> = moshi.adapter(Types.newParameterizedType(List::class.java, RuleNotice::class.java), emptySet(), "RuleNotice")

  private val nullableListOfJumpCommissionDataAdapter: JsonAdapter<List<JumpCommissionData>?> = moshi.adapter(Types.newParameterizedType(List::class.java, JumpCommissionData::class.java), emptySet(), "JumpCommissionList")

  /**
   * Boxed Boolean counterpart of booleanAdapter, used only for IsHaveHisCommission.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "IsHaveHisCommission")

  /**
   * The CommissionNotice key holds a single HKNotice object rather than a list. Moshi supplies
   * whatever adapter it has for HKNotice, so the nested parsing rules live there, not here.
   */
  private val nullableHKNoticeAdapter: JsonAdapter<HKNotice?> = moshi.adapter(HKNotice::class.java,
      emptySet(), "CommissionNotice")

  /**
   * Shared by EstateFeatureList and RuleIcons, the two keys that hold plain string arrays.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "EstateFeatureList")

  /**
   * Capacity 38 matches the output exactly: 21 characters of "GeneratedJsonAdapter(", 16 of
   * "EstateDetailData" and the closing parenthesis, so the builder never grows.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("EstateDetailData").append(')') }

  /**
   * Reads one JSON object into an EstateDetailData in two phases. The loop fills locals in
   * whatever order the keys arrive, then the constructor call checks that the required ones are
   * present. A null value for a required key fails inside the loop through unexpectedNull. A
   * required key that never appears fails after the object is closed, through missingProperty, so
   * the two errors tell null apart from absent.
   */
  override fun fromJson(reader: JsonReader): EstateDetailData {
    // Every local starts null and stays null until its key is read, so null here means either
    // absent or an explicit JSON null. For optional fields both cases produce the same null
    // property.
    var aPrice: Double? = null
    var aPriceText: String? = null
    var address: String? = null
    var bonusAmount: String? = null
    var commissionId: Int? = null
    var commssionAmount: Double? = null
    var commssionAmountText: String? = null
    var commssionJumpText: String? = null
    var commssionModeInfo: String? = null
    var commssionPercent: Double? = null
    var companyDev: String? = null
    var confirmFlag: String? = null
    var dateCanLive: String? = null
    var dateOpen: String? = null
    var roomTypeCountFStr: String? = null
    var deleteStatus: Int? = null
    var districtName: String? = null
    var estateExtName: String? = null
    var estateId: String? = null
    var estateSalePoint: String? = null
    var inMicroShop: Boolean? = null
    var moreDetailList: List<MoreDetail>? = null
    var policyInfo: String? = null
    var propertyUsage: String? = null
    var reportDockerList: List<ReportDockerData>? = null
    var distinctDockerList: List<ReportDockerData>? = null
    var roomTypeList: List<EstateRoomType>? = null
    var ruleId: Int? = null
    var ownStatus: Int? = null
    var settlementMode: Int? = null
    var status: Int? = null
    var useYears: String? = null
    var useYearsDesc: String? = null
    var validDateE: String? = null
    var validDateS: String? = null
    var baiduXPoint: Double? = null
    var baiduYPoint: Double? = null
    var estateMapUrl: String? = null
    var phonePermission: Int? = null
    var newImages: List<NewImage>? = null
    var allVRs: List<VrData>? = null
    var allVideos: List<RoomVideo>? = null
    var shareMark: String? = null
    var title: String? = null
    var describe: String? = null
    var settlementType: Int? = null
    var totalPriceText: String? = null
    var priceText: String? = null
    var reportOtherRemarkList: List<ReportRemarkData>? = null
    var ruleNotice: List<RuleNotice>? = null
    var cityName: String? = null
    var gscopeName: String? = null
    var estSaleStatus: String? = null
    var hKPermit: String? = null
    var disclaimers: String? = null
    var jumpCommissionList: List<JumpCommissionData>? = null
    var yDRuleCommissionContent: String? = null
    var isHaveHisCommission: Boolean? = null
    var commissionNotice: HKNotice? = null
    var estateFeatureList: List<String>? = null
    var platformFeeRule: String? = null
    var hisCommissionRemark: String? = null
    var couponLable: String? = null
    var visitAttentionMatters: String? = null
    var commissionStatement: String? = null
    var copyRuleContent: String? = null
    var startPhonePermission: Int? = null
    var endPhonePermission: Int? = null
    var ruleIcons: List<String>? = null
    var hisCommissionUrl: String? = null
    var fireLevel: Int? = null
    var estateAnalyseUrl: String? = null
    var enabledOnlineSee: Int? = null
    var onlineSeeExplainUrl: String? = null
    var invalidValStr: String? = null
    var protectDaysStr: String? = null
    var reportMinutes: String? = null
    var roomTypeSquareStr: String? = null
    var shareTips: String? = null
    var reportContentStr: String? = null
    var ydCompanyName: String? = null
    var ydFullEnName: String? = null
    // Throws if the next token is not the start of an object, for example when the body is a JSON
    // array. The caller must position the reader on the object.
    reader.beginObject()
    // Runs once per key until the closing brace. An empty object {} skips the loop entirely and
    // then fails on the first required property, APrice.
    while (reader.hasNext()) {
      // When the key matches, selectName consumes it and returns its index in options. On no match
      // it returns -1 and leaves the key unread, which is why the -1 branch must skip the name
      // before the value. A repeated key simply reassigns its local, so for
      // {"Status":1,"Status":2} the result has status 2.
      when (reader.selectName(options)) {
        // For required keys the delegate result is checked at once. If it is null, the exception
        // built by JsonErrors.unexpectedNull is thrown with the JSON key and the reader, and
        // parsing stops partway through the object.
        0 -> aPrice = doubleAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("APrice",
            "APrice", reader)
        1 -> aPriceText = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("APriceText",
            "APriceText", reader)
        2 -> address = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("Address",
            "Address", reader)
        // Optional keys take the delegate result directly, so a JSON null and an absent key end up
        // identical.
        3 -> bonusAmount = nullableStringAdapter.fromJson(reader)
        4 -> commissionId = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("CommissionId",
            "CommissionId", reader)
        5 -> commssionAmount = nullableDoubleAdapter.fromJson(reader)
        6 -> commssionAmountText = nullableStringAdapter.fromJson(reader)
        7 -> commssionJumpText = nullableStringAdapter.fromJson(reader)
        8 -> commssionModeInfo = nullableStringAdapter.fromJson(reader)
        9 -> commssionPercent = nullableDoubleAdapter.fromJson(reader)
        10 -> companyDev = nullableStringAdapter.fromJson(reader)
        11 -> confirmFlag = nullableStringAdapter.fromJson(reader)
        12 -> dateCanLive = nullableStringAdapter.fromJson(reader)
        13 -> dateOpen = nullableStringAdapter.fromJson(reader)
        14 -> roomTypeCountFStr = nullableStringAdapter.fromJson(reader)
        15 -> deleteStatus = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("DeleteStatus",
            "DeleteStatus", reader)
        16 -> districtName = nullableStringAdapter.fromJson(reader)
        17 -> estateExtName = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("EstateExtName",
            "EstateExtName", reader)
        18 -> estateId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("EstateId",
            "EstateId", reader)
        19 -> estateSalePoint = nullableStringAdapter.fromJson(reader)
        20 -> inMicroShop = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("InMicroShop",
            "InMicroShop", reader)
        // An empty array is accepted: [] yields an empty list, which is non-null and passes both
        // the null check here and the later presence check.
        21 -> moreDetailList = listOfMoreDetailAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("MoreDetailList", "MoreDetailList", reader)
        22 -> policyInfo = nullableStringAdapter.fromJson(reader)
        23 -> propertyUsage = nullableStringAdapter.fromJson(reader)
        24 -> reportDockerList = nullableListOfReportDockerDataAdapter.fromJson(reader)
        // Reuses the delegate from the previous branch; the two keys differ only in which local
        // they fill.
        25 -> distinctDockerList = nullableListOfReportDockerDataAdapter.fromJson(reader)
        26 -> roomTypeList = nullableListOfEstateRoomTypeAdapter.fromJson(reader)
        27 -> ruleId = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("RuleId", "RuleId",
            reader)
        28 -> ownStatus = nullableIntAdapter.fromJson(reader)
        // SettlementMode is required while SettlementType at index 45 is optional, even though
        // both are integers, so they go through different delegates.
        29 -> settlementMode = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("SettlementMode", "SettlementMode", reader)
        30 -> status = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("Status", "Status",
            reader)
        31 -> useYears = nullableStringAdapter.fromJson(reader)
        32 -> useYearsDesc = nullableStringAdapter.fromJson(reader)
        33 -> validDateE = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("ValidDateE",
            "ValidDateE", reader)
        34 -> validDateS = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("ValidDateS",
            "ValidDateS", reader)
        35 -> baiduXPoint = nullableDoubleAdapter.fromJson(reader)
        36 -> baiduYPoint = nullableDoubleAdapter.fromJson(reader)
        37 -> estateMapUrl = nullableStringAdapter.fromJson(reader)
        // PhonePermission is required, while StartPhonePermission and EndPhonePermission at
        // indices 66 and 67 are optional.
        38 -> phonePermission = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("PhonePermission", "PhonePermission", reader)
        39 -> newImages = nullableListOfNewImageAdapter.fromJson(reader)
        40 -> allVRs = nullableListOfVrDataAdapter.fromJson(reader)
        41 -> allVideos = nullableListOfRoomVideoAdapter.fromJson(reader)
        42 -> shareMark = nullableStringAdapter.fromJson(reader)
        43 -> title = nullableStringAdapter.fromJson(reader)
        44 -> describe = nullableStringAdapter.fromJson(reader)
        45 -> settlementType = nullableIntAdapter.fromJson(reader)
        46 -> totalPriceText = nullableStringAdapter.fromJson(reader)
        47 -> priceText = nullableStringAdapter.fromJson(reader)
        48 -> reportOtherRemarkList = nullableListOfReportRemarkDataAdapter.fromJson(reader)
        49 -> ruleNotice = nullableListOfRuleNoticeAdapter.fromJson(reader)
        50 -> cityName = nullableStringAdapter.fromJson(reader)
        51 -> gscopeName = nullableStringAdapter.fromJson(reader)
        52 -> estSaleStatus = nullableStringAdapter.fromJson(reader)
        53 -> hKPermit = nullableStringAdapter.fromJson(reader)
        54 -> disclaimers = nullableStringAdapter.fromJson(reader)
        55 -> jumpCommissionList = nullableListOfJumpCommissionDataAdapter.fromJson(reader)
        56 -> yDRuleCommissionContent = nullableStringAdapter.fromJson(reader)
        57 -> isHaveHisCommission = nullableBooleanAdapter.fromJson(reader)
        58 -> commissionNotice = nullableHKNoticeAdapter.fromJson(reader)
        59 -> estateFeatureList = nullableListOfStringAdapter.fromJson(reader)
        60 -> platformFeeRule = nullableStringAdapter.fromJson(reader)
        61 -> hisCommissionRemark = nullableStringAdapter.fromJson(reader)
        62 -> couponLable = nullableStringAdapter.fromJson(reader)
        63 -> visitAttentionMatters = nullableStringAdapter.fromJson(reader)
        64 -> commissionStatement = nullableStringAdapter.fromJson(reader)
        65 -> copyRuleContent = nullableStringAdapter.fromJson(reader)
        66 -> startPhonePermission = nullableIntAdapter.fromJson(reader)
        67 -> endPhonePermission = nullableIntAdapter.fromJson(reader)
        68 -> ruleIcons = nullableListOfStringAdapter.fromJson(reader)
        69 -> hisCommissionUrl = nullableStringAdapter.fromJson(reader)
        70 -> fireLevel = nullableIntAdapter.fromJson(reader)
        71 -> estateAnalyseUrl = nullableStringAdapter.fromJson(reader)
        72 -> enabledOnlineSee = nullableIntAdapter.fromJson(reader)
        73 -> onlineSeeExplainUrl = nullableStringAdapter.fromJson(reader)
        74 -> invalidValStr = nullableStringAdapter.fromJson(reader)
        75 -> protectDaysStr = nullableStringAdapter.fromJson(reader)
        76 -> reportMinutes = nullableStringAdapter.fromJson(reader)
        77 -> roomTypeSquareStr = nullableStringAdapter.fromJson(reader)
        78 -> shareTips = nullableStringAdapter.fromJson(reader)
        79 -> reportContentStr = nullableStringAdapter.fromJson(reader)
        80 -> ydCompanyName = nullableStringAdapter.fromJson(reader)
        // Last known index, matching the 82nd entry of options.
        81 -> ydFullEnName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects and arrays included. For
          // "Extra":{"a":[1,2]}, the reader lands on the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace before the presence checks below, so a missingProperty failure is
    // reported with the reader already past this object.
    reader.endObject()
    // Named arguments are evaluated in the order written, so when several required keys are
    // missing, the first one listed, starting with APrice, is the one reported. Each Kotlin
    // parameter is paired with its JSON key by this mapping alone, not by matching spellings: JSON
    // Address feeds address, while JSON BonusAmount feeds BonusAmount.
    return EstateDetailData(
        aPrice = aPrice ?: throw JsonErrors.missingProperty("APrice", "APrice", reader),
        aPriceText = aPriceText ?: throw JsonErrors.missingProperty("APriceText", "APriceText", reader),
        address = address ?: throw JsonErrors.missingProperty("Address", "Address", reader),
        BonusAmount = bonusAmount,
        CommissionId = commissionId ?: throw JsonErrors.missingProperty("CommissionId", "CommissionId",
            reader),
        CommssionAmount = commssionAmount,
        CommssionAmountText = commssionAmountText,
        commssionJumpText = commssionJumpText,
        commssionModeInfo = commssionModeInfo,
        CommssionPercent = commssionPercent,
        companyDev = companyDev,
        confirmFlag = confirmFlag,
        dateCanLive = dateCanLive,
        dateOpen = dateOpen,
        roomTypeCountFStr = roomTypeCountFStr,
        deleteStatus = deleteStatus ?: throw JsonErrors.missingProperty("DeleteStatus", "DeleteStatus",
            reader),
        districtName = districtName,
        estateExtName = estateExtName ?: throw JsonErrors.missingProperty("EstateExtName",
            "EstateExtName", reader),
        estateId = estateId ?: throw JsonErrors.missingProperty("EstateId", "EstateId", reader),
        estateSalePoint = estateSalePoint,
        inMicroShop = inMicroShop ?: throw JsonErrors.missingProperty("InMicroShop", "InMicroShop",
            reader),
        moreDetailList = moreDetailList ?: throw JsonErrors.missingProperty("MoreDetailList",
            "MoreDetailList", reader),
        policyInfo = policyInfo,
        propertyUsage = propertyUsage,
        reportDockerList = reportDockerList,
        DistinctDockerList = distinctDockerList,
        roomTypeList = roomTypeList,
        ruleId = ruleId ?: throw JsonErrors.missingProperty("RuleId", "RuleId", reader),
        ownStatus = ownStatus,
        SettlementMode = settlementMode ?: throw JsonErrors.missingProperty("SettlementMode",
            "SettlementMode", reader),
        status = status ?: throw JsonErrors.missingProperty("Status", "Status", reader),
        useYears = useYears,
        useYearsDesc = useYearsDesc,
        validDateE = validDateE ?: throw JsonErrors.missingProperty("ValidDateE", "ValidDateE", reader),
        validDateS = validDateS ?: throw JsonErrors.missingProperty("ValidDateS", "ValidDateS", reader),
        baiduXPoint = baiduXPoint,
        baiduYPoint = baiduYPoint,
        EstateMapUrl = estateMapUrl,
        PhonePermission = phonePermission ?: throw JsonErrors.missingProperty("PhonePermission",
            "PhonePermission", reader),
        newImages = newImages,
        AllVRs = allVRs,
        AllVideos = allVideos,
        shareMark = shareMark,
        title = title,
        describe = describe,
        SettlementType = settlementType,
        totalPriceText = totalPriceText,
        priceText = priceText,
        ReportOtherRemarkList = reportOtherRemarkList,
        ruleNotice = ruleNotice,
        cityName = cityName,
        GscopeName = gscopeName,
        estSaleStatus = estSaleStatus,
        hKPermit = hKPermit,
        disclaimers = disclaimers,
        jumpCommissionList = jumpCommissionList,
        yDRuleCommissionContent = yDRuleCommissionContent,
        isHaveHisCommission = isHaveHisCommission,
        commissionNotice = commissionNotice,
        estateFeatureList = estateFeatureList,
        platformFeeRule = platformFeeRule,
        HisCommissionRemark = hisCommissionRemark,
        CouponLable = couponLable,
        visitAttentionMatters = visitAttentionMatters,
        commissionStatement = commissionStatement,
        CopyRuleContent = copyRuleContent,
        StartPhonePermission = startPhonePermission,
        EndPhonePermission = endPhonePermission,
        ruleIcons = ruleIcons,
        hisCommissionUrl = hisCommissionUrl,
        fireLevel = fireLevel,
        estateAnalyseUrl = estateAnalyseUrl,
        enabledOnlineSee = enabledOnlineSee,
        OnlineSeeExplainUrl = onlineSeeExplainUrl,
        InvalidValStr = invalidValStr,
        ProtectDaysStr = protectDaysStr,
        ReportMinutes = reportMinutes,
        roomTypeSquareStr = roomTypeSquareStr,
        shareTips = shareTips,
        ReportContentStr = reportContentStr,
        YdCompanyName = ydCompanyName,
        YdFullEnName = ydFullEnName
    )
  }

  /**
   * Writes one EstateDetailData as a JSON object whose keys are emitted in the same order as
   * options, so output read back by fromJson hits each branch once. Optional properties are passed
   * to their nullable delegates even when null. Whether such a key then appears with null or is
   * dropped depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: EstateDetailData?) {
    // A null top-level value is refused here. Wrapping this adapter with nullSafe() makes it write
    // a JSON null instead, as the message tells callers.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name call must be followed by exactly one value write, or the writer throws a nesting
    // error. The pairs below keep that rhythm for all 82 keys.
    writer.beginObject()
    // Required properties go through the primitive or non-null delegates, so a value is always
    // present to write.
    writer.name("APrice")
    doubleAdapter.toJson(writer, value_.aPrice)
    writer.name("APriceText")
    stringAdapter.toJson(writer, value_.aPriceText)
    writer.name("Address")
    stringAdapter.toJson(writer, value_.address)
    writer.name("BonusAmount")
    nullableStringAdapter.toJson(writer, value_.BonusAmount)
    writer.name("CommissionId")
    intAdapter.toJson(writer, value_.CommissionId)
    writer.name("CommssionAmount")
    nullableDoubleAdapter.toJson(writer, value_.CommssionAmount)
    writer.name("CommssionAmountText")
    nullableStringAdapter.toJson(writer, value_.CommssionAmountText)
    writer.name("CommssionJumpText")
    nullableStringAdapter.toJson(writer, value_.commssionJumpText)
    writer.name("CommssionModeInfo")
    nullableStringAdapter.toJson(writer, value_.commssionModeInfo)
    writer.name("CommssionPercent")
    nullableDoubleAdapter.toJson(writer, value_.CommssionPercent)
    writer.name("CompanyDev")
    nullableStringAdapter.toJson(writer, value_.companyDev)
    writer.name("ConfirmFlag")
    nullableStringAdapter.toJson(writer, value_.confirmFlag)
    writer.name("DateCanLive")
    nullableStringAdapter.toJson(writer, value_.dateCanLive)
    writer.name("DateOpen")
    nullableStringAdapter.toJson(writer, value_.dateOpen)
    writer.name("RoomTypeCountFStr")
    nullableStringAdapter.toJson(writer, value_.roomTypeCountFStr)
    writer.name("DeleteStatus")
    intAdapter.toJson(writer, value_.deleteStatus)
    writer.name("DistrictName")
    nullableStringAdapter.toJson(writer, value_.districtName)
    writer.name("EstateExtName")
    stringAdapter.toJson(writer, value_.estateExtName)
    writer.name("EstateId")
    stringAdapter.toJson(writer, value_.estateId)
    writer.name("EstateSalePoint")
    nullableStringAdapter.toJson(writer, value_.estateSalePoint)
    writer.name("InMicroShop")
    booleanAdapter.toJson(writer, value_.inMicroShop)
    writer.name("MoreDetailList")
    // MoreDetailList is written with the non-null list delegate, in line with fromJson refusing to
    // build an object without it.
    listOfMoreDetailAdapter.toJson(writer, value_.moreDetailList)
    writer.name("PolicyInfo")
    nullableStringAdapter.toJson(writer, value_.policyInfo)
    writer.name("PropertyUsage")
    nullableStringAdapter.toJson(writer, value_.propertyUsage)
    writer.name("ReportDockerList")
    nullableListOfReportDockerDataAdapter.toJson(writer, value_.reportDockerList)
    writer.name("DistinctDockerList")
    // Property names on the data class vary in capitalization, but the JSON key is always the
    // string passed to name, here DistinctDockerList.
    nullableListOfReportDockerDataAdapter.toJson(writer, value_.DistinctDockerList)
    writer.name("RoomTypeList")
    nullableListOfEstateRoomTypeAdapter.toJson(writer, value_.roomTypeList)
    writer.name("RuleId")
    intAdapter.toJson(writer, value_.ruleId)
    writer.name("OwnStatus")
    nullableIntAdapter.toJson(writer, value_.ownStatus)
    writer.name("SettlementMode")
    intAdapter.toJson(writer, value_.SettlementMode)
    writer.name("Status")
    intAdapter.toJson(writer, value_.status)
    writer.name("UseYears")
    nullableStringAdapter.toJson(writer, value_.useYears)
    writer.name("UseYearsDesc")
    nullableStringAdapter.toJson(writer, value_.useYearsDesc)
    writer.name("ValidDateE")
    stringAdapter.toJson(writer, value_.validDateE)
    writer.name("ValidDateS")
    stringAdapter.toJson(writer, value_.validDateS)
    writer.name("BaiduXPoint")
    nullableDoubleAdapter.toJson(writer, value_.baiduXPoint)
    writer.name("BaiduYPoint")
    nullableDoubleAdapter.toJson(writer, value_.baiduYPoint)
    writer.name("EstateMapUrl")
    nullableStringAdapter.toJson(writer, value_.EstateMapUrl)
    writer.name("PhonePermission")
    intAdapter.toJson(writer, value_.PhonePermission)
    writer.name("NewImages")
    nullableListOfNewImageAdapter.toJson(writer, value_.newImages)
    writer.name("AllVRs")
    nullableListOfVrDataAdapter.toJson(writer, value_.AllVRs)
    writer.name("AllVideos")
    nullableListOfRoomVideoAdapter.toJson(writer, value_.AllVideos)
    writer.name("ShareMark")
    nullableStringAdapter.toJson(writer, value_.shareMark)
    writer.name("Title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("Describe")
    nullableStringAdapter.toJson(writer, value_.describe)
    writer.name("SettlementType")
    nullableIntAdapter.toJson(writer, value_.SettlementType)
    writer.name("TotalPriceText")
    nullableStringAdapter.toJson(writer, value_.totalPriceText)
    writer.name("PriceText")
    nullableStringAdapter.toJson(writer, value_.priceText)
    writer.name("ReportOtherRemarkList")
    nullableListOfReportRemarkDataAdapter.toJson(writer, value_.ReportOtherRemarkList)
    writer.name("RuleNotice")
    nullableListOfRuleNoticeAdapter.toJson(writer, value_.ruleNotice)
    writer.name("CityName")
    nullableStringAdapter.toJson(writer, value_.cityName)
    writer.name("GscopeName")
    nullableStringAdapter.toJson(writer, value_.GscopeName)
    writer.name("EstSaleStatus")
    nullableStringAdapter.toJson(writer, value_.estSaleStatus)
    writer.name("HKPermit")
    nullableStringAdapter.toJson(writer, value_.hKPermit)
    writer.name("Disclaimers")
    nullableStringAdapter.toJson(writer, value_.disclaimers)
    writer.name("JumpCommissionList")
    nullableListOfJumpCommissionDataAdapter.toJson(writer, value_.jumpCommissionList)
    writer.name("YDRuleCommissionContent")
    nullableStringAdapter.toJson(writer, value_.yDRuleCommissionContent)
    writer.name("IsHaveHisCommission")
    nullableBooleanAdapter.toJson(writer, value_.isHaveHisCommission)
    writer.name("CommissionNotice")
    // The nested HKNotice is handed whole to its own delegate, which decides the inner keys.
    nullableHKNoticeAdapter.toJson(writer, value_.commissionNotice)
    writer.name("EstateFeatureList")
    nullableListOfStringAdapter.toJson(writer, value_.estateFeatureList)
    writer.name("PlatformFeeRule")
    nullableStringAdapter.toJson(writer, value_.platformFeeRule)
    writer.name("HisCommissionRemark")
    nullableStringAdapter.toJson(writer, value_.HisCommissionRemark)
    writer.name("CouponLable")
    nullableStringAdapter.toJson(writer, value_.CouponLable)
    writer.name("VisitAttentionMatters")
    nullableStringAdapter.toJson(writer, value_.visitAttentionMatters)
    writer.name("CommissionStatement")
    nullableStringAdapter.toJson(writer, value_.commissionStatement)
    writer.name("CopyRuleContent")
    nullableStringAdapter.toJson(writer, value_.CopyRuleContent)
    writer.name("StartPhonePermission")
    nullableIntAdapter.toJson(writer, value_.StartPhonePermission)
    writer.name("EndPhonePermission")
    nullableIntAdapter.toJson(writer, value_.EndPhonePermission)
    writer.name("RuleIcons")
    nullableListOfStringAdapter.toJson(writer, value_.ruleIcons)
    writer.name("HisCommissionUrl")
    nullableStringAdapter.toJson(writer, value_.hisCommissionUrl)
    writer.name("FireLevel")
    nullableIntAdapter.toJson(writer, value_.fireLevel)
    writer.name("EstateAnalyseUrl")
    nullableStringAdapter.toJson(writer, value_.estateAnalyseUrl)
    writer.name("EnabledOnlineSee")
    nullableIntAdapter.toJson(writer, value_.enabledOnlineSee)
    writer.name("OnlineSeeExplainUrl")
    nullableStringAdapter.toJson(writer, value_.OnlineSeeExplainUrl)
    writer.name("InvalidValStr")
    nullableStringAdapter.toJson(writer, value_.InvalidValStr)
    writer.name("ProtectDaysStr")
    nullableStringAdapter.toJson(writer, value_.ProtectDaysStr)
    writer.name("ReportMinutes")
    nullableStringAdapter.toJson(writer, value_.ReportMinutes)
    writer.name("RoomTypeSquareStr")
    nullableStringAdapter.toJson(writer, value_.roomTypeSquareStr)
    writer.name("ShareTips")
    nullableStringAdapter.toJson(writer, value_.shareTips)
    writer.name("ReportContentStr")
    nullableStringAdapter.toJson(writer, value_.ReportContentStr)
    writer.name("YdCompanyName")
    nullableStringAdapter.toJson(writer, value_.YdCompanyName)
    writer.name("YdFullEnName")
    nullableStringAdapter.toJson(writer, value_.YdFullEnName)
    // Closes the object opened above. If any delegate threw partway, this line is not reached and
    // the writer is left inside an unfinished object.
    writer.endObject()
  }
}
