/*
 * Converts WebShareData to and from a JSON object with five keys. One nullable String adapter
 * handles the four text fields and one nullable Int adapter handles scene. Reading fills local
 * variables and builds the data class at the end. Writing emits every key in a fixed order.
 */
package com.jalratix.fangyouquan.main.work

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("NullableProblems", "RedundantVisibilityModifier", "LocalVariableName",
    "SpellCheckingInspection", "LocalVariableName", "RedundantVisibilityModifier",
    "LocalVariableName", "LocalVariableName", "SpellCheckingInspection", "LocalVariableName",
    "SpellCheckingInspection", "SpellCheckingInspection", "RedundantVisibilityModifier",
    "LocalVariableName", "LocalVariableName", "ArrayInDataClass")
public class WebShareDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WebShareData>() {
    /**
     * The position of each name here is the index that selectName returns, and fromJson's when
     * branches depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shareTitle", "webUrl",
            "sharePic", "description", "scene")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "shareTitle")

    /**
     * The boxed Integer class is requested so that JSON null can be read and written for scene.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "scene")

    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("WebShareData").append(')')
    }

    /**
     * Keys that are missing stay null, and no field is required. If a key appears twice, the last
     * value wins.
     */
    public override fun fromJson(reader: JsonReader): WebShareData {
        var shareTitle: String? = null
        var webUrl: String? = null
        var sharePic: String? = null
        var description: String? = null
        var scene: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name that is not in options. That name and its value are
            // then skipped so that reading can continue.
            when (reader.selectName(options)) {
                0 -> shareTitle = nullableStringAdapter.fromJson(reader)
                1 -> webUrl = nullableStringAdapter.fromJson(reader)
                2 -> sharePic = nullableStringAdapter.fromJson(reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> scene = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WebShareData(
                shareTitle = shareTitle,
                webUrl = webUrl,
                sharePic = sharePic,
                description = description,
                scene = scene
        )
    }

    /**
     * A null value throws. A null field goes through its adapter as a JSON null, and Moshi's
     * JsonWriter omits that key unless serializeNulls is enabled.
     */
    public override fun toJson(writer: JsonWriter, value_: WebShareData?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shareTitle")
        nullableStringAdapter.toJson(writer, value_.shareTitle)
        writer.name("webUrl")
        nullableStringAdapter.toJson(writer, value_.webUrl)
        writer.name("sharePic")
        nullableStringAdapter.toJson(writer, value_.sharePic)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("scene")
        nullableIntAdapter.toJson(writer, value_.scene)
        writer.endObject()
    }
}
