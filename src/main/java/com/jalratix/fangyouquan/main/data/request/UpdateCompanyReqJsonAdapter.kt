/*
 * Converts UpdateCompanyReq to and from a JSON object whose keys are capitalized forms of the
 * property names. Reading walks the object once, storing each matched key in a local and building
 * the request after endObject. An absent or null FlagType or Name is rejected. Writing emits all
 * twelve keys through three delegate adapters built from the given Moshi.
 */
package com.jalratix.fangyouquan.main.data.request

import jsonutil.JsonErrors.missingProperty
import jsonutil.JsonErrors.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateCompanyReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateCompanyReq>() {

    /**
     * Each name's position here is its branch number in fromJson's when, so reordering or
     * inserting a key means renumbering those branches; matching is exact, so a key spelled "name"
     * is skipped as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("FlagType",
        "Name",
        "Address",
        "ManagerEmpId",
        "ManagerMobileValue",
        "ManagerMobileCode",
        "CompanyType",
        "Intro",
        "FileId",
        "DeptId",
        "DeptPath",
        "FlagBelong")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
        "FlagType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "Name")

    /**
     * Serves all nine optional string properties; a JSON null reads back as a Kotlin null instead
     * of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "Address")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("UpdateCompanyReq").append(')')
    }

    /**
     * Keys may come in any order, and a repeated key overwrites the earlier value, since each
     * branch only reassigns its local.
     */
    override fun fromJson(reader: JsonReader): UpdateCompanyReq {
        var FlagType: Int? = null
        var Name: String? = null
        var Address: String? = null
        var ManagerEmpId: String? = null
        var ManagerMobileValue: String? = null
        var ManagerMobileCode: String? = null
        var CompanyType: String? = null
        var Intro: String? = null
        var FileId: String? = null
        var DeptId: String? = null
        var DeptPath: String? = null
        // Starts at the class default, so {"FlagType":1,"Name":"A"} yields FlagBelong 2 and all
        // optional strings null.
        var FlagBelong: Int = 2
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws unexpectedNull here; an absent
                // key is reported after the loop as missingProperty instead.
                0 -> FlagType = intAdapter.fromJson(reader) ?: throw unexpectedNull("FlagType",
                        "FlagType", reader)

                1 -> Name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("Name", "Name",
                        reader)

                2 -> Address = nullableStringAdapter.fromJson(reader)
                3 -> ManagerEmpId = nullableStringAdapter.fromJson(reader)
                4 -> ManagerMobileValue = nullableStringAdapter.fromJson(reader)
                5 -> ManagerMobileCode = nullableStringAdapter.fromJson(reader)
                6 -> CompanyType = nullableStringAdapter.fromJson(reader)
                7 -> Intro = nullableStringAdapter.fromJson(reader)
                8 -> FileId = nullableStringAdapter.fromJson(reader)
                9 -> DeptId = nullableStringAdapter.fromJson(reader)
                10 -> DeptPath = nullableStringAdapter.fromJson(reader)
                11 -> FlagBelong = intAdapter.fromJson(reader) ?: throw unexpectedNull("FlagBelong", "FlagBelong",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are consumed so the reader sits at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked in declaration order: {"Name":"A"} fails with
        // missingProperty for FlagType before Name is looked at.
        return UpdateCompanyReq(
            FlagType = FlagType ?: throw missingProperty("FlagType", "FlagType", reader),
            name = Name ?: throw missingProperty("Name", "Name", reader),
            address = Address,
            managerEmpId = ManagerEmpId,
            managerMobileValue = ManagerMobileValue,
            managerMobileCode = ManagerMobileCode,
            CompanyType = CompanyType,
            intro = Intro,
            fileId = FileId,
            deptId = DeptId,
            deptPath = DeptPath,
            FlagBelong = FlagBelong,

        )
    }

    /**
     * A null value is rejected instead of written as JSON null; the message points callers to the
     * nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: UpdateCompanyReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call in this fixed order, with the same capitalized
        // spellings that fromJson matches.
        writer.beginObject()
        writer.name("FlagType")
        intAdapter.toJson(writer, value_.FlagType)
        writer.name("Name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("Address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.name("ManagerEmpId")
        nullableStringAdapter.toJson(writer, value_.managerEmpId)
        writer.name("ManagerMobileValue")
        nullableStringAdapter.toJson(writer, value_.managerMobileValue)
        writer.name("ManagerMobileCode")
        nullableStringAdapter.toJson(writer, value_.managerMobileCode)
        writer.name("CompanyType")
        nullableStringAdapter.toJson(writer, value_.CompanyType)
        writer.name("Intro")
        nullableStringAdapter.toJson(writer, value_.intro)
        writer.name("FileId")
        nullableStringAdapter.toJson(writer, value_.fileId)
        writer.name("DeptId")
        nullableStringAdapter.toJson(writer, value_.deptId)
        writer.name("DeptPath")
        nullableStringAdapter.toJson(writer, value_.deptPath)
        writer.name("FlagBelong")
        intAdapter.toJson(writer, value_.FlagBelong)
        writer.endObject()
    }
}
