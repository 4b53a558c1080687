/*
 * Converts CityReq.AuthObj to and from a JSON object with the keys Platform, ClientVersion and
 * UpdateCode. Reading tracks in a three-bit mask which keys appeared. If all did, the constructor
 * is called directly. Otherwise a cached synthetic defaults constructor receives the mask, so the
 * missing keys take their Kotlin defaults, including the application-derived UpdateCode. Writing
 * always emits all three keys.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * data class AuthObj(
 *     val Platform: String = "Android",
 *     val ClientVersion: String = "6.3.10",
 *     val UpdateCode: Int = FyqApplication.instance().getVersionCode()
 * )
 * ```
 *
 * @see CityReq.AuthObj
 */
class CityReq_AuthObjJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CityReq.AuthObj>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "Platform", "ClientVersion", "UpdateCode"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "Platform"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "UpdateCode"
    )

    @Volatile
    private var constructorRef: Constructor<CityReq.AuthObj>? = null

    override fun fromJson(reader: JsonReader): CityReq.AuthObj {
        // Bits 0, 1 and 2 track Platform, ClientVersion and UpdateCode; each starts set, meaning
        // use the default.
        var flag = -1

        var Platform: String? = null
        var ClientVersion: String? = null
        // Starts at 0 rather than null because the reflective call passes it to a primitive int
        // parameter, where null cannot be unboxed; the value is ignored while bit 2 stays set.
        var UpdateCode: Int? = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    Platform = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("Platform", "Platform", reader)

                    flag = flag and 1.inv()
                }
                1 -> {
                    ClientVersion = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ClientVersion", "ClientVersion", reader)

                    flag = flag and 2.inv()
                }
                2 -> {
                    UpdateCode = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("UpdateCode", "UpdateCode", reader)

                    // Clearing bit 2 tells the defaults constructor to keep the parsed UpdateCode
                    // instead of computing one.
                    flag = flag and 4.inv()
                }
                -1 -> {
                    // Skip unknown properties.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, so every key was present. Example:
        // {"Platform":"x"} leaves the flag at 0xfffffffe, so ClientVersion and UpdateCode come
        // from their defaults.
        return if (flag == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            CityReq.AuthObj(
                Platform as String,
                ClientVersion as String,
                UpdateCode!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<CityReq.AuthObj> = this.constructorRef ?: CityReq.AuthObj::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The arguments follow the looked-up signature: the three fields, then the int mask,
            // then null for the marker.
            localConstructor.newInstance(
                Platform,
                ClientVersion,
                UpdateCode,
                flag,
                null /*DefaultConstructorMarker*/
            )
        }
    }

    /**
     * A null object throws instead of being written as JSON null; a non-null object gets all three
     * keys.
     */
    override fun toJson(writer: JsonWriter, obj: CityReq.AuthObj?) {
        if (obj == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Platform")
        stringAdapter.toJson(writer, obj.Platform)
        writer.name("ClientVersion")
        stringAdapter.toJson(writer, obj.ClientVersion)
        writer.name("UpdateCode")
        intAdapter.toJson(writer, obj.UpdateCode)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CityReq.AuthObj)"
    }
}
