package bg

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

/** Obfuscated name some generated adapters use for Moshi's com.squareup.moshi.internal.Util. */
object c_2 {
    @JvmField val c: Class<*> = Util.DEFAULT_CONSTRUCTOR_MARKER!!

    fun n(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        Util.missingProperty(propertyName, jsonName, reader)

    fun v(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        Util.unexpectedNull(propertyName, jsonName, reader)
}
