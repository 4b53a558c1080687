/*
 * Reads and writes a LeaveMsgData as a JSON object with nine capitalised keys that map onto the
 * record's fields. Nested values go to the DateTime, Boolean and list adapters obtained from the
 * given Moshi, and the Int and String adapters are each shared by several fields. fromJson gathers
 * values into nullable locals while scanning the keys in any order, then checks each required
 * field after endObject. toJson emits all nine keys in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jsonutil.JsonErrors

class LeaveMsgDataJsonAdapter(moshi: Moshi) : JsonAdapter<LeaveMsgData>() {

  /**
   * The position of each name is its branch number in fromJson's when, so reordering this list
   * needs the same reordering there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("MId", "MesTitle", "MesInfo",
      "AddEmpName", "AddDate", "RePlayCnt", "IsCanSaveAgain", "MesReplys", "MesFiles")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "MId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "MesTitle")

  private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
      emptySet(), "AddDate")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "IsCanSaveAgain")

  /**
   * Types.newParameterizedType builds the List<MsgReplyData> type so that Moshi can resolve an
   * adapter for lists of that element type.
   */
  private val listOfMsgReplyDataAdapter: JsonAdapter<List<MsgReplyData>> =
          moshi.adapter(Types.newParameterizedType(List::class.java, MsgReplyData::class.java),
          emptySet(), "MesReplys")

  private val listOfMsgFileDataAdapter: JsonAdapter<List<MsgFileData>> =
          moshi.adapter(Types.newParameterizedType(List::class.java, MsgFileData::class.java),
          emptySet(), "MesFiles")

  /**
   * 34 is the exact length of "GeneratedJsonAdapter(LeaveMsgData)": 21 + 12 + 1.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("LeaveMsgData").append(')')
  }

  override fun fromJson(reader: JsonReader): LeaveMsgData {
    var id: Int? = null
    var title: String? = null
    var info: String? = null
    var name: String? = null
    var date: DateTime? = null
    var replyCount: Int? = null
    var isCanSaveAgain: Boolean? = null
    var replys: List<MsgReplyData>? = null
    var files: List<MsgFileData>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order. A duplicate key keeps the last value read.
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("MId", "MId",
            reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("MesTitle",
            "MesTitle", reader)
        2 -> info = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("MesInfo",
            "MesInfo", reader)
        3 -> name = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("AddEmpName",
            "AddEmpName", reader)
        4 -> date = dateTimeAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("AddDate",
            "AddDate", reader)
        5 -> replyCount = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("RePlayCnt",
            "RePlayCnt", reader)
        6 -> isCanSaveAgain = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("IsCanSaveAgain",
                "IsCanSaveAgain", reader)
        7 -> replys = listOfMsgReplyDataAdapter.fromJson(reader) ?: throw
            JsonErrors.unexpectedNull("MesReplys", "MesReplys", reader)
        8 -> files = listOfMsgFileDataAdapter.fromJson(reader) ?: throw
            JsonErrors.unexpectedNull("MesFiles", "MesFiles", reader)
        -1 -> {
          // Unknown keys are dropped: skipName and then skipValue consume the name and its whole
          // value, even if that value is a nested object or array.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields are checked in constructor order, so when several keys are missing the error names
    // the first one in that order, for example MId before MesTitle.
    return LeaveMsgData(id ?: throw JsonErrors.missingProperty("MId", "MId", reader), title ?:
        throw JsonErrors.missingProperty("MesTitle", "MesTitle", reader), info ?:
        throw JsonErrors.missingProperty("MesInfo", "MesInfo", reader), name ?:
        throw JsonErrors.missingProperty("AddEmpName", "AddEmpName", reader), date ?:
        throw JsonErrors.missingProperty("AddDate", "AddDate", reader), replyCount ?:
        throw JsonErrors.missingProperty("RePlayCnt", "RePlayCnt", reader), isCanSaveAgain ?:
        throw JsonErrors.missingProperty("IsCanSaveAgain", "IsCanSaveAgain", reader),
        replys ?: throw JsonErrors.missingProperty("MesReplys", "MesReplys", reader), files
        ?: throw JsonErrors.missingProperty("MesFiles", "MesFiles", reader))
  }

  override fun toJson(writer: JsonWriter, data: LeaveMsgData?) {
    // A null LeaveMsgData is rejected. A nullable property of this type needs the adapter wrapped
    // with nullSafe().
    if (data == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in constructor order with the same spellings that options matches, so
    // fromJson can read this output back.
    writer.beginObject()
    writer.name("MId")
    intAdapter.toJson(writer, data.mId)
    writer.name("MesTitle")
    stringAdapter.toJson(writer, data.mesTitle)
    writer.name("MesInfo")
    stringAdapter.toJson(writer, data.mesInfo)
    writer.name("AddEmpName")
    stringAdapter.toJson(writer, data.AddEmpName)
    writer.name("AddDate")
    dateTimeAdapter.toJson(writer, data.addDate)
    writer.name("RePlayCnt")
    intAdapter.toJson(writer, data.rePlayCnt)
    writer.name("IsCanSaveAgain")
    booleanAdapter.toJson(writer, data.isCanSaveAgain)
    writer.name("MesReplys")
    listOfMsgReplyDataAdapter.toJson(writer, data.mesReplys)
    writer.name("MesFiles")
    listOfMsgFileDataAdapter.toJson(writer, data.mesFiles)
    writer.endObject()
  }
}
