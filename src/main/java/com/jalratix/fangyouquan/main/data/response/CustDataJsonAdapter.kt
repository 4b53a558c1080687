/*
 * Converts CustData to and from JSON objects whose keys match the property names exactly. fromJson
 * reads each known key into a local variable and skips unknown keys. It builds CustData only after
 * the object closes, so a missing or null value for any of the eight required fields throws.
 * toJson writes all nine keys in a fixed order and needs a non-null value.
 */
package com.jalratix.fangyouquan.main.data.response

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CustDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustData>() {
    /**
     * selectName returns positions in this list, so cases 0 to 8 in fromJson must stay in step
     * with it; reordering the names would put values into the wrong variables.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("CustomerNo", "PropertyBillNo", "BillNo", "CustName", "CustMobile",
            "CardType", "CardNo", "Sex", "FileRelations")

    /**
     * One adapter serves all four Int fields (CustomerNo, PropertyBillNo, BillNo, Sex), even
     * though it is requested under the CustomerNo name.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.java, emptySet(),
            "CustomerNo")

    /**
     * Likewise shared by the four String fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "CustName")

    /**
     * Handles FileRelations as a List of FileRelationData; it is the only adapter whose null
     * result is accepted.
     */
    private val fileRelationsAdapter: JsonAdapter<List<FileRelationData>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FileRelationData::class.java),
            emptySet(), "FileRelations")


    /**
     * Capacity 30 is exact: 21 characters for "GeneratedJsonAdapter(", 8 for "CustData" and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("CustData").append(')')
    }

    /**
     * Every local starts as null, so after the loop null means the key never appeared. If a key
     * appears twice, its last value wins.
     */
    override fun fromJson(reader: JsonReader): CustData {
        var customerNo: Int? = null
        var propertyBillNo: Int? = null
        var billNo: Int? = null
        var custName: String? = null
        var custMobile: String? = null
        var cardType: String? = null
        var cardNo: String? = null
        var sex: Int? = null
        var fileRelations: List<FileRelationData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null read for a required field fails here through JsonErrors.unexpectedNull,
                // so it is never taken later for a missing key.
                0 -> customerNo = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "CustomerNo", "CustomerNo", reader)
                1 -> propertyBillNo = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "PropertyBillNo", "PropertyBillNo", reader)
                2 -> billNo = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("BillNo",
                        "BillNo", reader)
                3 -> custName = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "CustName", "CustName", reader)
                4 -> custMobile = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "CustMobile", "CustMobile", reader)
                5 -> cardType = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "CardType", "CardType", reader)
                6 -> cardNo = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "CardNo", "CardNo", reader)
                7 -> sex = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("Sex", "Sex",
                        reader)
                // There is no null check, so an absent or null FileRelations leaves the list null.
                8 -> fileRelations = fileRelationsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its whole value must both be skipped so the reader sits on the
                    // next key; an extra "Remark": {...} is consumed entirely.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field still null here never appeared. Arguments are evaluated in the order
        // written, so the first such field throws JsonErrors.missingProperty; for example,
        // CustomerNo is reported before CardNo.
        return CustData(
            CustomerNo = customerNo ?: throw JsonErrors.missingProperty("CustomerNo", "CustomerNo",
                    reader),
            PropertyBillNo = propertyBillNo ?: throw JsonErrors.missingProperty("PropertyBillNo",
                    "PropertyBillNo", reader),
            BillNo = billNo ?: throw JsonErrors.missingProperty("BillNo", "BillNo", reader),
            CustName = custName ?: throw JsonErrors.missingProperty("CustName", "CustName", reader),
            CustMobile = custMobile ?: throw JsonErrors.missingProperty("CustMobile", "CustMobile",
                    reader),
            CardType = cardType ?: throw JsonErrors.missingProperty("CardType", "CardType", reader),
            CardNo = cardNo ?: throw JsonErrors.missingProperty("CardNo", "CardNo", reader),
            Sex = sex ?: throw JsonErrors.missingProperty("Sex", "Sex", reader),
            FileRelations = fileRelations
        )
    }

    override fun toJson(writer: JsonWriter, data: CustData?) {
        // A null value is rejected rather than written as JSON null; callers that need JSON null
        // must wrap the adapter with nullSafe().
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CustomerNo")
        intAdapter.toJson(writer, data.CustomerNo)
        writer.name("PropertyBillNo")
        intAdapter.toJson(writer, data.PropertyBillNo)
        writer.name("BillNo")
        intAdapter.toJson(writer, data.BillNo)
        writer.name("CustName")
        stringAdapter.toJson(writer, data.CustName)
        writer.name("CustMobile")
        stringAdapter.toJson(writer, data.CustMobile)
        writer.name("CardType")
        stringAdapter.toJson(writer, data.CardType)
        writer.name("CardNo")
        stringAdapter.toJson(writer, data.CardNo)
        writer.name("Sex")
        intAdapter.toJson(writer, data.Sex)
        writer.name("FileRelations")
        fileRelationsAdapter.toJson(writer, data.FileRelations)
        writer.endObject()
    }
}
