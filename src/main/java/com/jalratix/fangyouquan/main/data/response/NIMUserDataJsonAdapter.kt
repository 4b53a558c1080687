/*
 * Converts NIMUserData to and from a JSON object with Moshi. fromJson walks the object's keys,
 * matches each against the options table by position, decodes the value with one of three shared
 * adapters, and builds NIMUserData once the object is closed. toJson writes all thirteen keys back
 * in a fixed order. Only Accid is required; every other field may be absent or null. The positions
 * in the options table and the branch numbers in fromJson must stay in step.
 */
package com.jalratix.fangyouquan.main.data.response

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NIMUserDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NIMUserData>() {
    /**
     * JSON keys are capitalised ("EmpId", "Accid") while several Kotlin properties are not (empId,
     * accid), so this table, not the property names, decides the wire format. selectName returns a
     * key's position in this table, so "Accid" gives 11 and "CityName" gives 12.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("EmpId", "EmpNo",
        "EmpName", "Mobile", "UserType", "DeptId", "DeptName", "ParentDeptName", "FilePath",
        "StaffId", "City", "Accid", "CityName")

    /**
     * One adapter serves all eleven nullable String fields; the last argument only names a
     * property for Moshi's messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "EmpId")

    /**
     * javaObjectType asks Moshi for the boxed Integer adapter, so a JSON null for UserType yields
     * null rather than an error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "UserType")

    /**
     * Kept apart from the nullable adapter because Accid is the only non-null property; a null
     * from it is turned into an error in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "Accid")

    override fun toString(): String = "GeneratedJsonAdapter(NIMUserData)"

    /**
     * Every local starts as null so an absent key leaves its field null; a key that appears twice
     * keeps its last value, since each branch simply reassigns.
     */
    override fun fromJson(reader: JsonReader): NIMUserData {
        var EmpId: String? = null
        var EmpNo: String? = null
        var EmpName: String? = null
        var Mobile: String? = null
        var UserType: Int? = null
        var DeptId: String? = null
        var DeptName: String? = null
        var ParentDeptName: String? = null
        var FilePath: String? = null
        var StaffId: String? = null
        var City: String? = null
        var Accid: String? = null
        var CityName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> EmpId = nullableStringAdapter.fromJson(reader)
                1 -> EmpNo = nullableStringAdapter.fromJson(reader)
                2 -> EmpName = nullableStringAdapter.fromJson(reader)
                3 -> Mobile = nullableStringAdapter.fromJson(reader)
                4 -> UserType = nullableIntAdapter.fromJson(reader)
                5 -> DeptId = nullableStringAdapter.fromJson(reader)
                6 -> DeptName = nullableStringAdapter.fromJson(reader)
                7 -> ParentDeptName = nullableStringAdapter.fromJson(reader)
                8 -> FilePath = nullableStringAdapter.fromJson(reader)
                9 -> StaffId = nullableStringAdapter.fromJson(reader)
                10 -> City = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for Accid fails at once through JsonErrors.unexpectedNull,
                // before the rest of the object is read.
                11 -> Accid = stringAdapter.fromJson(reader) ?: throw
                        JsonErrors.unexpectedNull("Accid", "Accid", reader)
                12 -> CityName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so skipName and this skipValue
                    // together move the reader to the next key; an unexpected key such as "Remark"
                    // is dropped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction happens after endObject, so a missing Accid is only noticed once the whole
        // object has been consumed, and it then fails through JsonErrors.missingProperty.
        return NIMUserData(
            empId = EmpId,
            EmpNo = EmpNo,
            empName = EmpName,
            Mobile = Mobile,
            UserType = UserType,
            deptId = DeptId,
            deptName = DeptName,
            parentDeptName = ParentDeptName,
            filePath = FilePath,
            StaffId = StaffId,
            city = City,
            accid = Accid ?: throw JsonErrors.missingProperty("Accid",
                    "Accid", reader),
            cityName = CityName
        )
    }

    /**
     * Writes keys in the same order as the options table; null fields still go through
     * writer.name, and Moshi's JsonWriter drops them unless serializeNulls is on.
     */
    override fun toJson(writer: JsonWriter, value: NIMUserData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("EmpId")
        nullableStringAdapter.toJson(writer, value.empId)
        writer.name("EmpNo")
        nullableStringAdapter.toJson(writer, value.EmpNo)
        writer.name("EmpName")
        nullableStringAdapter.toJson(writer, value.empName)
        writer.name("Mobile")
        nullableStringAdapter.toJson(writer, value.Mobile)
        writer.name("UserType")
        nullableIntAdapter.toJson(writer, value.UserType)
        writer.name("DeptId")
        nullableStringAdapter.toJson(writer, value.deptId)
        writer.name("DeptName")
        nullableStringAdapter.toJson(writer, value.deptName)
        writer.name("ParentDeptName")
        nullableStringAdapter.toJson(writer, value.parentDeptName)
        writer.name("FilePath")
        nullableStringAdapter.toJson(writer, value.filePath)
        writer.name("StaffId")
        nullableStringAdapter.toJson(writer, value.StaffId)
        writer.name("City")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("Accid")
        stringAdapter.toJson(writer, value.accid)
        writer.name("CityName")
        nullableStringAdapter.toJson(writer, value.cityName)
        writer.endObject()
    }
}
