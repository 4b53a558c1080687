/*
 * Reads and writes ComplaintReq as a JSON object with the keys "PageIndex" and "PageSize", both
 * handled by one Int adapter. fromJson clears a mask bit for each key it reads. With both keys
 * present it calls the plain constructor; otherwise a cached reflective constructor supplies the
 * missing defaults. A JSON null for either key throws, and toJson writes both keys in a fixed
 * order.
 */
package com.jalratix.fangyouquan.main.data.request

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ComplaintReqJsonAdapter(moshi: Moshi) : JsonAdapter<ComplaintReq>() {
    /**
     * The JSON key is "PageIndex" although the property is pageIndex; fromJson and toJson both use
     * this spelling.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("PageIndex", "PageSize")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "PageIndex")

    @Volatile
    private var constructorRef: Constructor<ComplaintReq>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ComplaintReq").append(')') }

    override fun fromJson(reader: JsonReader): ComplaintReq {
        // These are placeholders passed only to the reflective constructor, which ignores them
        // while their bit is set.
        var pageIndex: Int? = 0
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
                    mask0 = mask0 and -2
                }
                1 -> {
                    pageSize = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("PageSize",
                        "PageSize", reader)
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()

        // -4 means bits 1 and 2 are both cleared. For example, {"PageSize":5} gives -1 and -3 =
        // -3, so the reflective branch yields pageIndex 1 and PageSize 5.
        if (mask0 == -4) {
            return ComplaintReq(
                pageIndex!!,
                pageSize!!
            )
        } else {
            // The constructor is looked up once and kept in constructorRef; its parameters are the
            // two Ints, the mask and the marker.
            val localConstructor: Constructor<ComplaintReq> = this.constructorRef ?:
            ComplaintReq::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }

            return localConstructor.newInstance(
                pageIndex,
                pageSize,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ComplaintReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("PageIndex")
        intAdapter.toJson(writer, value_.pageIndex)
        writer.name("PageSize")
        intAdapter.toJson(writer, value_.PageSize)
        writer.endObject()
    }
}
