/*
 * Converts CustomerAllData to and from JSON, mapping capitalized keys such as "CustomerName" and
 * "Mobile" onto the differently cased properties. Every field is optional: fromJson leaves absent
 * or null keys as null and never throws for a missing one. toJson always writes all six keys and
 * needs a non-null object.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CustomerAllDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomerAllData>() {
    /**
     * Keys must match exactly, so a response sending "customerName" instead of "CustomerName" goes
     * to the skip branch and the property stays null.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("CustomerName", "Gender", "Mobile", "MobileCode", "MobileValue",
            "Sex")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "CustomerName")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null for Sex reads as null
     * instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "Sex")


    /**
     * 37 is the exact length: 21 for "GeneratedJsonAdapter(", 15 for "CustomerAllData" and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CustomerAllData").append(')')
    }

    override fun fromJson(reader: JsonReader): CustomerAllData {
        var customerName: String? = null
        var gender: String? = null
        var mobile: String? = null
        var mobileCode: String? = null
        var mobileValue: String? = null
        var sex: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike in the CustData adapter, no value is checked for null, and a repeated key
                // keeps its last value.
                0 -> customerName = nullableStringAdapter.fromJson(reader)
                1 -> gender = nullableStringAdapter.fromJson(reader)
                2 -> mobile = nullableStringAdapter.fromJson(reader)
                3 -> mobileCode = nullableStringAdapter.fromJson(reader)
                4 -> mobileValue = nullableStringAdapter.fromJson(reader)
                5 -> sex = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CustomerAllData(
            customerName = customerName,
            Gender = gender,
            mobile = mobile,
            mobileCode = mobileCode,
            mobileValue = mobileValue,
            sex = sex
        )
    }

    override fun toJson(writer: JsonWriter, data: CustomerAllData?) {
        // A null value throws NullPointerException; wrap the adapter with nullSafe() to write JSON
        // null instead.
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CustomerName")
        nullableStringAdapter.toJson(writer, data.customerName)
        writer.name("Gender")
        nullableStringAdapter.toJson(writer, data.Gender)
        writer.name("Mobile")
        nullableStringAdapter.toJson(writer, data.mobile)
        writer.name("MobileCode")
        nullableStringAdapter.toJson(writer, data.mobileCode)
        writer.name("MobileValue")
        nullableStringAdapter.toJson(writer, data.mobileValue)
        writer.name("Sex")
        nullableIntAdapter.toJson(writer, data.sex)
        writer.endObject()
    }
}
