/*
 * Converts FileRelationData to and from JSON with Moshi across twelve keys. fromJson reads each
 * member into a nullable local and skips unknown keys. Only after endObject does it check that the
 * seven required values were seen. So a missing required key fails at the end, while an explicit
 * JSON null for one fails at once. The five optional strings stay null when absent, and toJson
 * writes every key in the same order as options.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FileRelationDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FileRelationData>() {
    /**
     * Indices 0 to 11 here drive the when in fromJson, and inserting a name shifts every later
     * branch. New keys must therefore be appended, each with a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("RelationId", "BillNo",
            "TargetName", "FileTypeName", "TargetValue", "FileNo", "CreateTime", "UpdateTime",
            "FileName", "FilePath", "FileExtension", "FileUrl")

    /**
     * Shared by RelationId, BillNo and TargetValue.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "RelationId")

    /**
     * Shared by the four required string keys; wherever it yields null, the caller throws.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "TargetName")

    /**
     * Shared by the five optional keys, for which a JSON null and an absent key both end up as
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "UpdateTime")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FileRelationData").append(')')
    }

    override fun fromJson(reader: JsonReader): FileRelationData {
        // A local that is still null means "not seen yet"; the non-null property types are only
        // enforced when the object is built.
        var RelationId: Int? = null
        var BillNo: Int? = null
        var TargetName: String? = null
        var FileTypeName: String? = null
        var TargetValue: Int? = null
        var FileNo: String? = null
        var CreateTime: String? = null
        var UpdateTime: String? = null
        var FileName: String? = null
        var FilePath: String? = null
        var FileExtension: String? = null
        var FileUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key that is present with the value null throws here, naming the key
                // and the reader's path. For example, "RelationId": null fails before any later
                // member is read.
                0 -> RelationId = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("RelationId", "RelationId", reader)
                1 -> BillNo = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("BillNo", "BillNo", reader)
                2 -> TargetName = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("TargetName", "TargetName", reader)
                3 -> FileTypeName = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("FileTypeName", "FileTypeName", reader)
                4 -> TargetValue = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("TargetValue", "TargetValue", reader)
                5 -> FileNo = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("FileNo", "FileNo", reader)
                // The JSON key CreateTime fills the property createTime, which differs only in
                // case.
                6 -> CreateTime = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("CreateTime", "CreateTime", reader)
                7 -> UpdateTime = nullableStringAdapter.fromJson(reader)
                8 -> FileName = nullableStringAdapter.fromJson(reader)
                9 -> FilePath = nullableStringAdapter.fromJson(reader)
                10 -> FileExtension = nullableStringAdapter.fromJson(reader)
                11 -> FileUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required local that is still null means its key never appeared. For example, an object
        // lacking BillNo throws a missing-property error here even if every other key was read.
        return FileRelationData(
                RelationId = RelationId ?: throw
                        Util.missingProperty("RelationId", "RelationId", reader),
                BillNo = BillNo ?: throw Util.missingProperty("BillNo", "BillNo", reader),
                TargetName = TargetName ?: throw
                        Util.missingProperty("TargetName", "TargetName", reader),
                FileTypeName = FileTypeName ?: throw
                        Util.missingProperty("FileTypeName", "FileTypeName", reader),
                TargetValue = TargetValue ?: throw
                        Util.missingProperty("TargetValue", "TargetValue", reader),
                FileNo = FileNo ?: throw Util.missingProperty("FileNo", "FileNo", reader),
                createTime = CreateTime ?: throw
                        Util.missingProperty("CreateTime", "CreateTime", reader),
                UpdateTime = UpdateTime,
                FileName = FileName,
                filePath = FilePath,
                FileExtension = FileExtension,
                FileUrl = FileUrl
                )
    }

    override fun toJson(writer: JsonWriter, value: FileRelationData?) {
        // A null value is rejected outright; callers that must write null have to wrap the adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("RelationId")
        intAdapter.toJson(writer, value.RelationId)
        writer.name("BillNo")
        intAdapter.toJson(writer, value.BillNo)
        writer.name("TargetName")
        stringAdapter.toJson(writer, value.TargetName)
        writer.name("FileTypeName")
        stringAdapter.toJson(writer, value.FileTypeName)
        writer.name("TargetValue")
        intAdapter.toJson(writer, value.TargetValue)
        writer.name("FileNo")
        stringAdapter.toJson(writer, value.FileNo)
        // Keys are written with a capital first letter, so CreateTime and FilePath round-trip back
        // through options.
        writer.name("CreateTime")
        stringAdapter.toJson(writer, value.createTime)
        writer.name("UpdateTime")
        // Whether a null optional value appears in the output depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.UpdateTime)
        writer.name("FileName")
        nullableStringAdapter.toJson(writer, value.FileName)
        writer.name("FilePath")
        nullableStringAdapter.toJson(writer, value.filePath)
        writer.name("FileExtension")
        nullableStringAdapter.toJson(writer, value.FileExtension)
        writer.name("FileUrl")
        nullableStringAdapter.toJson(writer, value.FileUrl)
        writer.endObject()
    }
}
