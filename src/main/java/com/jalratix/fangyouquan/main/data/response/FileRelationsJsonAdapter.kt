/*
 * Converts FileRelations to and from JSON with Moshi, handing each property to an adapter for its
 * type that is obtained once from the given Moshi instance. fromJson reads keys in any order into
 * locals, skips unknown keys, and builds the object only after the closing brace, so a key that is
 * absent or JSON null leaves its property null. toJson rejects a null value and otherwise writes
 * all six keys in a fixed order, whatever order the input had.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FileRelationsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FileRelations>() {
    /**
     * The position of each name here is the index selectName returns in fromJson, e.g. "Files" is
     * 5, so reordering this list without changing the when branches would store values in the
     * wrong properties; matching is exact and case-sensitive.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Id", "TargetName",
        "FileTypeName", "IsEmployeeCanUpload", "IsACManagerCanUpload", "Files")

    /**
     * The boxed Integer type is requested so JSON null decodes to null instead of failing as a
     * primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "Id")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "TargetName")
    /**
     * One adapter serves both permission flags; the property name passed is just the first one
     * that uses it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsEmployeeCanUpload")
    /**
     * The parameterized List type keeps the element type, so each item goes through Moshi's
     * adapter for UpLoadFileData, and a JSON null list decodes to null.
     */
    private val nullableListOfUpLoadFileDataAdapter: JsonAdapter<List<UpLoadFileData>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, UpLoadFileData::class.java),
                    emptySet(), "Files")

    override fun toString(): String = "GeneratedJsonAdapter(" + "FileRelations" + ")"

    override fun fromJson(reader: JsonReader): FileRelations {
        // Locals start null, so any key missing from the input stays null in the result; if a key
        // repeats, its last value wins.
        var Id: Int? = null
        var TargetName: String? = null
        var FileTypeName: String? = null
        var IsEmployeeCanUpload: Boolean? = null
        var IsACManagerCanUpload: Boolean? = null
        var Files: List<UpLoadFileData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> Id = nullableIntAdapter.fromJson(reader)
                1 -> TargetName = nullableStringAdapter.fromJson(reader)
                2 -> FileTypeName = nullableStringAdapter.fromJson(reader)
                3 -> IsEmployeeCanUpload = nullableBooleanAdapter.fromJson(reader)
                4 -> IsACManagerCanUpload = nullableBooleanAdapter.fromJson(reader)
                5 -> Files = nullableListOfUpLoadFileDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both name and value must be consumed so the reader sits at the next key;
                    // skipValue also skips any nested object or array.
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace leaves the reader just after this object, where an enclosing
        // list adapter expects it.
        reader.endObject()
        return FileRelations(
                Id = Id,
                TargetName = TargetName,
                FileTypeName = FileTypeName,
                IsEmployeeCanUpload = IsEmployeeCanUpload,
                IsACManagerCanUpload = IsACManagerCanUpload,
                Files = Files
        )
    }

    override fun toJson(writer: JsonWriter, value_: FileRelations?) {
        // A null object cannot be written; callers that may pass null need the nullSafe() wrapper
        // the message names.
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
        nullableListOfUpLoadFileDataAdapter.toJson(writer, value_.Files)
        writer.endObject()
    }
}
