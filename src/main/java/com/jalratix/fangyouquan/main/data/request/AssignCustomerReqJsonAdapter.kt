/*
 * Converts AssignCustomerReq to and from JSON objects with Moshi. fromJson reads the four known
 * names and skips all others. It records in a bit mask which parameters appeared. When all four
 * appeared, it calls the public constructor. Otherwise it calls the Kotlin defaults constructor
 * through reflection, so absent fields get their declared defaults. That constructor is looked up
 * once and then cached. toJson writes the four names in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class AssignCustomerReqJsonAdapter(moshi: Moshi) : JsonAdapter<AssignCustomerReq>() {
  /**
   * The index of each name here is the branch number in fromJson's when, so reordering these names
   * would assign values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ForwardType", "QudaoCustId",
      "DeptCustId", "StaffIds")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "ForwardType")

  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "StaffIds")

  /**
   * Cached defaults constructor; if two threads race, both perform the same lookup and store an
   * equivalent result.
   */
  @Volatile
  private var constructorRef: Constructor<AssignCustomerReq>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AssignCustomerReq").append(')') }

  override fun fromJson(reader: JsonReader): AssignCustomerReq {
    var ForwardType: Int? = null
    var QudaoCustId: Int? = null
    var DeptCustId: Int? = null
    var StaffIds: List<Int>? = null
    // Starts as all ones, and each field read clears its own bit (bit 0 ForwardType through bit 3
    // StaffIds); bits still set tell the defaults constructor which parameters to replace with
    // defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ForwardType = nullableIntAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so the field stays null instead of
          // becoming the default 1.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          QudaoCustId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          DeptCustId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          StaffIds = nullableListOfIntAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means the low four bits are all cleared, so every field appeared, even if only as
    // JSON null. Example: if only ForwardType and StaffIds appear, the mask is 0xfffffff6, and the
    // reflective path defaults QudaoCustId and DeptCustId.
    if (mask0 == 0xfffffff0.toInt()) {
      // Every parameter with a default was present in the JSON
      return AssignCustomerReq(ForwardType, QudaoCustId, DeptCustId, StaffIds)
    }

    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<AssignCustomerReq> = this.constructorRef ?:
        AssignCustomerReq::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaObjectType,
        List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        .also { this.constructorRef = it }
    // The trailing null fills the DefaultConstructorMarker slot, and mask0 selects which arguments
    // are ignored in favour of defaults.
    return localConstructor.newInstance(ForwardType, QudaoCustId, DeptCustId, StaffIds, mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value_: AssignCustomerReq?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("ForwardType")
    nullableIntAdapter.toJson(writer, value_.ForwardType)

    writer.name("QudaoCustId")
    nullableIntAdapter.toJson(writer, value_.QudaoCustId)

    writer.name("DeptCustId")
    nullableIntAdapter.toJson(writer, value_.DeptCustId)

    writer.name("StaffIds")
    nullableListOfIntAdapter.toJson(writer, value_.StaffIds)

    writer.endObject()
  }
}
