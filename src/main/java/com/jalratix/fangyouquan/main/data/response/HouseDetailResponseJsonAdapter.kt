/*
 * Converts HouseDetailResponse to and from a Moshi JSON object keyed by the names in options.
 * fromJson walks the object once and dispatches each key by its index in options to a shared
 * adapter for that value type. It holds the values in local variables and builds the response with
 * named arguments after the closing brace. HouseId and RuleId must be present and non-null; every
 * other field defaults to null, and unknown keys are skipped. toJson writes the same keys in the
 * same order, so fromJson can read its output back.
 */
package com.jalratix.fangyouquan.main.data.response

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Each instance holds one sub-adapter per value type, each taken once from the given Moshi at
 * construction and reused for every field of that type. The Moshi passed in must be able to supply
 * adapters for ReportDockerData, HouseImage, JumpCommissionData and ReportRemarkData.
 */
public class HouseDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HouseDetailResponse>() {
  /**
   * selectName returns a key's position in this list, so the order here is a contract with the
   * when branches in fromJson: index 0 is BonusAmount, 21 is HouseId and 49 is OwnStatus.
   * Inserting or reordering a name without renumbering the branches sends values into the wrong
   * fields. Matching is exact and case-sensitive, so isFromProject and isOnlineSee match only in
   * that lowercase form.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("BonusAmount", "BuildDate",
      "Floor", "FloorAll", "FloorStr", "CommssionModeInfo", "CountF", "CountT", "CountW",
      "CountY", "OnlineWeight", "ReportStatus", "Decoration", "DistinctDockerList", "CityName",
      "DistrictName", "EndPhonePermission", "EstType", "EstateExtName", "FullPropertyName",
      "PhonePermission", "HouseId", "HouseImages", "JumpCommissionList", "PlatformFeeRule",
      "PolicyInfo", "PriceText", "PropertyArea", "PropertyAreaStr", "Reason", "DeleteStatus",
      "ReportDockerList", "ReportOtherRemarkList", "RoomOrientation", "RuleId", "SelectTagList",
      "ShareMark", "StartPhonePermission", "Title", "TotalAmountStr", "Disclaimers", "FilePathUrl",
      "YDRuleCommissionContent", "RemakeList", "IsHaveHisCommission", "HisCommissionUrl",
      "CommissionStatement", "isFromProject", "isOnlineSee", "OwnStatus")

  /**
   * Shared by every String field; the last argument only names a field in Moshi error messages,
   * and BonusAmount is just the first user.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "BonusAmount")

  /**
   * javaObjectType requests the boxed Integer, so a JSON null yields null instead of failing; it
   * is used for every optional Int field.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "Floor")

  /**
   * A single List<ReportDockerData> adapter serves both DistinctDockerList and ReportDockerList.
   */
  private val nullableListOfReportDockerDataAdapter:
      JsonAdapter<List<ReportDockerData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReportDockerData::class.java),
      emptySet(), "DistinctDockerList")

  /**
   * Uses the primitive int type, unlike nullableIntAdapter, and is used only for HouseId and
   * RuleId, which may not be null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "HouseId")

  private val nullableListOfHouseImageAdapter: JsonAdapter<List<HouseImage>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HouseImage::class.java),
      emptySet(), "HouseImages")

  private val nullableListOfJumpCommissionDataAdapter:
      JsonAdapter<List<JumpCommissionData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, JumpCommissionData::class.java),
      emptySet(), "JumpCommissionList")

  /**
   * The boxed Double lets PropertyArea accept null; PropertyAreaStr is read separately as a
   * String.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "PropertyArea")

  /**
   * Shared by ReportOtherRemarkList and RemakeList, which are both lists of ReportRemarkData.
   */
  private val nullableListOfReportRemarkDataAdapter:
      JsonAdapter<List<ReportRemarkData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReportRemarkData::class.java),
      emptySet(), "ReportOtherRemarkList")

  /**
   * Reads SelectTagList as a plain list of strings; a JSON null gives a null list rather than an
   * empty one.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "SelectTagList")

  /**
   * The boxed Boolean serves IsHaveHisCommission and isFromProject, so a JSON null gives null
   * there.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsHaveHisCommission")

  override fun toString(): String = "GeneratedJsonAdapter(HouseDetailResponse)"

  /**
   * Reads one JSON object. Example: {"HouseId": 12, "RuleId": 3, "Floor": null, "Extra": [1]}
   * gives houseId 12, ruleId 3 and Floor null, skips Extra, and leaves every other field null.
   * Dropping "RuleId" from that input makes construction throw the missingProperty error for
   * RuleId.
   */
  public override fun fromJson(reader: JsonReader): HouseDetailResponse {
    // Each field starts as null so that an absent key stays null; if a key repeats, the later
    // value overwrites the earlier one.
    var bonusAmount: String? = null
    var buildDate: String? = null
    var floor: Int? = null
    var floorAll: Int? = null
    var floorStr: String? = null
    var commssionModeInfo: String? = null
    var countF: Int? = null
    var countT: Int? = null
    var countW: Int? = null
    var countY: Int? = null
    var onlineWeight: Int? = null
    var reportStatus: Int? = null
    var decoration: String? = null
    var distinctDockerList: List<ReportDockerData>? = null
    var cityName: String? = null
    var districtName: String? = null
    var endPhonePermission: Int? = null
    var estType: String? = null
    var estateExtName: String? = null
    var fullPropertyName: String? = null
    var phonePermission: Int? = null
    var houseId: Int? = null
    var houseImages: List<HouseImage>? = null
    var jumpCommissionList: List<JumpCommissionData>? = null
    var platformFeeRule: String? = null
    var policyInfo: String? = null
    var priceText: String? = null
    var propertyArea: Double? = null
    var propertyAreaStr: String? = null
    var reason: String? = null
    var deleteStatus: Int? = null
    var reportDockerList: List<ReportDockerData>? = null
    var reportOtherRemarkList: List<ReportRemarkData>? = null
    var roomOrientation: String? = null
    var ruleId: Int? = null
    var selectTagList: List<String>? = null
    var shareMark: String? = null
    var startPhonePermission: Int? = null
    var title: String? = null
    var totalAmountStr: String? = null
    var disclaimers: String? = null
    var filePathUrl: String? = null
    var yDRuleCommissionContent: String? = null
    var remakeList: List<ReportRemarkData>? = null
    var isHaveHisCommission: Boolean? = null
    var hisCommissionUrl: String? = null
    var commissionStatement: String? = null
    var isFromProject: Boolean? = null
    var isOnlineSee: Int? = null
    var ownStatus: Int? = null
    // Fails on any other token, such as a bare JSON null, so a response that may be null has to go
    // through nullSafe().
    reader.beginObject()
    while (reader.hasNext()) {
      // A matched name is consumed by selectName itself, so the branches read only the value; -1
      // means the name was not in options and is still pending.
      when (reader.selectName(options)) {
        0 -> bonusAmount = nullableStringAdapter.fromJson(reader)
        1 -> buildDate = nullableStringAdapter.fromJson(reader)
        2 -> floor = nullableIntAdapter.fromJson(reader)
        3 -> floorAll = nullableIntAdapter.fromJson(reader)
        4 -> floorStr = nullableStringAdapter.fromJson(reader)
        5 -> commssionModeInfo = nullableStringAdapter.fromJson(reader)
        6 -> countF = nullableIntAdapter.fromJson(reader)
        7 -> countT = nullableIntAdapter.fromJson(reader)
        8 -> countW = nullableIntAdapter.fromJson(reader)
        9 -> countY = nullableIntAdapter.fromJson(reader)
        10 -> onlineWeight = nullableIntAdapter.fromJson(reader)
        11 -> reportStatus = nullableIntAdapter.fromJson(reader)
        12 -> decoration = nullableStringAdapter.fromJson(reader)
        13 -> distinctDockerList = nullableListOfReportDockerDataAdapter.fromJson(reader)
        14 -> cityName = nullableStringAdapter.fromJson(reader)
        15 -> districtName = nullableStringAdapter.fromJson(reader)
        16 -> endPhonePermission = nullableIntAdapter.fromJson(reader)
        17 -> estType = nullableStringAdapter.fromJson(reader)
        18 -> estateExtName = nullableStringAdapter.fromJson(reader)
        19 -> fullPropertyName = nullableStringAdapter.fromJson(reader)
        20 -> phonePermission = nullableIntAdapter.fromJson(reader)
        // HouseId may not be null: a JSON null here ends parsing with an error naming HouseId,
        // instead of leaving the local null to be reported as missing later.
        21 -> houseId = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("HouseId",
            "HouseId", reader)
        22 -> houseImages = nullableListOfHouseImageAdapter.fromJson(reader)
        23 -> jumpCommissionList = nullableListOfJumpCommissionDataAdapter.fromJson(reader)
        24 -> platformFeeRule = nullableStringAdapter.fromJson(reader)
        25 -> policyInfo = nullableStringAdapter.fromJson(reader)
        26 -> priceText = nullableStringAdapter.fromJson(reader)
        27 -> propertyArea = nullableDoubleAdapter.fromJson(reader)
        28 -> propertyAreaStr = nullableStringAdapter.fromJson(reader)
        29 -> reason = nullableStringAdapter.fromJson(reader)
        30 -> deleteStatus = nullableIntAdapter.fromJson(reader)
        31 -> reportDockerList = nullableListOfReportDockerDataAdapter.fromJson(reader)
        32 -> reportOtherRemarkList = nullableListOfReportRemarkDataAdapter.fromJson(reader)
        33 -> roomOrientation = nullableStringAdapter.fromJson(reader)
        // RuleId follows the same rule as HouseId: it must be a non-null integer.
        34 -> ruleId = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("RuleId", "RuleId",
            reader)
        35 -> selectTagList = nullableListOfStringAdapter.fromJson(reader)
        36 -> shareMark = nullableStringAdapter.fromJson(reader)
        37 -> startPhonePermission = nullableIntAdapter.fromJson(reader)
        38 -> title = nullableStringAdapter.fromJson(reader)
        39 -> totalAmountStr = nullableStringAdapter.fromJson(reader)
        40 -> disclaimers = nullableStringAdapter.fromJson(reader)
        41 -> filePathUrl = nullableStringAdapter.fromJson(reader)
        42 -> yDRuleCommissionContent = nullableStringAdapter.fromJson(reader)
        43 -> remakeList = nullableListOfReportRemarkDataAdapter.fromJson(reader)
        44 -> isHaveHisCommission = nullableBooleanAdapter.fromJson(reader)
        45 -> hisCommissionUrl = nullableStringAdapter.fromJson(reader)
        46 -> commissionStatement = nullableStringAdapter.fromJson(reader)
        47 -> isFromProject = nullableBooleanAdapter.fromJson(reader)
        48 -> isOnlineSee = nullableIntAdapter.fromJson(reader)
        49 -> ownStatus = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName must come first because selectName left the unmatched name unconsumed;
          // skipValue then discards the whole value, including nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader sits just after this object, ready for whatever
    // encloses it.
    reader.endObject()
    // Named arguments map each local to its constructor parameter, whose spelling can differ from
    // the JSON key (Floor, OnlineWeight and RemakeList stay capitalized, bonusAmount does not).
    // The two required fields are checked here, after the whole object is read. Arguments are
    // evaluated in order, so the error names HouseId when both required fields are absent.
    return HouseDetailResponse(
        bonusAmount = bonusAmount,
        buildDate = buildDate,
        Floor = floor,
        FloorAll = floorAll,
        floorStr = floorStr,
        commssionModeInfo = commssionModeInfo,
        countF = countF,
        countT = countT,
        countW = countW,
        countY = countY,
        OnlineWeight = onlineWeight,
        reportStatus = reportStatus,
        decoration = decoration,
        DistinctDockerList = distinctDockerList,
        cityName = cityName,
        districtName = districtName,
        EndPhonePermission = endPhonePermission,
        estType = estType,
        estateExtName = estateExtName,
        fullPropertyName = fullPropertyName,
        PhonePermission = phonePermission,
        houseId = houseId ?: throw JsonErrors.missingProperty("HouseId", "HouseId", reader),
        houseImages = houseImages,
        jumpCommissionList = jumpCommissionList,
        platformFeeRule = platformFeeRule,
        policyInfo = policyInfo,
        priceText = priceText,
        PropertyArea = propertyArea,
        propertyAreaStr = propertyAreaStr,
        reason = reason,
        deleteStatus = deleteStatus,
        reportDockerList = reportDockerList,
        ReportOtherRemarkList = reportOtherRemarkList,
        roomOrientation = roomOrientation,
        ruleId = ruleId ?: throw JsonErrors.missingProperty("RuleId", "RuleId", reader),
        selectTagList = selectTagList,
        shareMark = shareMark,
        StartPhonePermission = startPhonePermission,
        title = title,
        totalAmountStr = totalAmountStr,
        disclaimers = disclaimers,
        filePathUrl = filePathUrl,
        yDRuleCommissionContent = yDRuleCommissionContent,
        RemakeList = remakeList,
        isHaveHisCommission = isHaveHisCommission,
        hisCommissionUrl = hisCommissionUrl,
        commissionStatement = commissionStatement,
        isFromProject = isFromProject,
        isOnlineSee = isOnlineSee,
        OwnStatus = ownStatus
    )
  }

  /**
   * Writes every field of value_ as one JSON object under the same keys fromJson reads, in options
   * order. Null fields pass through the nullable adapters, which write JSON null, so whether such
   * a key appears in the output depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: HouseDetailResponse?): Unit {
    if (value_ == null) {
      // A null response cannot be written directly; a caller that needs to emit JSON null must use
      // nullSafe() on this adapter.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("BonusAmount")
    nullableStringAdapter.toJson(writer, value_.bonusAmount)
    writer.name("BuildDate")
    nullableStringAdapter.toJson(writer, value_.buildDate)
    writer.name("Floor")
    nullableIntAdapter.toJson(writer, value_.Floor)
    writer.name("FloorAll")
    nullableIntAdapter.toJson(writer, value_.FloorAll)
    writer.name("FloorStr")
    nullableStringAdapter.toJson(writer, value_.floorStr)
    writer.name("CommssionModeInfo")
    nullableStringAdapter.toJson(writer, value_.commssionModeInfo)
    writer.name("CountF")
    nullableIntAdapter.toJson(writer, value_.countF)
    writer.name("CountT")
    nullableIntAdapter.toJson(writer, value_.countT)
    writer.name("CountW")
    nullableIntAdapter.toJson(writer, value_.countW)
    writer.name("CountY")
    nullableIntAdapter.toJson(writer, value_.countY)
    writer.name("OnlineWeight")
    nullableIntAdapter.toJson(writer, value_.OnlineWeight)
    writer.name("ReportStatus")
    nullableIntAdapter.toJson(writer, value_.reportStatus)
    writer.name("Decoration")
    nullableStringAdapter.toJson(writer, value_.decoration)
    writer.name("DistinctDockerList")
    nullableListOfReportDockerDataAdapter.toJson(writer, value_.DistinctDockerList)
    writer.name("CityName")
    nullableStringAdapter.toJson(writer, value_.cityName)
    writer.name("DistrictName")
    nullableStringAdapter.toJson(writer, value_.districtName)
    writer.name("EndPhonePermission")
    nullableIntAdapter.toJson(writer, value_.EndPhonePermission)
    writer.name("EstType")
    nullableStringAdapter.toJson(writer, value_.estType)
    writer.name("EstateExtName")
    nullableStringAdapter.toJson(writer, value_.estateExtName)
    writer.name("FullPropertyName")
    nullableStringAdapter.toJson(writer, value_.fullPropertyName)
    writer.name("PhonePermission")
    nullableIntAdapter.toJson(writer, value_.PhonePermission)
    writer.name("HouseId")
    // Written with the primitive int adapter, matching the non-null rule that fromJson applies to
    // HouseId.
    intAdapter.toJson(writer, value_.houseId)
    writer.name("HouseImages")
    nullableListOfHouseImageAdapter.toJson(writer, value_.houseImages)
    writer.name("JumpCommissionList")
    nullableListOfJumpCommissionDataAdapter.toJson(writer, value_.jumpCommissionList)
    writer.name("PlatformFeeRule")
    nullableStringAdapter.toJson(writer, value_.platformFeeRule)
    writer.name("PolicyInfo")
    nullableStringAdapter.toJson(writer, value_.policyInfo)
    writer.name("PriceText")
    nullableStringAdapter.toJson(writer, value_.priceText)
    writer.name("PropertyArea")
    nullableDoubleAdapter.toJson(writer, value_.PropertyArea)
    writer.name("PropertyAreaStr")
    nullableStringAdapter.toJson(writer, value_.propertyAreaStr)
    writer.name("Reason")
    nullableStringAdapter.toJson(writer, value_.reason)
    writer.name("DeleteStatus")
    nullableIntAdapter.toJson(writer, value_.deleteStatus)
    writer.name("ReportDockerList")
    nullableListOfReportDockerDataAdapter.toJson(writer, value_.reportDockerList)
    writer.name("ReportOtherRemarkList")
    nullableListOfReportRemarkDataAdapter.toJson(writer, value_.ReportOtherRemarkList)
    writer.name("RoomOrientation")
    nullableStringAdapter.toJson(writer, value_.roomOrientation)
    writer.name("RuleId")
    intAdapter.toJson(writer, value_.ruleId)
    writer.name("SelectTagList")
    nullableListOfStringAdapter.toJson(writer, value_.selectTagList)
    writer.name("ShareMark")
    nullableStringAdapter.toJson(writer, value_.shareMark)
    writer.name("StartPhonePermission")
    nullableIntAdapter.toJson(writer, value_.StartPhonePermission)
    writer.name("Title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("TotalAmountStr")
    nullableStringAdapter.toJson(writer, value_.totalAmountStr)
    writer.name("Disclaimers")
    nullableStringAdapter.toJson(writer, value_.disclaimers)
    writer.name("FilePathUrl")
    nullableStringAdapter.toJson(writer, value_.filePathUrl)
    writer.name("YDRuleCommissionContent")
    nullableStringAdapter.toJson(writer, value_.yDRuleCommissionContent)
    writer.name("RemakeList")
    nullableListOfReportRemarkDataAdapter.toJson(writer, value_.RemakeList)
    writer.name("IsHaveHisCommission")
    nullableBooleanAdapter.toJson(writer, value_.isHaveHisCommission)
    writer.name("HisCommissionUrl")
    nullableStringAdapter.toJson(writer, value_.hisCommissionUrl)
    writer.name("CommissionStatement")
    nullableStringAdapter.toJson(writer, value_.commissionStatement)
    writer.name("isFromProject")
    nullableBooleanAdapter.toJson(writer, value_.isFromProject)
    writer.name("isOnlineSee")
    nullableIntAdapter.toJson(writer, value_.isOnlineSee)
    writer.name("OwnStatus")
    nullableIntAdapter.toJson(writer, value_.OwnStatus)
    writer.endObject()
  }
}
