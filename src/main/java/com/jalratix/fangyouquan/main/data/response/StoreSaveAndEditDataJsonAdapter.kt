/*
 * Converts StoreSaveAndEditData to and from JSON with Moshi, using adapters fetched once from the
 * Moshi instance passed in. fromJson matches each key against a fixed name table, reads its value
 * with the matching adapter and clears one mask bit per key seen. If all thirteen keys appeared,
 * it calls the constructor directly. Otherwise it calls a synthetic constructor, found by
 * reflection and cached, and passes the mask so absent parameters can take their defaults.
 */
package com.jalratix.fangyouquan.main.data.response

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class StoreSaveAndEditDataJsonAdapter(moshi: Moshi) : JsonAdapter<StoreSaveAndEditData>() {
    /**
     * Key order here sets the indices selectName returns in fromJson, from 0 for "CurrBtn" to 12
     * for "DockerChangeDays". Reordering it means renumbering the when branches and their mask
     * bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CurrBtn", "DeptId",
            "DeptPath", "HROC_Code", "Name", "WFTypeValue", "WFType", "RecodeType", "ParentName",
            "ParentId", "AncillaryContentUrl", "StoreType", "DockerChangeDays")

    private val nullableCurrBtnAdapter: JsonAdapter<CurrBtn?> =
            moshi.adapter(CurrBtn::class.java, emptySet(), "CurrBtn")

    /**
     * One nullable String adapter is shared by all nine String properties, not just DeptId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "DeptId")

    /**
     * Uses the boxed Integer type so RecodeType and StoreType can hold null, unlike intAdapter
     * below for the primitive DockerChangeDays.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "RecodeType")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "DockerChangeDays")

    @Volatile
    private var constructorRef: Constructor<StoreSaveAndEditData>? = null

    /**
     * 42 is the exact length of "GeneratedJsonAdapter(StoreSaveAndEditData)": 21 + 20 + 1
     * characters.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("StoreSaveAndEditData").append(')') }

    override fun fromJson(reader: JsonReader): StoreSaveAndEditData {
        // A local keeps its start value if its key never appears, so the mask, not the value,
        // tells a JSON null from a missing key.
        var CurrBtn: CurrBtn? = null
        var DeptId: String? = null
        var DeptPath: String? = null
        var HROC_Code: String? = null
        var Name: String? = null
        var WFTypeValue: String? = null
        var WFType: String? = null
        var RecodeType: Int? = null
        var ParentName: String? = null
        var ParentId: String? = null
        var AncillaryContentUrl: String? = null
        var StoreType: Int? = null
        var DockerChangeDays: Int? = 0
        // Starts with all bits set, and branch n clears bit n. After reading only "Name" (index
        // 4), it is -1 and 0x10.inv(), which is 0xFFFFFFEF.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names return -1 and are skipped with their values. A repeated key is read
            // again, and its later value replaces the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    CurrBtn = nullableCurrBtnAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    DeptId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    DeptPath = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    HROC_Code = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    Name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    WFTypeValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    WFType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    RecodeType = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    ParentName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    ParentId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    AncillaryContentUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    StoreType = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    // DockerChangeDays is the only property read through a non-null adapter. A
                    // null here throws the error JsonErrors.unexpectedNull builds.
                    DockerChangeDays = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "DockerChangeDays",
                        "DockerChangeDays",
                        reader
                    )
                    mask = mask and 0x1000.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffe000 has bits 0 to 12 all cleared, which happens only when every one of the
        // thirteen keys appeared.
        if (mask == 0xffffe000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return StoreSaveAndEditData(
                    CurrBtn,
                    DeptId,
                    DeptPath,
                    HROC_Code,
                    Name,
                    WFTypeValue,
                    WFType,
                    RecodeType,
                    ParentName,
                    ParentId,
                    AncillaryContentUrl,
                    StoreType,
                    DockerChangeDays!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: StoreSaveAndEditData::class.java.getDeclaredConstructor(
                    com.jalratix.fangyouquan.main.data.response.CurrBtn::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonErrors.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Takes the thirteen values, then the mask and a null marker. For each parameter that
            // has a default and whose bit is still set, the default replaces the passed value, so
            // the 0 in an absent DockerChangeDays is not used.
            return localConstructor.newInstance(
                    CurrBtn,
                    DeptId,
                    DeptPath,
                    HROC_Code,
                    Name,
                    WFTypeValue,
                    WFType,
                    RecodeType,
                    ParentName,
                    ParentId,
                    AncillaryContentUrl,
                    StoreType,
                    DockerChangeDays,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: StoreSaveAndEditData?) {
        // Null is rejected rather than written as JSON null; the message points callers to
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order under their JSON spellings, some differing in case
        // from the property names (deptId becomes "DeptId"). Whether null properties keep their
        // key depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("CurrBtn")
        nullableCurrBtnAdapter.toJson(writer, value_.CurrBtn)
        writer.name("DeptId")
        nullableStringAdapter.toJson(writer, value_.deptId)
        writer.name("DeptPath")
        nullableStringAdapter.toJson(writer, value_.deptPath)
        writer.name("HROC_Code")
        nullableStringAdapter.toJson(writer, value_.HROC_Code)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("WFTypeValue")
        nullableStringAdapter.toJson(writer, value_.WFTypeValue)
        writer.name("WFType")
        nullableStringAdapter.toJson(writer, value_.WFType)
        writer.name("RecodeType")
        nullableIntAdapter.toJson(writer, value_.RecodeType)
        writer.name("ParentName")
        nullableStringAdapter.toJson(writer, value_.parentName)
        writer.name("ParentId")
        nullableStringAdapter.toJson(writer, value_.parentId)
        writer.name("AncillaryContentUrl")
        nullableStringAdapter.toJson(writer, value_.AncillaryContentUrl)
        writer.name("StoreType")
        nullableIntAdapter.toJson(writer, value_.storeType)
        writer.name("DockerChangeDays")
        intAdapter.toJson(writer, value_.dockerChangeDays)
        writer.endObject()
    }
}
