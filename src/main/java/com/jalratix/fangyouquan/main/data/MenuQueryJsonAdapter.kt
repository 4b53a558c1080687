/*
 * Reads and writes MenuQuery as a JSON object with the keys type, value, text, XPoint and YPoint.
 * type must be present and non-null, value and text reject an explicit null, and the coordinates
 * accept null. fromJson records which optional keys were present in a mask, then uses either the
 * plain constructor or a cached reflective one that fills in defaults. toJson writes all five
 * keys.
 */
package com.jalratix.fangyouquan.main.data

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class MenuQueryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MenuQuery>() {
  /**
   * Positions here are the indices matched by the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "value", "text", "XPoint", "YPoint")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "XPoint")

  @Volatile
  private var constructorRef: Constructor<MenuQuery>? = null

  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("MenuQuery").append(')')
  }

  override fun fromJson(reader: JsonReader): MenuQuery {
    var type: String? = null
    var value: String? = null
    var text: String? = null
    var XPoint: Double? = null
    var YPoint: Double? = null
    // Bits 1 to 4 stand for value, text, XPoint and YPoint, and each branch clears its bit with
    // and -3, -5, -9 or -17.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("type","type", reader)
        1 -> {
          value = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("value__","value", reader)
          mask0 = mask0 and -3
        }
        2 -> {
          text = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("text","text", reader)
          mask0 = mask0 and -5
        }
        3 -> {
          XPoint = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and -9
        }
        4 -> {
          YPoint = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and -17
        }

        -1 -> {
          // Unknown keys and their values are skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every defaulted property was read, so the primary constructor can be used directly
    if (mask0 == -31) {
      // Reached only when all four optional keys were read, so value and text are non-null; a
      // missing type still throws.
      return MenuQuery(
          type = type ?: throw JsonErrors.missingProperty("type", "type", reader),
          value = value as String,
          text = text as String,
          XPoint = XPoint,
          YPoint = YPoint
      )
    } else {
      val localConstructor = constructorRef
      if (localConstructor == null) {
        // Resolved once and then reused; the parameters mirror the primary constructor plus the
        // mask Int and a marker.
        constructorRef = MenuQuery::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
            Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER)
      }
      // Set bits in mask0 make the constructor use defaults. Example: with only type and text
      // present the mask is -1 and -5 = -5, so value becomes empty and both points become null.
      return (constructorRef as Constructor<MenuQuery>).newInstance(
          type ?: throw JsonErrors.missingProperty("type", "type", reader),
          value,
          text,
          XPoint,
          YPoint,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, query: MenuQuery?) {
    // Null is refused here, so a nullSafe wrapper is needed to write a null MenuQuery.
    query ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, query.type)
    writer.name("value")
    stringAdapter.toJson(writer, query.value)
    writer.name("text")
    stringAdapter.toJson(writer, query.text)
    writer.name("XPoint")
    nullableDoubleAdapter.toJson(writer, query.XPoint)
    writer.name("YPoint")
    nullableDoubleAdapter.toJson(writer, query.YPoint)
    writer.endObject()
  }
}
