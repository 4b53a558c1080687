/*
 * Reads and writes SearchMenuData JSON with Moshi, handing each field to an adapter fetched once
 * in the constructor. fromJson reads keys in any order into nullable local variables and rejects
 * JSON null for Value, Text and isCheck. It also records in mask0 whether isCheck was present.
 * After the object closes, it calls the primary constructor directly, or, if isCheck was missing,
 * a defaulting constructor found by reflection and cached in constructorRef. toJson writes all
 * eight keys, including isCheck, in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jsonutil.JsonErrors
import java.lang.reflect.Constructor

class SearchMenuDataJsonAdapter(moshi: Moshi) : JsonAdapter<SearchMenuData>() {
  /**
   * selectName returns each name's position here, and that position must match the when branches.
   * The JSON keys "Value" and "Text" are capitalized, while the properties are value and text.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Value", "Text", "BaiduXPoint",
      "BaiduYPoint", "Order", "SubMenus", "ParentMenus", "isCheck")

  /**
   * Shared by both Value and Text.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "Value")

  /**
   * Shared by both BaiduXPoint and BaiduYPoint.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "BaiduXPoint")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "Order")

  private val nullableListOfSearchSubMenuDataAdapter:
      JsonAdapter<List<SearchSubMenuData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SearchSubMenuData::class.java),
      emptySet(), "SubMenus")

  private val nullableSearchSubMenuDataAdapter: JsonAdapter<SearchSubMenuData?> = moshi.adapter(
      SearchSubMenuData::class.java, emptySet(), "ParentMenus")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isCheck")

  override fun toString(): String = "GeneratedJsonAdapter(SearchMenuData)"

  override fun fromJson(reader: JsonReader): SearchMenuData {
    var value: String? = null
    var text: String? = null
    var baiduXPoint: Double? = null
    var baiduYPoint: Double? = null
    var order: Int? = null
    var subMenus: List<SearchSubMenuData>? = null
    var parentMenus: SearchSubMenuData? = null
    // This false is passed on only when the key was read; otherwise mask0 makes the constructor
    // apply its own default.
    var isCheck: Boolean? = false
    // All bits set means no defaultable parameter has been supplied yet. Bit 7 (0x80) stands for
    // isCheck, the eighth constructor parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> value = stringAdapter.fromJson(reader) ?: throw
            JsonErrors.unexpectedNull("Value", "Value", reader)
        1 -> text = stringAdapter.fromJson(reader) ?: throw
            JsonErrors.unexpectedNull("Text", "Text", reader)
        2 -> baiduXPoint = nullableDoubleAdapter.fromJson(reader)
        3 -> baiduYPoint = nullableDoubleAdapter.fromJson(reader)
        4 -> order = nullableIntAdapter.fromJson(reader)
        5 -> subMenus = nullableListOfSearchSubMenuDataAdapter.fromJson(reader)
        6 -> parentMenus = nullableSearchSubMenuDataAdapter.fromJson(reader)
        7 -> {
          isCheck = booleanAdapter.fromJson(reader) ?: throw
              JsonErrors.unexpectedNull("isCheck", "isCheck", reader)
          // Clearing bit 7 records that isCheck came from the JSON, so -1 becomes 0xffffff7f.
          mask0 = mask0 and 0x80.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This equality holds only when isCheck was read, so the ordinary constructor is enough.
    // isCheck!! cannot fail here, because the branch that cleared the bit also assigned a non-null
    // value.
    if (mask0 == 0xffffff7f.toInt()) {
      return SearchMenuData(
          value = value ?: throw JsonErrors.missingProperty("Value", "Value", reader),
          text = text ?: throw JsonErrors.missingProperty("Text", "Text", reader),
          BaiduXPoint = baiduXPoint,
          BaiduYPoint = baiduYPoint,
          Order = order,
          SubMenus = subMenus,
          ParentMenus = parentMenus,
          isCheck = isCheck!!
      )
    } else {
      // Reached when isCheck was absent and mask0 is still -1, which tells the Kotlin defaulting
      // constructor to use false. The parameter types must match SearchMenuData's properties in
      // order, followed by the Int mask and the marker type.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SearchMenuData> =
          this.constructorRef ?:
          SearchMenuData::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
          Int::class.javaObjectType, List::class.java, SearchSubMenuData::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Value and Text stay required on this path too, so a missing one throws before any
      // reflective construction.
      return localConstructor.newInstance(
          value ?: throw JsonErrors.missingProperty("Value", "Value", reader),
          text ?: throw JsonErrors.missingProperty("Text", "Text", reader),
          baiduXPoint, 
          baiduYPoint,
          order,
          subMenus,
          parentMenus,
          isCheck, // Boolean?
          mask0, // int
          null // DefaultConstructorMarker
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SearchMenuData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("Text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("BaiduXPoint")
    nullableDoubleAdapter.toJson(writer, value_.BaiduXPoint)
    writer.name("BaiduYPoint")
    nullableDoubleAdapter.toJson(writer, value_.BaiduYPoint)
    writer.name("Order")
    nullableIntAdapter.toJson(writer, value_.Order)
    writer.name("SubMenus")
    nullableListOfSearchSubMenuDataAdapter.toJson(writer, value_.SubMenus)
    writer.name("ParentMenus")
    nullableSearchSubMenuDataAdapter.toJson(writer, value_.ParentMenus)
    writer.name("isCheck")
    booleanAdapter.toJson(writer, value_.isCheck)
    writer.endObject()
  }

  @Volatile
  private var constructorRef: Constructor<SearchMenuData>? = null
}
