/*
 * Converts ThreeStore objects to and from JSON objects for Moshi, using ten capitalised keys. Each
 * key is handled by one of four nullable adapters, for String, Boolean, List<StoreDocker> and Int,
 * which are built once in the constructor. Reading fills local variables by key index and then
 * calls the constructor, so any key that is absent ends up null. Writing emits every key in a
 * fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ThreeStoreJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ThreeStore>() {
    /**
     * The position of each name here is the index that selectName returns, from 0 for DeptId to 9
     * for StoreType. The when branches in fromJson depend on this order, so reordering the names
     * would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "DeptId", "FullName", "Name", "ParentDeptId", "ParentName", "AncillaryContentUrl",
        "IsHaveAncillaryContentBtn", "IsHaveFollowBtn", "StoreDockers", "StoreType"
    )
    /**
     * A single String adapter is shared by all six text fields, because none of them needs its own
     * settings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "DeptId")
    /**
     * javaObjectType requests the boxed Boolean, so a JSON null can be read as null instead of
     * failing as a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsHaveAncillaryContentBtn")
    /**
     * The list type is declared as MutableList<StoreDocker>, and the result is stored as a
     * read-only List.
     */
    private val nullableListOfStoreDockerAdapter: JsonAdapter<List<StoreDocker>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            StoreDocker::class.java
        ), emptySet(), "StoreDockers"
    )
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "StoreType")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ThreeStore)"
    }

    /**
     * If a key appears twice, the later value overwrites the earlier one. For example,
     * {"Name":"a","Name":"b"} gives name = "b".
     */
    override fun fromJson(reader: JsonReader): ThreeStore {
        var deptId: String? = null
        var fullName: String? = null
        var name: String? = null
        var parentDeptId: String? = null
        var parentName: String? = null
        var ancillaryContentUrl: String? = null
        var isHaveAncillaryContentBtn: Boolean? = null
        var isHaveFollowBtn: Boolean? = null
        var storeDockers: List<StoreDocker>? = null
        var storeType: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deptId = nullableStringAdapter.fromJson(reader)
                1 -> fullName = nullableStringAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> parentDeptId = nullableStringAdapter.fromJson(reader)
                4 -> parentName = nullableStringAdapter.fromJson(reader)
                5 -> ancillaryContentUrl = nullableStringAdapter.fromJson(reader)
                6 -> isHaveAncillaryContentBtn = nullableBooleanAdapter.fromJson(reader)
                7 -> isHaveFollowBtn = nullableBooleanAdapter.fromJson(reader)
                8 -> storeDockers = nullableListOfStoreDockerAdapter.fromJson(reader)
                9 -> storeType = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skip calls are needed, so that the reader sits at the next name when
                    // hasNext is called again.
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace leaves an enclosing reader, such as a list adapter,
        // positioned at the next element.
        reader.endObject()
        return ThreeStore(
            deptId,
            fullName,
            name,
            parentDeptId,
            parentName,
            ancillaryContentUrl,
            isHaveAncillaryContentBtn,
            isHaveFollowBtn,
            storeDockers,
            storeType
        )
    }

    /**
     * A null value is rejected here. Null ThreeStore values can only be written when this adapter
     * is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ThreeStore?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are passed on to the nullable adapters, which write JSON null for them.
        // Whether the key is kept then depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("DeptId")
        nullableStringAdapter.toJson(writer, value.deptId)
        writer.name("FullName")
        nullableStringAdapter.toJson(writer, value.FullName)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("ParentDeptId")
        nullableStringAdapter.toJson(writer, value.parentDeptId)
        writer.name("ParentName")
        nullableStringAdapter.toJson(writer, value.ParentName)
        writer.name("AncillaryContentUrl")
        nullableStringAdapter.toJson(writer, value.AncillaryContentUrl)
        writer.name("IsHaveAncillaryContentBtn")
        nullableBooleanAdapter.toJson(writer, value.IsHaveAncillaryContentBtn)
        writer.name("IsHaveFollowBtn")
        nullableBooleanAdapter.toJson(writer, value.IsHaveFollowBtn)
        writer.name("StoreDockers")
        nullableListOfStoreDockerAdapter.toJson(writer, value.StoreDockers)
        writer.name("StoreType")
        nullableIntAdapter.toJson(writer, value.storeType)
        writer.endObject()
    }
}
