/*
 * Converts UpdateReqSpeech to and from JSON with Moshi. IsOpen is required, while UserType is
 * optional with a default of 0. fromJson records in bit 1 of a mask whether UserType was read. It
 * then calls the primary constructor directly or uses a cached reflective default-arguments
 * constructor.
 */
package com.jalratix.fangyouquan.main.data.request

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class UpdateReqSpeechJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateReqSpeech>() {
    /**
     * Index 0 is IsOpen and index 1 is UserType; selectName gives -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("IsOpen", "UserType")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "IsOpen")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "UserType")

    @Volatile
    private var constructorRef: Constructor<UpdateReqSpeech>? = null

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("UpdateReqSpeech").append(')') }

    override fun fromJson(reader: JsonReader): UpdateReqSpeech {
        var isOpen: Boolean? = null
        // Starts at 0 so the value passed to the reflective constructor is non-null even when the
        // key is absent; the set mask bit makes the constructor apply its own default instead.
        var userType: Int? = 0
        // Only bit 1 (UserType) is ever cleared; IsOpen has no bit because it has no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    isOpen = this.booleanAdapter.fromJson(reader) ?: throw
                        JsonErrors.unexpectedNull("IsOpen", "IsOpen", reader)
                }
                1 -> {
                    userType = this.intAdapter.fromJson(reader) ?: throw
                        JsonErrors.unexpectedNull("UserType", "UserType", reader)
                    // A present UserType clears bit 1, for example 0xffffffff becomes 0xfffffffd.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when UserType was read: {"IsOpen":true,"UserType":2} comes here, while
        // {"IsOpen":true} keeps mask0 at -1 and goes to the else branch.
        if (mask0 == 0xfffffffd.toInt()) {
            return UpdateReqSpeech(
                IsOpen = isOpen ?: throw JsonErrors.missingProperty("IsOpen", "IsOpen", reader),
                UserType = userType!!
            )
        } else {
            // The constructor lookup runs on the first call that has UserType absent, and the
            // result is stored in constructorRef for reuse.
            val localConstructor: Constructor<UpdateReqSpeech> = this.constructorRef ?:
                    UpdateReqSpeech::class.java.getDeclaredConstructor(Boolean::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // A missing IsOpen throws missingProperty before the constructor is invoked; null
            // fills the marker argument.
            return localConstructor.newInstance(
                    isOpen ?: throw JsonErrors.missingProperty("IsOpen", "IsOpen", reader),
                    userType,
                    mask0,
                    null
            )
        }
    }

    /**
     * Both keys are always written, in order; a null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, speech: UpdateReqSpeech?) {
        if (speech == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("IsOpen")
        this.booleanAdapter.toJson(writer, speech.IsOpen)

        writer.name("UserType")
        this.intAdapter.toJson(writer, speech.UserType)

        writer.endObject()
    }
}
