/*
 * Converts PrivacyInfoData to and from a JSON object with seven capitalized keys such as "Title"
 * and "LinkType". Reading walks the object once, keeps each recognised value in a local and skips
 * unknown keys. The object is built only after the closing brace, where six required strings are
 * checked and LinkType may stay null. Writing emits all seven keys in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PrivacyInfoDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrivacyInfoData>() {
    /**
     * Each name's position is the index selectName returns, so the when branches in fromJson
     * depend on this order, and inserting a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Title", "Content", "LinkTitle", "LinkType", "LinkAddress", "AgreementTitle",
        "AgreementAddress")

    /**
     * Shared by the six string properties; a JSON null read through it comes back as null, which
     * fromJson then rejects.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "Title")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "LinkType")

    /**
     * Capacity 37 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 15 for
     * the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PrivacyInfoData").append(')')
    }

    override fun fromJson(reader: JsonReader): PrivacyInfoData {
        // Each local starts as null, so after the loop a null means the key never appeared, or for
        // LinkType that it was absent or null.
        var Title: String? = null
        var Content: String? = null
        var LinkTitle: String? = null
        var LinkType: Int? = null
        var LinkAddress: String? = null
        var AgreementTitle: String? = null
        var AgreementAddress: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys match exactly, case included, and a repeated key overwrites the earlier value,
            // so {"Title":"a","Title":"b"} yields title "b".
            when (reader.selectName(options)) {
                // A Title that is present but null fails here, mid-read, while an absent Title
                // fails only after endObject below.
                0 -> Title = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("Title",
                        "Title", reader)
                1 -> Content = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("Content",
                        "Content", reader)
                2 -> LinkTitle = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "LinkTitle", "LinkTitle", reader)
                // LinkType is the only key that accepts null, so no check follows.
                3 -> LinkType = nullableIntAdapter.fromJson(reader)
                4 -> LinkAddress = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "LinkAddress", "LinkAddress", reader)
                5 -> AgreementTitle = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "AgreementTitle", "AgreementTitle", reader)
                6 -> AgreementAddress = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "AgreementAddress", "AgreementAddress", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the whole value, nested arrays or objects included, leaves the
                    // reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked in argument order, so an object missing both Content and
        // AgreementTitle reports Content.
        return PrivacyInfoData(
            title = Title ?: throw JsonErrors.missingProperty("Title", "Title", reader),
            content = Content ?: throw JsonErrors.missingProperty("Content", "Content", reader),
            linkTitle = LinkTitle ?: throw JsonErrors.missingProperty("LinkTitle", "LinkTitle", reader),
            LinkType = LinkType,
            linkAddress = LinkAddress ?: throw JsonErrors.missingProperty("LinkAddress", "LinkAddress",
                    reader),
            agreementTitle = AgreementTitle ?: throw JsonErrors.missingProperty("AgreementTitle",
                    "AgreementTitle", reader),
            agreementAddress = AgreementAddress ?: throw JsonErrors.missingProperty("AgreementAddress",
                    "AgreementAddress", reader)
        )
    }

    /**
     * A null PrivacyInfoData is refused here; LinkType goes to the writer even when it is null.
     */
    override fun toJson(writer: JsonWriter, value_: PrivacyInfoData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("Content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("LinkTitle")
        stringAdapter.toJson(writer, value_.linkTitle)
        writer.name("LinkType")
        nullableIntAdapter.toJson(writer, value_.LinkType)
        writer.name("LinkAddress")
        stringAdapter.toJson(writer, value_.linkAddress)
        writer.name("AgreementTitle")
        stringAdapter.toJson(writer, value_.agreementTitle)
        writer.name("AgreementAddress")
        stringAdapter.toJson(writer, value_.agreementAddress)
        writer.endObject()
    }
}
