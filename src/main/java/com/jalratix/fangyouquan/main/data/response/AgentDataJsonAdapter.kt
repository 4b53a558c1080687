/*
 * Converts AgentData to and from a JSON object whose twenty keys start with a capital letter,
 * while most AgentData properties start lower-case. Five nullable adapters, for String, DateTime,
 * Int, a List of OtherImages and Boolean, are looked up from the supplied Moshi once at
 * construction and shared across keys of the same type. fromJson gathers each recognised value in
 * a local, skips the rest and calls the constructor by name. toJson writes every property back
 * under the same keys in the options order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException

class AgentDataJsonAdapter (
        moshi: Moshi) : JsonAdapter<AgentData>(){

    /**
     * selectName reports a match by its position in this list, so this order and the indices in
     * fromJson's when must change together; toJson repeats these spellings literally.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
                    "EmpId",
                    "EmpName",
                    "EmpNo",
                    "DeptId",
                    "Mobile",
                    "MobileValue",
                    "RegDate",
                    "ComName",
                    "StoreName",
                    "CityName",
                    "Hroc_Code",
                    "AuthStatus",
                    "Path",
                    "OtherImages",
                    "FlagBelong",
                    "EmpStatus",
                    "CanEdit",
                    "CanDelete",
                    "IsShopOwner",
                    "CanManager"
            )

    /**
     * The last argument labels the lookup in Moshi's error messages; this one String adapter
     * serves all eleven String keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "EmpId")

    /**
     * The adapter that the supplied Moshi resolves for DateTime decides how RegDate is parsed and
     * written.
     */
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
            moshi.adapter(DateTime::class.java, emptySet(), "RegDate")

    /**
     * The Int is boxed, so a JSON null in AuthStatus, FlagBelong, EmpStatus or IsShopOwner yields
     * null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "AuthStatus")

    /**
     * The parameterized List<OtherImages> type makes Moshi supply a list adapter that reads each
     * array element with its OtherImages adapter; a JSON null leaves the list null.
     */
    private val nullableListOfOtherImagesAdapter: JsonAdapter<List<OtherImages>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, OtherImages::class.java), emptySet(), "OtherImages")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "CanEdit")

    /**
     * 31 is the exact result length: 21 for "GeneratedJsonAdapter(", 9 for "AgentData" and 1 for
     * ")".
     */
    override fun toString(): String =
            StringBuilder(31).append("GeneratedJsonAdapter(")
                    .append("AgentData").append(')').toString()

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AgentData? {
        // This throws unless the next token opens an object, so a JSON null fails here instead of
        // producing null.
        reader.beginObject()

        var EmpId: String? = null
        var EmpName: String? = null
        var EmpNo: String? = null
        var DeptId: String? = null
        var Mobile: String? = null
        var MobileValue: String? = null
        var RegDate: DateTime? = null
        var ComName: String? = null
        var StoreName: String? = null
        var CityName: String? = null
        var Hroc_Code: String? = null
        var AuthStatus: Int? = null
        var Path: String? = null
        var OtherImages: List<OtherImages>? = null
        var FlagBelong: Int? = null
        var EmpStatus: Int? = null
        var CanEdit: Boolean? = null
        var CanDelete: Boolean? = null
        var IsShopOwner: Int? = null
        var CanManager: Boolean? = null

        while (reader.hasNext()) {
            // Matching is exact and case-sensitive: a key "empId" matches no option, returns -1
            // and is skipped, which leaves empId null even though the property has that name.
            when (reader.selectName(options)) {
                -1 -> {
                    // The unmatched name is still pending after selectName, so it must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> EmpId = nullableStringAdapter.fromJson(reader)
                1 -> EmpName = nullableStringAdapter.fromJson(reader)
                2 -> EmpNo = nullableStringAdapter.fromJson(reader)
                3 -> DeptId = nullableStringAdapter.fromJson(reader)
                4 -> Mobile = nullableStringAdapter.fromJson(reader)
                5 -> MobileValue = nullableStringAdapter.fromJson(reader)
                6 -> RegDate = nullableDateTimeAdapter.fromJson(reader)
                7 -> ComName = nullableStringAdapter.fromJson(reader)
                8 -> StoreName = nullableStringAdapter.fromJson(reader)
                9 -> CityName = nullableStringAdapter.fromJson(reader)
                10 -> Hroc_Code = nullableStringAdapter.fromJson(reader)
                11 -> AuthStatus = nullableIntAdapter.fromJson(reader)
                12 -> Path = nullableStringAdapter.fromJson(reader)
                13 -> OtherImages = nullableListOfOtherImagesAdapter.fromJson(reader)
                14 -> FlagBelong = nullableIntAdapter.fromJson(reader)
                15 -> EmpStatus = nullableIntAdapter.fromJson(reader)
                16 -> CanEdit = nullableBooleanAdapter.fromJson(reader)
                17 -> CanDelete = nullableBooleanAdapter.fromJson(reader)
                18 -> IsShopOwner = nullableIntAdapter.fromJson(reader)
                19 -> CanManager = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Named arguments bridge the casing: the local IsShopOwner goes to isShopOwner, while
        // MobileValue, Path, FlagBelong, CanEdit, CanDelete and CanManager keep the same name on
        // both sides.
        return AgentData(
                empId = EmpId,
                empName = EmpName,
                empNo = EmpNo,
                deptId = DeptId,
                mobile = Mobile,
                MobileValue = MobileValue,
                regDate = RegDate,
                comName = ComName,
                storeName = StoreName,
                cityName = CityName,
                hroc_Code = Hroc_Code,
                authStatus = AuthStatus,
                Path = Path,
                otherImages = OtherImages,
                FlagBelong = FlagBelong,
                empStatus = EmpStatus,
                CanEdit = CanEdit,
                CanDelete = CanDelete,
                isShopOwner = IsShopOwner,
                CanManager = CanManager
        )
    }

    @Throws(IOException::class)
    override fun toJson(
            writer: JsonWriter,
            value_: AgentData?
    ) {
        // Only the top-level value must be non-null; its nullable properties are handed to their
        // adapters as they are.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All twenty names are written in options order. A null property is passed to its adapter,
        // and the writer's serializeNulls setting decides whether it appears as a JSON null or the
        // key is dropped.
        writer.beginObject()
        writer.name("EmpId")
        nullableStringAdapter.toJson(writer, value_.empId)
        writer.name("EmpName")
        nullableStringAdapter.toJson(writer, value_.empName)
        writer.name("EmpNo")
        nullableStringAdapter.toJson(writer, value_.empNo)
        writer.name("DeptId")
        nullableStringAdapter.toJson(writer, value_.deptId)
        writer.name("Mobile")
        nullableStringAdapter.toJson(writer, value_.mobile)
        writer.name("MobileValue")
        nullableStringAdapter.toJson(writer, value_.MobileValue)
        writer.name("RegDate")
        nullableDateTimeAdapter.toJson(writer, value_.regDate)
        writer.name("ComName")
        nullableStringAdapter.toJson(writer, value_.comName)
        writer.name("StoreName")
        nullableStringAdapter.toJson(writer, value_.storeName)
        writer.name("CityName")
        nullableStringAdapter.toJson(writer, value_.cityName)
        writer.name("Hroc_Code")
        nullableStringAdapter.toJson(writer, value_.hroc_Code)
        writer.name("AuthStatus")
        nullableIntAdapter.toJson(writer, value_.authStatus)
        writer.name("Path")
        nullableStringAdapter.toJson(writer, value_.Path)
        writer.name("OtherImages")
        nullableListOfOtherImagesAdapter.toJson(writer, value_.otherImages)
        writer.name("FlagBelong")
        nullableIntAdapter.toJson(writer, value_.FlagBelong)
        writer.name("EmpStatus")
        nullableIntAdapter.toJson(writer, value_.empStatus)
        writer.name("CanEdit")
        nullableBooleanAdapter.toJson(writer, value_.CanEdit)
        writer.name("CanDelete")
        nullableBooleanAdapter.toJson(writer, value_.CanDelete)
        writer.name("IsShopOwner")
        nullableIntAdapter.toJson(writer, value_.isShopOwner)
        writer.name("CanManager")
        nullableBooleanAdapter.toJson(writer, value_.CanManager)
        writer.endObject()
    }

}
