/*
 * Converts JSON objects to and from DockerData using Moshi. The delegate adapters and the key list
 * are built once from the Moshi instance and are shared by both directions. fromJson matches each
 * incoming key against the sixteen-name list, stores its value in a local, skips unknown keys,
 * then builds DockerData with EmpId and EmpName required. toJson writes the same sixteen keys back
 * in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import util.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DockerDataJsonAdapter(moshi: Moshi) : JsonAdapter<DockerData>() {
    /**
     * selectName returns the position of the matched key in this list, so the order here must
     * match the numbered branches in fromJson; inserting or reordering a name shifts every later
     * index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "EmpId", "EmpName", "Mobile", "MobileValue", "MobileCode",
            "IconUrl","FlagLeave","Accid","Name","CustomerChannel","StaffId",
            "ParentDeptName","DeptName","RoleID","IsHaveNext","IsSelectOwnFollow"
    )

    /**
     * Non-null String adapter, used only for the two required keys EmpId and EmpName.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),"EmpId")

    /**
     * One nullable String adapter serves every optional string key, not just Mobile.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "Mobile")

    /**
     * Uses the boxed Integer type so a JSON null decodes to null instead of failing as a primitive
     * int would; it is shared by FlagLeave, StaffId, RoleID and IsHaveNext.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "FlagLeave")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsSelectOwnFollow")

    override fun toString(): String {
        return "GeneratedJsonAdapter(DockerData)"
    }

    /**
     * Every local starts null, so a key absent from the input stays null; keys may come in any
     * order, and a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): DockerData {
        var EmpId: String? = null
        var EmpName: String? = null
        var Mobile: String? = null
        var MobileValue: String? = null
        var MobileCode: String? = null
        var IconUrl: String? = null
        var FlagLeave: Int? = null
        var Accid: String? = null
        var Name: String? = null
        var CustomerChannel: String? = null
        var StaffId: Int? = null
        var ParentDeptName: String? = null
        var DeptName: String? = null
        var RoleID: Int? = null
        var IsHaveNext:Int? = null
        var IsSelectOwnFollow: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for EmpId fails here with unexpectedNull, while a missing
                // EmpId is only caught after the loop with missingProperty.
                0 -> EmpId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "EmpId", "EmpId", reader
                )
                1 -> EmpName = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "EmpName", "EmpName", reader
                )
                // Optional keys treat an explicit null and an absent key the same way: both leave
                // the value null.
                2 -> Mobile = nullableStringAdapter.fromJson(reader)
                3 -> MobileValue = nullableStringAdapter.fromJson(reader)
                4 -> MobileCode = nullableStringAdapter.fromJson(reader)
                5 -> IconUrl = nullableStringAdapter.fromJson(reader)
                6 -> FlagLeave = nullableIntAdapter.fromJson(reader)
                7 -> Accid = nullableStringAdapter.fromJson(reader)
                8 -> Name = nullableStringAdapter.fromJson(reader)
                9 -> CustomerChannel = nullableStringAdapter.fromJson(reader)
                10 -> StaffId = nullableIntAdapter.fromJson(reader)
                11 -> ParentDeptName = nullableStringAdapter.fromJson(reader)
                12 -> DeptName = nullableStringAdapter.fromJson(reader)
                13 -> RoleID = nullableIntAdapter.fromJson(reader)
                14 -> IsHaveNext = nullableIntAdapter.fromJson(reader)

                15 -> IsSelectOwnFollow = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested object or array, so the loop resumes at
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop so the reader is positioned after this object before the
        // result is built.
        reader.endObject()
        // Arguments are positional and must follow DockerData's constructor order; for example,
        // {"EmpId":"7"} with no EmpName fails here with missingProperty for EmpName.
        return DockerData(
            EmpId ?: throw JsonErrors.missingProperty("EmpId", "EmpId", reader),
            EmpName ?: throw JsonErrors.missingProperty("EmpName", "EmpName", reader),
            Mobile,
            MobileValue,
            MobileCode,
            IconUrl,
            FlagLeave,
            Accid,
            Name,
            CustomerChannel,
            StaffId,
            ParentDeptName,
            DeptName,
            RoleID,
            IsHaveNext,
            IsSelectOwnFollow
        )
    }


    /**
     * A null value is rejected; wrapping this adapter with nullSafe() makes it write JSON null
     * instead.
     */
    override fun toJson(writer: JsonWriter, data: DockerData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including null ones; whether nulls actually appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("EmpId")
        // The output key names are the fixed strings passed to writer.name, independent of the
        // Kotlin property names being read.
        stringAdapter.toJson(writer, data.empId)
        writer.name("EmpName")
        stringAdapter.toJson(writer, data.empName)
        writer.name("Mobile")
        nullableStringAdapter.toJson(writer, data.mobile)
        writer.name("MobileValue")
        nullableStringAdapter.toJson(writer, data.mobileValue)
        writer.name("MobileCode")
        nullableStringAdapter.toJson(writer, data.mobileCode)

        writer.name("IconUrl")
        nullableStringAdapter.toJson(writer, data.IconUrl)

        writer.name("FlagLeave")
        nullableIntAdapter.toJson(writer, data.FlagLeave)

        writer.name("Accid")
        nullableStringAdapter.toJson(writer, data.Accid)

        writer.name("Name")
        nullableStringAdapter.toJson(writer, data.name)

        writer.name("CustomerChannel")
        nullableStringAdapter.toJson(writer, data.customerChannel)

        writer.name("StaffId")
        nullableIntAdapter.toJson(writer, data.staffId)

        writer.name("ParentDeptName")
        nullableStringAdapter.toJson(writer, data.ParentDeptName)

        writer.name("DeptName")
        nullableStringAdapter.toJson(writer, data.DeptName)

        writer.name("RoleID")
        nullableIntAdapter.toJson(writer, data.roleID)

        writer.name("IsHaveNext")
        nullableIntAdapter.toJson(writer, data.isHaveNext)

        writer.name("IsSelectOwnFollow")
        nullableBooleanAdapter.toJson(writer, data.isSelectOwnFollow)

        writer.endObject()
    }
}
