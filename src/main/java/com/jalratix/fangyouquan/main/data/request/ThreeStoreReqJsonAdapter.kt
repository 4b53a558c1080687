/*
 * Converts ThreeStoreReq to and from a JSON object with capitalised keys, mapping "Name" and
 * "PageIndex" onto the properties name and pageIndex. fromJson accepts keys in any order and
 * records in a bit mask which ones appeared. If all six came, it calls the primary constructor;
 * otherwise it calls a cached reflective constructor that applies the class defaults to the rest.
 * toJson emits the six properties in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.request

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ThreeStoreReqJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ThreeStoreReq>() {

  /**
   * Indices 0 to 5 here are the branch numbers used in the when inside fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("CompanyPath",
      "DockerName", "Name", "OrderBy", "PageIndex", "PageSize")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "CompanyPath")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "PageIndex")

  @Volatile
  private var constructorRef: Constructor<ThreeStoreReq>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ThreeStoreReq").append(')')
  }

  override fun fromJson(reader: JsonReader): ThreeStoreReq {
    var CompanyPath: String? = null
    var DockerName: String? = null
    var Name: String? = null
    var OrderBy: String? = null
    var PageIndex: Int = 0
    var PageSize: Int = 0
    // All bits start set, and each key read clears its own bit (0x01 for CompanyPath up to 0x20
    // for PageSize), so a bit still set marks a parameter that must take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          CompanyPath = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x01.inv()
        }
        1 -> {
          DockerName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x02.inv()
        }
        2 -> {
          Name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x04.inv()
        }
        3 -> {
          OrderBy = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x08.inv()
        }
        4 -> {
          // A JSON null for an Int key throws instead of falling back to the default; only the
          // string keys accept null.
          PageIndex = intAdapter.fromJson(reader) ?:
              throw JsonErrors.unexpectedNull("PageIndex", "PageIndex", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          PageSize = intAdapter.fromJson(reader) ?:
              throw JsonErrors.unexpectedNull("PageSize", "PageSize", reader)
          mask0 = mask0 and 0x20.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with the low six bits cleared, meaning every key was present. If only
    // PageSize is missing, mask0 is 0xffffffe0, so the reflective path runs and PageSize becomes
    // 20.
    if (mask0 == 0xffffffc0.toInt()) {
      return ThreeStoreReq(
          CompanyPath = CompanyPath,
          DockerName = DockerName,
          name = Name,
          OrderBy = OrderBy,
          pageIndex = PageIndex,
          PageSize = PageSize
      )
    } else {
      // The lookup is kept in the volatile field for later calls; the three Int parameters are
      // pageIndex, PageSize and the mask, followed by the marker type.
      val localConstructor = constructorRef ?:
      ThreeStoreReq::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER
          ).also { constructorRef = it }
      return localConstructor.newInstance(
          CompanyPath,
          DockerName,
          Name,
          OrderBy,
          PageIndex,
          PageSize,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ThreeStoreReq?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("CompanyPath")
    nullableStringAdapter.toJson(writer, value_.CompanyPath)
    writer.name("DockerName")
    nullableStringAdapter.toJson(writer, value_.DockerName)
    writer.name("Name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("OrderBy")
    nullableStringAdapter.toJson(writer, value_.OrderBy)
    writer.name("PageIndex")
    intAdapter.toJson(writer, value_.pageIndex)
    writer.name("PageSize")
    intAdapter.toJson(writer, value_.PageSize)
    writer.endObject()
  }
}
