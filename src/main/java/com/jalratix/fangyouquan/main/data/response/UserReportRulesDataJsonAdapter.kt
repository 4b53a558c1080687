/*
 * Reads and writes UserReportRulesData as a JSON object whose keys start with capitals, such as
 * RuleId. fromJson matches each key against the options table, keeps values in nullable locals,
 * skips unknown keys and builds the object after endObject. It throws when RuleId or EstateExtName
 * is null or absent. toJson writes all five keys in a fixed order through delegate adapters built
 * once from the Moshi instance.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserReportRulesDataJsonAdapter(moshi: Moshi): JsonAdapter<UserReportRulesData>() {
  /**
   * The when branches in fromJson match on index order here, so reordering these keys would send
   * values into the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("RuleId", "EstateExtName",
      "Number", "MingYuanExceptionHandlerCnt", "EnabledMingYuan")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "RuleId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "EstateExtName")

  /**
   * One boxed-Int adapter serves all three optional counts, so a JSON null stays null instead of
   * failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "Number")

  override fun toString(): String = "GeneratedJsonAdapter(UserReportRulesData)"

  override fun fromJson(reader: JsonReader): UserReportRulesData {
    // Locals start null so that a key absent from the input can be detected after the loop.
    var ruleId: Int? = null
    var estateExtName: String? = null
    var number: Int? = null
    var mingYuanExceptionHandlerCnt: Int? = null
    var enabledMingYuan: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ruleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("RuleId", "RuleId",
            reader)
        1 -> estateExtName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("EstateExtName", "EstateExtName", reader)
        // Optional fields accept null or absence; if a key repeats, the last value read wins.
        2 -> number = nullableIntAdapter.fromJson(reader)

        3 -> mingYuanExceptionHandlerCnt = nullableIntAdapter.fromJson(reader)

        4 -> enabledMingYuan = nullableIntAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"RuleId":5,"EstateExtName":"A","Extra":1} skips Extra and leaves the three counts
    // null; input without RuleId throws missingProperty here instead.
    return UserReportRulesData(
        ruleId = ruleId ?: throw Util.missingProperty("RuleId", "RuleId", reader),
        estateExtName = estateExtName ?: throw Util.missingProperty("EstateExtName", "EstateExtName", reader),
        Number = number,
        MingYuanExceptionHandlerCnt = mingYuanExceptionHandlerCnt,
        EnabledMingYuan = enabledMingYuan)
  }

  override fun toJson(writer: JsonWriter, value_: UserReportRulesData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("RuleId")
    intAdapter.toJson(writer, value_.ruleId)
    writer.name("EstateExtName")
    stringAdapter.toJson(writer, value_.estateExtName)
    writer.name("Number")
    nullableIntAdapter.toJson(writer, value_.Number)
    writer.name("MingYuanExceptionHandlerCnt")
    nullableIntAdapter.toJson(writer, value_.MingYuanExceptionHandlerCnt)
    writer.name("EnabledMingYuan")
    nullableIntAdapter.toJson(writer, value_.EnabledMingYuan)
    writer.endObject()
  }
}
