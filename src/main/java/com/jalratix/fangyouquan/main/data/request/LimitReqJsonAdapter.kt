/*
 * Reads and writes LimitReq as a JSON object keyed PageIndex and PageSize, sharing one Int
 * adapter. PageIndex is required; when PageSize is absent, a bitmask and a reflective constructor
 * let the class default of 10 apply. Unknown keys are skipped and writing always emits both keys.
 */
package com.jalratix.fangyouquan.main.data.request

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class LimitReqJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LimitReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("PageIndex", "PageSize")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "PageIndex")

  @Volatile
  private var constructorRef: Constructor<LimitReq>? = null

  override fun toString(): kotlin.String = "GeneratedJsonAdapter(" + "LimitReq" + ")"

  override fun fromJson(reader: JsonReader): LimitReq? {
    var PageIndex: Int? = null
    // Placeholder only; it is ignored while bit 1 of mask0 stays set.
    var PageSize: Int? = 0
    // A set bit 1 marks PageSize as unread, so it takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          PageIndex = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("PageIndex",
              "PageIndex", reader)
        }
        1 -> {
          PageSize = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("PageSize",
              "PageSize", reader)

          // Clears bit 1: 0xFFFFFFFF becomes 0xFFFFFFFD, that is -3.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Only -3 means PageSize was read, so the plain constructor is enough.
    if (mask0 == -3) {
      @Suppress("UNCHECKED_CAST")
      return LimitReq(
          PageIndex = PageIndex ?: throw JsonErrors.missingProperty("PageIndex", "PageIndex", reader),
          PageSize = PageSize as kotlin.Int
      )
    } else {
      // Cached after the first lookup. It takes PageIndex, PageSize, the mask and a marker, and it
      // uses 10 for PageSize when mask bit 1 is set.
      val localConstructor: Constructor<LimitReq> = this.constructorRef ?:
          LimitReq::class.java.getDeclaredConstructor(kotlin.Int::class.javaPrimitiveType,
          kotlin.Int::class.javaPrimitiveType, kotlin.Int::class.javaPrimitiveType,
              JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          PageIndex ?: throw JsonErrors.missingProperty("PageIndex", "PageIndex", reader),
          PageSize,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: LimitReq?) {
    // Throws on a null value rather than writing JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("PageIndex")
    intAdapter.toJson(writer, value.PageIndex)
    writer.name("PageSize")
    intAdapter.toJson(writer, value.PageSize)
    writer.endObject()
  }
}
