/*
 * Converts SaveEstateAdClickReq to and from JSON, with ADID required and ClickSource optional.
 * fromJson tracks in a bit mask whether ClickSource was read. When ClickSource is absent, it
 * builds the object through a reflective constructor that applies the class default.
 */
package com.jalratix.fangyouquan.main.data.request

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SaveEstateAdClickReqJsonAdapter(
  moshi: Moshi,
  ) : JsonAdapter<SaveEstateAdClickReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ADID", "ClickSource")


  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "ADID")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "ClickSource")

  @Volatile
  private var constructorRef: Constructor<SaveEstateAdClickReq>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SaveEstateAdClickReq").append(')') }

  override fun fromJson(reader: JsonReader): SaveEstateAdClickReq {
    // Placeholder used when ClickSource is absent; the defaults constructor replaces it with 1.
    var clickSource: Int? = 0
    reader.beginObject()
    var adid: Long? = null
    // -1 sets every bit, meaning every default is still pending; bit 1 (0x2) is ClickSource.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          adid = longAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("ADID", "ADID", reader)
        }
        1 -> {
          clickSource = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("ClickSource",
              "ClickSource", reader)
          // Mark ClickSource as present so its default is not applied.
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffd is -1 with bit 1 cleared, so ClickSource was read and the plain constructor runs.
    return if (mask0 == 0xfffffffd.toInt()) {
      SaveEstateAdClickReq(
        ADID = adid ?: throw JsonErrors.missingProperty("ADID", "ADID", reader),
        ClickSource = clickSource!!
      )
    } else {
      // Looks up the Kotlin default-argument constructor (long, int, int, marker) once and caches
      // it in constructorRef.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: SaveEstateAdClickReq::class.java.getDeclaredConstructor(Long::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passes ADID, the placeholder, the mask selecting which defaults apply, and null for the
      // marker.
      localConstructor.newInstance(
        adid ?: throw JsonErrors.missingProperty("ADID", "ADID", reader),
        clickSource,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SaveEstateAdClickReq?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ADID")
    longAdapter.toJson(writer, value_.ADID)
    writer.name("ClickSource")
    intAdapter.toJson(writer, value_.ClickSource)
    writer.endObject()
  }
}
