/*
 * Converts ImgInfo to and from a JSON object keyed by FilePath. It matches each incoming key
 * against a one-entry option table and writes the value back under that same name. A missing or
 * null FilePath still yields an ImgInfo whose filePath is null.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ImgInfoJsonAdapter
 * @Description 文件手动处理FilePath 空类型
 */
class ImgInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ImgInfo>() {
    /**
     * Key matching is exact and case sensitive, so a lowercase filePath is not index 0 and gets
     * skipped.
     */
    private val options = JsonReader.Options.of("FilePath")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "FilePath")

    override fun fromJson(reader: JsonReader): ImgInfo {
        var fileUrlValue: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A later duplicate FilePath overwrites an earlier one.
                    fileUrlValue = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName does not consume an unmatched name, so the name and its value
                    // must both be skipped to reach the next key; e.g.
                    // {"Size":3,"FilePath":"a.jpg"} yields ImgInfo("a.jpg").
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ImgInfo(fileUrlValue)
    }

    override fun toJson(writer: JsonWriter, appSplashInfo: ImgInfo?) {
        if (appSplashInfo == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("FilePath")
        nullableStringAdapter.toJson(writer, appSplashInfo.filePath)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ImgInfo)"
    }

}
