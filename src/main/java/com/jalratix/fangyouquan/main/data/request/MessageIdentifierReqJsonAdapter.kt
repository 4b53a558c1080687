/*
 * Reads and writes MessageIdentifierReq as a JSON object holding one MessageIdentifier string.
 * Reading ignores other keys, rejects the identifier when it is null or missing, and keeps the
 * last value if the key repeats; writing emits just that key.
 */
package com.jalratix.fangyouquan.main.data.request

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MessageIdentifierReqJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessageIdentifierReq>() {
  /**
   * Lets selectName match each key against this prepared list, returning 0 on a match and -1
   * otherwise.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("MessageIdentifier")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "MessageIdentifier")

  override fun toString(): kotlin.String = "GeneratedJsonAdapter(" + "MessageIdentifierReq" +
      ")"

  override fun fromJson(reader: JsonReader): MessageIdentifierReq? {
    // Stays null until the key is seen, which is how a missing identifier is detected at the end.
    var MessageIdentifier: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          MessageIdentifier = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("MessageIdentifier",
              "MessageIdentifier", reader)
        }
      }
    }
    reader.endObject()
    return MessageIdentifierReq(
        MessageIdentifier = MessageIdentifier ?: throw JsonErrors.missingProperty("MessageIdentifier",
            "MessageIdentifier", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MessageIdentifierReq?) {
    // Writing a null request throws instead of emitting JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("MessageIdentifier")
    stringAdapter.toJson(writer, value.MessageIdentifier)
    writer.endObject()
  }
}
