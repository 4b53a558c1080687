/*
 * Moshi adapter that turns a JSON object into SubMenuData and back, matching six capitalized keys
 * by their position in options. fromJson gathers values into locals and checks the required ones
 * once the object closes. It then builds the instance either through the plain constructor or,
 * when RemindCount never appeared, through a reflective default-argument constructor cached in
 * constructorRef. toJson writes all six keys in one fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonErrors

class SubMenuDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubMenuData>() {
    /**
     * selectName returns a key's index in this exact list, so the when branches 0 to 5 in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("DisplayName", "MenuType",
        "Icon", "Target", "ApiUrl", "RemindCount")

    /**
     * Shared by DisplayName and Icon; fromJson reads a null result from it as a JSON null and
     * throws unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "DisplayName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "MenuType")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "Target")

    /**
     * The boxed Int type lets a JSON null come back as null here instead of reaching intAdapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "RemindCount")

    @Volatile
    private var constructorRef: Constructor<SubMenuData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"SubMenuData"})"

    override fun fromJson(reader: JsonReader): SubMenuData {
        var displayName: String? = null
        var menuType: Int? = null
        var icon: String? = null
        var target: String? = null
        var apiUrl: String? = null
        var remindCount: Int? = null
        // Bit 5 (0x20) tracks RemindCount; all bits start set, and only that bit is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field fails at once, while an absent key is only
                // caught after endObject by missingProperty.
                0 -> displayName = stringAdapter.fromJson(reader) ?: throw
                        JsonErrors.unexpectedNull("DisplayName", "DisplayName", reader)
                1 -> menuType = intAdapter.fromJson(reader) ?: throw
                        JsonErrors.unexpectedNull("MenuType", "MenuType", reader)
                2 -> icon = stringAdapter.fromJson(reader) ?: throw
                        JsonErrors.unexpectedNull("Icon", "Icon", reader)
                // Target and ApiUrl accept null and simply stay null when absent, so they need no
                // mask bit.
                3 -> target = nullableStringAdapter.fromJson(reader)
                4 -> apiUrl = nullableStringAdapter.fromJson(reader)
                // Even an explicit JSON null clears the bit, so that null is kept rather than
                // replaced by a default.
                5 -> {
                    remindCount = nullableIntAdapter.fromJson(reader)
                    // RemindCount was read, so its default value is not needed
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values; a repeated known key
                    // overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with RemindCount present, -1 and 0x20.inv() gives -33, which equals 0x20.inv(),
        // so the plain constructor runs; if the key was absent, mask0 stays -1 and control falls
        // through.
        if (mask0 == 0x20.inv()) {
            return SubMenuData(
                DisplayName = displayName ?: throw JsonErrors.missingProperty("DisplayName",
                    "DisplayName", reader),
                MenuType = menuType ?: throw JsonErrors.missingProperty("MenuType", "MenuType",
                    reader),
                Icon = icon ?: throw JsonErrors.missingProperty("Icon", "Icon", reader),
                Target = target,
                ApiUrl = apiUrl,
                RemindCount = remindCount
            )
        }
        // Missing optional values fall back to their defaults through the synthetic constructor
        val localConstructor: Constructor<SubMenuData> = this.constructorRef
            ?: SubMenuData::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                JsonErrors.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // mask0 is still -1 here, so bit 5 asks the constructor for RemindCount's default; the
        // final null fills the marker slot.
        return localConstructor.newInstance(
            displayName ?: throw JsonErrors.missingProperty("DisplayName", "DisplayName", reader),
            menuType ?: throw JsonErrors.missingProperty("MenuType", "MenuType", reader),
            icon ?: throw JsonErrors.missingProperty("Icon", "Icon", reader),
            target,
            apiUrl,
            remindCount,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: SubMenuData?) {
        // This adapter rejects null values; callers wrap it with nullSafe() to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Nullable values go through adapters whose null output depends on the writer's
        // serializeNulls setting.
        writer.name("DisplayName")
        stringAdapter.toJson(writer, value.DisplayName)
        writer.name("MenuType")
        intAdapter.toJson(writer, value.MenuType)
        writer.name("Icon")
        stringAdapter.toJson(writer, value.Icon)
        writer.name("Target")
        nullableStringAdapter.toJson(writer, value.Target)
        writer.name("ApiUrl")
        nullableStringAdapter.toJson(writer, value.ApiUrl)
        writer.name("RemindCount")
        nullableIntAdapter.toJson(writer, value.RemindCount)
        writer.endObject()
    }
}
