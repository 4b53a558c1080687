/*
 * Converts UpLoadFileData to and from JSON using capitalized keys such as FileId. fromJson
 * collects values in nullable locals while walking the object, then checks that FileId and FileUrl
 * were present before building the result. toJson writes all six keys in a fixed order. The String
 * and Boolean delegates are built once from the supplied Moshi and shared across fields.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpLoadFileDataJsonAdapter(moshi: Moshi) : JsonAdapter<UpLoadFileData>() {
  /**
   * 36 is the exact result length: a 21-character prefix, a 14-character class name and the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UpLoadFileData").append(')') 
      }

  /**
   * The indices 0 to 5 that selectName returns follow this list, and the when in fromJson relies
   * on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("FileId", "FileUrl", "UpdateTime",
      "IsCanDelete", "IsDel", "UploadEmpName")

  /**
   * A non-null delegate, used only for the two required fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "FileId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "UpdateTime")

  /**
   * Uses the boxed Boolean type so that a JSON null survives as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "IsCanDelete")

  public override fun fromJson(reader: JsonReader): UpLoadFileData {
    var fileId: String? = null
    var fileUrl: String? = null
    var updateTime: String? = null
    var isCanDelete: Boolean? = null
    var isDel: Boolean? = null
    var uploadEmpName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for FileId fails here with unexpectedNull, whereas a missing key
        // is caught later by missingProperty.
        0 -> fileId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("FileId",
            "FileId", reader)
        1 -> fileUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("FileUrl",
            "FileUrl", reader)
        2 -> updateTime = nullableStringAdapter.fromJson(reader)
        3 -> isCanDelete = nullableBooleanAdapter.fromJson(reader)
        4 -> isDel = nullableBooleanAdapter.fromJson(reader)
        5 -> uploadEmpName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only after the whole object is read, so an absent FileId is
    // reported after endObject rather than mid-stream.
    return UpLoadFileData(
        fileId = fileId ?: throw Util.missingProperty("FileId", "FileId", reader),
        fileUrl = fileUrl ?: throw Util.missingProperty("FileUrl", "FileUrl", reader),
        UpdateTime = updateTime,
        IsCanDelete = isCanDelete,
        IsDel = isDel,
        UploadEmpName = uploadEmpName
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpLoadFileData?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("FileId")
    // fileId and fileUrl are non-null properties, so the non-null delegate is enough when writing.
    stringAdapter.toJson(writer, value_.fileId)
    writer.name("FileUrl")
    stringAdapter.toJson(writer, value_.fileUrl)
    writer.name("UpdateTime")
    nullableStringAdapter.toJson(writer, value_.UpdateTime)
    writer.name("IsCanDelete")
    nullableBooleanAdapter.toJson(writer, value_.IsCanDelete)
    writer.name("IsDel")
    nullableBooleanAdapter.toJson(writer, value_.IsDel)
    writer.name("UploadEmpName")
    nullableStringAdapter.toJson(writer, value_.UploadEmpName)
    writer.endObject()
  }
}
