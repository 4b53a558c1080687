/*
 * Converts between JSON objects and EmpCountData with Moshi, sharing one adapter per value type
 * (nullable Int, String, nullable String, nullable Boolean) across all fields. fromJson matches
 * each name against a fixed option table, keeps the last value seen for each key in a local
 * variable, then builds the object. toJson writes all 23 fields back under the same PascalCase
 * keys. EnterReportRemark is the only parameter tracked in a presence mask; when it is absent, the
 * object is built through a reflected default-argument constructor, which is cached in
 * constructorRef after the first lookup. EmpId and EmpName are required, and the read fails when
 * either is null or missing.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonErrors

class EmpCountDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmpCountData>() {
    /**
     * The index order here is what selectName returns, and it must match the when branches in
     * fromJson. Inserting a name in the middle shifts every later index, and index 22 is also tied
     * to the mask bit for EnterReportRemark.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("CompanyCount", "StoreCount", "EmpId", "EmpName",
            "Mobile", "MobileValue", "MobileCode", "StoreName", "ComName", "UserType",
            "EmpNameMobile", "Accid", "EmpNo", "EmpStatus", "StaffId", "CanEdit", "CanDelete",
            "CanManager", "IsLeave", "IsShopOwner", "IsManagers", "CanCallEmp", "EnterReportRemark")

    /**
     * One instance serves every Int? field: CompanyCount, StoreCount, UserType, EmpStatus,
     * StaffId, IsShopOwner and IsManagers.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "CompanyCount")

    /**
     * Although it is typed non-null, fromJson still yields null for a JSON null, which is why the
     * EmpId and EmpName reads are followed by an elvis throw.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "EmpId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "Mobile")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "CanEdit")

    @Volatile
    private var constructorRef: Constructor<EmpCountData>? = null

    /**
     * Capacity 34 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 12
     * for "EmpCountData" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("EmpCountData").append(')')
    }

    /**
     * Every local starts null, so a key absent from the input and a key given as JSON null end the
     * same way, with three exceptions. For EmpId and EmpName, null throws unexpectedNull inside
     * the loop and absence throws missingProperty after it. For EnterReportRemark, presence is
     * recorded separately in the mask.
     */
    override fun fromJson(reader: JsonReader): EmpCountData {
        var CompanyCount: Int? = null
        var StoreCount: Int? = null
        var EmpId: String? = null
        var EmpName: String? = null
        var Mobile: String? = null
        var MobileValue: String? = null
        var MobileCode: String? = null
        var StoreName: String? = null
        var ComName: String? = null
        var UserType: Int? = null
        var EmpNameMobile: String? = null
        var Accid: String? = null
        var EmpNo: String? = null
        var EmpStatus: Int? = null
        var StaffId: Int? = null
        var CanEdit: Boolean? = null
        var CanDelete: Boolean? = null
        var CanManager: Boolean? = null
        var IsLeave: Boolean? = null
        var IsShopOwner: Int? = null
        var IsManagers: Int? = null
        var CanCallEmp: Boolean? = null
        var EnterReportRemark: String? = null
        // All bits set means every defaulted parameter is still absent. Clearing bit 22
        // (0x00400000) records that EnterReportRemark was read, giving 0xffbfffff, which is
        // -4194305 as an Int.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A duplicate key is read again and overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> CompanyCount = nullableIntAdapter.fromJson(reader)
                1 -> StoreCount = nullableIntAdapter.fromJson(reader)
                2 -> EmpId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("EmpId", "EmpId", reader)
                3 -> EmpName = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("EmpName", "EmpName", reader)
                4 -> Mobile = nullableStringAdapter.fromJson(reader)
                5 -> MobileValue = nullableStringAdapter.fromJson(reader)
                6 -> MobileCode = nullableStringAdapter.fromJson(reader)
                7 -> StoreName = nullableStringAdapter.fromJson(reader)
                8 -> ComName = nullableStringAdapter.fromJson(reader)
                9 -> UserType = nullableIntAdapter.fromJson(reader)
                10 -> EmpNameMobile = nullableStringAdapter.fromJson(reader)
                11 -> Accid = nullableStringAdapter.fromJson(reader)
                12 -> EmpNo = nullableStringAdapter.fromJson(reader)
                13 -> EmpStatus = nullableIntAdapter.fromJson(reader)
                14 -> StaffId = nullableIntAdapter.fromJson(reader)
                15 -> CanEdit = nullableBooleanAdapter.fromJson(reader)
                16 -> CanDelete = nullableBooleanAdapter.fromJson(reader)
                17 -> CanManager = nullableBooleanAdapter.fromJson(reader)
                18 -> IsLeave = nullableBooleanAdapter.fromJson(reader)
                19 -> IsShopOwner = nullableIntAdapter.fromJson(reader)
                20 -> IsManagers = nullableIntAdapter.fromJson(reader)
                21 -> CanCallEmp = nullableBooleanAdapter.fromJson(reader)
                22 -> {
                    // Even an explicit JSON null clears the bit, so a null given in the input is
                    // kept instead of the parameter's default.
                    EnterReportRemark = nullableStringAdapter.fromJson(reader)
                    // Marks EnterReportRemark as present so its default value is not used.
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With only one tracked bit, the mask is either -1 (EnterReportRemark absent) or
        // 0xffbfffff (present), so this test asks whether that key appeared.
        if (mask0 == 0xffbfffff.toInt()) {
            // Every parameter with a default was read, so the primary constructor can be used.
            return EmpCountData(
                    CompanyCount = CompanyCount,
                    StoreCount = StoreCount,
                    empId = EmpId ?: throw JsonErrors.missingProperty("EmpId", "EmpId", reader),
                    empName = EmpName ?: throw JsonErrors.missingProperty("EmpName", "EmpName", reader),
                    Mobile = Mobile,
                    MobileValue = MobileValue,
                    MobileCode = MobileCode,
                    StoreName = StoreName,
                    ComName = ComName,
                    UserType = UserType,
                    EmpNameMobile = EmpNameMobile,
                    accid = Accid,
                    EmpNo = EmpNo,
                    empStatus = EmpStatus,
                    StaffId = StaffId,
                    CanEdit = CanEdit,
                    CanDelete = CanDelete,
                    CanManager = CanManager,
                    IsLeave = IsLeave,
                    isShopOwner = IsShopOwner,
                    IsManagers = IsManagers,
                    CanCallEmp = CanCallEmp,
                    EnterReportRemark = EnterReportRemark
            )
        } else {
            // Some defaulted parameters were absent; the synthetic constructor fills them in from the mask.
            val localConstructor: Constructor<EmpCountData> = this.constructorRef
                    ?: EmpCountData::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType,
                    String::class.java, Int::class.javaPrimitiveType,
                    JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the declaration order, then mask0, then null for the trailing
            // marker parameter. The set bit 22 in mask0 tells the constructor to substitute the
            // default for EnterReportRemark, ignoring the null passed in its slot. The looked-up
            // signature lists boxed types for the 23 values and a primitive Int for the mask. The
            // required-field checks still run here before the call.
            return localConstructor.newInstance(
                    CompanyCount,
                    StoreCount,
                    EmpId ?: throw JsonErrors.missingProperty("EmpId", "EmpId", reader),
                    EmpName ?: throw JsonErrors.missingProperty("EmpName", "EmpName", reader),
                    Mobile,
                    MobileValue,
                    MobileCode,
                    StoreName,
                    ComName,
                    UserType,
                    EmpNameMobile,
                    Accid,
                    EmpNo,
                    EmpStatus,
                    StaffId,
                    CanEdit,
                    CanDelete,
                    CanManager,
                    IsLeave,
                    IsShopOwner,
                    IsManagers,
                    CanCallEmp,
                    EnterReportRemark,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes fields in the same order as the option table, reading the Kotlin properties. For
     * empId, empName, accid, empStatus and isShopOwner, the property name differs in case from its
     * key. A null field is written or dropped together with its name according to the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: EmpCountData?) {
        // A null top-level value is rejected; wrapping the adapter with nullSafe() writes JSON
        // null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CompanyCount")
        nullableIntAdapter.toJson(writer, value_.CompanyCount)
        writer.name("StoreCount")
        nullableIntAdapter.toJson(writer, value_.StoreCount)
        writer.name("EmpId")
        stringAdapter.toJson(writer, value_.empId)
        writer.name("EmpName")
        stringAdapter.toJson(writer, value_.empName)
        writer.name("Mobile")
        nullableStringAdapter.toJson(writer, value_.Mobile)
        writer.name("MobileValue")
        nullableStringAdapter.toJson(writer, value_.MobileValue)
        writer.name("MobileCode")
        nullableStringAdapter.toJson(writer, value_.MobileCode)
        writer.name("StoreName")
        nullableStringAdapter.toJson(writer, value_.StoreName)
        writer.name("ComName")
        nullableStringAdapter.toJson(writer, value_.ComName)
        writer.name("UserType")
        nullableIntAdapter.toJson(writer, value_.UserType)
        writer.name("EmpNameMobile")
        nullableStringAdapter.toJson(writer, value_.EmpNameMobile)
        writer.name("Accid")
        nullableStringAdapter.toJson(writer, value_.accid)
        writer.name("EmpNo")
        nullableStringAdapter.toJson(writer, value_.EmpNo)
        writer.name("EmpStatus")
        nullableIntAdapter.toJson(writer, value_.empStatus)
        writer.name("StaffId")
        nullableIntAdapter.toJson(writer, value_.StaffId)
        writer.name("CanEdit")
        nullableBooleanAdapter.toJson(writer, value_.CanEdit)
        writer.name("CanDelete")
        nullableBooleanAdapter.toJson(writer, value_.CanDelete)
        writer.name("CanManager")
        nullableBooleanAdapter.toJson(writer, value_.CanManager)
        writer.name("IsLeave")
        nullableBooleanAdapter.toJson(writer, value_.IsLeave)
        writer.name("IsShopOwner")
        nullableIntAdapter.toJson(writer, value_.isShopOwner)
        writer.name("IsManagers")
        nullableIntAdapter.toJson(writer, value_.IsManagers)
        writer.name("CanCallEmp")
        nullableBooleanAdapter.toJson(writer, value_.CanCallEmp)
        writer.name("EnterReportRemark")
        nullableStringAdapter.toJson(writer, value_.EnterReportRemark)
        writer.endObject()
    }
}
