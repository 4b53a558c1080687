/*
 * Converts SpecialSubjectsReq values to and from JSON objects with thirteen capitalised keys.
 * fromJson decodes each key with one of four shared delegate adapters and clears that key's bit in
 * a mask. The mask then chooses between the plain constructor and a reflective constructor that
 * fills in defaults. That reflective constructor is looked up once and cached in constructorRef.
 * toJson writes the same keys in the same order.
 */
package com.jalratix.fangyouquan.main.data.request

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SpecialSubjectsReqJsonAdapter(
        moshi: Moshi
) : JsonAdapter<SpecialSubjectsReq>() {
    /**
     * Index order must match the when branches in fromJson: key i clears bit 1 shl i, so
     * "ValidStatus" at index 12 clears 0x1000.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "Category",
            "CompanyPath",
            "EmpName",
            "EmpType",
            "IsDefaultRequest",
            "IsDelete",
            "IsOnline",
            "OrderBy",
            "PageIndex",
            "PageSize",
            "SpecialSubjectName",
            "StaffId",
            "ValidStatus")

    /**
     * This one delegate serves every nullable Int key (Category, IsDelete, IsOnline, StaffId); the
     * name argument only labels it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "Category")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "CompanyPath")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "IsDefaultRequest")

    /**
     * This adapter is used for PageIndex and PageSize; a JSON null read through it returns null,
     * which fromJson turns into an error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "PageIndex")

    /**
     * Volatile makes a constructor cached by one thread visible to the others; a race between
     * threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SpecialSubjectsReq>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SpecialSubjectsReq").append(')')
    }

    override fun fromJson(reader: JsonReader): SpecialSubjectsReq {
        var category: Int? = null
        var companyPath: String? = null
        var empName: String? = null
        var empType: String? = null
        var isDefaultRequest: Boolean? = null
        var isDelete: Int? = null
        var isOnline: Int? = null
        var orderBy: String? = null
        // These start at 0 rather than null so the primitive Int slots of the reflective
        // constructor can accept them when the key is absent.
        var pageIndex: Int? = 0
        var pageSize: Int? = 0
        var specialSubjectName: String? = null
        var staffId: Int? = null
        var validStatus: Int? = null
        // All bits start set, and reading a key clears its bit even when the value is null, so a
        // cleared bit means the key was present.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    category = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    companyPath = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    empName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    empType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    isDefaultRequest = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    isDelete = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    isOnline = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    orderBy = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    // A PageIndex present with a null value is an error, while a missing PageIndex
                    // is left to the mask and the default.
                    pageIndex = intAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull("PageIndex", "PageIndex", reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    pageSize = intAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull("PageSize", "PageSize", reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    specialSubjectName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    staffId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    validStatus = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                -1 -> {
                    // Unknown keys are skipped, name and value, so extra fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All thirteen properties were present in the JSON
        if (mask == 0xffffe000.toInt()) {
            return SpecialSubjectsReq(
                    category = category,
                    CompanyPath = companyPath,
                    EmpName = empName,
                    EmpType = empType,
                    IsDefaultRequest = isDefaultRequest,
                    IsDelete = isDelete,
                    isOnLine = isOnline,
                    OrderBy = orderBy,
                    pageIndex = pageIndex as Int,
                    PageSize = pageSize as Int,
                    specialSubjectName = specialSubjectName,
                    StaffId = staffId,
                    ValidStatus = validStatus
            )
        } else {
            // The parameters are the thirteen property types, then an Int for the mask and then
            // the marker type. Kotlin's default-argument constructor uses the declared default for
            // each parameter whose mask bit is still set, so the nulls and zeros passed here for
            // absent keys are ignored.
            val localConstructor = this.constructorRef ?:
            SpecialSubjectsReq::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Int::class.java,
                    Int::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.java,
                    JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, which only keeps this constructor's
            // signature apart from the primary one.
            return localConstructor.newInstance(
                    category,
                    companyPath,
                    empName,
                    empType,
                    isDefaultRequest,
                    isDelete,
                    isOnline,
                    orderBy,
                    pageIndex,
                    pageSize,
                    specialSubjectName,
                    staffId,
                    validStatus,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SpecialSubjectsReq?) {
        if (value == null) {
            // Callers must wrap this adapter with nullSafe() to write a null value.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key goes to the writer in options order, null values included; the "IsOnline"
        // value comes from the property isOnLine.
        writer.beginObject()
        writer.name("Category")
        nullableIntAdapter.toJson(writer, value.category)
        writer.name("CompanyPath")
        nullableStringAdapter.toJson(writer, value.CompanyPath)
        writer.name("EmpName")
        nullableStringAdapter.toJson(writer, value.EmpName)
        writer.name("EmpType")
        nullableStringAdapter.toJson(writer, value.EmpType)
        writer.name("IsDefaultRequest")
        nullableBooleanAdapter.toJson(writer, value.IsDefaultRequest)
        writer.name("IsDelete")
        nullableIntAdapter.toJson(writer, value.IsDelete)
        writer.name("IsOnline")
        nullableIntAdapter.toJson(writer, value.isOnLine)
        writer.name("OrderBy")
        nullableStringAdapter.toJson(writer, value.OrderBy)
        writer.name("PageIndex")
        intAdapter.toJson(writer, value.pageIndex)
        writer.name("PageSize")
        intAdapter.toJson(writer, value.PageSize)
        writer.name("SpecialSubjectName")
        nullableStringAdapter.toJson(writer, value.specialSubjectName)
        writer.name("StaffId")
        nullableIntAdapter.toJson(writer, value.StaffId)
        writer.name("ValidStatus")
        nullableIntAdapter.toJson(writer, value.ValidStatus)
        writer.endObject()
    }
}
