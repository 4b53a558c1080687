/*
 * Converts CustomerWebData to and from a JSON object with the keys CustName, ContactNumberCode,
 * ContactNumberValue and Sex, using Moshi's streaming reader and writer. fromJson walks the object
 * key by key and hands each value to a delegate adapter that is looked up once at construction. It
 * builds the object only after endObject. toJson writes the same four keys in a fixed order. Every
 * field is nullable, so a missing key just leaves its field null.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CustomerWebDataJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerWebData>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches
     * below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CustName",
            "ContactNumberCode", "ContactNumberValue", "Sex")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "CustName")
    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null for Sex yields null
     * instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "Sex")

    /**
     * A capacity of 37 is the exact length of the text: 21 for the prefix, 15 for CustomerWebData
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CustomerWebData").append(')')
    }

    override fun fromJson(reader: JsonReader): CustomerWebData {
        reader.beginObject()
        var CustName: String? = null
        var ContactNumberCode: String? = null
        var ContactNumberValue: String? = null
        var Sex: Int? = null
        // If a key appears twice, the later value wins, because each branch just reassigns its
        // variable.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> CustName = nullableStringAdapter.fromJson(reader)
                1 -> ContactNumberCode = nullableStringAdapter.fromJson(reader)
                2 -> ContactNumberValue = nullableStringAdapter.fromJson(reader)
                3 -> Sex = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CustomerWebData(
                custName = CustName,
                contactNumberCode = ContactNumberCode,
                contactNumberValue = ContactNumberValue,
                sex = Sex
        )
    }

    override fun toJson(writer: JsonWriter, value: CustomerWebData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CustName")
        nullableStringAdapter.toJson(writer, value.custName)
        writer.name("ContactNumberCode")
        nullableStringAdapter.toJson(writer, value.contactNumberCode)
        writer.name("ContactNumberValue")
        nullableStringAdapter.toJson(writer, value.contactNumberValue)
        writer.name("Sex")
        nullableIntAdapter.toJson(writer, value.sex)
        writer.endObject()
    }
}
