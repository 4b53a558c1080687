/*
 * Reads and writes ComingMenuData as a JSON object keyed Menus, ShowText and Type. fromJson scans
 * the object once, stores each recognised key in a nullable local and skips other keys. It then
 * requires all three before constructing the data class, and toJson emits the three keys in the
 * same fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jsonutil.JsonErrors

public class ComingMenuDataJsonAdapter(moshi: Moshi) : JsonAdapter<ComingMenuData>() {
    /**
     * Positions match the when branches in fromJson: Menus is 0, ShowText is 1 and Type is 2, and
     * unmatched names give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Menus", "ShowText", "Type")

    private val listOfMenuBeanAdapter: JsonAdapter<List<MenuBean>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MenuBean::class.java),
        emptySet(), "Menus")

    /**
     * One String adapter serves both ShowText and Type, and the field name passed here is ShowText
     * even when it reads Type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "ShowText")

    public override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("ComingMenuData").append(')') }

    public override fun fromJson(reader: JsonReader): ComingMenuData {
        // Null means the key has not been seen yet, and a repeated key overwrites the earlier
        // value.
        var menus: List<MenuBean>? = null
        var showText: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected at once, whereas an absent key is only
                    // detected after endObject.
                    menus = listOfMenuBeanAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull("Menus", "Menus", reader)
                }
                1 -> {
                    showText = stringAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull("ShowText", "ShowText", reader)
                }
                2 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull("Type", "Type", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so if both ShowText and Type are absent the
        // error names ShowText.
        return ComingMenuData(
            Menus = menus ?: throw JsonErrors.missingProperty("Menus", "Menus", reader),
            ShowText = showText ?: throw JsonErrors.missingProperty("ShowText", "ShowText",
                reader),
            Type = type ?: throw JsonErrors.missingProperty("Type", "Type", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ComingMenuData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Menus")
        listOfMenuBeanAdapter.toJson(writer, value_.Menus)
        writer.name("ShowText")
        stringAdapter.toJson(writer, value_.ShowText)
        writer.name("Type")
        stringAdapter.toJson(writer, value_.Type)
        writer.endObject()
    }
}
