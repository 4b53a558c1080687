/*
 * Converts OnLineSeeReq to and from a JSON object with the keys ReferralId and Type. fromJson
 * accepts the keys in any order, skips unknown ones and records in mask0 whether Type arrived,
 * while toJson always writes both keys. When Type is missing, the defaults constructor is found by
 * reflection once and kept in constructorRef for later reads.
 */
package com.jalratix.fangyouquan.main.data.request

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class OnLineSeeReqJsonAdapter(moshi: Moshi) : JsonAdapter<OnLineSeeReq>() {
  public override fun toString(): String {
    val sb = StringBuilder(34)
    sb.append("GeneratedJsonAdapter(").append("OnLineSeeReq").append(')')
    return sb.toString()
  }

  /**
   * Volatile so that a constructor cached by one thread is seen by other threads.
   */
  @Volatile
  private var constructorRef: Constructor<OnLineSeeReq>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("ReferralId", "Type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ReferralId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "Type")

  override fun fromJson(reader: JsonReader): OnLineSeeReq {
    // Bit 1 stands for Type. It stays set, which means "use the default", unless Type is read.
    var mask0 = -1
    var referralId: String? = null
    // Starting at 0 keeps a valid int to pass when Type is absent. The defaults constructor
    // ignores this value while bit 1 is set.
    var type: Int? = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          referralId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("ReferralId",
              "ReferralId", reader)
        }
        1 -> {
          type = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("Type", "Type", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Example: reading Type gives -1 and 0xfffffffd, which equals 0xfffffffd, so the plain
    // constructor runs. Without Type, mask0 stays -1 and the reflective path is taken.
    return if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      OnLineSeeReq(
          ReferralId = referralId ?: throw JsonErrors.missingProperty("ReferralId", "ReferralId",
              reader),
          Type = type!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<OnLineSeeReq> = this.constructorRef ?:
          OnLineSeeReq::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          referralId ?: throw JsonErrors.missingProperty("ReferralId", "ReferralId", reader),
          type,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: OnLineSeeReq?) {
    // A null value is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ReferralId")
    stringAdapter.toJson(writer, value.ReferralId)
    writer.name("Type")
    intAdapter.toJson(writer, value.Type)
    writer.endObject()
  }
}
