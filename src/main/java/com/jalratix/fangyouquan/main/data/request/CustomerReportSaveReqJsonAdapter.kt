/*
 * Converts CustomerReportSaveReq objects to and from JSON objects with Moshi, using the nineteen
 * capitalized property names in options. Reading stores each property in a local nullable
 * variable. A bitmask records which of the nine trailing properties with defaults were present,
 * and that mask chooses between the plain constructor and a reflective constructor that fills in
 * defaults. Writing emits every property in a fixed order through the same delegate adapters. The
 * delegates are resolved once from the Moshi passed in, and the reflective constructor is looked
 * up on first use and then cached.
 */
package com.jalratix.fangyouquan.main.data.request

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.collections.emptySet
import java.lang.reflect.Constructor

class CustomerReportSaveReqJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CustomerReportSaveReq>() {

  /**
   * This order fixes the indices that selectName returns in fromJson. Positions 0 to 18 must stay
   * matched to the when branches, to the mask bits and to the constructor argument order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("CustomerName", "MobileValue",
      "MobileCode", "EmpNo", "RuleId", "PhoneShowFlag", "VisitEmpName", "VisitMobileValue",
      "VisitMobileCode", "ExpectedVisitTime", "ReportOtherResponseList", "RecordRemark",
      "VisitPepople", "IsOnlineSee", "ApplyStaffId", "ApplyEmpName", "ApplyEmpMobile",
      "EnterReportRemark", "Sex")

  /**
   * Shared by CustomerName and MobileValue. fromJson still null-checks its results, so a JSON null
   * for either property is raised as unexpectedNull instead of being stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "CustomerName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "MobileCode")

  /**
   * Used for RuleId and PhoneShowFlag. Int::class.java is the primitive int type here, which is
   * why a separate boxed adapter exists for the nullable Int properties.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "RuleId")

  private val nullableListOfReportOtherRemarkAdapter:
      JsonAdapter<List<ReportOtherRemark>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ReportOtherRemark::class.java), emptySet(), "ReportOtherResponseList")

  /**
   * The boxed Integer type lets JSON null through. It serves VisitPepople, IsOnlineSee and Sex.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "VisitPepople")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "ApplyStaffId")

  @Volatile
  private var constructorRef: Constructor<CustomerReportSaveReq>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"CustomerReportSaveReq"})"

  override fun fromJson(reader: JsonReader): CustomerReportSaveReq {
    reader.beginObject()
    // Bit i is cleared once the parameter with a default value at position i has been read.
    var mask0 = -1
    // Every property starts as null so that absence can be detected after the loop. For the four
    // required properties, a null here means the property was missing.
    var customerName: String? = null
    var mobileValue: String? = null
    var mobileCode: String? = null
    var empNo: String? = null
    var ruleId: Int? = null
    var phoneShowFlag: Int? = null
    var visitEmpName: String? = null
    var visitMobileValue: String? = null
    var visitMobileCode: String? = null
    var expectedVisitTime: String? = null
    var reportOtherResponseList: List<ReportOtherRemark>? = null
    var recordRemark: String? = null
    var visitPepople: Int? = null
    var isOnlineSee: Int? = null
    var applyStaffId: Long? = null
    var applyEmpName: String? = null
    var applyEmpMobile: String? = null
    var enterReportRemark: String? = null
    var sex: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required value that is present but null fails immediately and names the property. It
        // is not reported later as missing.
        0 -> customerName = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("CustomerName",
            "CustomerName", reader)
        1 -> mobileValue = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("MobileValue",
            "MobileValue", reader)
        // Optional properties in positions 2 to 9 have no default, so they keep whatever was read,
        // including null, and no mask bit tracks them.
        2 -> mobileCode = nullableStringAdapter.fromJson(reader)
        3 -> empNo = nullableStringAdapter.fromJson(reader)
        4 -> ruleId = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("RuleId", "RuleId",
            reader)
        5 -> phoneShowFlag = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("PhoneShowFlag",
            "PhoneShowFlag", reader)
        6 -> visitEmpName = nullableStringAdapter.fromJson(reader)
        7 -> visitMobileValue = nullableStringAdapter.fromJson(reader)
        8 -> visitMobileCode = nullableStringAdapter.fromJson(reader)
        9 -> expectedVisitTime = nullableStringAdapter.fromJson(reader)
        10 -> {
          reportOtherResponseList =
              nullableListOfReportOtherRemarkAdapter.fromJson(reader)
          // Clearing bit 10 records that the property was present, not that it is non-null. An
          // explicit JSON null still clears the bit, so the constructor receives null instead of
          // its default.
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          recordRemark = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          visitPepople = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          isOnlineSee = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          applyStaffId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          applyEmpName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          applyEmpMobile = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          enterReportRemark = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          sex = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -523265 is -1 with bits 10 through 18 cleared (-1 minus 523264), meaning all nine defaulted
    // properties were seen. If only Sex is absent, bit 18 stays set, mask0 is -261121, and the
    // reflective branch below runs.
    if (mask0 == -523265) {
      // Every parameter with a default value was present, so the primary constructor is used.
      return CustomerReportSaveReq(
          customerName ?: throw JsonErrors.missingProperty("CustomerName", "CustomerName", reader),
          mobileValue ?: throw JsonErrors.missingProperty("MobileValue", "MobileValue", reader),
          mobileCode,
          empNo,
          ruleId ?: throw JsonErrors.missingProperty("RuleId", "RuleId", reader),
          phoneShowFlag ?: throw JsonErrors.missingProperty("PhoneShowFlag", "PhoneShowFlag", reader),
          visitEmpName,
          visitMobileValue,
          visitMobileCode,
          expectedVisitTime,
          reportOtherResponseList,
          recordRemark,
          visitPepople,
          isOnlineSee,
          applyStaffId,
          applyEmpName,
          applyEmpMobile,
          enterReportRemark,
          sex)
    }
    // Some defaults are needed: call the synthetic constructor with the mask.
    val localConstructorRef: Constructor<CustomerReportSaveReq> = this.constructorRef ?: run {
      // The parameter list mirrors the primary constructor and then adds an Int for the mask and
      // the marker type. Primitive and boxed types must match the declared property types exactly,
      // or getDeclaredConstructor throws NoSuchMethodException.
      val created =
          CustomerReportSaveReq::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, List::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Long::class.javaObjectType, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
              Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = created
      created
    }
    // Required properties are checked again here. Each bit still set in mask0 tells the
    // constructor to replace that argument with its default, and the trailing null fills the
    // marker parameter.
    return localConstructorRef.newInstance(
        customerName ?: throw JsonErrors.missingProperty("CustomerName", "CustomerName", reader),
        mobileValue ?: throw JsonErrors.missingProperty("MobileValue", "MobileValue", reader),
        mobileCode,
        empNo,
        ruleId ?: throw JsonErrors.missingProperty("RuleId", "RuleId", reader),
        phoneShowFlag ?: throw JsonErrors.missingProperty("PhoneShowFlag", "PhoneShowFlag", reader),
        visitEmpName,
        visitMobileValue,
        visitMobileCode,
        expectedVisitTime,
        reportOtherResponseList,
        recordRemark,
        visitPepople,
        isOnlineSee,
        applyStaffId,
        applyEmpName,
        applyEmpMobile,
        enterReportRemark,
        sex,
        mask0,
        null)
  }

  /**
   * Writes properties in the same order as options. A null value_ is rejected, so callers that
   * need to write null must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: CustomerReportSaveReq?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("CustomerName")
    stringAdapter.toJson(writer, value_.CustomerName)
    writer.name("MobileValue")
    stringAdapter.toJson(writer, value_.MobileValue)
    writer.name("MobileCode")
    nullableStringAdapter.toJson(writer, value_.MobileCode)
    writer.name("EmpNo")
    nullableStringAdapter.toJson(writer, value_.EmpNo)
    writer.name("RuleId")
    intAdapter.toJson(writer, value_.RuleId)
    writer.name("PhoneShowFlag")
    intAdapter.toJson(writer, value_.PhoneShowFlag)
    writer.name("VisitEmpName")
    nullableStringAdapter.toJson(writer, value_.VisitEmpName)
    writer.name("VisitMobileValue")
    nullableStringAdapter.toJson(writer, value_.VisitMobileValue)
    writer.name("VisitMobileCode")
    nullableStringAdapter.toJson(writer, value_.VisitMobileCode)
    writer.name("ExpectedVisitTime")
    nullableStringAdapter.toJson(writer, value_.ExpectedVisitTime)
    writer.name("ReportOtherResponseList")
    nullableListOfReportOtherRemarkAdapter.toJson(writer, value_.ReportOtherResponseList)
    writer.name("RecordRemark")
    nullableStringAdapter.toJson(writer, value_.RecordRemark)
    writer.name("VisitPepople")
    nullableIntAdapter.toJson(writer, value_.VisitPepople)
    writer.name("IsOnlineSee")
    nullableIntAdapter.toJson(writer, value_.IsOnlineSee)
    writer.name("ApplyStaffId")
    nullableLongAdapter.toJson(writer, value_.ApplyStaffId)
    writer.name("ApplyEmpName")
    nullableStringAdapter.toJson(writer, value_.ApplyEmpName)
    writer.name("ApplyEmpMobile")
    nullableStringAdapter.toJson(writer, value_.ApplyEmpMobile)
    writer.name("EnterReportRemark")
    nullableStringAdapter.toJson(writer, value_.EnterReportRemark)
    writer.name("Sex")
    nullableIntAdapter.toJson(writer, value_.Sex)
    writer.endObject()
  }
}
