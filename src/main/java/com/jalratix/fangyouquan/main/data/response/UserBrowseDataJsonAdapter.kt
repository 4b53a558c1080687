/*
 * Reads and writes UserBrowseData as a JSON object whose keys are the capitalized property names,
 * for example User for user. Each value goes through a nullable adapter taken from Moshi when this
 * adapter is built. A key that is missing or holds null therefore leaves its property null instead
 * of throwing. fromJson fills seven locals in any key order and builds the object once the JSON
 * object ends, while toJson writes all seven keys in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UserBrowseDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserBrowseData>() {
  /**
   * Indices 0 to 6 follow this key order and are matched one-to-one by the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("User", "Content",
      "AnalysisContent", "TargetSource", "UserBrowseCount", "UserBrowse", "UserBrowseNumber")

  private val nullableUBUserAdapter: JsonAdapter<UBUser?> = moshi.adapter(UBUser::class.java,
      emptySet(), "User")

  /**
   * One String adapter serves Content, AnalysisContent and TargetSource; the Content name passed
   * here does not tie it to that field.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "Content")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "UserBrowseCount")

  private val nullableListOfUBrowseDataAdapter: JsonAdapter<List<UBrowseData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UBrowseData::class.java),
      emptySet(), "UserBrowse")

  private val nullableListOfUBNumberAdapter: JsonAdapter<List<UBNumber>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UBNumber::class.java),
      emptySet(), "UserBrowseNumber")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UserBrowseData").append(')') }

  override fun fromJson(reader: JsonReader): UserBrowseData {
      var user: UBUser? = null
      var content: String? = null
      var analysisContent: String? = null
      var targetSource: String? = null
      var userBrowseCount: Int? = null
      var userBrowse: List<UBrowseData>? = null
      var userBrowseNumber: List<UBNumber>? = null

      reader.beginObject()
      while (reader.hasNext()) {
        // A repeated key keeps its last value, and names outside options are skipped along with
        // their values.
        when (reader.selectName(options)) {
          0 -> user = nullableUBUserAdapter.fromJson(reader)
          1 -> content = nullableStringAdapter.fromJson(reader)
          2 -> analysisContent = nullableStringAdapter.fromJson(reader)
          3 -> targetSource = nullableStringAdapter.fromJson(reader)
          4 -> userBrowseCount = nullableIntAdapter.fromJson(reader)
          5 -> userBrowse = nullableListOfUBrowseDataAdapter.fromJson(reader)
          6 -> userBrowseNumber = nullableListOfUBNumberAdapter.fromJson(reader)
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // No property has a default, so the primary constructor is called directly, with no mask and
      // no reflective constructor.
      return UserBrowseData(
          user = user,
          content = content,
          analysisContent = analysisContent,
          targetSource = targetSource,
          userBrowseCount = userBrowseCount,
          userBrowse = userBrowse,
          userBrowseNumber = userBrowseNumber
      )
  }

  override fun toJson(writer: JsonWriter, value_: UserBrowseData?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Null properties are passed to their adapters rather than skipped, so each key is handed to
      // the writer even when its value is null.
      writer.beginObject()
      writer.name("User")
      nullableUBUserAdapter.toJson(writer, value_.user)
      writer.name("Content")
      nullableStringAdapter.toJson(writer, value_.content)
      writer.name("AnalysisContent")
      nullableStringAdapter.toJson(writer, value_.analysisContent)
      writer.name("TargetSource")
      nullableStringAdapter.toJson(writer, value_.targetSource)
      writer.name("UserBrowseCount")
      nullableIntAdapter.toJson(writer, value_.userBrowseCount)
      writer.name("UserBrowse")
      nullableListOfUBrowseDataAdapter.toJson(writer, value_.userBrowse)
      writer.name("UserBrowseNumber")
      nullableListOfUBNumberAdapter.toJson(writer, value_.userBrowseNumber)
      writer.endObject()
  }
}
