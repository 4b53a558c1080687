/*
 * Reads and writes CouponReq as a JSON object with keys CouponType, CouponCardStatus, PageIndex
 * and PageSize, using shared Int and List<Int> adapters from Moshi. fromJson fills nullable locals
 * as keys arrive and skips unknown keys, so a repeated key keeps its last value. After the object
 * closes, it rejects absent required fields. It then uses the direct constructor when PageSize was
 * given, or the cached reflective default-argument constructor when it was not. toJson writes all
 * four fields in declaration order and refuses a null CouponReq.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CouponReqJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CouponReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("CouponType", "CouponCardStatus",
      "PageIndex", "PageSize")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "CouponType")

  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "CouponCardStatus")

  @Volatile
  private var constructorRef: Constructor<CouponReq>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("CouponReq").append(')') }

  override fun fromJson(reader: JsonReader): CouponReq {
    var CouponType: Int? = null
    var CouponCardStatus: List<Int>? = null
    var PageIndex: Int? = null
    var PageSize: Int? = 0

    // Bit 3 matches PageSize, the fourth constructor parameter and the only one with a default.
    // Reading PageSize clears that bit, giving 0xfffffff7.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here with unexpectedNull, while an
        // absent key fails later with missingProperty.
        0 -> CouponType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("CouponType",
            "CouponType", reader)
        1 -> CouponCardStatus = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "CouponCardStatus", "CouponCardStatus", reader)
        2 -> PageIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("PageIndex",
            "PageIndex", reader)
        3 -> {
          PageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("PageSize",
              "PageSize", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"CouponType":1,"CouponCardStatus":[0],"PageIndex":2} leaves mask0 at -1, so the
    // else branch runs and PageSize becomes 10. Adding "PageSize":20 makes this branch run
    // instead.
    if (mask0 == 0xfffffff7.toInt()) {
      return CouponReq(
          CouponType = CouponType ?: throw Util.missingProperty("CouponType", "CouponType", reader),
          CouponCardStatus = CouponCardStatus ?: throw Util.missingProperty("CouponCardStatus",
              "CouponCardStatus", reader),
          PageIndex = PageIndex ?: throw Util.missingProperty("PageIndex", "PageIndex", reader),
          PageSize = PageSize!!
      )
    } else {
      // Defaults are applied by the synthetic constructor according to the mask.
      val localConstructor: Constructor<CouponReq> =
          this.constructorRef ?: CouponReq::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      // The set PageSize bit in mask0 tells the synthetic constructor to ignore the passed
      // PageSize and use its declared default of 10.
      return localConstructor.newInstance(
          CouponType ?: throw Util.missingProperty("CouponType", "CouponType", reader),
          CouponCardStatus ?: throw Util.missingProperty("CouponCardStatus", "CouponCardStatus",
              reader),
          PageIndex ?: throw Util.missingProperty("PageIndex", "PageIndex", reader),
          PageSize,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: CouponReq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("CouponType")
    intAdapter.toJson(writer, value.CouponType)
    writer.name("CouponCardStatus")
    listOfIntAdapter.toJson(writer, value.CouponCardStatus)
    writer.name("PageIndex")
    intAdapter.toJson(writer, value.PageIndex)
    writer.name("PageSize")
    intAdapter.toJson(writer, value.PageSize)
    writer.endObject()
  }
}
