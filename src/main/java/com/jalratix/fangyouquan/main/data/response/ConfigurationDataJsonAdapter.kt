/*
 * Reads and writes ConfigurationData as a JSON object with the keys Configuration, Roles and
 * Buttons, all optional and nullable. Reading fills locals in whatever order the keys arrive and
 * skips unknown keys. It never throws for a missing or null key, so {} gives all three fields as
 * null. Writing names all three keys in a fixed order and passes the nested configuration to
 * Moshi's adapter for UserConfigData.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ConfigurationDataJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigurationData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("Configuration", "Roles", "Buttons")

    private val nullableUserConfigDataAdapter: JsonAdapter<UserConfigData?> = moshi.adapter(UserConfigData::class.java, emptySet(), "Configuration")

    /**
     * Roles and Buttons share this one adapter. javaObjectType asks for boxed Integer elements,
     * which is what a List<Int> holds.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Int::class.javaObjectType), emptySet(), "Roles")

    /**
     * 39 is the exact length of the text built here.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ConfigurationData").append(')')
    }

    override fun fromJson(reader: JsonReader): ConfigurationData {
        var configuration: UserConfigData? = null
        var roles: List<Int>? = null
        var buttons: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> configuration = nullableUserConfigDataAdapter.fromJson(reader)
                1 -> roles = nullableListOfIntAdapter.fromJson(reader)
                2 -> buttons = nullableListOfIntAdapter.fromJson(reader)
                -1 -> {
                    // When selectName finds no match it leaves the name unread, so the name is
                    // skipped first and then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConfigurationData(configuration, roles, buttons)
    }

    override fun toJson(writer: JsonWriter, data: ConfigurationData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Configuration")
        nullableUserConfigDataAdapter.toJson(writer, data.configuration)
        writer.name("Roles")
        nullableListOfIntAdapter.toJson(writer, data.roles)
        writer.name("Buttons")
        nullableListOfIntAdapter.toJson(writer, data.buttons)
        writer.endObject()
    }
}
