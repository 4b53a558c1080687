/*
 * Converts CityReq to and from a JSON object with one key, vAuthObj, and hands the nested object
 * to the AuthObj adapter obtained from Moshi. While reading, a bit mask records whether the key
 * appeared. If it did, the constructor is called directly. Otherwise the Kotlin synthetic defaults
 * constructor is looked up once, cached and invoked, so that AuthObj() is used.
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
 * data class CityReq(
 *     val vAuthObj: AuthObj = AuthObj()
 * )
 * ```
 *
 * @see CityReq
 */
class CityReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CityReq>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "vAuthObj"
    )

    private val authObjAdapter: JsonAdapter<CityReq.AuthObj> = moshi.adapter(
        CityReq.AuthObj::class.java,
        emptySet(), "vAuthObj"
    )

    /**
     * Cached after the first reflective lookup; concurrent readers may both perform the lookup,
     * which only repeats the work.
     */
    @Volatile
    private var constructorRef: Constructor<CityReq>? = null

    override fun fromJson(reader: JsonReader): CityReq {
        // Bit 0 stands for vAuthObj; a set bit means the parameter should take its default value.
        var flag = -1

        var vAuthObj: CityReq.AuthObj? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    vAuthObj = authObjAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vAuthObj", "vAuthObj", reader)

                    flag = flag and 1.inv()
                }
                -1 -> {
                    // Skip unknown properties.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with bit 0 cleared, meaning vAuthObj was read. Example: for {} the flag
        // stays -1, so the else branch passes a null vAuthObj with mask bit 0 set, and the
        // constructor substitutes AuthObj().
        return if (flag == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            CityReq(
                vAuthObj as CityReq.AuthObj
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<CityReq> = this.constructorRef ?: CityReq::class.java.getDeclaredConstructor(
                CityReq.AuthObj::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(
                vAuthObj,
                flag,
                null /*DefaultConstructorMarker*/
            )
        }
    }

    override fun toJson(writer: JsonWriter, req: CityReq?) {
        if (req == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vAuthObj")
        authObjAdapter.toJson(writer, req.vAuthObj)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CityReq)"
    }
}
