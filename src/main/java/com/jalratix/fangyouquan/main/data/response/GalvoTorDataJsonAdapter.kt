/*
 * Converts GalvoTorData to and from a JSON object by hand. fromJson walks the keys once, matches
 * each against the options table, and hands the value to one of three delegate adapters, then
 * builds the data object from the collected locals. toJson writes all eighteen keys back in a
 * fixed order through the same delegates. The delegates are resolved once in the constructor, so
 * one adapter instance can be reused for every call.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Moshi adapter for GalvoTorData. It matches the eighteen JSON keys exactly and case-sensitively,
 * so a key spelled differently by the server is ignored.
 */
class GalvoTorDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GalvoTorData>() {
    /**
     * The position of each name in this table is the index that selectName returns, so the when
     * branches in fromJson must keep the same order. A new key is appended here and given the next
     * index (18) there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("BuildStyle", "CustDemandId", "CustId", "CustMobile", "CustName", "DeptCustId", "EmpName", "HopeTotalPrice", "IntentionAddress", "IntentionEstates", "IntentionReginName", "Mobile", "QudaoCustId", "QudaoCustType", "QudaoName", "QudaoRemark", "QudaoType", "CustRemark")

    /**
     * One String delegate serves all thirteen string fields in both directions.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "BuildStyle")

    /**
     * Int::class.javaObjectType is the boxed Integer, not primitive int, so the delegate can
     * return null for a JSON null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "CustDemandId")

    /**
     * Only IntentionEstates uses this List<String> delegate, which reads a JSON array of strings.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "IntentionEstates")

    /**
     * The capacity of 34 equals 21 characters of "GeneratedJsonAdapter(", plus 12 of
     * "GalvoTorData", plus 1 for ')'.
     */
    override fun toString(): String = StringBuilder(34).append("GeneratedJsonAdapter(").append("GalvoTorData").append(')').toString()

    /**
     * Every local starts as null, so a key that is absent or JSON null leaves its constructor
     * argument null. A repeated key keeps its last value because each branch simply reassigns.
     * Example: {"CustId":5,"Extra":true} selects index 2 and sets custId to 5, skips Extra, and
     * returns an object whose other seventeen fields are null.
     */
    override fun fromJson(reader: JsonReader): GalvoTorData {
        reader.beginObject()
        var buildStyle: String? = null
        var custDemandId: Int? = null
        var custId: Int? = null
        var custMobile: String? = null
        var custName: String? = null
        var deptCustId: Int? = null
        var empName: String? = null
        var hopeTotalPrice: String? = null
        var intentionAddress: String? = null
        var intentionEstates: List<String>? = null
        var intentionReginName: String? = null
        var mobile: String? = null
        var qudaoCustId: Int? = null
        var qudaoCustType: String? = null
        var qudaoName: String? = null
        var qudaoRemark: String? = null
        var qudaoType: String? = null
        var custRemark: String? = null
        while (reader.hasNext()) {
            // selectName returns the index of the matching key, or -1 without consuming the name
            // when the key is not in the table.
            when (reader.selectName(options)) {
                0 -> buildStyle = nullableStringAdapter.fromJson(reader)
                1 -> custDemandId = nullableIntAdapter.fromJson(reader)
                2 -> custId = nullableIntAdapter.fromJson(reader)
                3 -> custMobile = nullableStringAdapter.fromJson(reader)
                4 -> custName = nullableStringAdapter.fromJson(reader)
                5 -> deptCustId = nullableIntAdapter.fromJson(reader)
                6 -> empName = nullableStringAdapter.fromJson(reader)
                7 -> hopeTotalPrice = nullableStringAdapter.fromJson(reader)
                8 -> intentionAddress = nullableStringAdapter.fromJson(reader)
                9 -> intentionEstates = nullableListOfStringAdapter.fromJson(reader)
                10 -> intentionReginName = nullableStringAdapter.fromJson(reader)
                11 -> mobile = nullableStringAdapter.fromJson(reader)
                12 -> qudaoCustId = nullableIntAdapter.fromJson(reader)
                13 -> qudaoCustType = nullableStringAdapter.fromJson(reader)
                14 -> qudaoName = nullableStringAdapter.fromJson(reader)
                15 -> qudaoRemark = nullableStringAdapter.fromJson(reader)
                16 -> qudaoType = nullableStringAdapter.fromJson(reader)
                17 -> custRemark = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must run first because the unmatched name is still pending.
                    // skipValue then discards the whole value, nested arrays or objects included,
                    // so the reader lands on the next key.
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()

        return GalvoTorData(
                buildStyle = buildStyle,
                custDemandId = custDemandId,
                custId = custId,
                custMobile = custMobile,
                custName = custName,
                deptCustId = deptCustId,
                empName = empName,
                hopeTotalPrice = hopeTotalPrice,
                intentionAddress = intentionAddress,
                intentionEstates = intentionEstates,
                intentionReginName = intentionReginName,
                mobile = mobile,
                qudaoCustId = qudaoCustId,
                qudaoCustType = qudaoCustType,
                qudaoName = qudaoName,
                qudaoRemark = qudaoRemark,
                qudaoType = qudaoType,
                custRemark = custRemark
        )
    }

    /**
     * A null value is rejected rather than written as JSON null, and wrapping with nullSafe()
     * moves that handling to Moshi. Null fields are still named below; whether they appear as
     * "Key":null or are dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: GalvoTorData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // These key strings must stay identical to the options table so that output read back by
        // fromJson restores the same fields.
        writer.beginObject()
        writer.name("BuildStyle")
        nullableStringAdapter.toJson(writer, value_.buildStyle)
        writer.name("CustDemandId")
        nullableIntAdapter.toJson(writer, value_.custDemandId)
        writer.name("CustId")
        nullableIntAdapter.toJson(writer, value_.custId)
        writer.name("CustMobile")
        nullableStringAdapter.toJson(writer, value_.custMobile)
        writer.name("CustName")
        nullableStringAdapter.toJson(writer, value_.custName)
        writer.name("DeptCustId")
        nullableIntAdapter.toJson(writer, value_.deptCustId)
        writer.name("EmpName")
        nullableStringAdapter.toJson(writer, value_.empName)
        writer.name("HopeTotalPrice")
        nullableStringAdapter.toJson(writer, value_.hopeTotalPrice)
        writer.name("IntentionAddress")
        nullableStringAdapter.toJson(writer, value_.intentionAddress)
        writer.name("IntentionEstates")
        nullableListOfStringAdapter.toJson(writer, value_.intentionEstates)
        writer.name("IntentionReginName")
        nullableStringAdapter.toJson(writer, value_.intentionReginName)
        writer.name("Mobile")
        nullableStringAdapter.toJson(writer, value_.mobile)
        writer.name("QudaoCustId")
        nullableIntAdapter.toJson(writer, value_.qudaoCustId)
        writer.name("QudaoCustType")
        nullableStringAdapter.toJson(writer, value_.qudaoCustType)
        writer.name("QudaoName")
        nullableStringAdapter.toJson(writer, value_.qudaoName)
        writer.name("QudaoRemark")
        nullableStringAdapter.toJson(writer, value_.qudaoRemark)
        writer.name("QudaoType")
        nullableStringAdapter.toJson(writer, value_.qudaoType)
        writer.name("CustRemark")
        nullableStringAdapter.toJson(writer, value_.custRemark)
        writer.endObject()
    }
}
