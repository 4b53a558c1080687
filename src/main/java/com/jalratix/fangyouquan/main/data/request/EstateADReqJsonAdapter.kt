/*
 * Converts EstateADReq to and from JSON using the capitalized keys SpecialSubjectId, PageIndex and
 * PageSize, while the Kotlin properties use different casing. Every constructor parameter has a
 * default, so fromJson tracks in a bit mask which keys were read. Unless all three keys arrived,
 * it calls the defaults constructor reflectively so absent values keep their declared defaults.
 * toJson writes all three keys in a fixed order and rejects a null object.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EstateADReqJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EstateADReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("SpecialSubjectId", "PageIndex",
      "PageSize")

  /**
   * Nullable so that an explicit JSON null for SpecialSubjectId is accepted rather than rejected.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "SpecialSubjectId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "PageIndex")

  @Volatile
  private var constructorRef: Constructor<EstateADReq>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("EstateADReq").append(')') }

  override fun fromJson(reader: JsonReader): EstateADReq {
    var SpecialSubjectId: Int? = null
    // Zero placeholders fill the int slots of the reflective call; the mask, not these values,
    // decides whether defaults apply.
    var PageIndex: Int? = 0
    var PageSize: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            SpecialSubjectId = nullableIntAdapter.fromJson(reader)
            // Bit 0 is cleared even when the value read is null, which marks the key as present.
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            PageIndex = intAdapter.fromJson(reader)
            if (PageIndex == null) {
              throw Util.unexpectedNull("PageIndex", "PageIndex", reader)
            }
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            PageSize = intAdapter.fromJson(reader)
            if (PageSize == null) {
              throw Util.unexpectedNull("PageSize", "PageSize", reader)
            }
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0, 1 and 2 are all clear. Example: sending only PageIndex=3 gives
    // 0xfffffffd, so the reflective call passes PageSize 0 with bit 2 still set, and the
    // constructor uses 20 instead.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return EstateADReq(
          specialSubjectId = SpecialSubjectId,
          pageIndex = PageIndex!!,
          PageSize = PageSize!!) 
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<EstateADReq> = this.constructorRef ?:
          EstateADReq::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask goes in as the extra int argument so the constructor knows which parameters to
      // replace with their defaults.
      return localConstructor.newInstance(
          SpecialSubjectId,
          PageIndex,
          PageSize,
          mask0,
          /* DefaultConstructorMarker */ null) 
    }
  }

  override fun toJson(writer: JsonWriter, value_: EstateADReq?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("SpecialSubjectId")
    nullableIntAdapter.toJson(writer, value_.specialSubjectId)
    writer.name("PageIndex")
    intAdapter.toJson(writer, value_.pageIndex)
    writer.name("PageSize")
    intAdapter.toJson(writer, value_.PageSize)
    writer.endObject()
  }
}
