/*
 * Converts a comment record between JSON and CommentItemData using Moshi's streaming reader and
 * writer. fromJson walks one JSON object and matches each key to an index in the options table. It
 * decodes that key's value with the shared String or Int adapter into a local, then builds the
 * data class once the object closes. toJson writes the same 26 keys back in the same order, one
 * per property. Every field is nullable, so no key is required and an absent key leaves its
 * property null.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CommentItemDataJsonAdapter(moshi: Moshi) : JsonAdapter<CommentItemData>() {
  /**
   * The position of each key here is the index selectName returns, so the when branches in
   * fromJson depend on this order; for example "QueryType", at position 25, lands in branch 25.
   * Keys are matched case-sensitively against the PascalCase JSON names, not the camelCase
   * property names. Inserting a key anywhere but the end would shift every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("AvatarUrl", "CompanyName",
      "CreateTime", "CustInfo", "EmpName", "EvaluateeAvatarUrl", "EvaluateeEmpName",
      "EvaluateeStaffId", "EvaluationId", "IsAnonymous", "Mobile", "Rate",
      "ReferralCustMobile", "ReferralCustName", "ReferralId", "ReferralTime", "Remark", "RuleId",
      "RuleName", "Source", "SourceStr", "StaffId", "StoreName", "Tags", "VisitTime", "QueryType")

  /**
   * One String adapter decodes and encodes every String field. The "AvatarUrl" argument is only
   * the field name handed to Moshi's lookup and does not limit which fields use it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "AvatarUrl")

  /**
   * The boxed Integer type makes a JSON null decode to a Kotlin null instead of failing, and this
   * single instance serves every Int field.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "EvaluateeStaffId")

  /**
   * Capacity 37 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 15
   * for "CommentItemData" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CommentItemData").append(')')
    }

  /**
   * Expects the reader to be positioned at an object. Each local starts as null and is set only
   * when its key appears, so a missing key gives a null property and a repeated key keeps its last
   * value.
   */
  override fun fromJson(reader: JsonReader): CommentItemData {
    reader.beginObject()
    var AvatarUrl: String? = null
    var CompanyName: String? = null
    var CreateTime: String? = null
    var CustInfo: String? = null
    var EmpName: String? = null
    var EvaluateeAvatarUrl: String? = null
    var EvaluateeEmpName: String? = null
    var EvaluateeStaffId: Int? = null
    var EvaluationId: Int? = null
    var IsAnonymous: Int? = null
    var Mobile: String? = null
    var Rate: Int? = null
    var ReferralCustMobile: String? = null
    var ReferralCustName: String? = null
    var ReferralId: String? = null
    var ReferralTime: String? = null
    var Remark: String? = null
    var RuleId: Int? = null
    var RuleName: String? = null
    var Source: Int? = null
    var SourceStr: String? = null
    var StaffId: Int? = null
    var StoreName: String? = null
    var Tags: String? = null
    var VisitTime: String? = null
    var QueryType: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> AvatarUrl = nullableStringAdapter.fromJson(reader)
        1 -> CompanyName = nullableStringAdapter.fromJson(reader)
        2 -> CreateTime = nullableStringAdapter.fromJson(reader)
        3 -> CustInfo = nullableStringAdapter.fromJson(reader)
        4 -> EmpName = nullableStringAdapter.fromJson(reader)
        5 -> EvaluateeAvatarUrl = nullableStringAdapter.fromJson(reader)
        6 -> EvaluateeEmpName = nullableStringAdapter.fromJson(reader)
        7 -> EvaluateeStaffId = nullableIntAdapter.fromJson(reader)
        8 -> EvaluationId = nullableIntAdapter.fromJson(reader)
        9 -> IsAnonymous = nullableIntAdapter.fromJson(reader)
        10 -> Mobile = nullableStringAdapter.fromJson(reader)
        11 -> Rate = nullableIntAdapter.fromJson(reader)
        12 -> ReferralCustMobile = nullableStringAdapter.fromJson(reader)
        13 -> ReferralCustName = nullableStringAdapter.fromJson(reader)
        14 -> ReferralId = nullableStringAdapter.fromJson(reader)
        15 -> ReferralTime = nullableStringAdapter.fromJson(reader)
        16 -> Remark = nullableStringAdapter.fromJson(reader)
        17 -> RuleId = nullableIntAdapter.fromJson(reader)
        18 -> RuleName = nullableStringAdapter.fromJson(reader)
        19 -> Source = nullableIntAdapter.fromJson(reader)
        20 -> SourceStr = nullableStringAdapter.fromJson(reader)
        21 -> StaffId = nullableIntAdapter.fromJson(reader)
        22 -> StoreName = nullableStringAdapter.fromJson(reader)
        23 -> Tags = nullableStringAdapter.fromJson(reader)
        24 -> VisitTime = nullableStringAdapter.fromJson(reader)
        25 -> QueryType = nullableIntAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, which leaves the reader on the token after this object
    // for any enclosing adapter.
    reader.endObject()
    // Locals are passed by name to the camelCase constructor parameters; for example, the JSON key
    // "EvaluateeStaffId" ends up in evaluateeStaffId.
    return CommentItemData(
        avatarUrl = AvatarUrl,
        companyName = CompanyName,
        createTime = CreateTime,
        custInfo = CustInfo,
        empName = EmpName,
        evaluateeAvatarUrl = EvaluateeAvatarUrl,
        evaluateeEmpName = EvaluateeEmpName,
        evaluateeStaffId = EvaluateeStaffId,
        evaluationId = EvaluationId,
        isAnonymous = IsAnonymous,
        mobile = Mobile,
        rate = Rate,
        referralCustMobile = ReferralCustMobile,
        referralCustName = ReferralCustName,
        referralId = ReferralId,
        referralTime = ReferralTime,
        remark = Remark,
        ruleId = RuleId,
        ruleName = RuleName,
        source = Source,
        sourceStr = SourceStr,
        staffId = StaffId,
        storeName = StoreName,
        tags = Tags,
        visitTime = VisitTime,
        queryType = QueryType
    )
  }

  /**
   * A null value throws instead of writing JSON null, so callers that need null output must use
   * nullSafe() on this adapter. Null properties go through the nested null-safe adapters, and
   * whether their keys appear then depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: CommentItemData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("AvatarUrl")
    nullableStringAdapter.toJson(writer, value_.avatarUrl)
    writer.name("CompanyName")
    nullableStringAdapter.toJson(writer, value_.companyName)
    writer.name("CreateTime")
    nullableStringAdapter.toJson(writer, value_.createTime)
    writer.name("CustInfo")
    nullableStringAdapter.toJson(writer, value_.custInfo)
    writer.name("EmpName")
    nullableStringAdapter.toJson(writer, value_.empName)
    writer.name("EvaluateeAvatarUrl")
    nullableStringAdapter.toJson(writer, value_.evaluateeAvatarUrl)
    writer.name("EvaluateeEmpName")
    nullableStringAdapter.toJson(writer, value_.evaluateeEmpName)
    writer.name("EvaluateeStaffId")
    nullableIntAdapter.toJson(writer, value_.evaluateeStaffId)
    writer.name("EvaluationId")
    nullableIntAdapter.toJson(writer, value_.evaluationId)
    writer.name("IsAnonymous")
    nullableIntAdapter.toJson(writer, value_.isAnonymous)
    writer.name("Mobile")
    nullableStringAdapter.toJson(writer, value_.mobile)
    writer.name("Rate")
    nullableIntAdapter.toJson(writer, value_.rate)
    writer.name("ReferralCustMobile")
    nullableStringAdapter.toJson(writer, value_.referralCustMobile)
    writer.name("ReferralCustName")
    nullableStringAdapter.toJson(writer, value_.referralCustName)
    writer.name("ReferralId")
    nullableStringAdapter.toJson(writer, value_.referralId)
    writer.name("ReferralTime")
    nullableStringAdapter.toJson(writer, value_.referralTime)
    writer.name("Remark")
    nullableStringAdapter.toJson(writer, value_.remark)
    writer.name("RuleId")
    nullableIntAdapter.toJson(writer, value_.ruleId)
    writer.name("RuleName")
    nullableStringAdapter.toJson(writer, value_.ruleName)
    writer.name("Source")
    nullableIntAdapter.toJson(writer, value_.source)
    writer.name("SourceStr")
    nullableStringAdapter.toJson(writer, value_.sourceStr)
    writer.name("StaffId")
    nullableIntAdapter.toJson(writer, value_.staffId)
    writer.name("StoreName")
    nullableStringAdapter.toJson(writer, value_.storeName)
    writer.name("Tags")
    nullableStringAdapter.toJson(writer, value_.tags)
    writer.name("VisitTime")
    nullableStringAdapter.toJson(writer, value_.visitTime)
    writer.name("QueryType")
    nullableIntAdapter.toJson(writer, value_.queryType)
    writer.endObject()
  }
}
