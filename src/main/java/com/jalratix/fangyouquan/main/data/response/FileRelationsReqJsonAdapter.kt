/*
 * Converts FileRelationsReq to and from JSON with Moshi, in the same way as the FileRelations
 * adapter but with two more keys, fromPage and isQR, which reuse the Int and Boolean adapters.
 * Files is the only required property: fromJson throws when its key is absent or its value is JSON
 * null, so every decoded object holds a list. toJson rejects a null object and otherwise writes
 * all eight keys in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FileRelationsReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FileRelationsReq>() {
    /**
     * Indexes follow this order, so "fromPage" is 6 and "isQR" is 7; the when branches in fromJson
     * must stay in step with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Id", "TargetName",
        "FileTypeName", "IsEmployeeCanUpload", "IsACManagerCanUpload", "Files", "fromPage",
        "isQR")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "Id")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "TargetName")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsEmployeeCanUpload")
    /**
     * The adapter is requested for MutableList to match the Files property; it still returns null
     * for JSON null, which fromJson turns into an error.
     */
    private val mutableListOfUpLoadFileDataAdapter: JsonAdapter<MutableList<UpLoadFileData>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
                    UpLoadFileData::class.java), emptySet(), "Files")

    override fun toString(): String = "GeneratedJsonAdapter(" + "FileRelationsReq" + ")"

    override fun fromJson(reader: JsonReader): FileRelationsReq {
        var Id: Int? = null
        var TargetName: String? = null
        var FileTypeName: String? = null
        var IsEmployeeCanUpload: Boolean? = null
        var IsACManagerCanUpload: Boolean? = null
        // Files is nullable only while reading; it is checked before the object is built.
        var Files: MutableList<UpLoadFileData>? = null
        var fromPage: Int? = null
        var isQR: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> Id = nullableIntAdapter.fromJson(reader)
                1 -> TargetName = nullableStringAdapter.fromJson(reader)
                2 -> FileTypeName = nullableStringAdapter.fromJson(reader)
                3 -> IsEmployeeCanUpload = nullableBooleanAdapter.fromJson(reader)
                4 -> IsACManagerCanUpload = nullableBooleanAdapter.fromJson(reader)
                // A present "Files" key whose value is JSON null fails here at once with a
                // JsonDataException that names the property.
                5 -> Files = mutableListOfUpLoadFileDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("Files", "Files", reader)
                6 -> fromPage = nullableIntAdapter.fromJson(reader)
                7 -> isQR = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Files is checked again at construction, so an input of {"Id":1} throws for the missing
        // property, while {"Id":1,"Files":[]} yields an empty list with every other property null.
        return FileRelationsReq(
                Id = Id,
                TargetName = TargetName,
                FileTypeName = FileTypeName,
                IsEmployeeCanUpload = IsEmployeeCanUpload,
                IsACManagerCanUpload = IsACManagerCanUpload,
                Files = Files ?: throw Util.missingProperty("Files", "Files", reader),
                fromPage = fromPage,
                isQR = isQR
        )
    }

    override fun toJson(writer: JsonWriter, value_: FileRelationsReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Id")
        nullableIntAdapter.toJson(writer, value_.Id)
        writer.name("TargetName")
        nullableStringAdapter.toJson(writer, value_.TargetName)
        writer.name("FileTypeName")
        nullableStringAdapter.toJson(writer, value_.FileTypeName)
        writer.name("IsEmployeeCanUpload")
        nullableBooleanAdapter.toJson(writer, value_.IsEmployeeCanUpload)
        writer.name("IsACManagerCanUpload")
        nullableBooleanAdapter.toJson(writer, value_.IsACManagerCanUpload)
        writer.name("Files")
        // Files cannot be null, so it is always written as an array, possibly empty; the other
        // null properties are passed to their adapters as null.
        mutableListOfUpLoadFileDataAdapter.toJson(writer, value_.Files)
        writer.name("fromPage")
        nullableIntAdapter.toJson(writer, value_.fromPage)
        writer.name("isQR")
        nullableBooleanAdapter.toJson(writer, value_.isQR)
        writer.endObject()
    }
}
