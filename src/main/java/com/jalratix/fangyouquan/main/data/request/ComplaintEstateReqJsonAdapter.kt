/*
 * Maps ComplaintEstateReq to and from a JSON object with the keys "PageIndex", "SearchTest" and
 * "PageSize". fromJson fills local values and clears one mask bit for each key it reads. Only when
 * all three keys were seen does it call the plain constructor; otherwise it passes the mask to a
 * cached reflective constructor, so absent fields take their declared defaults (page 1, no search
 * text, 20 per page). Unknown keys are skipped, a repeated key keeps its last value, and a JSON
 * null for either int throws. toJson writes the three keys in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.request

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ComplaintEstateReqJsonAdapter(moshi: Moshi) : JsonAdapter<ComplaintEstateReq>() {
    /**
     * The index order 0, 1, 2 matches the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("PageIndex", "SearchTest", "PageSize")

    /**
     * This one Int adapter reads and writes both PageIndex and PageSize.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "PageIndex")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "SearchTest")

    @Volatile
    private var constructorRef: Constructor<ComplaintEstateReq>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ComplaintEstateReq").append(')') }

    override fun fromJson(reader: JsonReader): ComplaintEstateReq {
        // The zeros are placeholders; any field whose bit stays set is replaced by its default in
        // the reflective branch.
        var pageIndex: Int? = 0
        var searchTest: String? = null
        var pageSize: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pageIndex = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("PageIndex",
                        "PageIndex", reader)
                    // The bits are: PageIndex clears 1 (-2), SearchTest clears 2 (-3), PageSize
                    // clears 4 (-5).
                    mask0 = mask0 and -2
                }
                1 -> {
                    searchTest = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit JSON
                    // null overrides the default.
                    mask0 = mask0 and -3
                }
                2 -> {
                    pageSize = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("PageSize",
                        "PageSize", reader)
                    mask0 = mask0 and -5
                }
            }
        }
        reader.endObject()

        // -8 means all three bits are cleared. For example, {"PageIndex":2} leaves -2, so the
        // reflective branch builds PageIndex 2, SearchTest null and PageSize 20.
        if (mask0 == -8) {
            return ComplaintEstateReq(
                pageIndex!!,
                searchTest,
                pageSize!!
            )
        } else {
            // The parameter types must match the defaults constructor: the three fields, then the
            // Int mask, then the marker type.
            val localConstructor: Constructor<ComplaintEstateReq> = this.constructorRef ?:
            ComplaintEstateReq::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }

            return localConstructor.newInstance(
                pageIndex,
                searchTest,
                pageSize,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ComplaintEstateReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("PageIndex")
        intAdapter.toJson(writer, value_.PageIndex)
        writer.name("SearchTest")
        nullableStringAdapter.toJson(writer, value_.SearchTest)
        writer.name("PageSize")
        intAdapter.toJson(writer, value_.PageSize)
        writer.endObject()
    }
}
