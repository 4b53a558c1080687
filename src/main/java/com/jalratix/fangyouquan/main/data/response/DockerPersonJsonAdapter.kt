/*
 * Reads and writes DockerPerson as a JSON object with six keys, using Moshi. The key list and the
 * two nullable delegate adapters are created once and used by both directions. No key is required,
 * so decoding never fails on a missing or null field; unknown keys are skipped.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DockerPersonJsonAdapter(moshi: Moshi) : JsonAdapter<DockerPerson>() {
    /**
     * The index that selectName returns comes from this order, and the when branches in fromJson
     * depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "EmpId", "EmpName", "EmpNo", "Mobile", "RoleId", "StaffId"
    )




    /**
     * This single adapter is shared by EmpId, EmpName, EmpNo and Mobile.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "EmpId")

    /**
     * The boxed Integer type lets RoleId and StaffId accept JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "RoleId")


    override fun toString(): String {
        return "GeneratedJsonAdapter(DockerPerson)"
    }

    /**
     * With no required keys, an empty object {} yields a DockerPerson whose six fields are all
     * null.
     */
    override fun fromJson(reader: JsonReader): DockerPerson {
        var EmpId: String? = null
        var EmpName: String? = null
        var EmpNo: String? = null
        var Mobile: String? = null
        var RoleId: Int? = null
        var StaffId: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> EmpId = nullableStringAdapter.fromJson(reader)
                1 -> EmpName = nullableStringAdapter.fromJson(reader)
                2 -> EmpNo = nullableStringAdapter.fromJson(reader)
                3 -> Mobile = nullableStringAdapter.fromJson(reader)
                4 -> RoleId = nullableIntAdapter.fromJson(reader)
                5 -> StaffId = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the unknown key's whole value, including any nested
                    // structures.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are passed positionally, so they must follow DockerPerson's constructor order.
        return DockerPerson(
            EmpId ,
            EmpName,
            EmpNo,
            Mobile,
            RoleId,
            StaffId,
        )
    }

    /**
     * Throws on a null person; otherwise it writes all six keys in a fixed order.
     */
    override fun toJson(writer: JsonWriter, person: DockerPerson?) {
        if (person == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("EmpId")
        nullableStringAdapter.toJson(writer, person.EmpId)
        writer.name("EmpName")
        nullableStringAdapter.toJson(writer, person.EmpName)
        writer.name("EmpNo")
        nullableStringAdapter.toJson(writer, person.EmpNo)

        writer.name("Mobile")
        nullableStringAdapter.toJson(writer, person.Mobile)

        writer.name("RoleId")
        nullableIntAdapter.toJson(writer, person.RoleId)

        writer.name("StaffId")
        nullableIntAdapter.toJson(writer, person.StaffId)

        writer.endObject()
    }
}
