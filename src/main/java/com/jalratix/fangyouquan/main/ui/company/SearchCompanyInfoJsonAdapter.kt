/*
 * Converts SearchCompanyInfo to and from a JSON object with seven named keys. fromJson matches
 * each key against a prebuilt options table and reads its value into a nullable local. It builds
 * the result only after the object closes, so key order in the input does not matter. A JSON null
 * throws as soon as it is read, a key that never appears throws at the end, and unknown keys are
 * skipped. toJson writes the same seven keys in a fixed order.
 */
package com.jalratix.fangyouquan.main.ui.company

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import jsonutil.JsonErrors

class SearchCompanyInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchCompanyInfo>() {
  /**
   * The position of each name here is the index that fromJson's when branches match, so reordering
   * these names breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("companyId",
      "companyName", "companyPath", "CanEdit", "CanDelete", "HasMore", "CanAddEmployee")

  /**
   * This one adapter reads and writes companyId, companyName and companyPath alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "companyId")

  /**
   * This one adapter serves all four boolean fields.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "CanEdit")

  override fun fromJson(reader: JsonReader): SearchCompanyInfo {
    var companyId: String? = null
    var companyName: String? = null
    var companyPath: String? = null
    // The locals start as null so that a key not yet seen can be told apart from one that was
    // read; a repeated key simply overwrites the earlier value.
    var CanEdit: Boolean? = null
    var CanDelete: Boolean? = null
    var HasMore: Boolean? = null
    var CanAddEmployee: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of a matched name in options, or -1 for a name not in the
      // table.
      when (reader.selectName(options)) {
        // For example, {"companyId": null} throws unexpectedNull here, while leaving companyId out
        // reaches missingProperty below.
        0 -> companyId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("companyId",
            "companyId", reader)

        1 -> companyName = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("companyName",
            "companyName", reader)

        2 -> companyPath = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("companyPath",
            "companyPath", reader)

        3 -> CanEdit = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("CanEdit",
            "CanEdit", reader)

        4 -> CanDelete = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("CanDelete",
            "CanDelete", reader)

        5 -> HasMore = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("HasMore",
            "HasMore", reader)

        6 -> CanAddEmployee = booleanAdapter.fromJson(reader) ?:
            throw JsonErrors.unexpectedNull("CanAddEmployee", "CanAddEmployee", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also skips a nested object or array under the unknown key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so when several keys are missing the error names the first
    // of them, starting with companyId.
    return SearchCompanyInfo(
        companyId = companyId ?: throw JsonErrors.missingProperty("companyId", "companyId", reader),
        companyName = companyName ?: throw JsonErrors.missingProperty("companyName", "companyName",
            reader),
        companyPath = companyPath ?: throw JsonErrors.missingProperty("companyPath", "companyPath",
            reader),
        CanEdit = CanEdit ?: throw JsonErrors.missingProperty("CanEdit", "CanEdit", reader),
        CanDelete = CanDelete ?: throw JsonErrors.missingProperty("CanDelete", "CanDelete", reader),
        HasMore = HasMore ?: throw JsonErrors.missingProperty("HasMore", "HasMore", reader),
        CanAddEmployee = CanAddEmployee ?: throw JsonErrors.missingProperty("CanAddEmployee",
            "CanAddEmployee", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: SearchCompanyInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("companyId")
    stringAdapter.toJson(writer, value_.companyId)
    writer.name("companyName")
    stringAdapter.toJson(writer, value_.companyName)
    writer.name("companyPath")
    stringAdapter.toJson(writer, value_.companyPath)
    writer.name("CanEdit")
    booleanAdapter.toJson(writer, value_.CanEdit)
    writer.name("CanDelete")
    booleanAdapter.toJson(writer, value_.CanDelete)
    writer.name("HasMore")
    booleanAdapter.toJson(writer, value_.HasMore)
    writer.name("CanAddEmployee")
    booleanAdapter.toJson(writer, value_.CanAddEmployee)
    writer.endObject()
  }

  /**
   * The capacity of 39 is exactly 21 characters for "GeneratedJsonAdapter(", plus 17 for
   * "SearchCompanyInfo", plus 1 for ")".
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SearchCompanyInfo").append(')')
    }
}
