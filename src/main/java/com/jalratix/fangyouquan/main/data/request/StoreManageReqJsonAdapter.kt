/*
 * Converts StoreManageReq objects to and from JSON objects whose keys match its sixteen property
 * names. Reading matches each key against a fixed options table and decodes the value with one of
 * three shared adapters. It also records in a bit mask which defaulted properties appeared; the
 * mask then picks either the plain constructor or the Kotlin defaults constructor, which is looked
 * up by reflection and cached. Writing emits all sixteen keys in the same fixed order. IsReferral
 * is the one property with no default bit, and it must be present and non-null.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonErrors

/**
 * The Moshi instance is used only during construction to obtain the three value adapters; no
 * reference to it is kept afterwards.
 */
class StoreManageReqJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StoreManageReq>() {
    /**
     * The key order here fixes the indexes that selectName returns, so the when branches and the
     * bit each branch clears must stay aligned with it; matching is on the exact key text.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("PageIndex", "MinStatus",
            "MaxStatus", "StoreEmpId", "StoreNameStr", "IsReferral", "StaffMobileStr",
            "EstateExtNameStr", "CustomerMobileStr", "VisitMobileStr", "PageSize",
            "ReferralOrderBy", "StoreManagerEmpId", "ReportType", "StoreManagerName",
            "StoreEmpName")

    /**
     * One Int adapter serves PageIndex, MinStatus, MaxStatus and PageSize; the name argument is
     * just the one passed when requesting it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "PageIndex")

    /**
     * Shared by all eleven String? properties; values read through it are stored without a null
     * check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "StoreEmpId")

    /**
     * Used only for IsReferral; a JSON null read through it is turned into an unexpectedNull error
     * in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "IsReferral")

    @Volatile
    private var constructorRef: Constructor<StoreManageReq>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("StoreManageReq").append(')')
    }

    /**
     * Reads one JSON object. A duplicated key overwrites the earlier value. A null value throws
     * for the Int and Boolean properties but is kept as null for the String properties.
     */
    override fun fromJson(reader: JsonReader): StoreManageReq {
        // Int locals start at 0 only because primitives need an initial value; when a key is
        // absent its mask bit stays set, and the defaults constructor uses the declared default
        // instead of the passed 0.
        var pageIndex: Int = 0
        var minStatus: Int = 0
        var maxStatus: Int = 0
        var storeEmpId: String? = null
        var storeNameStr: String? = null
        // Boolean? rather than Boolean, so that an absent IsReferral can be told apart from false
        // and reported as missing.
        var isReferral: Boolean? = null
        var staffMobileStr: String? = null
        var estateExtNameStr: String? = null
        var customerMobileStr: String? = null
        var visitMobileStr: String? = null
        var pageSize: Int = 0
        var referralOrderBy: String? = null
        var storeManagerEmpId: String? = null
        var reportType: String? = null
        var storeManagerName: String? = null
        var storeEmpName: String? = null
        // Each cleared bit marks a defaulted parameter that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pageIndex = intAdapter.fromJson(reader) ?: throw
                            JsonErrors.unexpectedNull("PageIndex", "PageIndex", reader)
                    // Bit positions follow the option index: index 0 clears 0x1, index 3 clears
                    // 0x8, and index 10 clears 0x400.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    minStatus = intAdapter.fromJson(reader) ?: throw
                            JsonErrors.unexpectedNull("MinStatus", "MinStatus", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    maxStatus = intAdapter.fromJson(reader) ?: throw
                            JsonErrors.unexpectedNull("MaxStatus", "MaxStatus", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    storeEmpId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    storeNameStr = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                // No mask bit is cleared for IsReferral, at index 5, because it has no default;
                // bit 0x20 therefore stays set in every mask.
                5 -> isReferral = booleanAdapter.fromJson(reader) ?: throw
                        JsonErrors.unexpectedNull("IsReferral", "IsReferral", reader)
                6 -> {
                    staffMobileStr = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    estateExtNameStr = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    customerMobileStr = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    visitMobileStr = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    pageSize = intAdapter.fromJson(reader) ?: throw
                            JsonErrors.unexpectedNull("PageSize", "PageSize", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    referralOrderBy = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    storeManagerEmpId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    reportType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    storeManagerName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    storeEmpName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
            }
        }
        reader.endObject()
        // Bits 0 to 15 stand for the sixteen parameters, and the upper sixteen bits are never
        // touched. With every defaulted key read and bit 0x20 left set, the mask is exactly
        // 0xffff0020. Example: input holding only IsReferral and PageSize clears just 0x400,
        // leaving 0xfffffbff, so the defaults path below runs.
        if (mask0 == 0xffff0020.toInt()) {
            // Every defaulted parameter was present, so the primary constructor can be used.
            return StoreManageReq(
                PageIndex = pageIndex,
                MinStatus = minStatus,
                MaxStatus = maxStatus,
                StoreEmpId = storeEmpId,
                StoreNameStr = storeNameStr,
                IsReferral = isReferral ?: throw JsonErrors.missingProperty("IsReferral",
                        "IsReferral", reader),
                StaffMobileStr = staffMobileStr,
                EstateExtNameStr = estateExtNameStr,
                CustomerMobileStr = customerMobileStr,
                VisitMobileStr = visitMobileStr,
                PageSize = pageSize,
                ReferralOrderBy = referralOrderBy,
                StoreManagerEmpId = storeManagerEmpId,
                ReportType = reportType,
                StoreManagerName = storeManagerName,
                StoreEmpName = storeEmpName
            )
        }
        // Otherwise call the synthetic defaults constructor with the mask.
        val localConstructor: Constructor<StoreManageReq> = this.constructorRef
                ?: StoreManageReq::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments follow the declared parameter order, then the mask and a null marker.
        // IsReferral is checked while building the arguments, so its absence throws
        // missingProperty on this path too. An exception thrown inside the constructor arrives
        // wrapped in InvocationTargetException, as java.lang.reflect does.
        return localConstructor.newInstance(
            pageIndex,
            minStatus,
            maxStatus,
            storeEmpId,
            storeNameStr,
            isReferral ?: throw JsonErrors.missingProperty("IsReferral", "IsReferral", reader),
            staffMobileStr,
            estateExtNameStr,
            customerMobileStr,
            visitMobileStr,
            pageSize,
            referralOrderBy,
            storeManagerEmpId,
            reportType,
            storeManagerName,
            storeEmpName,
            mask0,
            null
        )
    }

    /**
     * Writes every key each time, in the same order as options, and passes null String values to
     * the String adapter instead of skipping them; only a null StoreManageReq itself is rejected
     * here.
     */
    override fun toJson(writer: JsonWriter, value: StoreManageReq?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("PageIndex")
        intAdapter.toJson(writer, value.PageIndex)
        writer.name("MinStatus")
        intAdapter.toJson(writer, value.MinStatus)
        writer.name("MaxStatus")
        intAdapter.toJson(writer, value.MaxStatus)
        writer.name("StoreEmpId")
        nullableStringAdapter.toJson(writer, value.StoreEmpId)
        writer.name("StoreNameStr")
        nullableStringAdapter.toJson(writer, value.StoreNameStr)
        writer.name("IsReferral")
        booleanAdapter.toJson(writer, value.IsReferral)
        writer.name("StaffMobileStr")
        nullableStringAdapter.toJson(writer, value.StaffMobileStr)
        writer.name("EstateExtNameStr")
        nullableStringAdapter.toJson(writer, value.EstateExtNameStr)
        writer.name("CustomerMobileStr")
        nullableStringAdapter.toJson(writer, value.CustomerMobileStr)
        writer.name("VisitMobileStr")
        nullableStringAdapter.toJson(writer, value.VisitMobileStr)
        writer.name("PageSize")
        intAdapter.toJson(writer, value.PageSize)
        writer.name("ReferralOrderBy")
        nullableStringAdapter.toJson(writer, value.ReferralOrderBy)
        writer.name("StoreManagerEmpId")
        nullableStringAdapter.toJson(writer, value.StoreManagerEmpId)
        writer.name("ReportType")
        nullableStringAdapter.toJson(writer, value.ReportType)
        writer.name("StoreManagerName")
        nullableStringAdapter.toJson(writer, value.StoreManagerName)
        writer.name("StoreEmpName")
        nullableStringAdapter.toJson(writer, value.StoreEmpName)
        writer.endObject()
    }
}
