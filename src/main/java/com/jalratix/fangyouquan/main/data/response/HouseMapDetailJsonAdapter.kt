/*
 * Converts between JSON objects and HouseMapDetail values using Moshi. fromJson reads the object's
 * keys once and matches each one against the options table. It reads each value with one of four
 * type adapters created in the constructor, then builds the value after endObject. toJson writes
 * the nine keys back in a fixed order under the same JSON names, whose capitalisation differs from
 * several Kotlin property names. EstateID, RuleId and SettlementType are required, and the other
 * six may be null or absent.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class HouseMapDetailJsonAdapter(moshi: Moshi) : JsonAdapter<HouseMapDetail>() {

  /**
   * selectName returns the position of a matched name in this list, so index 3 means EstateID and
   * must line up with branch 3 of the when in fromJson. Adding or reordering a name means changing
   * both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("APriceText",
      "CommssionAmountText", "EstateExtName", "EstateID", "PropertyUsage", "RuleId",
      "SettlementType", "BaiduXPoint", "BaiduYPoint")

  /**
   * There is one adapter per type, shared by every key of that type, so this adapter also reads
   * CommssionAmountText, EstateExtName and PropertyUsage.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "APriceText")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "EstateID")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "RuleId")

  /**
   * It is built on the boxed Double, so a JSON null gives a Kotlin null for BaiduXPoint and
   * BaiduYPoint instead of failing.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "BaiduXPoint")

  override fun toString(): String = StringBuilder(36).append("GeneratedJsonAdapter(").append("HouseMapDetail").append(')').toString()

  override fun fromJson(reader: JsonReader): HouseMapDetail {
    var APriceText: String? = null
    var CommssionAmountText: String? = null
    var EstateExtName: String? = null
    var EstateID: String? = null
    var PropertyUsage: String? = null
    var RuleId: Int? = null
    var SettlementType: Int? = null
    var BaiduXPoint: Double? = null
    var BaiduYPoint: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key appears twice, the later value overwrites the earlier one.
        0 -> APriceText = nullableStringAdapter.fromJson(reader)
        1 -> CommssionAmountText = nullableStringAdapter.fromJson(reader)
        2 -> EstateExtName = nullableStringAdapter.fromJson(reader)
        // A key that is present with a null value fails here at once, while an absent key is only
        // caught when the object is built below. For example, {"EstateID":null} fails on this
        // line, but {} fails at the constructor call.
        3 -> EstateID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("EstateID", "EstateID", reader)
        4 -> PropertyUsage = nullableStringAdapter.fromJson(reader)
        5 -> RuleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("RuleId", "RuleId", reader)
        6 -> SettlementType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("SettlementType", "SettlementType", reader)
        7 -> BaiduXPoint = nullableDoubleAdapter.fromJson(reader)
        8 -> BaiduYPoint = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes nested objects or arrays, so an unknown key of any shape
          // leaves the reader at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values are checked only now, after the whole object has been read, in the order
    // EstateID, RuleId, SettlementType. The first one missing is the one reported.
    return HouseMapDetail(
        aPriceText = APriceText,
        commssionAmountText = CommssionAmountText,
        estateExtName = EstateExtName,
        EstateID = EstateID ?: throw Util.missingProperty("EstateID", "EstateID", reader),
        PropertyUsage = PropertyUsage,
        ruleId = RuleId ?: throw Util.missingProperty("RuleId", "RuleId", reader),
        settlementType = SettlementType ?: throw Util.missingProperty("SettlementType", "SettlementType", reader),
        baiduXPoint = BaiduXPoint,
        baiduYPoint = BaiduYPoint)
  }

  override fun toJson(writer: JsonWriter, value_: HouseMapDetail?) {
    if (value_ == null) {
      // To write a null, wrap this adapter with nullSafe(); the adapter itself handles only
      // non-null values.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All nine names are always written, null ones included. Whether a null entry reaches the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("APriceText")
    nullableStringAdapter.toJson(writer, value_.aPriceText)
    writer.name("CommssionAmountText")
    nullableStringAdapter.toJson(writer, value_.commssionAmountText)
    writer.name("EstateExtName")
    nullableStringAdapter.toJson(writer, value_.estateExtName)
    writer.name("EstateID")
    stringAdapter.toJson(writer, value_.EstateID)
    writer.name("PropertyUsage")
    nullableStringAdapter.toJson(writer, value_.PropertyUsage)
    writer.name("RuleId")
    intAdapter.toJson(writer, value_.ruleId)
    writer.name("SettlementType")
    intAdapter.toJson(writer, value_.settlementType)
    writer.name("BaiduXPoint")
    nullableDoubleAdapter.toJson(writer, value_.baiduXPoint)
    writer.name("BaiduYPoint")
    nullableDoubleAdapter.toJson(writer, value_.baiduYPoint)
    writer.endObject()
  }
}
