/*
 * Converts UCustomerInfo to and from JSON objects whose keys are capitalized, such as CustomerID
 * for customerID. fromJson matches each key against a prebuilt options table, hands the value to
 * one of three shared delegate adapters, and builds the object after the closing brace. toJson
 * writes the same eight keys in a fixed order through the same delegates. The delegates are
 * created once per adapter instance from the supplied Moshi.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class UCustomerInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UCustomerInfo>() {
  /**
   * The initial capacity of 35 is the exact length of the result: 21 characters of prefix, 13 for
   * the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("UCustomerInfo").append(')') 
      }

  /**
   * A key's position in this list is the index selectName returns, so the when branches in
   * fromJson depend on this order; adding or moving a key means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("CustomerID", "UserId",
      "Mobile", "CreateTime", "ChannelRemark", "CustLevel", "CustTag", "ShareCode")

  /**
   * One delegate serves all six String fields because they share a type.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "CustomerID")

  /**
   * Uses the boxed Integer type so that a JSON null comes back as null rather than a primitive.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "UserId")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "CustTag")

  /**
   * A key missing from the input leaves its variable null; if a key repeats, the later value wins
   * because each branch simply reassigns.
   */
  public override fun fromJson(reader: JsonReader): UCustomerInfo {
    var customerID: String? = null
    var userId: Int? = null
    var mobile: String? = null
    var createTime: String? = null
    var channelRemark: String? = null
    var custLevel: String? = null
    var custTag: List<String>? = null
    var shareCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> customerID = nullableStringAdapter.fromJson(reader)
        1 -> userId = nullableIntAdapter.fromJson(reader)
        2 -> mobile = nullableStringAdapter.fromJson(reader)
        3 -> createTime = nullableStringAdapter.fromJson(reader)
        4 -> channelRemark = nullableStringAdapter.fromJson(reader)
        5 -> custLevel = nullableStringAdapter.fromJson(reader)
        6 -> custTag = nullableListOfStringAdapter.fromJson(reader)
        7 -> shareCode = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped too, whatever its shape, so the reader lands on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UCustomerInfo(
        customerID = customerID,
        userId = userId,
        mobile = mobile,
        createTime = createTime,
        channelRemark = channelRemark,
        custLevel = custLevel,
        custTag = custTag,
        shareCode = shareCode
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UCustomerInfo?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in options order; null fields go through the nullable delegates, and
    // the writer's serializeNulls setting decides whether those nulls are kept.
    writer.beginObject()
    writer.name("CustomerID")
    nullableStringAdapter.toJson(writer, value_.customerID)
    writer.name("UserId")
    nullableIntAdapter.toJson(writer, value_.userId)
    writer.name("Mobile")
    nullableStringAdapter.toJson(writer, value_.mobile)
    writer.name("CreateTime")
    nullableStringAdapter.toJson(writer, value_.createTime)
    writer.name("ChannelRemark")
    nullableStringAdapter.toJson(writer, value_.channelRemark)
    writer.name("CustLevel")
    nullableStringAdapter.toJson(writer, value_.custLevel)
    writer.name("CustTag")
    nullableListOfStringAdapter.toJson(writer, value_.custTag)
    writer.name("ShareCode")
    nullableStringAdapter.toJson(writer, value_.shareCode)
    writer.endObject()
  }
}
