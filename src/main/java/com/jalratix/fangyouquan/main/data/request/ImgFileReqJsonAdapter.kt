/*
 * Converts ImgFileReq to and from a JSON object with four keys, using the same key names in both
 * directions. fromJson reads the object in one pass, matching each key to a field by its index in
 * options, rejecting explicit nulls and skipping unknown keys. After the pass it builds the object
 * only if all four keys were seen. toJson writes the four keys in a fixed order and throws on a
 * null value.
 */
package com.jalratix.fangyouquan.main.data.request

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ImgFileReqJsonAdapter(moshi: Moshi) : JsonAdapter<ImgFileReq>() {
    /**
     * The index of each name here selects a branch in fromJson (0 BelongID up to 3 FileType), so
     * reordering the names without changing the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("BelongID", "ImageDataBase64",
            "ImageName", "FileType")
    /**
     * This one String adapter serves all three string fields, for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
            "BelongID")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "FileType")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ImgFileReq").append(')') }

    override fun fromJson(reader: JsonReader): ImgFileReq {
        reader.beginObject()
        var BelongID: String? = null
        var ImageDataBase64: String? = null
        var ImageName: String? = null
        var FileType: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws unexpectedNull here, while an absent key is only caught when
                // the object is built below. If a key repeats, the last value wins.
                0 -> BelongID = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("BelongID",
                    "BelongID", reader)
                1 -> ImageDataBase64 = stringAdapter.fromJson(reader) ?:
                throw JsonErrors.unexpectedNull("ImageDataBase64", "ImageDataBase64", reader)
                2 -> ImageName = stringAdapter.fromJson(reader) ?:
                throw JsonErrors.unexpectedNull("ImageName", "ImageName", reader)
                3 -> FileType = intAdapter.fromJson(reader) ?:
                throw JsonErrors.unexpectedNull("FileType", "FileType", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing keys are checked in argument order, so {"BelongID":"a"} fails on
        // ImageDataBase64 first.
        return ImgFileReq(
                BelongID = BelongID ?: throw JsonErrors.missingProperty("BelongID", "BelongID",
                    reader),
                ImageDataBase64 = ImageDataBase64 ?: throw JsonErrors.missingProperty(
                        "ImageDataBase64", "ImageDataBase64", reader),
                ImageName = ImageName ?: throw JsonErrors.missingProperty("ImageName",
                    "ImageName", reader),
                FileType = FileType ?: throw JsonErrors.missingProperty("FileType", "FileType",
                    reader))
    }

    override fun toJson(writer: JsonWriter, value_: ImgFileReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        writer.beginObject()
        writer.name("BelongID")
        stringAdapter.toJson(writer, value_.BelongID)
        writer.name("ImageDataBase64")
        stringAdapter.toJson(writer, value_.ImageDataBase64)
        writer.name("ImageName")
        stringAdapter.toJson(writer, value_.ImageName)
        writer.name("FileType")
        intAdapter.toJson(writer, value_.FileType)
        writer.endObject()
    }
}
