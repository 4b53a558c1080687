/*
 * Converts CustomerChannel to and from a JSON object. Each field goes through one of two shared
 * adapters, one for nullable strings and one for nullable boxed integers. fromJson fills twelve
 * locals as keys arrive, in any order, and then builds the object with a single constructor call.
 * toJson writes the same twelve keys in a fixed order. The position of each name in options, the
 * numbered when branches and the constructor argument order must stay aligned.
 */
package com.jalratix.fangyouquan.main.ui.galvoTor.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CustomerChannelJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerChannel>() {

    /**
     * This one adapter serves all six String fields; the BatchNo name passed here does not tie it
     * to that key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "BatchNo")

    /**
     * javaObjectType requests the boxed java.lang.Integer rather than primitive int, which matches
     * the nullable Int? fields. This one adapter serves all six integer fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "CreateStaffId")

    /**
     * selectName returns a key's index in this list, so "CustId" gives 4. Matching is exact, so a
     * key with different casing falls to the -1 branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("BatchNo", "CreateStaffId",
        "CreateTime", "CustDemandId", "CustId", "IsForward", "QudaoCustId", "QudaoCustType",
        "QudaoName", "QudaoRemark", "QudaoType", "StaffId")

    override fun toString(): String {
        return "GeneratedJsonAdapter(CustomerChannel)"
    }

    /**
     * A key absent from the JSON leaves its local null, and a repeated key overwrites the earlier
     * value. A non-object value makes beginObject throw. The returned object is never null, even
     * though the declared type allows it.
     */
    override fun fromJson(reader: JsonReader): CustomerChannel? {
        var BatchNo: String? = null
        var CreateStaffId: Int? = null
        var CreateTime: String? = null
        var CustDemandId: Int? = null
        var CustId: Int? = null
        var IsForward: Int? = null
        var QudaoCustId: Int? = null
        var QudaoCustType: String? = null
        var QudaoName: String? = null
        var QudaoRemark: String? = null
        var QudaoType: String? = null
        var StaffId: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> BatchNo = nullableStringAdapter.fromJson(reader)
                1 -> CreateStaffId = nullableIntAdapter.fromJson(reader)
                2 -> CreateTime = nullableStringAdapter.fromJson(reader)
                3 -> CustDemandId = nullableIntAdapter.fromJson(reader)
                4 -> CustId = nullableIntAdapter.fromJson(reader)
                5 -> IsForward = nullableIntAdapter.fromJson(reader)
                6 -> QudaoCustId = nullableIntAdapter.fromJson(reader)
                7 -> QudaoCustType = nullableStringAdapter.fromJson(reader)
                8 -> QudaoName = nullableStringAdapter.fromJson(reader)
                9 -> QudaoRemark = nullableStringAdapter.fromJson(reader)
                10 -> QudaoType = nullableStringAdapter.fromJson(reader)
                11 -> StaffId = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CustomerChannel(BatchNo, CreateStaffId, CreateTime, CustDemandId, CustId, IsForward,
            QudaoCustId, QudaoCustType, QudaoName, QudaoRemark, QudaoType, StaffId)
    }

    /**
     * Null field values are still passed to the adapters along with their names, and the writer's
     * serializeNulls setting decides whether they appear in the output. qudaoRemark is written
     * under the key QudaoRemark.
     */
    override fun toJson(writer: JsonWriter, value_: CustomerChannel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("BatchNo")
        nullableStringAdapter.toJson(writer, value_.BatchNo)
        writer.name("CreateStaffId")
        nullableIntAdapter.toJson(writer, value_.CreateStaffId)
        writer.name("CreateTime")
        nullableStringAdapter.toJson(writer, value_.CreateTime)
        writer.name("CustDemandId")
        nullableIntAdapter.toJson(writer, value_.CustDemandId)
        writer.name("CustId")
        nullableIntAdapter.toJson(writer, value_.CustId)
        writer.name("IsForward")
        nullableIntAdapter.toJson(writer, value_.IsForward)
        writer.name("QudaoCustId")
        nullableIntAdapter.toJson(writer, value_.QudaoCustId)
        writer.name("QudaoCustType")
        nullableStringAdapter.toJson(writer, value_.QudaoCustType)
        writer.name("QudaoName")
        nullableStringAdapter.toJson(writer, value_.QudaoName)
        writer.name("QudaoRemark")
        nullableStringAdapter.toJson(writer, value_.qudaoRemark)
        writer.name("QudaoType")
        nullableStringAdapter.toJson(writer, value_.QudaoType)
        writer.name("StaffId")
        nullableIntAdapter.toJson(writer, value_.StaffId)
        writer.endObject()
    }
}
