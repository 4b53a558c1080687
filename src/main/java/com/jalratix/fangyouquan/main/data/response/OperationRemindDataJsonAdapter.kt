/*
 * Converts OperationRemindData to and from a JSON object whose keys match the property names
 * exactly, capital first letters included. The constructor builds three child adapters from the
 * given Moshi once, and every read or write passes each field to one of them. The list-of-FlowData
 * adapter serves both backlog lists, and the single FlowData adapter serves the three remaining
 * FlowData fields. Reading fills local variables as keys arrive, in any order, and builds the data
 * class only after the object closes. Writing emits all six keys in declaration order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class OperationRemindDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OperationRemindData>() {
  /**
   * Each key's index here is its case number in fromJson, so reordering this list means
   * renumbering those branches. Matching is exact, so "auditBacklog" would count as an unknown
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("AuditBacklog",
      "RejectBacklog", "H5MenuDealRemindCount", "BuchongBiYaoJian",
      "WarningWaitForQianYue", "ShouKuanDaiShouYongCount")

  private val nullableListOfFlowDataAdapter: JsonAdapter<List<FlowData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FlowData::class.java),
      emptySet(), "AuditBacklog")

  private val nullableListOfKeyValueAdapter: JsonAdapter<List<KeyValue>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, KeyValue::class.java),
      emptySet(), "H5MenuDealRemindCount")

  private val nullableFlowDataAdapter: JsonAdapter<FlowData?> =
      moshi.adapter(FlowData::class.java, emptySet(), "BuchongBiYaoJian")

  /**
   * The capacity of 41 is the exact length of "GeneratedJsonAdapter(OperationRemindData)": 21 + 19
   * + 1 characters.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("OperationRemindData").append(')')
      }

  public override fun fromJson(reader: JsonReader): OperationRemindData {
    // Each local starts as null. A key missing from the JSON leaves its property null, and a key
    // repeated in the object keeps its last value.
    var AuditBacklog: List<FlowData>? = null
    var RejectBacklog: List<FlowData>? = null
    var H5MenuDealRemindCount: List<KeyValue>? = null
    var BuchongBiYaoJian: FlowData? = null
    var WarningWaitForQianYue: FlowData? = null
    var ShouKuanDaiShouYongCount: FlowData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // AuditBacklog
          AuditBacklog = nullableListOfFlowDataAdapter.fromJson(reader)
        }
        1 -> {
          // RejectBacklog
          RejectBacklog = nullableListOfFlowDataAdapter.fromJson(reader)
        }
        2 -> {
          // H5MenuDealRemindCount
          H5MenuDealRemindCount = nullableListOfKeyValueAdapter.fromJson(reader)
        }
        3 -> {
          // BuchongBiYaoJian
          BuchongBiYaoJian = nullableFlowDataAdapter.fromJson(reader)
        }
        4 -> {
          // WarningWaitForQianYue
          WarningWaitForQianYue = nullableFlowDataAdapter.fromJson(reader)
        }
        5 -> {
          // ShouKuanDaiShouYongCount
          ShouKuanDaiShouYongCount = nullableFlowDataAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed too, or the next selectName would try to read it as a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OperationRemindData(
        AuditBacklog = AuditBacklog,
        RejectBacklog = RejectBacklog,
        H5MenuDealRemindCount = H5MenuDealRemindCount,
        BuchongBiYaoJian = BuchongBiYaoJian,
        WarningWaitForQianYue = WarningWaitForQianYue,
        ShouKuanDaiShouYongCount = ShouKuanDaiShouYongCount
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OperationRemindData?) {
    if (value_ == null) {
      // Only a null root value is rejected here. Null fields inside a non-null value are passed on
      // to the child adapters.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("AuditBacklog")
    nullableListOfFlowDataAdapter.toJson(writer, value_.AuditBacklog)
    writer.name("RejectBacklog")
    nullableListOfFlowDataAdapter.toJson(writer, value_.RejectBacklog)
    writer.name("H5MenuDealRemindCount")
    nullableListOfKeyValueAdapter.toJson(writer, value_.H5MenuDealRemindCount)
    writer.name("BuchongBiYaoJian")
    nullableFlowDataAdapter.toJson(writer, value_.BuchongBiYaoJian)
    writer.name("WarningWaitForQianYue")
    nullableFlowDataAdapter.toJson(writer, value_.WarningWaitForQianYue)
    writer.name("ShouKuanDaiShouYongCount")
    nullableFlowDataAdapter.toJson(writer, value_.ShouKuanDaiShouYongCount)
    writer.endObject()
  }
}
