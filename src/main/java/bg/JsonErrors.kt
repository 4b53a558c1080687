/*
 * Exposes Moshi's internal Util under one name, so generated JSON adapters can reach the
 * constructor marker and its missing-property and null-value errors.
 */
package bg

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

/** The generated adapters' name for Moshi's own helpers (com.squareup.moshi.internal.Util). */
object JsonErrors {
    /**
     * !! throws when this object is first loaded if Moshi's marker is null.
     */
    @JvmField val DEFAULT_CONSTRUCTOR_MARKER: Class<*> = Util.DEFAULT_CONSTRUCTOR_MARKER!!

    fun missingProperty(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        Util.missingProperty(propertyName, jsonName, reader)

    fun unexpectedNull(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        Util.unexpectedNull(propertyName, jsonName, reader)
}
