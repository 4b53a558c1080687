/*
 * Reads and writes EstateDetailReq as a JSON object with the keys RuleId and IsGetNewImages, using
 * an int and a boolean adapter taken from the given Moshi. fromJson walks the object once and
 * gathers the values into locals and a bit mask. It then builds the result through the primary
 * constructor when IsGetNewImages was present, or otherwise through the reflective defaults
 * constructor cached in constructorRef. toJson writes both keys in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.request

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class EstateDetailReqJsonAdapter(moshi: Moshi) : JsonAdapter<EstateDetailReq>() {

    /**
     * The constructor is looked up once and then reused; volatile makes the stored reference
     * visible to other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<EstateDetailReq>? = null

    private val options = JsonReader.Options.of("RuleId", "IsGetNewImages")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "RuleId")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "IsGetNewImages")

    override fun toString(): String = "GeneratedJsonAdapter(EstateDetailReq)"

    override fun fromJson(reader: JsonReader): EstateDetailReq {
        var ruleId: Int? = null
        var isGetNewImages: Boolean? = false
        // A set bit asks the defaults constructor for the declared default; only bit 0x2, which
        // tracks IsGetNewImages, is ever cleared here.
        var constructorMarkerMask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // RuleId has no mask bit: a null result here raises unexpectedNull, and an
                    // absent key raises missingProperty when the object is built.
                    ruleId = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "RuleId", "RuleId", reader
                    )
                }
                1 -> {
                    isGetNewImages = booleanAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull(
                            "IsGetNewImages", "IsGetNewImages", reader
                        )
                    constructorMarkerMask = constructorMarkerMask and 0x2.inv()
                }
                -1 -> {
                    // Keys that are not in options are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"RuleId":5,"IsGetNewImages":true} leaves mask equal to ~0x2 and takes this
        // branch; {"RuleId":5} keeps mask at -1 and falls through to the defaults constructor.
        if (constructorMarkerMask == 0x2.inv()) {
            return EstateDetailReq(
                ruleId ?: throw JsonErrors.missingProperty("RuleId", "RuleId", reader),
                isGetNewImages!!
            )
        }
        // Properties missing from the JSON keep their defaults via the synthetic defaults constructor
        val localConstructor = constructorRef ?: EstateDetailReq::class.java.getDeclaredConstructor(
            Int::class.java,
            Boolean::class.java,
            Int::class.java,
            JsonErrors.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            ruleId ?: throw JsonErrors.missingProperty("RuleId", "RuleId", reader),
            isGetNewImages,
            constructorMarkerMask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: EstateDetailReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("RuleId")
        intAdapter.toJson(writer, value_.RuleId)
        writer.name("IsGetNewImages")
        booleanAdapter.toJson(writer, value_.IsGetNewImages)
        writer.endObject()
    }
}
