/*
 * Converts CustomerReportReq to and from JSON with Moshi, using one delegate adapter per value
 * type, each built once from the Moshi instance. fromJson accepts keys in any order by matching
 * them against a fixed option table. It records which of the 16 properties arrived in a bitmask,
 * then calls the plain constructor when all of them arrived and a reflectively found defaults
 * constructor otherwise. toJson writes all 16 properties in option-table order. The option
 * indexes, the mask bits and the constructor parameter list must stay in the same order.
 */
package com.jalratix.fangyouquan.main.data.request

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class CustomerReportReqJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CustomerReportReq>() {
  /**
   * The index of a name in this table is what selectName returns, and index i owns bit i of the
   * mask in fromJson, so reordering or inserting a name shifts both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("PageIndex",
      "MinStatus",
      "MaxStatus",
      "StoreNameStr",
      "PageSize",
      "RuleId",
      "DockerEmpId",
      "CustomerMobileStr",
      "CustomerCode",
      "OrderBy",
      "ReportType",
      "ReferralOrderBy",
      "StaffUploadPhotos",
      "EstateExtNameStr",
      "StaffMobileStr",
      "VisitMobileStr")

  /**
   * Used only for PageIndex and PageSize; the other Int properties are nullable and go through
   * nullableIntAdapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "PageIndex")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "MinStatus")

  /**
   * javaObjectType asks Moshi for the boxed Integer adapter, which accepts JSON null for RuleId
   * and StaffUploadPhotos.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "RuleId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "OrderBy")

  /**
   * Caches the defaults constructor after its first reflective lookup; Volatile makes the stored
   * reference visible to other threads, though two first calls may both do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CustomerReportReq>? = null

  /**
   * Capacity 39 is the exact length of GeneratedJsonAdapter(CustomerReportReq): 21 + 17 + 1
   * characters.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CustomerReportReq").append(')') }

  override fun fromJson(reader: JsonReader): CustomerReportReq {
    // The two Int slots start at 0 so a primitive can be handed to the reflective constructor;
    // when their mask bit stays set, Kotlin ignores the 0 and applies the declared default, e.g.
    // PageSize becomes 10.
    var PageIndex_: Int? = 0
    var MinStatus_: String? = null
    var MaxStatus_: String? = null
    var StoreNameStr_: String? = null
    var PageSize_: Int? = 0
    var RuleId_: Int? = null
    var DockerEmpId_: String? = null
    var CustomerMobileStr_: String? = null
    var CustomerCode_: String? = null
    var OrderBy_: String? = null
    var ReportType_: String? = null
    var ReferralOrderBy_: String? = null
    var StaffUploadPhotos_: Int? = null
    var EstateExtNameStr_: String? = null
    var StaffMobileStr_: String? = null
    var VisitMobileStr_: String? = null
    // -1 sets all 32 bits; reading property i clears bit i, so bits 16 and up always stay set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name overwrites the earlier value and clears an already-cleared bit.
      when (reader.selectName(options)) {
        0 -> {
          // JSON null is rejected for PageIndex even though it has a default, because only a
          // missing key falls back to the default.
          PageIndex_ = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("PageIndex",
              "PageIndex", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          MinStatus_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          MaxStatus_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          StoreNameStr_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          PageSize_ = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("PageSize", "PageSize",
              reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          RuleId_ = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          DockerEmpId_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          CustomerMobileStr_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          CustomerCode_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // OrderBy likewise rejects null; leave the key out to get ModDate DESC.
          OrderBy_ = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("OrderBy", "OrderBy",
              reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          ReportType_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          ReferralOrderBy_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          StaffUploadPhotos_ = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          EstateExtNameStr_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          StaffMobileStr_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          VisitMobileStr_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        -1 -> {
          // Unknown keys are discarded, name and value, so extra fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when bits 0 to 15 were all cleared, meaning every property was present; a
    // body with just PageIndex and OrderBy leaves mask0 at 0xfffffdfe and takes the reflective
    // path.
    if (mask0 == 0xffff0000.toInt()) {
      // All keys were read, so PageIndex_ and PageSize_ are non-null here and OrderBy_ was already
      // null-checked on read.
      return CustomerReportReq(
        PageIndex = PageIndex_!!,
        MinStatus = MinStatus_,
        MaxStatus = MaxStatus_,
        StoreNameStr = StoreNameStr_,
        PageSize = PageSize_!!,
        RuleId = RuleId_,
        DockerEmpId = DockerEmpId_,
        CustomerMobileStr = CustomerMobileStr_,
        CustomerCode = CustomerCode_,
        OrderBy = OrderBy_ as String,
        ReportType = ReportType_,
        ReferralOrderBy = ReferralOrderBy_,
        StaffUploadPhotos = StaffUploadPhotos_,
        EstateExtNameStr = EstateExtNameStr_,
        StaffMobileStr = StaffMobileStr_,
        VisitMobileStr = VisitMobileStr_
      )
    } else {
      // Parameter types follow the property order, then the int mask and the marker type that
      // Kotlin appends to a class's defaults constructor; a 33rd property would need a second mask
      // int.
      val localConstructor: Constructor<CustomerReportReq> = this.constructorRef ?:
          CustomerReportReq::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set mask bits tell the constructor which arguments to replace with their defaults; null
      // fills the marker slot.
      return localConstructor.newInstance(
          PageIndex_,
          MinStatus_,
          MaxStatus_,
          StoreNameStr_,
          PageSize_,
          RuleId_,
          DockerEmpId_,
          CustomerMobileStr_,
          CustomerCode_,
          OrderBy_,
          ReportType_,
          ReferralOrderBy_,
          StaffUploadPhotos_,
          EstateExtNameStr_,
          StaffMobileStr_,
          VisitMobileStr_,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property in option-table order; whether null values appear in the output follows
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: CustomerReportReq?) {
    // Wrap the adapter with nullSafe to write a null request as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("PageIndex")
    intAdapter.toJson(writer, value_.PageIndex)
    writer.name("MinStatus")
    nullableStringAdapter.toJson(writer, value_.MinStatus)
    writer.name("MaxStatus")
    nullableStringAdapter.toJson(writer, value_.MaxStatus)
    writer.name("StoreNameStr")
    nullableStringAdapter.toJson(writer, value_.StoreNameStr)
    writer.name("PageSize")
    intAdapter.toJson(writer, value_.PageSize)
    writer.name("RuleId")
    nullableIntAdapter.toJson(writer, value_.RuleId)
    writer.name("DockerEmpId")
    nullableStringAdapter.toJson(writer, value_.DockerEmpId)
    writer.name("CustomerMobileStr")
    nullableStringAdapter.toJson(writer, value_.CustomerMobileStr)
    writer.name("CustomerCode")
    nullableStringAdapter.toJson(writer, value_.CustomerCode)
    writer.name("OrderBy")
    stringAdapter.toJson(writer, value_.OrderBy)
    writer.name("ReportType")
    nullableStringAdapter.toJson(writer, value_.ReportType)
    writer.name("ReferralOrderBy")
    nullableStringAdapter.toJson(writer, value_.ReferralOrderBy)
    writer.name("StaffUploadPhotos")
    nullableIntAdapter.toJson(writer, value_.StaffUploadPhotos)
    writer.name("EstateExtNameStr")
    nullableStringAdapter.toJson(writer, value_.EstateExtNameStr)
    writer.name("StaffMobileStr")
    nullableStringAdapter.toJson(writer, value_.StaffMobileStr)
    writer.name("VisitMobileStr")
    nullableStringAdapter.toJson(writer, value_.VisitMobileStr)
    writer.endObject()
  }
}
