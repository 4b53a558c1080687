/*
 * Reads and writes MenuContent as a JSON object keyed query, list and Checked. fromJson records in
 * a bit mask which defaulted keys appeared, then picks either the plain constructor or a cached
 * reflective one that applies the Kotlin defaults. toJson writes all three keys in a fixed order.
 */
package com.jalratix.fangyouquan.main.data

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class MenuContentJsonAdapter(moshi: Moshi) : JsonAdapter<MenuContent>() {
  /**
   * The order of these keys fixes the indices that selectName returns below; note that the JSON
   * key is Checked while the property is checked.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("query", "list", "Checked")

  private val menuQueryAdapter: JsonAdapter<MenuQuery> = moshi.adapter(MenuQuery::class.java,
      emptySet(), "query")

  private val listOfMenuQueryAdapter: JsonAdapter<List<MenuQuery>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MenuQuery::class.java),
      emptySet(), "list")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "Checked")

  @Volatile
  private var constructorRef: Constructor<MenuContent>? = null

  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("MenuContent").append(')')
  }

  override fun fromJson(reader: JsonReader): MenuContent {
    var query: MenuQuery? = null
    var list: List<MenuQuery>? = null
    var content: Boolean? = null
    // All bits start set; clearing bit 1 marks list as read and clearing bit 2 marks checked as
    // read, so -7 means both were present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          query = menuQueryAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("query",
              "query", reader)
        }
        1 -> {
          list = listOfMenuQueryAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("list",
              "list", reader)
          mask0 = mask0 and -3
        }
        2 -> {
          // An explicit JSON null is kept as null here and overrides the false default.
          content = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and -5
        }
        -1 -> {
          // Unrecognised keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every defaulted property was read, so the primary constructor can be used directly
    if (mask0 == -7) {
      // The cast holds because a mask of -7 means list was read, and a null list would already
      // have thrown.
      return MenuContent(
          query = query ?: throw JsonErrors.missingProperty("query", "query", reader),
          list = list as List<MenuQuery>,
          checked = content
      )
    } else {
      val localConstructor: Constructor<MenuContent>? = constructorRef
      // Looked up once and stored in the volatile field; the extra Int parameter takes mask0,
      // whose set bits select defaults. Example: with only query present the mask stays -1, so
      // list becomes empty and checked becomes false.
      val constructor: Constructor<MenuContent> = localConstructor ?: MenuContent::class.java.getDeclaredConstructor(
          MenuQuery::class.java, List::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      return constructor.newInstance(
          query ?: throw JsonErrors.missingProperty("query", "query", reader),
          list,
          content,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, content: MenuContent?) {
    content ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("query")
    menuQueryAdapter.toJson(writer, content.query)
    writer.name("list")
    listOfMenuQueryAdapter.toJson(writer, content.list)
    writer.name("Checked")
    nullableBooleanAdapter.toJson(writer, content.checked)
    writer.endObject()
  }
}
