/*
 * Converts ContractPendingData to and from a JSON object holding four optional lists of
 * PendingItemData. A single list adapter, obtained from Moshi at construction, handles every list,
 * and the options table maps each known key to an index during one pass over the object.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ContractPendingDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContractPendingData>() {
  /**
   * Indices 0 to 3 follow this order and must match the branches in fromJson.
   */
  private val options: Options = Options.of("ContractAuditList", "BoHuiAuditList", "LingQuIngList",
      "ReceiveIngList")

  private val nullableListOfPendingItemDataAdapter: JsonAdapter<List<PendingItemData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PendingItemData::class.java),
      emptySet(), "ContractAuditList")

  override fun fromJson(reader: JsonReader): ContractPendingData {
    reader.beginObject()
    // Keys absent from the input leave their list null, and a repeated key keeps its last value.
    var ContractAuditList: List<PendingItemData>? = null
    var BoHuiAuditList: List<PendingItemData>? = null
    var LingQuIngList: List<PendingItemData>? = null
    var ReceiveIngList: List<PendingItemData>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ContractAuditList = nullableListOfPendingItemDataAdapter.fromJson(reader)
        1 -> BoHuiAuditList = nullableListOfPendingItemDataAdapter.fromJson(reader)
        2 -> LingQuIngList = nullableListOfPendingItemDataAdapter.fromJson(reader)
        3 -> ReceiveIngList = nullableListOfPendingItemDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader positioned at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContractPendingData(
        ContractAuditList = ContractAuditList,
        BoHuiAuditList = BoHuiAuditList,
        LingQuIngList = LingQuIngList,
        ReceiveIngList = ReceiveIngList
    )
  }

  override fun toJson(writer: JsonWriter, value: ContractPendingData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ContractAuditList")
    // A null list is written as JSON null, which the writer drops together with its name unless
    // serializeNulls is enabled.
    nullableListOfPendingItemDataAdapter.toJson(writer, value.ContractAuditList)
    writer.name("BoHuiAuditList")
    nullableListOfPendingItemDataAdapter.toJson(writer, value.BoHuiAuditList)
    writer.name("LingQuIngList")
    nullableListOfPendingItemDataAdapter.toJson(writer, value.LingQuIngList)
    writer.name("ReceiveIngList")
    nullableListOfPendingItemDataAdapter.toJson(writer, value.ReceiveIngList)
    writer.endObject()
  }

  /**
   * Capacity 41 is the exact length: 21 for the prefix, 19 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ContractPendingData").append(')') }
}
