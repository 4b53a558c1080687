/*
 * Converts ProjectCustomerReq to and from a JSON object with PascalCase keys, carrying YDCityName
 * as YdRuleTyCompanyName. fromJson reads the keys in any order and records in a bitmask which of
 * the fifteen properties appeared. It then either calls the constructor with every value, or calls
 * the defaults constructor through reflection so that absent properties keep their Kotlin
 * defaults. That reflective constructor is looked up once and cached in constructorRef. toJson
 * writes all fifteen keys in the same order as the options list.
 */
package com.jalratix.fangyouquan.main.data.request

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ProjectCustomerReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProjectCustomerReq>() {
    /**
     * The position of each key is both the index selectName returns and the mask bit that fromJson
     * clears, so index 0 is bit 0x1 and index 14 is bit 0x4000; reordering the keys means changing
     * both together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("PageIndex",
            "MinStatus", "MaxStatus", "CustomerMobileStr", "StoreNameStr", "StaffMobileStr",
            "VisitMobileStr", "PageSize", "RuleId", "LookerEmpId", "RuleManagerEmpId",
            "ReportType", "ReferralOrderBy", "LookerRuleType", "YdRuleTyCompanyName")

    /**
     * Shared by the four Int properties that cannot be null.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "PageIndex")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "CustomerMobileStr")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "RuleId")

    override fun toString(): String = "GeneratedJsonAdapter(ProjectCustomerReq)"

    @Volatile
    private var constructorRef: Constructor<ProjectCustomerReq>? = null

    override fun fromJson(reader: JsonReader): ProjectCustomerReq {
        // The non-null Int holders start at 0, not null, because they are passed to the reflective
        // constructor even when absent, and null cannot fill a primitive int parameter; the
        // constructor ignores a placeholder whose bit is still set.
        var PageIndex: Int? = 0
        reader.beginObject()
        var MinStatus: Int? = PageIndex
        var MaxStatus: Int? = MinStatus
        var CustomerMobileStr: String? = null
        var StoreNameStr: String? = null
        var StaffMobileStr: String? = null
        var VisitMobileStr: String? = null
        var PageSize: Int? = MaxStatus
        var RuleId: Int? = null
        var LookerEmpId: String? = null
        var RuleManagerEmpId: String? = null
        var ReportType: String? = null
        var ReferralOrderBy: String? = null
        var LookerRuleType: Int? = null
        var YdRuleTyCompanyName: String? = null
        // All bits start set, and each key read clears its own bit, so a bit still set at the end
        // means the Kotlin default is used for that parameter; bits 15 and up are never cleared.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped along with their values, including names
                    // that differ only in case, such as pageIndex.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null result for a non-null Int property throws the error from
                    // JsonErrors.unexpectedNull instead of falling back to the default.
                    PageIndex = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("PageIndex", "PageIndex", reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    MinStatus = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("MinStatus", "MinStatus", reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    MaxStatus = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("MaxStatus", "MaxStatus", reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    // A nullable property accepts an explicit null and still clears its bit.
                    CustomerMobileStr = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    StoreNameStr = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    StaffMobileStr = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    VisitMobileStr = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    PageSize = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("PageSize", "PageSize", reader)
                    mask = mask and 0x00000080.inv()
                }
                8 -> {
                    RuleId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x00000100.inv()
                }
                9 -> {
                    LookerEmpId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000200.inv()
                }
                10 -> {
                    RuleManagerEmpId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000400.inv()
                }
                11 -> {
                    ReportType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000800.inv()
                }
                12 -> {
                    // Because the bit is cleared, an explicit JSON null overrides the default:
                    // ReferralOrderBy null gives null, not "ModDateDesc", and LookerRuleType null
                    // at index 13 gives null, not 1.
                    ReferralOrderBy = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00001000.inv()
                }
                13 -> {
                    LookerRuleType = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x00002000.inv()
                }
                14 -> {
                    YdRuleTyCompanyName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00004000.inv()
                }
            }
        }
        reader.endObject()
        // All fifteen properties were present: call the primary constructor directly
        if (mask == 0xffff8000.toInt()) {
            // The !! assertions cannot fail here, because each non-null Int either kept its 0
            // start or received a checked value.
            return ProjectCustomerReq(
                    PageIndex!!,
                    MinStatus!!,
                    MaxStatus!!,
                    CustomerMobileStr,
                    StoreNameStr,
                    StaffMobileStr,
                    VisitMobileStr,
                    PageSize!!,
                    RuleId,
                    LookerEmpId,
                    RuleManagerEmpId,
                    ReportType,
                    ReferralOrderBy,
                    LookerRuleType,
                    YdRuleTyCompanyName
            )
        }

        // The parameter list must match the Kotlin defaults constructor: the fifteen property
        // types in declaration order, with primitive int for Int and boxed Integer for Int?, then
        // an int mask and the marker type.
        val localConstructor = constructorRef ?: ProjectCustomerReq::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonErrors.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // For example, a body holding only PageIndex 3 and PageSize 20 clears bits 0x1 and 0x80 of
        // the mask. The constructor keeps 3 and 20 and fills the rest from the defaults, such as
        // maxStatus 99. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
                PageIndex,
                MinStatus,
                MaxStatus,
                CustomerMobileStr,
                StoreNameStr,
                StaffMobileStr,
                VisitMobileStr,
                PageSize,
                RuleId,
                LookerEmpId,
                RuleManagerEmpId,
                ReportType,
                ReferralOrderBy,
                LookerRuleType,
                YdRuleTyCompanyName,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: ProjectCustomerReq?) {
        // A null value is rejected here; as the message says, callers that must write null need
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including defaults and nulls; whether a null still gets its
        // key depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("PageIndex")
        intAdapter.toJson(writer, value.pageIndex)
        writer.name("MinStatus")
        intAdapter.toJson(writer, value.minStatus)
        writer.name("MaxStatus")
        intAdapter.toJson(writer, value.maxStatus)
        writer.name("CustomerMobileStr")
        nullableStringAdapter.toJson(writer, value.customerMobileStr)
        writer.name("StoreNameStr")
        nullableStringAdapter.toJson(writer, value.StoreNameStr)
        writer.name("StaffMobileStr")
        nullableStringAdapter.toJson(writer, value.staffMobileStr)
        writer.name("VisitMobileStr")
        nullableStringAdapter.toJson(writer, value.visitMobileStr)
        writer.name("PageSize")
        intAdapter.toJson(writer, value.PageSize)
        writer.name("RuleId")
        nullableIntAdapter.toJson(writer, value.ruleId)
        writer.name("LookerEmpId")
        nullableStringAdapter.toJson(writer, value.LookerEmpId)
        writer.name("RuleManagerEmpId")
        nullableStringAdapter.toJson(writer, value.RuleManagerEmpId)
        writer.name("ReportType")
        nullableStringAdapter.toJson(writer, value.reportType)
        writer.name("ReferralOrderBy")
        nullableStringAdapter.toJson(writer, value.referralOrderBy)
        writer.name("LookerRuleType")
        nullableIntAdapter.toJson(writer, value.lookerRuleType)
        writer.name("YdRuleTyCompanyName")
        // YDCityName is written under YdRuleTyCompanyName, the same key that fromJson reads at
        // index 14.
        nullableStringAdapter.toJson(writer, value.YDCityName)
        writer.endObject()
    }
}
