/*
 * Maps ReqCompanyLevel to and from JSON objects with eleven keys through Moshi, sharing one Int
 * adapter and one nullable String adapter across all fields. fromJson collects values into locals
 * and clears one mask bit for each defaulted field it reads. When every defaulted field appeared
 * it calls the primary constructor; otherwise it passes the mask to Kotlin's synthetic defaults
 * constructor, looked up reflectively once and kept in constructorRef. PageIndex is the only
 * required key: it is not tracked in the mask, and its absence raises a missing-property error on
 * either path. toJson writes all eleven keys in declaration order.
 */
package com.jalratix.fangyouquan.main.data.request

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class ReqCompanyLevelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReqCompanyLevel>() {
    /**
     * Set after the first reflective lookup and volatile, so later reads on any thread can reuse
     * the cached constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ReqCompanyLevel>? = null

    /**
     * A name's position here is the index that selectName returns and must stay aligned with the
     * when branches; the key "CompanyName" feeds the property companyName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("PageIndex",
          "PageSize",
          "CompanyName",
          "CompanyLevel",
          "LevelStatus",
          "StartDate",
          "EndDate",
          "OrderBy",
          "CompanyPath",
          "CurrentEmpId",
          "ContractStatus")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "PageIndex")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
          emptySet(), "CompanyName")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ReqCompanyLevel").append(')')
    }

    override fun fromJson(reader: JsonReader): ReqCompanyLevel {
        // PageIndex starts null so that a missing key can be detected; the other Int locals start
        // at 0 only as placeholders, which the defaults constructor overrides when their bit is
        // still set.
        var PageIndex: Int? = null
        var PageSize: Int? = 0
        var CompanyName: String? = null
        var CompanyLevel: String? = null
        var LevelStatus: Int? = 0
        var StartDate: String? = null
        var EndDate: String? = null
        var OrderBy: String? = null
        var CompanyPath: String? = null
        var CurrentEmpId: String? = null
        var ContractStatus: String? = null
        // Each bit cleared marks a defaulted property read from the JSON; PageIndex has no default
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // No mask bit is cleared here, so bit 0 stays set on every path; the defaults
                // constructor has no default to apply to this parameter and ignores that bit.
                0 -> PageIndex = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("PageIndex",
                      "PageIndex", reader)
                1 -> {
                    PageSize = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("PageSize",
                          "PageSize", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    CompanyName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    CompanyLevel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    // The Int fields reject an explicit JSON null even though they have defaults;
                    // only an absent key yields the default value.
                    LevelStatus = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("LevelStatus",
                          "LevelStatus", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    StartDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    EndDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    OrderBy = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    CompanyPath = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    CurrentEmpId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    ContractStatus = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // All defaulted properties were present
        if (mask0 == -2047) {
            return com.jalratix.fangyouquan.main.data.request.ReqCompanyLevel(
                pageIndex = PageIndex ?: throw JsonErrors.missingProperty("PageIndex", "PageIndex", reader),
                PageSize = PageSize as Int,
                companyName = CompanyName,
                CompanyLevel = CompanyLevel,
                LevelStatus = LevelStatus as Int,
                StartDate = StartDate,
                EndDate = EndDate,
                OrderBy = OrderBy,
                CompanyPath = CompanyPath,
                CurrentEmpId = CurrentEmpId,
                ContractStatus = ContractStatus,
            )
        }
        // Example: {"PageIndex":2,"PageSize":10} clears only bit 1, so mask0 is -3 and this path
        // runs. The constructor then gives CompanyName through ContractStatus their null defaults
        // and LevelStatus 0. With {"PageIndex":2} alone, PageSize becomes 20 rather than the 0
        // placeholder.
        val localConstructor: Constructor<ReqCompanyLevel> = this.constructorRef
              ?: ReqCompanyLevel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // PageIndex is checked as the first argument, so a missing key fails with the property
        // name instead of passing null to the primitive parameter.
        return localConstructor.newInstance(
            PageIndex ?: throw JsonErrors.missingProperty("PageIndex", "PageIndex", reader),
            PageSize,
            CompanyName,
            CompanyLevel,
            LevelStatus,
            StartDate,
            EndDate,
            OrderBy,
            CompanyPath,
            CurrentEmpId,
            ContractStatus,
            mask0,
            /* DefaultConstructorMarker */ null,
        )
    }

    /**
     * Every key is written on each call, including the nullable ones, which the writer emits or
     * drops according to its serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ReqCompanyLevel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("PageIndex")
        intAdapter.toJson(writer, value_.pageIndex)
        writer.name("PageSize")
        intAdapter.toJson(writer, value_.PageSize)
        writer.name("CompanyName")
        nullableStringAdapter.toJson(writer, value_.companyName)
        writer.name("CompanyLevel")
        nullableStringAdapter.toJson(writer, value_.CompanyLevel)
        writer.name("LevelStatus")
        intAdapter.toJson(writer, value_.LevelStatus)
        writer.name("StartDate")
        nullableStringAdapter.toJson(writer, value_.StartDate)
        writer.name("EndDate")
        nullableStringAdapter.toJson(writer, value_.EndDate)
        writer.name("OrderBy")
        nullableStringAdapter.toJson(writer, value_.OrderBy)
        writer.name("CompanyPath")
        nullableStringAdapter.toJson(writer, value_.CompanyPath)
        writer.name("CurrentEmpId")
        nullableStringAdapter.toJson(writer, value_.CurrentEmpId)
        writer.name("ContractStatus")
        nullableStringAdapter.toJson(writer, value_.ContractStatus)
        writer.endObject()
    }
}
