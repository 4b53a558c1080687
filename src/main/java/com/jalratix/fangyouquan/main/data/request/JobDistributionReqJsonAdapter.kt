/*
 * Converts JobDistributionReq to and from a JSON object with six keys, EndTime through Status.
 * fromJson reads the keys in any order. It clears one bit in mask0 for each key it sees. It then
 * builds the object with the plain constructor if all six were present, or else through a cached
 * reflective constructor that lets Kotlin fill in the missing values with their defaults. toJson
 * always writes all six keys, nulls included, and throws on a null value.
 */
package com.jalratix.fangyouquan.main.data.request

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class JobDistributionReqJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JobDistributionReq>() {
  /**
   * The position in this list is what selectName returns, so it fixes the when branches and the
   * mask bits below: EndTime is 0 with bit 1, and Status is 5 with bit 32.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("EndTime", "PageIndex", "PageSize", "SearchKey",
      "StartTime", "Status")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "EndTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "PageIndex")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "Status")

  /**
   * Looked up on the first object with a missing key and reused after that; it is volatile so a
   * constructor stored by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<JobDistributionReq>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("JobDistributionReq").append(')') }

  override fun fromJson(reader: JsonReader): JobDistributionReq {
    var endTime: String? = null
    // Zero is only a placeholder: if the key is absent, its mask bit stays set and the constructor
    // uses the declared default instead.
    var pageIndex: Int? = 0
    var pageSize: Int? = 0
    var searchKey: String? = null
    var startTime: String? = null
    var status: Int? = null
    // All bits set means every parameter is still defaulted; each key that is read clears its own
    // bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          endTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          pageIndex = intAdapter.fromJson(reader)
              ?: throw JsonErrors.unexpectedNull("PageIndex", "PageIndex", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          pageSize = intAdapter.fromJson(reader)
              ?: throw JsonErrors.unexpectedNull("PageSize", "PageSize", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          searchKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          startTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          status = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
      }
    }
    reader.endObject()
    // For example, reading all six keys leaves 0xffffffc0; a body without Status leaves bit 32 set
    // and takes the else branch.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return JobDistributionReq(
        endTime,
        pageIndex as Int,
        pageSize as Int,
        searchKey,
        startTime,
        status
      )
    } else {
      val localConstructor: Constructor<JobDistributionReq> = this.constructorRef ?:
          JobDistributionReq::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          Integer::class.java, Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructor.newInstance(
          endTime,
          pageIndex,
          pageSize,
          searchKey,
          startTime,
          status,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: JobDistributionReq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("EndTime")
    nullableStringAdapter.toJson(writer, value.endTime)
    writer.name("PageIndex")
    intAdapter.toJson(writer, value.pageIndex)
    writer.name("PageSize")
    intAdapter.toJson(writer, value.PageSize)
    writer.name("SearchKey")
    nullableStringAdapter.toJson(writer, value.searchKey)
    writer.name("StartTime")
    nullableStringAdapter.toJson(writer, value.startTime)
    writer.name("Status")
    nullableIntAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
