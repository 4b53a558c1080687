/*
 * Converts CurrBtn to and from a JSON object with seven optional keys. fromJson keeps one local
 * per field and fills the locals as names are matched against options during a single pass. It
 * constructs CurrBtn only after endObject, so key order in the input doesn't matter and absent
 * keys stay null. toJson writes all seven keys in the same order as options.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CurrBtnJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CurrBtn>() {
  /**
   * The position of each name here is the index that selectName returns and that the when branches
   * in fromJson test. A new key must be appended here and given a matching branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("CanAdd", "CanDelete", "CanEdit",
      "HasMore", "IsHaveAncillaryContentBtn", "IsHaveFollowBtn", "IsStopCooperate")

  /**
   * Shared by all six Boolean fields, and the boxed type makes a JSON null decode to null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "CanAdd")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "IsStopCooperate")

  /**
   * 29 is the length of the result: 21 for the prefix, 7 for CurrBtn, 1 for the parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("CurrBtn").append(')') }

  override fun fromJson(reader: JsonReader): CurrBtn? {
    var CanAdd: Boolean? = null
    var CanDelete: Boolean? = null
    var CanEdit: Boolean? = null
    var HasMore: Boolean? = null
    var IsHaveAncillaryContentBtn: Boolean? = null
    var IsHaveFollowBtn: Boolean? = null
    var IsStopCooperate: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> CanAdd = nullableBooleanAdapter.fromJson(reader)
        1 -> CanDelete = nullableBooleanAdapter.fromJson(reader)
        2 -> CanEdit = nullableBooleanAdapter.fromJson(reader)
        3 -> HasMore = nullableBooleanAdapter.fromJson(reader)
        4 -> IsHaveAncillaryContentBtn = nullableBooleanAdapter.fromJson(reader)
        5 -> IsHaveFollowBtn = nullableBooleanAdapter.fromJson(reader)
        6 -> IsStopCooperate = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CurrBtn(
        CanAdd = CanAdd,
        CanDelete = CanDelete,
        CanEdit = CanEdit,
        HasMore = HasMore,
        IsHaveAncillaryContentBtn = IsHaveAncillaryContentBtn,
        IsHaveFollowBtn = IsHaveFollowBtn,
        IsStopCooperate = IsStopCooperate
    )
  }

  /**
   * A null field still goes through its adapter, which writes a null value. Whether the name then
   * appears depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: CurrBtn?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("CanAdd")
    nullableBooleanAdapter.toJson(writer, value_.CanAdd)
    writer.name("CanDelete")
    nullableBooleanAdapter.toJson(writer, value_.CanDelete)
    writer.name("CanEdit")
    nullableBooleanAdapter.toJson(writer, value_.CanEdit)
    writer.name("HasMore")
    nullableBooleanAdapter.toJson(writer, value_.HasMore)
    writer.name("IsHaveAncillaryContentBtn")
    nullableBooleanAdapter.toJson(writer, value_.IsHaveAncillaryContentBtn)
    writer.name("IsHaveFollowBtn")
    nullableBooleanAdapter.toJson(writer, value_.IsHaveFollowBtn)
    writer.name("IsStopCooperate")
    nullableIntAdapter.toJson(writer, value_.IsStopCooperate)
    writer.endObject()
  }
}
