/*
 * Converts ReportReq objects to and from JSON with Moshi, using one key per constructor parameter.
 * Reading walks the JSON object once and hands each known key to a delegate adapter for its type,
 * which is fetched from the Moshi instance when the adapter is built. Each key it reads clears one
 * bit in one of two Int masks. If every key was seen, the primary constructor is called directly;
 * otherwise a default-filling constructor is found by reflection, given the masks, and cached for
 * later reads. Writing emits every key in the same order, so the option list, the mask bit
 * positions and the constructor parameter order must stay in step.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Delegate adapters are looked up once, when this instance is created, so reusing one instance
 * avoids repeating those lookups on every read or write.
 */
class ReportReqJsonAdapter(moshi: Moshi) : JsonAdapter<ReportReq>() {
    /**
     * The position of each name is the index that selectName returns and the case number in
     * fromJson, so FYQStatus is 0 and MingYuanDoStatus is 36. Inserting or reordering a name
     * shifts every later case and mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("FYQStatus", "CanRengou",
            "CheckEmpId", "CompanyPath", "CurrEmpId", "CustomerCode", "CustomerMobileStr", "DockerEmpId",
            "EmpId", "EstateExtNameStr", "FYQStatusList", "IsDone", "IsReceive", "IsReferral",
            "IsSpecial", "LookerEmpId", "MaxStatus", "MinStatus", "OrderBy", "PageIndex", "PageSize",
            "Path", "ReferralID", "ReferralOrderBy", "RemoveReferralId", "ReportType", "RuleId",
            "RuleManagerEmpId", "StaffMobileStr", "StaffUploadPhotos", "StoreEmpId",
            "StoreManagerEmpId", "StoreNameStr", "UserTypeFlag", "VisitMobileStr", "EnabledMingYuan", "MingYuanDoStatus")

    /**
     * The last argument names one property, yet this same delegate serves every String? key in
     * both directions.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "FYQStatus")

    /**
     * A boxed Int delegate, so a JSON null can come back as null for the optional numeric keys.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "CanRengou")

    /**
     * Reads FYQStatusList as a list whose elements may be null, and the list itself may also be
     * null.
     */
    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "FYQStatusList")

    /**
     * A boxed Boolean delegate shared by IsDone, IsReferral and IsSpecial, so each can also hold
     * null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "IsDone")

    /**
     * A primitive int delegate used for PageIndex and PageSize. A null result is turned into an
     * error in fromJson rather than stored, because both parameters are non-null Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "PageIndex")

    /**
     * Used only for MingYuanDoStatus. A null read through it is rejected in fromJson, even though
     * the local that holds the value is nullable.
     */
    private val mutableListOfIntAdapter: JsonAdapter<MutableList<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "MingYuanDoStatus")

    @Volatile
    private var constructorRef: Constructor<ReportReq>? = null

    /**
     * Locals start as null, or as 0 for the two primitive page fields. They are only placeholders
     * when their key is absent, because the mask bit then tells the constructor to use its own
     * default.
     */
    override fun fromJson(reader: JsonReader): ReportReq {
        var FYQStatus: String? = null
        var CanRengou: Int? = null
        var CheckEmpId: String? = null
        var CompanyPath: String? = null
        var CurrEmpId: String? = null
        var CustomerCode: String? = null
        var CustomerMobileStr: String? = null
        var DockerEmpId: String? = null
        var EmpId: String? = null
        var EstateExtNameStr: String? = null
        var FYQStatusList: List<String?>? = null
        var IsDone: Boolean? = null
        var IsReceive: Int? = null
        var IsReferral: Boolean? = null
        var IsSpecial: Boolean? = null
        var LookerEmpId: String? = null
        var MaxStatus: Int? = null
        var MinStatus: Int? = null
        var OrderBy: String? = null
        var PageIndex: Int = 0
        var PageSize: Int = 0
        var Path: String? = null
        var ReferralID: String? = null
        var ReferralOrderBy: String? = null
        var RemoveReferralId: String? = null
        var ReportType: String? = null
        var RuleId: Int? = null
        var RuleManagerEmpId: String? = null
        var StaffMobileStr: String? = null
        var StaffUploadPhotos: Int? = null
        var StoreEmpId: String? = null
        var StoreManagerEmpId: String? = null
        var StoreNameStr: String? = null
        var UserTypeFlag: Int? = null
        var VisitMobileStr: String? = null
        var EnabledMingYuan: Int? = null
        var MingYuanDoStatus: MutableList<Int>? = null
        // A set bit marks a parameter missing from the JSON, so the constructor uses its default
        var mask0 = -1
        // mask1 carries parameters 32 to 36 in bits 0 to 4, and its upper 27 bits are never
        // cleared.
        var mask1 = -1
        // The next token must be the start of a JSON object, or the reader fails before any field
        // is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1. A repeated key runs its case again, so the last value wins
            // and the same bit is simply cleared twice.
            when (reader.selectName(this.options)) {
                0 -> {
                    FYQStatus = this.nullableStringAdapter.fromJson(reader)
                    // Each case clears bit (index mod 32) in the mask that holds its parameter.
                    // For example, reading FYQStatus turns mask0 from -1 into -2 by clearing bit
                    // 0.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    CanRengou = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    CheckEmpId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    CompanyPath = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    CurrEmpId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    CustomerCode = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    CustomerMobileStr = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    DockerEmpId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    EmpId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    EstateExtNameStr = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    FYQStatusList = this.nullableListOfNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    IsDone = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    IsReceive = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    IsReferral = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    IsSpecial = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    LookerEmpId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    MaxStatus = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    MinStatus = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    OrderBy = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    // PageIndex and PageSize are non-null Int, so a JSON null here fails with an
                    // error naming the property instead of leaving the placeholder 0.
                    PageIndex = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("PageIndex", "PageIndex",
                            reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    PageSize = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("PageSize", "PageSize",
                            reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    Path = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    ReferralID = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
                23 -> {
                    ReferralOrderBy = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }
                24 -> {
                    RemoveReferralId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 24).inv()
                }
                25 -> {
                    ReportType = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 25).inv()
                }
                26 -> {
                    RuleId = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 26).inv()
                }
                27 -> {
                    RuleManagerEmpId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 27).inv()
                }
                28 -> {
                    StaffMobileStr = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 28).inv()
                }
                29 -> {
                    StaffUploadPhotos = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 29).inv()
                }
                30 -> {
                    StoreEmpId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 30).inv()
                }
                31 -> {
                    StoreManagerEmpId = this.nullableStringAdapter.fromJson(reader)
                    // Clearing bit 31, the sign bit, is the last step for mask0. With only this
                    // key present, mask0 becomes Int.MAX_VALUE.
                    mask0 = mask0 and (1 shl 31).inv()
                }
                32 -> {
                    StoreNameStr = this.nullableStringAdapter.fromJson(reader)
                    // Parameters from 32 on live in mask1, so StoreNameStr clears bit 0 there and
                    // takes mask1 from -1 to -2.
                    mask1 = mask1 and (1 shl 0).inv()
                }
                33 -> {
                    UserTypeFlag = this.nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 1).inv()
                }
                34 -> {
                    VisitMobileStr = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 2).inv()
                }
                35 -> {
                    EnabledMingYuan = this.nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 3).inv()
                }
                36 -> {
                    // A JSON null for this list is rejected, so after a successful read it is
                    // never null. The direct constructor call relies on that when it casts the
                    // value to MutableList<Int>.
                    MingYuanDoStatus = this.mutableListOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("MingYuanDoStatus", "MingYuanDoStatus", reader)
                    mask1 = mask1 and (1 shl 4).inv()
                }
                -1 -> {
                    // Both the name and its value are skipped, so extra keys in the JSON are
                    // ignored rather than failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, which leaves the reader positioned just after this object
        // for the caller.
        reader.endObject()

        // After all 37 keys are read, mask0 has bits 0 to 31 cleared, giving 0, and mask1 has its
        // low five bits cleared, giving -32. A key present with an explicit null still clears its
        // bit, so null is passed to the constructor rather than the default.
        if (mask0 == 0 && mask1 == -32) {
            // Every parameter was present, so no defaults are needed
            return ReportReq(FYQStatus, CanRengou, CheckEmpId, CompanyPath, CurrEmpId, CustomerCode, CustomerMobileStr, DockerEmpId, EmpId, EstateExtNameStr, FYQStatusList, IsDone, IsReceive, IsReferral, IsSpecial, LookerEmpId, MaxStatus, MinStatus, OrderBy, PageIndex, PageSize, Path, ReferralID, ReferralOrderBy, RemoveReferralId, ReportType, RuleId, RuleManagerEmpId, StaffMobileStr, StaffUploadPhotos, StoreEmpId, StoreManagerEmpId, StoreNameStr, UserTypeFlag, VisitMobileStr, EnabledMingYuan, MingYuanDoStatus as MutableList<Int>)
        }
        // The synthetic constructor fills in defaults for the parameters flagged in the masks
        val localConstructor: Constructor<ReportReq> = this.constructorRef
                ?: ReportReq::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        List::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType,
                        Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
                        Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Int::class.javaObjectType, String::class.java, String::class.java,
                        Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                        Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                        List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The two masks follow the 37 arguments, and null fills the marker parameter that sets
        // this constructor apart from the primary one. Placeholder values for absent keys are
        // ignored because their bits are still set.
        return localConstructor.newInstance(FYQStatus, CanRengou, CheckEmpId, CompanyPath, CurrEmpId, CustomerCode,
                CustomerMobileStr, DockerEmpId, EmpId, EstateExtNameStr, FYQStatusList, IsDone, IsReceive, IsReferral,
                IsSpecial, LookerEmpId, MaxStatus, MinStatus, OrderBy, PageIndex, PageSize, Path, ReferralID,
                ReferralOrderBy, RemoveReferralId, ReportType, RuleId, RuleManagerEmpId, StaffMobileStr,
                StaffUploadPhotos, StoreEmpId, StoreManagerEmpId, StoreNameStr, UserTypeFlag, VisitMobileStr,
                EnabledMingYuan, MingYuanDoStatus, mask0, mask1, null)
    }

    /**
     * Every key is written in the same order as the options list. How a null property appears in
     * the output is left to its nullable delegate and the writer.
     */
    override fun toJson(writer: JsonWriter, value_: ReportReq?) {
        // A null ReportReq is refused here; wrapping the adapter with nullSafe() is the way to
        // accept one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("FYQStatus")
        this.nullableStringAdapter.toJson(writer, value_.FYQStatus)
        writer.name("CanRengou")
        this.nullableIntAdapter.toJson(writer, value_.CanRengou)
        writer.name("CheckEmpId")
        this.nullableStringAdapter.toJson(writer, value_.CheckEmpId)
        writer.name("CompanyPath")
        this.nullableStringAdapter.toJson(writer, value_.CompanyPath)
        writer.name("CurrEmpId")
        this.nullableStringAdapter.toJson(writer, value_.CurrEmpId)
        writer.name("CustomerCode")
        this.nullableStringAdapter.toJson(writer, value_.CustomerCode)
        writer.name("CustomerMobileStr")
        this.nullableStringAdapter.toJson(writer, value_.CustomerMobileStr)
        writer.name("DockerEmpId")
        this.nullableStringAdapter.toJson(writer, value_.DockerEmpId)
        writer.name("EmpId")
        this.nullableStringAdapter.toJson(writer, value_.EmpId)
        writer.name("EstateExtNameStr")
        this.nullableStringAdapter.toJson(writer, value_.EstateExtNameStr)
        writer.name("FYQStatusList")
        this.nullableListOfNullableStringAdapter.toJson(writer, value_.FYQStatusList)
        writer.name("IsDone")
        this.nullableBooleanAdapter.toJson(writer, value_.IsDone)
        writer.name("IsReceive")
        this.nullableIntAdapter.toJson(writer, value_.IsReceive)
        writer.name("IsReferral")
        this.nullableBooleanAdapter.toJson(writer, value_.IsReferral)
        writer.name("IsSpecial")
        this.nullableBooleanAdapter.toJson(writer, value_.IsSpecial)
        writer.name("LookerEmpId")
        this.nullableStringAdapter.toJson(writer, value_.LookerEmpId)
        writer.name("MaxStatus")
        this.nullableIntAdapter.toJson(writer, value_.MaxStatus)
        writer.name("MinStatus")
        this.nullableIntAdapter.toJson(writer, value_.MinStatus)
        writer.name("OrderBy")
        this.nullableStringAdapter.toJson(writer, value_.OrderBy)
        writer.name("PageIndex")
        // PageIndex and PageSize are written through the primitive adapter, since neither can be
        // null.
        this.intAdapter.toJson(writer, value_.PageIndex)
        writer.name("PageSize")
        this.intAdapter.toJson(writer, value_.PageSize)
        writer.name("Path")
        this.nullableStringAdapter.toJson(writer, value_.Path)
        writer.name("ReferralID")
        this.nullableStringAdapter.toJson(writer, value_.ReferralID)
        writer.name("ReferralOrderBy")
        this.nullableStringAdapter.toJson(writer, value_.ReferralOrderBy)
        writer.name("RemoveReferralId")
        this.nullableStringAdapter.toJson(writer, value_.RemoveReferralId)
        writer.name("ReportType")
        this.nullableStringAdapter.toJson(writer, value_.ReportType)
        writer.name("RuleId")
        this.nullableIntAdapter.toJson(writer, value_.ruleId)
        writer.name("RuleManagerEmpId")
        this.nullableStringAdapter.toJson(writer, value_.RuleManagerEmpId)
        writer.name("StaffMobileStr")
        this.nullableStringAdapter.toJson(writer, value_.StaffMobileStr)
        writer.name("StaffUploadPhotos")
        this.nullableIntAdapter.toJson(writer, value_.StaffUploadPhotos)
        writer.name("StoreEmpId")
        this.nullableStringAdapter.toJson(writer, value_.StoreEmpId)
        writer.name("StoreManagerEmpId")
        this.nullableStringAdapter.toJson(writer, value_.StoreManagerEmpId)
        writer.name("StoreNameStr")
        this.nullableStringAdapter.toJson(writer, value_.StoreNameStr)
        writer.name("UserTypeFlag")
        this.nullableIntAdapter.toJson(writer, value_.UserTypeFlag)
        writer.name("VisitMobileStr")
        this.nullableStringAdapter.toJson(writer, value_.VisitMobileStr)
        writer.name("EnabledMingYuan")
        this.nullableIntAdapter.toJson(writer, value_.EnabledMingYuan)
        writer.name("MingYuanDoStatus")
        this.mutableListOfIntAdapter.toJson(writer, value_.mingYuanDoStatus)
        writer.endObject()
    }

    /**
     * The capacity 31 is exactly the length of "GeneratedJsonAdapter(ReportReq)": 21 characters,
     * plus 9, plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ReportReq")
        append(')')
    }
}
