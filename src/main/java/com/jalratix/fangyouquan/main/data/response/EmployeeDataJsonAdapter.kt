/*
 * Converts between JSON objects and EmployeeData using Moshi. fromJson matches each key against
 * the options table by index, reads the value with the shared adapter for that property's type,
 * and gathers all 31 values in locals, with EmpId as the single required key. A bitmask records
 * which of the last seven keys appeared. That mask decides whether EmployeeData is built through
 * its primary constructor or through a reflectively found constructor that honours defaults, which
 * is cached in constructorRef. toJson writes all 31 keys in the same fixed order with the same
 * shared adapters.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import jsonutil.JsonErrors

/**
 * Takes a Moshi instance only to create the per-type adapters once, at construction. Apart from
 * the cached constructor, no state carries over between calls.
 */
class EmployeeDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmployeeData>() {

    /**
     * The position of a key here is what selectName returns and is the branch number in fromJson,
     * so entries must keep this order. Indices 24 to 30 also name the mask bits 24 to 30. Keys
     * match exactly, case included, so "WeixinPicUrl" and "WeiXinNickname" keep their own
     * spellings.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "ComName",
            "CompanyName",
            "EmpId",
            "DeptId",
            "EmpName",
            "FileHeadUrl",
            "FlagType",
            "Mobile",
            "OtherImages",
            "RoleName",
            "StoreName",
            "UserType",
            "WeiXinNickname",
            "WeiXinUnionid",
            "WeixinPicUrl",
            "Hroc_Code",
            "EmpNo",
            "DeptType",
            "IsShopOwner",
            "IsManagers",
            "RealNameStatus",
            "RealNameStatusStr",
            "RealName",
            "RealCardNo",
            "PhoneContent",
            "PhoneNum",
            "IsOpen",
            "IsHave",
            "BusinessCardSorting",
            "PersonalTagData",
            "EstateSorting"
        )

    /**
     * Each distinct value type gets one adapter, shared by every property of that type. This one
     * serves the 18 nullable String properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "ComName")
    /**
     * Used only for EmpId. fromJson treats a null result as an unexpected-null error, and toJson
     * passes the non-nullable empId to it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "EmpId")
    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null can become a Kotlin null.
     * It is shared by the six Int? properties.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "FlagType")
    /**
     * Types.newParameterizedType builds the List<OtherImages> type, so Moshi supplies a list
     * adapter that reads each element as OtherImages.
     */
    private val nullableListOfOtherImagesAdapter: JsonAdapter<List<OtherImages>?> =
        moshi.adapter<List<OtherImages>?>(
            Types.newParameterizedType(List::class.java, OtherImages::class.java),
            emptySet(),
            "OtherImages"
        )
    /**
     * Boxed Boolean type, so null is allowed. It is shared by IsOpen and IsHave.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "IsOpen")
    /**
     * Java reflection types carry no nullability, so List<String> covers the Kotlin List<String?>.
     * It is shared by BusinessCardSorting and EstateSorting.
     */
    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
        moshi.adapter<List<String?>?>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "BusinessCardSorting"
        )
    private val nullableListOfNullablePersonalTagDataAdapter: JsonAdapter<List<PersonalTagData?>?> =
        moshi.adapter<List<PersonalTagData?>?>(
            Types.newParameterizedType(List::class.java, PersonalTagData::class.java),
            emptySet(),
            "PersonalTagData"
        )

    @Volatile
    private var constructorRef: Constructor<EmployeeData>? = null

    override fun toString(): String {
        // The capacity of 34 equals the exact length of "GeneratedJsonAdapter(EmployeeData)".
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("EmployeeData").append(')')
        }
    }

    /**
     * Reads one JSON object whose keys may come in any order. A repeated key overwrites the
     * earlier value, and unknown keys are skipped. Example: {"EmpId":"7"} yields empId "7", null
     * for the 24 untracked properties, and whatever defaults the constructor declares for the
     * seven tracked ones.
     */
    override fun fromJson(reader: JsonReader): EmployeeData {

        // Starts with all 32 bits set, and clearing bit n marks property n as supplied. Only bits
        // 24 to 30 are ever cleared.
        var mask0 = -1
        var comName: String? = null
        var companyName: String? = null
        var empId: String? = null
        var deptId: String? = null
        var empName: String? = null
        var fileHeadUrl: String? = null
        var flagType: Int? = null
        var mobile: String? = null
        var otherImages: List<OtherImages>? = null
        var roleName: String? = null
        var storeName: String? = null
        var userType: Int? = null
        var weiXinNickname: String? = null
        var weiXinUnionid: String? = null
        var weixinPicUrl: String? = null
        var hroc_Code: String? = null
        var empNo: String? = null
        var deptType: Int? = null
        var isShopOwner: Int? = null
        var isManagers: Int? = null
        var realNameStatus: Int? = null
        var realNameStatusStr: String? = null
        var realName: String? = null
        var realCardNo: String? = null
        var phoneContent: String? = null
        var phoneNum: String? = null
        var isOpen: Boolean? = null
        var isHave: Boolean? = null
        var businessCardSorting: List<String?>? = null
        var personalTagData: List<PersonalTagData?>? = null
        var estateSorting: List<String?>? = null
        // Throws if the next token is not the start of an object, for example an array or a JSON
        // null.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matched key and returns its index. On no match it returns -1
            // and leaves the name unread, which is why branch -1 must skip the name before
            // skipping the value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> comName = nullableStringAdapter.fromJson(reader)
                1 -> companyName = nullableStringAdapter.fromJson(reader)
                2 -> {
                    // An explicit JSON null for EmpId fails here, while an absent EmpId fails
                    // later at construction as a missing property.
                    empId = stringAdapter.fromJson(reader)
                    if (empId == null) {
                        throw JsonErrors.unexpectedNull(
                            "EmpId",
                            "EmpId",
                            reader
                        )
                    }
                }

                3 -> deptId = nullableStringAdapter.fromJson(reader)
                4 -> empName = nullableStringAdapter.fromJson(reader)
                5 -> fileHeadUrl = nullableStringAdapter.fromJson(reader)
                6 -> flagType = nullableIntAdapter.fromJson(reader)
                7 -> mobile = nullableStringAdapter.fromJson(reader)
                8 -> otherImages = nullableListOfOtherImagesAdapter.fromJson(reader)
                9 -> roleName = nullableStringAdapter.fromJson(reader)
                10 -> storeName = nullableStringAdapter.fromJson(reader)
                11 -> userType = nullableIntAdapter.fromJson(reader)
                12 -> weiXinNickname = nullableStringAdapter.fromJson(reader)
                13 -> weiXinUnionid = nullableStringAdapter.fromJson(reader)
                14 -> weixinPicUrl = nullableStringAdapter.fromJson(reader)
                15 -> hroc_Code = nullableStringAdapter.fromJson(reader)
                16 -> empNo = nullableStringAdapter.fromJson(reader)
                17 -> deptType = nullableIntAdapter.fromJson(reader)
                18 -> isShopOwner = nullableIntAdapter.fromJson(reader)
                19 -> isManagers = nullableIntAdapter.fromJson(reader)
                20 -> realNameStatus = nullableIntAdapter.fromJson(reader)
                21 -> realNameStatusStr = nullableStringAdapter.fromJson(reader)
                22 -> realName = nullableStringAdapter.fromJson(reader)
                23 -> realCardNo = nullableStringAdapter.fromJson(reader)
                24 -> {
                    phoneContent = nullableStringAdapter.fromJson(reader)
                    // -16777217 is ~(1 shl 24), so this clears bit 24 for PhoneContent. An
                    // explicit JSON null still clears the bit, so null is passed instead of the
                    // default. Branches 25 to 30 clear bits 25 to 30 the same way.
                    mask0 = mask0 and -16777217
                }

                25 -> {
                    phoneNum = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -33554433
                }

                26 -> {
                    isOpen = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and -67108865
                }

                27 -> {
                    isHave = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and -134217729
                }

                28 -> {
                    businessCardSorting =
                        nullableListOfNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -268435457
                }

                29 -> {
                    personalTagData =
                        nullableListOfNullablePersonalTagDataAdapter.fromJson(reader)
                    mask0 = mask0 and -536870913
                }

                30 -> {
                    estateSorting = nullableListOfNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -1073741825
                }
            }
        }
        reader.endObject()
        // -2130706433 is ~0x7F000000, meaning every bit set except 24 to 30. It is reached only
        // when all seven tracked keys appeared, and then the primary constructor is called
        // directly with named arguments.
        return if (mask0 == -2130706433) {
            EmployeeData(
                comName = comName,
                companyName = companyName,
                empId = empId ?: throw JsonErrors.missingProperty(
                    "EmpId",
                    "EmpId",
                    reader
                ),
                deptId = deptId,
                empName = empName,
                fileHeadUrl = fileHeadUrl,
                FlagType = flagType,
                mobile = mobile,
                otherImages = otherImages,
                RoleName = roleName,
                storeName = storeName,
                userType = userType,
                WeiXinNickname = weiXinNickname,
                WeiXinUnionid = weiXinUnionid,
                WeixinPicUrl = weixinPicUrl,
                hroc_Code = hroc_Code,
                empNo = empNo,
                deptType = deptType,
                isShopOwner = isShopOwner,
                isManagers = isManagers,
                realNameStatus = realNameStatus,
                RealNameStatusStr = realNameStatusStr,
                realName = realName,
                realCardNo = realCardNo,
                PhoneContent = phoneContent,
                PhoneNum = phoneNum,
                IsOpen = isOpen,
                IsHave = isHave,
                businessCardSorting = businessCardSorting,
                personalTagData = personalTagData,
                estateSorting = estateSorting
            )
        } else {
            // The type list must match EmployeeData's 31 parameter types in count and order,
            // followed by the primitive int mask and the marker type; otherwise
            // getDeclaredConstructor throws NoSuchMethodException. Boxed types are used for the
            // nullable Int and Boolean properties.
            val localConstructor: Constructor<EmployeeData> = this.constructorRef ?: EmployeeData::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                List::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                JsonErrors.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Arguments are positional, so they must follow the type list above. Example: JSON
            // lacking only PhoneNum leaves mask0 = -2130706433 + (1 shl 25) = -2097152001. Bit 25
            // being set makes the constructor use PhoneNum's default instead of the null passed.
            // The trailing null fills the marker slot.
            localConstructor.newInstance(
                comName,
                companyName,
                empId ?: throw JsonErrors.missingProperty(
                    "EmpId",
                    "EmpId",
                    reader
                ),
                deptId,
                empName,
                fileHeadUrl,
                flagType,
                mobile,
                otherImages,
                roleName,
                storeName,
                userType,
                weiXinNickname,
                weiXinUnionid,
                weixinPicUrl,
                hroc_Code,
                empNo,
                deptType,
                isShopOwner,
                isManagers,
                realNameStatus,
                realNameStatusStr,
                realName,
                realCardNo,
                phoneContent,
                phoneNum,
                isOpen,
                isHave,
                businessCardSorting,
                personalTagData,
                estateSorting,
                mask0,
                null
            )
        }
    }

    /**
     * Null input is rejected, and wrapping the adapter with nullSafe() writes a JSON null instead.
     * All 31 keys are written in options order. Whether null properties appear in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: EmployeeData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ComName")
        nullableStringAdapter.toJson(writer, value_.comName)
        writer.name("CompanyName")
        nullableStringAdapter.toJson(writer, value_.companyName)
        writer.name("EmpId")
        // empId is non-nullable, so it goes through the non-null adapter. Output written here
        // therefore always satisfies fromJson's EmpId requirement.
        stringAdapter.toJson(writer, value_.empId)
        writer.name("DeptId")
        nullableStringAdapter.toJson(writer, value_.deptId)
        writer.name("EmpName")
        nullableStringAdapter.toJson(writer, value_.empName)
        writer.name("FileHeadUrl")
        nullableStringAdapter.toJson(writer, value_.fileHeadUrl)
        writer.name("FlagType")
        nullableIntAdapter.toJson(writer, value_.FlagType)
        writer.name("Mobile")
        nullableStringAdapter.toJson(writer, value_.mobile)
        writer.name("OtherImages")
        nullableListOfOtherImagesAdapter.toJson(writer, value_.otherImages)
        writer.name("RoleName")
        nullableStringAdapter.toJson(writer, value_.RoleName)
        writer.name("StoreName")
        nullableStringAdapter.toJson(writer, value_.storeName)
        writer.name("UserType")
        nullableIntAdapter.toJson(writer, value_.userType)
        writer.name("WeiXinNickname")
        nullableStringAdapter.toJson(writer, value_.WeiXinNickname)
        writer.name("WeiXinUnionid")
        nullableStringAdapter.toJson(writer, value_.WeiXinUnionid)
        writer.name("WeixinPicUrl")
        nullableStringAdapter.toJson(writer, value_.WeixinPicUrl)
        writer.name("Hroc_Code")
        nullableStringAdapter.toJson(writer, value_.hroc_Code)
        writer.name("EmpNo")
        nullableStringAdapter.toJson(writer, value_.empNo)
        writer.name("DeptType")
        nullableIntAdapter.toJson(writer, value_.deptType)
        writer.name("IsShopOwner")
        nullableIntAdapter.toJson(writer, value_.isShopOwner)
        writer.name("IsManagers")
        nullableIntAdapter.toJson(writer, value_.isManagers)
        writer.name("RealNameStatus")
        nullableIntAdapter.toJson(writer, value_.realNameStatus)
        writer.name("RealNameStatusStr")
        nullableStringAdapter.toJson(writer, value_.RealNameStatusStr)
        writer.name("RealName")
        nullableStringAdapter.toJson(writer, value_.realName)
        writer.name("RealCardNo")
        nullableStringAdapter.toJson(writer, value_.realCardNo)
        writer.name("PhoneContent")
        nullableStringAdapter.toJson(writer, value_.PhoneContent)
        writer.name("PhoneNum")
        nullableStringAdapter.toJson(writer, value_.PhoneNum)
        writer.name("IsOpen")
        nullableBooleanAdapter.toJson(writer, value_.IsOpen)
        writer.name("IsHave")
        nullableBooleanAdapter.toJson(writer, value_.IsHave)
        writer.name("BusinessCardSorting")
        nullableListOfNullableStringAdapter.toJson(writer, value_.businessCardSorting)
        writer.name("PersonalTagData")
        nullableListOfNullablePersonalTagDataAdapter.toJson(writer, value_.personalTagData)
        writer.name("EstateSorting")
        nullableListOfNullableStringAdapter.toJson(writer, value_.estateSorting)
        writer.endObject()
    }
}
