package jsonutil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Base of the JSON adapters written for data classes whose generated adapter is missing: each
 * field is read and written under its JSON key with Moshi's adapter for its type. A key in
 * [required] must be present and non-null; any other field may be absent (null).
 */
abstract class FieldsJsonAdapter<T>(
    moshi: Moshi,
    private val name: String,
    fields: List<Pair<String, Type>>,
    private val required: Set<String> = emptySet()
) : JsonAdapter<T>() {
    private val keys = fields.map { it.first }
    private val options: JsonReader.Options = JsonReader.Options.of(*keys.toTypedArray())
    private val adapters: List<JsonAdapter<Any?>> = fields.map { moshi.adapter<Any?>(it.second, emptySet(), it.first) }

    /** Builds the object from the values in field order. */
    protected abstract fun create(values: Array<Any?>): T

    /** The object's values in field order. */
    protected abstract fun values(value: T): Array<Any?>

    override fun fromJson(reader: JsonReader): T {
        val values = arrayOfNulls<Any?>(keys.size)
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index == -1) {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
                continue
            }
            values[index] = adapters[index].fromJson(reader)
            if (values[index] == null && keys[index] in required) {
                throw JsonErrors.unexpectedNull(keys[index], keys[index], reader)
            }
        }
        reader.endObject()
        keys.forEachIndexed { i, key ->
            if (values[i] == null && key in required) throw JsonErrors.missingProperty(key, key, reader)
        }
        return create(values)
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        val values = values(value)
        writer.beginObject()
        keys.forEachIndexed { i, key ->
            writer.name(key)
            adapters[i].toJson(writer, values[i])
        }
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter($name)"
}
