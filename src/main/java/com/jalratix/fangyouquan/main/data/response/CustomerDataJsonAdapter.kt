/*
 * Converts CustomerData to and from a JSON object whose keys are capitalised forms of the property
 * names, such as CustName for custName. fromJson matches each key against a prebuilt options table
 * and passes the value to a shared nullable String or Int adapter. It builds the object once the
 * closing brace is reached. toJson writes the five keys in a fixed order through the same
 * adapters, which are created once from the Moshi instance passed in.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class CustomerDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomerData>() {

    /**
     * The order of these keys fixes the indexes that the when in fromJson switches on: 0 is
     * CustName and 4 is Sex.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "CustName", "ContactNumber", "ContactNumberCode", "ContactNumberValue", "Sex"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "CustName")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "Sex")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CustomerData").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CustomerData {
        // Each field starts as null, so a key missing from the input leaves that property null
        // rather than causing an error.
        var custName: String? = null
        var contactNumber: String? = null
        var contactNumberCode: String? = null
        var contactNumberValue: String? = null
        var sex: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            // selectName returns -1 for a key that is not in options. Both the name and its value
            // are skipped, so unknown keys are ignored.
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }
            when (index) {
                0 -> custName = nullableStringAdapter.fromJson(reader)
                1 -> contactNumber = nullableStringAdapter.fromJson(reader)
                2 -> contactNumberCode = nullableStringAdapter.fromJson(reader)
                3 -> contactNumberValue = nullableStringAdapter.fromJson(reader)
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                4 -> sex = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CustomerData(
            custName = custName,
            contactNumber = contactNumber,
            contactNumberCode = contactNumberCode,
            contactNumberValue = contactNumberValue,
            sex = sex
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: CustomerData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CustName")
        nullableStringAdapter.toJson(writer, value.custName)
        writer.name("ContactNumber")
        nullableStringAdapter.toJson(writer, value.contactNumber)
        writer.name("ContactNumberCode")
        nullableStringAdapter.toJson(writer, value.contactNumberCode)
        writer.name("ContactNumberValue")
        nullableStringAdapter.toJson(writer, value.contactNumberValue)
        writer.name("Sex")
        nullableIntAdapter.toJson(writer, value.sex)
        writer.endObject()
    }
}
