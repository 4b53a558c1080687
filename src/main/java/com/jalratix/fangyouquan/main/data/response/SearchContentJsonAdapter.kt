/*
 * Converts SearchContent to and from JSON with the keys "Value", "Text" and "menuContents". The
 * two strings are required and non-null, while menuContents may be absent or null. fromJson
 * records in a bit mask whether menuContents was seen and then takes one of two paths. If it was
 * present, it calls the primary constructor. If it was not, it calls a default-argument
 * constructor found by reflection, so the class's own default applies.
 */
package com.jalratix.fangyouquan.main.data.response

import jsonutil.JsonErrors
import com.jalratix.fangyouquan.main.data.MenuContent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class SearchContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchContent>() {

    @Volatile
    private var constructorRef: Constructor<SearchContent>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("Value",
        "Text",
        "menuContents")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "Value")

    private val nullableListOfMenuContentAdapter: JsonAdapter<List<MenuContent>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MenuContent::class.java),
        emptySet(), "menuContents")

    @Suppress("NullableProblems")
    override fun fromJson(reader: JsonReader): SearchContent {
        reader.beginObject()

        // All bits set means every defaultable parameter takes its default. Bit 2 stands for
        // menuContents, the third constructor parameter.
        var mask0 = -1
        var value: String? = null
        var text: String? = null
        var menuContents: List<MenuContent>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> value = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("Value", "Value", reader)
                1 -> text = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("Text", "Text", reader)
                2 -> {
                    // An explicit JSON null is accepted here and still counts as present.
                    menuContents = nullableListOfMenuContentAdapter.fromJson(reader)
                    // menuContents was present, so its default must not be applied
                    mask0 = mask0 and (1 shl 2).inv()
                }
            }
        }

        reader.endObject()
        // -1 with bit 2 cleared is -5, which equals the inverse of 4. So this branch runs exactly
        // when menuContents appeared in the input, even as null.
        if (mask0 == (1 shl 2).inv()) {
            return SearchContent(
                    Value = value ?: throw JsonErrors.missingProperty("Value", "Value", reader),
                    Text = text ?: throw JsonErrors.missingProperty("Text", "Text", reader),
                    menuContents
                    )
        }
        // menuContents was absent: let the synthetic default constructor fill it in
        val localConstructor: Constructor<SearchContent> = this.constructorRef
            ?: SearchContent::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                List::class.java, Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Value and Text are checked while the arguments are evaluated, so a missing string fails
        // with missingProperty before the reflective call. mask0 is still -1 here, and the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(
                value ?: throw JsonErrors.missingProperty("Value", "Value", reader),
                text ?: throw JsonErrors.missingProperty("Text", "Text", reader),
                menuContents,
                mask0,
                null
                )
    }

    @Suppress("NullableProblems")
    override fun toJson(writer: JsonWriter, content: SearchContent?) {
        if (content == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All three keys are written in this fixed order on every call.
        writer.beginObject()
        writer.name("Value")
        stringAdapter.toJson(writer, content.Value)
        writer.name("Text")
        stringAdapter.toJson(writer, content.Text)
        writer.name("menuContents")
        nullableListOfMenuContentAdapter.toJson(writer, content.menuContents)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SearchContent").append(')')
    }
}
