/*
 * Converts CityChildData to and from JSON, mapping capitalised keys such as "CityCode" onto the
 * class's properties. The five strings are required and must be non-null, while count may be
 * absent and then takes the class default of 0. While reading, mask0 records which defaulted
 * parameters were seen. After the object ends, mask0 decides between the plain constructor and a
 * reflective call to the Kotlin defaults constructor, which is looked up once and kept in
 * constructorRef.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonErrors

public class CityChildDataJsonAdapter(moshi: Moshi) : JsonAdapter<CityChildData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("CityCode", "CityLYX", "CityName",
      "CityWebApiUrl", "CityWebDomainName", "count")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "CityCode")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  /**
   * Volatile so that a constructor stored by one thread is seen by the others; if two threads
   * race, both look it up and store equivalent values.
   */
  @Volatile
  private var constructorRef: Constructor<CityChildData>? = null

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CityChildData").append(')') }

  public override fun fromJson(reader: JsonReader): CityChildData {
    var CityCode: String? = null
    var CityLYX: String? = null
    var CityName: String? = null
    var CityWebApiUrl: String? = null
    var CityWebDomainName: String? = null
    var count: Int = 0
    // All bits start set; bit 5 (0x20) stands for count, the sixth constructor parameter, and is
    // cleared once count is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any field throws at once, unlike a missing key, which is only
        // reported after the object ends.
        0 -> CityCode = stringAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("CityCode", "CityCode", reader)
        1 -> CityLYX = stringAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("CityLYX", "CityLYX", reader)
        2 -> CityName = stringAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("CityName", "CityName", reader)
        3 -> CityWebApiUrl = stringAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("CityWebApiUrl", "CityWebApiUrl", reader)
        4 -> CityWebDomainName = stringAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("CityWebDomainName", "CityWebDomainName", reader)
        5 -> {
          count = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("count", "count", reader)
          // 0xffffffdf is -1 with bit 5 cleared, which marks count as supplied.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This branch is reached only when count was present; otherwise mask0 is still -1.
    if (mask0 == 0xffffffdf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CityChildData(
          cityCode = CityCode ?: throw JsonErrors.missingProperty("CityCode", "CityCode", reader),
          cityLYX = CityLYX ?: throw JsonErrors.missingProperty("CityLYX", "CityLYX", reader),
          cityName = CityName ?: throw JsonErrors.missingProperty("CityName", "CityName", reader),
          cityWebApiUrl = CityWebApiUrl ?: throw JsonErrors.missingProperty("CityWebApiUrl", "CityWebApiUrl", reader),
          CityWebDomainName = CityWebDomainName ?: throw JsonErrors.missingProperty("CityWebDomainName", "CityWebDomainName", reader),
          count = count
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    var localConstructor: Constructor<CityChildData>? = this.constructorRef
    if (localConstructor == null) {
      // The parameter types are the five strings, count as int, the mask int, and the marker type
      // that ends the defaults constructor's signature.
      localConstructor = CityChildData::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER
          )
      this.constructorRef = localConstructor
    }
    // When count is missing, count is passed as 0 and mask0 as -1, and the set bit 5 makes the
    // constructor use count's default instead.
    return localConstructor.newInstance(CityCode ?: throw JsonErrors.missingProperty("CityCode", "CityCode", reader),
        CityLYX ?: throw JsonErrors.missingProperty("CityLYX", "CityLYX", reader),
        CityName ?: throw JsonErrors.missingProperty("CityName", "CityName", reader),
        CityWebApiUrl ?: throw JsonErrors.missingProperty("CityWebApiUrl", "CityWebApiUrl", reader),
        CityWebDomainName ?: throw JsonErrors.missingProperty("CityWebDomainName", "CityWebDomainName", reader),
        count,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CityChildData?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six keys are always written, with count as a number, using the same capitalised names
    // that fromJson reads.
    writer.beginObject()
    writer.name("CityCode")
    stringAdapter.toJson(writer, value_.cityCode)
    writer.name("CityLYX")
    stringAdapter.toJson(writer, value_.cityLYX)
    writer.name("CityName")
    stringAdapter.toJson(writer, value_.cityName)
    writer.name("CityWebApiUrl")
    stringAdapter.toJson(writer, value_.cityWebApiUrl)
    writer.name("CityWebDomainName")
    stringAdapter.toJson(writer, value_.CityWebDomainName)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}
