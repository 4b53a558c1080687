/*
 * Converts between JSON objects and UserConfigData through Moshi, using 22 fixed keys. The options
 * table gives each key an index, and fromJson's when branches match on that index. One sub-adapter
 * per value type is taken from the Moshi instance at construction and shared by every key of that
 * type, for both reading and writing. The first eight keys in options are required and non-null: a
 * JSON null fails at once, and an absent key fails after the object is closed. The other fourteen
 * are optional and come out null when absent or null.
 */
package com.jalratix.fangyouquan.main.data.response

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Keeps no per-call state in fields. Each call works only on locals and on the reader or writer
 * passed in.
 */
class UserConfigDataJsonAdapter(moshi: Moshi) : JsonAdapter<UserConfigData>() {
  /**
   * Index order here is the contract with fromJson: selectName returns the position of the matched
   * key (IsHaveEditEstateRight is 0, CommissionRatingNotice is 21), so inserting or reordering a
   * key means renumbering every when branch. Matching is on exact key text, so a key with
   * different casing falls to -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("IsHaveEditEstateRight",
      "IsHaveEditNotFyqEstateRight", "IsEditCommssionPlan", "IsHideReportTypeConfig",
      "IsEnableImportCommission", "IsMoDock", "IsAddCompany", "DealCommissionTotal",
      "IsHideMailList", "IsRealName", "IsOnlineHouse", "IsOnlineMate", "RuleDockerShowBtn",
      "IsStopCooperate", "IsReportCanAddEmp", "IsHaveCompanySelect", "ReportLookPermission",
      "IsOnlineSpecialSubject", "IsAplusImport", "ReportHideText", "IsShowCommissionRatingNotice",
      "CommissionRatingNotice")

  /**
   * Shared by the seven required Boolean keys, indices 0 to 6. The last argument names the
   * property for Moshi's error messages.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "IsHaveEditEstateRight")

  /**
   * Used only for the required DealCommissionTotal key.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "DealCommissionTotal")

  /**
   * Uses the boxed Boolean type so that a JSON null reads as null instead of failing. Shared by
   * the seven optional Boolean keys.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsHideMailList")

  /**
   * Boxed Int for the five optional numeric keys. These include IsStopCooperate and
   * IsReportCanAddEmp, which are read as numbers, not Booleans, despite their prefix.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "RuleDockerShowBtn")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "ReportHideText")

  /**
   * Hands the nested CommissionRatingNotice value to the adapter Moshi supplies for
   * CommissionAdData.
   */
  private val nullableCommissionAdDataAdapter: JsonAdapter<CommissionAdData?> =
      moshi.adapter(CommissionAdData::class.java, emptySet(), "CommissionRatingNotice")

  override fun toString(): String = "GeneratedJsonAdapter(UserConfigData)"

  /**
   * Reads one JSON object key by key into local holders, then builds UserConfigData after
   * endObject. Example: {"IsMoDock":true} reads that member, then throws from missingProperty for
   * IsHaveEditEstateRight, the first required check in the constructor call.
   */
  override fun fromJson(reader: JsonReader): UserConfigData {
    reader.beginObject()
    // Every holder starts null. After the loop, null on a required key means it was never seen.
    // For optional keys, absent and JSON null cannot be told apart.
    var isHaveEditEstateRight: Boolean? = null
    var isHaveEditNotFyqEstateRight: Boolean? = null
    var isEditCommssionPlan: Boolean? = null
    var isHideReportTypeConfig: Boolean? = null
    var isEnableImportCommission: Boolean? = null
    var isMoDock: Boolean? = null
    var isAddCompany: Boolean? = null
    var dealCommissionTotal: Int? = null
    var isHideMailList: Boolean? = null
    var isRealName: Boolean? = null
    var isOnlineHouse: Boolean? = null
    var isOnlineMate: Boolean? = null
    var ruleDockerShowBtn: Int? = null
    var isStopCooperate: Int? = null
    var isReportCanAddEmp: Int? = null
    var isHaveCompanySelect: Boolean? = null
    var reportLookPermission: Int? = null
    var isOnlineSpecialSubject: Boolean? = null
    var isAplusImport: Boolean? = null
    var reportHideText: String? = null
    var isShowCommissionRatingNotice: Int? = null
    var commissionRatingNotice: CommissionAdData? = null
    // A key that appears twice is read twice, and the later value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For required keys, a null result from the adapter is turned into the unexpectedNull
        // error, naming the key. This happens before any later members are read.
        0 -> isHaveEditEstateRight = booleanAdapter.fromJson(reader) ?: throw
            JsonErrors.unexpectedNull("IsHaveEditEstateRight", "IsHaveEditEstateRight", reader)
        1 -> isHaveEditNotFyqEstateRight = booleanAdapter.fromJson(reader) ?: throw
            JsonErrors.unexpectedNull("IsHaveEditNotFyqEstateRight",
                "IsHaveEditNotFyqEstateRight", reader)
        2 -> isEditCommssionPlan = booleanAdapter.fromJson(reader) ?: throw
            JsonErrors.unexpectedNull("IsEditCommssionPlan", "IsEditCommssionPlan", reader)
        3 -> isHideReportTypeConfig = booleanAdapter.fromJson(reader) ?: throw
            JsonErrors.unexpectedNull("IsHideReportTypeConfig", "IsHideReportTypeConfig", reader)
        4 -> isEnableImportCommission = booleanAdapter.fromJson(reader) ?: throw
            JsonErrors.unexpectedNull("IsEnableImportCommission", "IsEnableImportCommission",
                reader)
        5 -> isMoDock = booleanAdapter.fromJson(reader) ?: throw
            JsonErrors.unexpectedNull("IsMoDock", "IsMoDock", reader)
        6 -> isAddCompany = booleanAdapter.fromJson(reader) ?: throw
            JsonErrors.unexpectedNull("IsAddCompany", "IsAddCompany", reader)
        7 -> dealCommissionTotal = intAdapter.fromJson(reader) ?: throw
            JsonErrors.unexpectedNull("DealCommissionTotal", "DealCommissionTotal", reader)
        // Optional keys take whatever the boxed adapter returns. A JSON null leaves the holder
        // null, or resets it to null if the key came earlier.
        8 -> isHideMailList = nullableBooleanAdapter.fromJson(reader)
        9 -> isRealName = nullableBooleanAdapter.fromJson(reader)
        10 -> isOnlineHouse = nullableBooleanAdapter.fromJson(reader)
        11 -> isOnlineMate = nullableBooleanAdapter.fromJson(reader)
        12 -> ruleDockerShowBtn = nullableIntAdapter.fromJson(reader)
        13 -> isStopCooperate = nullableIntAdapter.fromJson(reader)
        14 -> isReportCanAddEmp = nullableIntAdapter.fromJson(reader)
        15 -> isHaveCompanySelect = nullableBooleanAdapter.fromJson(reader)
        16 -> reportLookPermission = nullableIntAdapter.fromJson(reader)
        17 -> isOnlineSpecialSubject = nullableBooleanAdapter.fromJson(reader)
        18 -> isAplusImport = nullableBooleanAdapter.fromJson(reader)
        19 -> reportHideText = nullableStringAdapter.fromJson(reader)
        20 -> isShowCommissionRatingNotice = nullableIntAdapter.fromJson(reader)
        21 -> commissionRatingNotice = nullableCommissionAdDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays. The skipName
          // before it is needed because selectName leaves an unmatched name unconsumed.
          reader.skipValue()
        }
      }
    }
    // The object is closed before construction, so a missing required key is reported only after
    // the whole object has been consumed.
    reader.endObject()
    // Named arguments are evaluated in the order written, so when several required keys are
    // missing, only the first one listed is reported. Property names mix Is and is casing, while
    // the JSON keys all use Is. The mapping is spelled out here and in toJson, so renaming a
    // property means editing both places.
    return UserConfigData(
        IsHaveEditEstateRight = isHaveEditEstateRight ?: throw
        JsonErrors.missingProperty("IsHaveEditEstateRight", "IsHaveEditEstateRight", reader),
        IsHaveEditNotFyqEstateRight = isHaveEditNotFyqEstateRight ?: throw
        JsonErrors.missingProperty("IsHaveEditNotFyqEstateRight", "IsHaveEditNotFyqEstateRight",
            reader),
        IsEditCommssionPlan = isEditCommssionPlan ?: throw
        JsonErrors.missingProperty("IsEditCommssionPlan", "IsEditCommssionPlan", reader),
        IsHideReportTypeConfig = isHideReportTypeConfig ?: throw
        JsonErrors.missingProperty("IsHideReportTypeConfig", "IsHideReportTypeConfig", reader),
        IsEnableImportCommission = isEnableImportCommission ?: throw
        JsonErrors.missingProperty("IsEnableImportCommission", "IsEnableImportCommission", reader),
        isMoDock = isMoDock ?: throw JsonErrors.missingProperty("IsMoDock", "IsMoDock", reader),
        isAddCompany = isAddCompany ?: throw
        JsonErrors.missingProperty("IsAddCompany", "IsAddCompany", reader),
        dealCommissionTotal = dealCommissionTotal ?: throw
        JsonErrors.missingProperty("DealCommissionTotal", "DealCommissionTotal", reader),
        isHideMailList = isHideMailList,
        IsRealName = isRealName,
        isOnlineHouse = isOnlineHouse,
        isOnlineMate = isOnlineMate,
        ruleDockerShowBtn = ruleDockerShowBtn,
        isStopCooperate = isStopCooperate,
        isReportCanAddEmp = isReportCanAddEmp,
        isHaveCompanySelect = isHaveCompanySelect,
        reportLookPermission = reportLookPermission,
        IsOnlineSpecialSubject = isOnlineSpecialSubject,
        isAplusImport = isAplusImport,
        reportHideText = reportHideText,
        IsShowCommissionRatingNotice = isShowCommissionRatingNotice,
        CommissionRatingNotice = commissionRatingNotice
    )
  }

  /**
   * Writes all 22 keys every time, in the same order as options. Optional values go through their
   * nullable adapters, so a null member is written as null. Whether that name appears in the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: UserConfigData?) {
    // A null UserConfigData is refused outright rather than written as JSON null. The message
    // points to nullSafe() for that case.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("IsHaveEditEstateRight")
    booleanAdapter.toJson(writer, value.IsHaveEditEstateRight)
    writer.name("IsHaveEditNotFyqEstateRight")
    booleanAdapter.toJson(writer, value.IsHaveEditNotFyqEstateRight)
    writer.name("IsEditCommssionPlan")
    booleanAdapter.toJson(writer, value.IsEditCommssionPlan)
    writer.name("IsHideReportTypeConfig")
    booleanAdapter.toJson(writer, value.IsHideReportTypeConfig)
    writer.name("IsEnableImportCommission")
    booleanAdapter.toJson(writer, value.IsEnableImportCommission)
    writer.name("IsMoDock")
    booleanAdapter.toJson(writer, value.isMoDock)
    writer.name("IsAddCompany")
    booleanAdapter.toJson(writer, value.isAddCompany)
    writer.name("DealCommissionTotal")
    // DealCommissionTotal is a non-null Int, so it is always written as a number.
    intAdapter.toJson(writer, value.dealCommissionTotal)
    writer.name("IsHideMailList")
    nullableBooleanAdapter.toJson(writer, value.isHideMailList)
    writer.name("IsRealName")
    nullableBooleanAdapter.toJson(writer, value.IsRealName)
    writer.name("IsOnlineHouse")
    nullableBooleanAdapter.toJson(writer, value.isOnlineHouse)
    writer.name("IsOnlineMate")
    nullableBooleanAdapter.toJson(writer, value.isOnlineMate)
    writer.name("RuleDockerShowBtn")
    nullableIntAdapter.toJson(writer, value.ruleDockerShowBtn)
    writer.name("IsStopCooperate")
    nullableIntAdapter.toJson(writer, value.isStopCooperate)
    writer.name("IsReportCanAddEmp")
    nullableIntAdapter.toJson(writer, value.isReportCanAddEmp)
    writer.name("IsHaveCompanySelect")
    nullableBooleanAdapter.toJson(writer, value.isHaveCompanySelect)
    writer.name("ReportLookPermission")
    nullableIntAdapter.toJson(writer, value.reportLookPermission)
    writer.name("IsOnlineSpecialSubject")
    nullableBooleanAdapter.toJson(writer, value.IsOnlineSpecialSubject)
    writer.name("IsAplusImport")
    nullableBooleanAdapter.toJson(writer, value.isAplusImport)
    writer.name("ReportHideText")
    nullableStringAdapter.toJson(writer, value.reportHideText)
    writer.name("IsShowCommissionRatingNotice")
    nullableIntAdapter.toJson(writer, value.IsShowCommissionRatingNotice)
    writer.name("CommissionRatingNotice")
    // The nested object is written by the CommissionAdData adapter, or as null when the property
    // is null.
    nullableCommissionAdDataAdapter.toJson(writer, value.CommissionRatingNotice)
    writer.endObject()
  }
}
