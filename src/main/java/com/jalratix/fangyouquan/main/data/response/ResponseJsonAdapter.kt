/*
 * Reads and writes Response<T> as a JSON object with the keys RtnCode, RtnMsg, content, Page and
 * RequestId, handing each value to a Moshi adapter built once when the adapter is created.
 * fromJson gathers fields by option index and records in a bit mask which optional keys appeared.
 * It then either calls the Response constructor directly or calls a cached reflective constructor
 * that fills in defaults for absent keys. toJson writes all five keys in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

/**
 * types holds the single actual argument for T, which the content adapter uses, so any other count
 * fails as soon as the adapter is created.
 */
internal class ResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<Response<T>>() {
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * Index order here must match the when branches in fromJson: 0 is RtnCode, 1 is RtnMsg, 2 is
     * content, 3 is Page and 4 is RequestId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("RtnCode", "RtnMsg",
            "content", "Page", "RequestId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "RtnCode")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "RtnMsg")

    private val nullableTNullableAnyAdapter: JsonAdapter<T?> =
            moshi.adapter(types[0], emptySet(), "content")

    private val nullablePageDataAdapter: JsonAdapter<PageData?> =
            moshi.adapter(PageData::class.java, emptySet(), "Page")

    /**
     * Filled on the first reflective lookup and reused afterwards; concurrent first calls may each
     * look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<Response<T>>? = null

    override fun fromJson(reader: JsonReader): Response<T> {
        var rtnCode: Int? = null
        var rtnMsg: String? = null
        var content: T? = null
        var page: PageData? = null
        var requestId: String? = null
        // Starts with all bits set; bits 1 to 4 are cleared when RtnMsg, content, Page and
        // RequestId are read, while bit 0 for the required RtnCode is never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values; a repeated known key
                    // overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    rtnCode = intAdapter.fromJson(reader)
                    // An explicit JSON null for RtnCode fails here, while a missing RtnCode fails
                    // only after the whole object is read.
                    if (rtnCode == null) {
                        throw Util.unexpectedNull("RtnCode", "RtnCode", reader)
                    }
                }
                1 -> {
                    rtnMsg = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    content = nullableTNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    page = nullablePageDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    requestId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe1 is -1 with bits 1 to 4 cleared, so it matches only when all four optional
        // keys were present. Example: an object with just RtnCode and RtnMsg leaves mask0 at -1
        // and not 2, which is 0xfffffffd, so the reflective path runs.
        if (mask0 == 0xffffffe1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Response(
                    rtnCode = rtnCode ?: throw Util.missingProperty("RtnCode", "RtnCode", reader),
                    rtnMsg = rtnMsg,
                    content = content,
                    page = page,
                    requestId = requestId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    (Response::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            String::class.java, Any::class.java, PageData::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            as Constructor<Response<T>>).also {
                        this.constructorRef = it
                    }
            // Each bit still set in mask0 makes the defaults constructor use that parameter's
            // declared default, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    rtnCode ?: throw Util.missingProperty("RtnCode", "RtnCode", reader),
                    rtnMsg,
                    content,
                    page,
                    requestId,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Response<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, and null values are passed through to the nullable adapters.
        writer.beginObject()
        writer.name("RtnCode")
        intAdapter.toJson(writer, value.rtnCode)
        writer.name("RtnMsg")
        nullableStringAdapter.toJson(writer, value.rtnMsg)
        writer.name("content")
        nullableTNullableAnyAdapter.toJson(writer, value.content)
        writer.name("Page")
        nullablePageDataAdapter.toJson(writer, value.page)
        writer.name("RequestId")
        nullableStringAdapter.toJson(writer, value.requestId)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Response").append(')')
    }
}
