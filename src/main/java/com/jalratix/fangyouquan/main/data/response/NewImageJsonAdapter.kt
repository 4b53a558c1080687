/*
 * Converts NewImage to and from JSON with Moshi, mapping the capitalised keys "Images" and
 * "PicType" onto the lowercase properties images and picType. fromJson decodes the image list
 * through a List<ChildImage> adapter and the type as a nullable string; toJson writes both keys.
 * Neither key is required.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NewImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewImage>() {
    /**
     * Keys are matched exactly, case included, so a lowercase "images" key does not match position
     * 0 and is skipped as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Images", "PicType")

    private val nullableListOfChildImageAdapter: JsonAdapter<List<ChildImage>?> =
        moshi.adapter<List<ChildImage>?>(Types.newParameterizedType(List::class.java,
        ChildImage::class.java), emptySet(), "Images")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "PicType")

    override fun toString(): String = "GeneratedJsonAdapter(NewImage)"

    /**
     * A key absent from the JSON, or an explicit null, leaves its property null; a repeated key
     * keeps its last value.
     */
    override fun fromJson(reader: JsonReader): NewImage {
        var Images: List<ChildImage>? = null
        var PicType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> Images = nullableListOfChildImageAdapter.fromJson(reader)
                1 -> PicType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NewImage(
            images = Images,
            picType = PicType
        )
    }

    /**
     * A null value throws; otherwise both keys are written in table order, with nulls left to the
     * writer's null handling.
     */
    override fun toJson(writer: JsonWriter, value: NewImage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Images")
        nullableListOfChildImageAdapter.toJson(writer, value.images)
        writer.name("PicType")
        nullableStringAdapter.toJson(writer, value.picType)
        writer.endObject()
    }
}
