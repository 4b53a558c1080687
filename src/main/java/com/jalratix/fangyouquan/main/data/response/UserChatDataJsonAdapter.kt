/*
 * Converts UserChatData to and from a JSON object with keys name, sessionId and subheading.
 * fromJson collects values by key into locals, then checks that both required strings were present
 * before building the object; toJson writes the three keys in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserChatDataJsonAdapter(moshi: Moshi) : JsonAdapter<UserChatData>() {

    /**
     * Positions 0 to 2 here are the indexes matched by the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "sessionId", "subheading")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "subheading"
    )

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("UserChatData").append(')')
    }

    override fun fromJson(reader: JsonReader): UserChatData {
        reader.beginObject()
        var name: String? = null
        var sessionId: String? = null
        var subheading: String? = null
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped with their values; a repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails at once, naming both the
                    // property and the JSON key.
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                1 -> {
                    sessionId = stringAdapter.fromJson(reader)
                    if (sessionId == null) {
                        throw Util.unexpectedNull("sessionId", "sessionId", reader)
                    }
                }
                2 -> subheading = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A required key that is missing entirely is caught only after the whole object is read;
        // for example, {"name":"a"} fails here on sessionId.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (sessionId == null) {
            throw Util.missingProperty("sessionId", "sessionId", reader)
        }
        return UserChatData(
            name = name,
            sessionId = sessionId,
            subheading = subheading
        )
    }

    override fun toJson(writer: JsonWriter, data: UserChatData?) {
        // Null top-level values are rejected unless the adapter is wrapped with nullSafe().
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, data.name)
        writer.name("sessionId")
        stringAdapter.toJson(writer, data.sessionId)
        writer.name("subheading")
        nullableStringAdapter.toJson(writer, data.subheading)
        writer.endObject()
    }
}
