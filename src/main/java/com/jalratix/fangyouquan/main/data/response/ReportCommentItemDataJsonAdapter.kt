/*
 * Reads and writes ReportCommentItemData as a flat JSON object with fifteen keys. Each key's
 * position in the options table is the index that fromJson matches in its when branches. Each
 * property is optional: a missing key and a JSON null both leave the property null, and neither
 * throws. Values of the same type share one adapter that Moshi resolves once, at construction.
 * toJson emits the keys in the table's order. It maps the lowercase properties referralID,
 * companyDockers, doEmp and checkPersons to the capitalised keys "ReferralID", "CompanyDockers",
 * "DoEmp" and "CheckPersons".
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * [JsonAdapter] for [ReportCommentItemData].
 *
 * @see ReportCommentItemData
 */
public class ReportCommentItemDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReportCommentItemData>() {
  /**
   * Matching is exact and case-sensitive, so a key such as "referralID" is not found here and is
   * skipped as unknown.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("CustMobile", "CustName",
      "EstateExtName", "EvaluationStatus", "FYQStatus", "FYQStatusStr", "IsShowChannelEvaluation",
      "IsShowReportEvaluation", "ReferralID", "RuleId", "RecordDate", "ReferralReceptionDate",
      "CompanyDockers", "DoEmp", "CheckPersons")

  /**
   * This one adapter reads and writes all five string properties. The name "CustMobile" only
   * labels the adapter lookup.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "CustMobile")

  /**
   * Using javaObjectType requests the boxed Integer type. This gives an adapter that accepts JSON
   * null; the primitive int adapter would reject it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "EvaluationStatus")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsShowChannelEvaluation")

  /**
   * DateTime has no built-in Moshi adapter, so the Moshi instance passed in must already know how
   * to handle it, or this lookup fails at construction.
   */
  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java,
      emptySet(), "RecordDate")

  /**
   * Types.newParameterizedType builds the type List<ReportDockerData>, so Moshi returns a
   * collection adapter that uses the element adapter for each entry.
   */
  private val nullableListOfReportDockerDataAdapter:
      JsonAdapter<List<ReportDockerData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReportDockerData::class.java),
          emptySet(), "CompanyDockers")

  private val nullableReportDockerDataAdapter: JsonAdapter<ReportDockerData?> =
      moshi.adapter(ReportDockerData::class.java, emptySet(), "DoEmp")

  private val nullableListOfDockerDataAdapter: JsonAdapter<List<DockerData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DockerData::class.java), emptySet(),
          "CheckPersons")

  /**
   * The capacity 43 matches "GeneratedJsonAdapter(ReportCommentItemData)": 21 + 21 + 1 characters.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ReportCommentItemData").append(')') }

  /**
   * Each local starts as null and takes the last value seen for its key. An empty object {}
   * therefore yields an instance with every property null.
   */
  public override fun fromJson(reader: JsonReader): ReportCommentItemData {
    var CustMobile: String? = null
    var CustName: String? = null
    var EstateExtName: String? = null
    var EvaluationStatus: Int? = null
    var FYQStatus: Int? = null
    var FYQStatusStr: String? = null
    var IsShowChannelEvaluation: Boolean? = null
    var IsShowReportEvaluation: Boolean? = null
    var ReferralID: String? = null
    var RuleId: Int? = null
    var RecordDate: DateTime? = null
    var ReferralReceptionDate: DateTime? = null
    var CompanyDockers: List<ReportDockerData>? = null
    var DoEmp: ReportDockerData? = null
    var CheckPersons: List<DockerData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in the options table, or -1 when the key is not
      // there.
      when (reader.selectName(options)) {
        0 -> CustMobile = nullableStringAdapter.fromJson(reader)
        1 -> CustName = nullableStringAdapter.fromJson(reader)
        2 -> EstateExtName = nullableStringAdapter.fromJson(reader)
        3 -> EvaluationStatus = nullableIntAdapter.fromJson(reader)
        4 -> FYQStatus = nullableIntAdapter.fromJson(reader)
        5 -> FYQStatusStr = nullableStringAdapter.fromJson(reader)
        6 -> IsShowChannelEvaluation = nullableBooleanAdapter.fromJson(reader)
        7 -> IsShowReportEvaluation = nullableBooleanAdapter.fromJson(reader)
        8 -> ReferralID = nullableStringAdapter.fromJson(reader)
        9 -> RuleId = nullableIntAdapter.fromJson(reader)
        10 -> RecordDate = nullableDateTimeAdapter.fromJson(reader)
        11 -> ReferralReceptionDate = nullableDateTimeAdapter.fromJson(reader)
        // A JSON null for the list gives a null property, while [] gives an empty list, so callers
        // can tell the two apart.
        12 -> CompanyDockers =
            nullableListOfReportDockerDataAdapter.fromJson(reader)
        13 -> DoEmp = nullableReportDockerDataAdapter.fromJson(reader)
        14 -> CheckPersons = nullableListOfDockerDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The whole value is discarded, including any nested object or array, so unknown keys
          // never stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The four lowercase parameters receive the values read under their capitalised keys.
    return ReportCommentItemData(
        CustMobile = CustMobile,
        CustName = CustName,
        EstateExtName = EstateExtName,
        EvaluationStatus = EvaluationStatus,
        FYQStatus = FYQStatus,
        FYQStatusStr = FYQStatusStr,
        IsShowChannelEvaluation = IsShowChannelEvaluation,
        IsShowReportEvaluation = IsShowReportEvaluation,
        referralID = ReferralID,
        RuleId = RuleId,
        RecordDate = RecordDate,
        ReferralReceptionDate = ReferralReceptionDate,
        companyDockers = CompanyDockers,
        doEmp = DoEmp,
        checkPersons = CheckPersons
    )
  }

  /**
   * Every key is written, even when its value is null. Whether a null pair actually appears in the
   * output depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: ReportCommentItemData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("CustMobile")
    nullableStringAdapter.toJson(writer, value_.CustMobile)
    writer.name("CustName")
    nullableStringAdapter.toJson(writer, value_.CustName)
    writer.name("EstateExtName")
    nullableStringAdapter.toJson(writer, value_.EstateExtName)
    writer.name("EvaluationStatus")
    nullableIntAdapter.toJson(writer, value_.EvaluationStatus)
    writer.name("FYQStatus")
    nullableIntAdapter.toJson(writer, value_.FYQStatus)
    writer.name("FYQStatusStr")
    nullableStringAdapter.toJson(writer, value_.FYQStatusStr)
    writer.name("IsShowChannelEvaluation")
    nullableBooleanAdapter.toJson(writer, value_.IsShowChannelEvaluation)
    writer.name("IsShowReportEvaluation")
    nullableBooleanAdapter.toJson(writer, value_.IsShowReportEvaluation)
    // The key is written capitalised, which matches the name fromJson looks for, so output from
    // this method reads back through it unchanged.
    writer.name("ReferralID")
    nullableStringAdapter.toJson(writer, value_.referralID)
    writer.name("RuleId")
    nullableIntAdapter.toJson(writer, value_.RuleId)
    writer.name("RecordDate")
    nullableDateTimeAdapter.toJson(writer, value_.RecordDate)
    writer.name("ReferralReceptionDate")
    nullableDateTimeAdapter.toJson(writer, value_.ReferralReceptionDate)
    writer.name("CompanyDockers")
    nullableListOfReportDockerDataAdapter.toJson(writer, value_.companyDockers)
    writer.name("DoEmp")
    nullableReportDockerDataAdapter.toJson(writer, value_.doEmp)
    writer.name("CheckPersons")
    nullableListOfDockerDataAdapter.toJson(writer, value_.checkPersons)
    writer.endObject()
  }
}
