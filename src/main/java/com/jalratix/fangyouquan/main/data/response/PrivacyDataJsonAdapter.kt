/*
 * Reads and writes PrivacyData as a JSON object with the keys RtnCode and content. fromJson
 * collects both values in locals and keeps a bit mask that records whether content appeared. If it
 * appeared, the plain constructor is called. If not, the Kotlin defaults constructor is found by
 * reflection and cached in constructorRef. It is then given the mask, so content takes its
 * declared default. RtnCode is required on both paths.
 */
package com.jalratix.fangyouquan.main.data.response

import bg.JsonErrors.DEFAULT_CONSTRUCTOR_MARKER
import bg.JsonErrors.missingProperty
import bg.JsonErrors.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PrivacyDataJsonAdapter(moshi: Moshi) : JsonAdapter<PrivacyData>() {
    /**
     * Holds the defaults constructor after its first lookup; being volatile, a value stored by one
     * thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<PrivacyData>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("RtnCode", "content")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "RtnCode")

    private val nullablePrivacyInfoDataAdapter: JsonAdapter<PrivacyInfoData?> =
        moshi.adapter<PrivacyInfoData?>(PrivacyInfoData::class.java, emptySet(), "content")

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("PrivacyData").append(')') }

    override fun fromJson(reader: JsonReader): PrivacyData {
        var rtnCode: Int? = null
        var privacyInfoData: PrivacyInfoData? = null
        // Bit 1 is cleared once "content" has been read; otherwise its default value is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rtnCode = intAdapter.fromJson(reader) ?: throw unexpectedNull("RtnCode",
                    "RtnCode", reader)
                1 -> {
                    privacyInfoData = nullablePrivacyInfoDataAdapter.fromJson(reader)
                    // -1 and 2.inv(), which is -3, gives -3, the value tested after the loop.
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -3 means content was read, even as null, so every argument is known and no reflection is
        // needed.
        if (mask0 == -3) {
            return PrivacyData(
                RtnCode = rtnCode ?: throw missingProperty("RtnCode", "RtnCode", reader),
                content = privacyInfoData
            )
        }
        // The signature looked up is the two properties, an int mask and the marker type, matching
        // the four arguments passed below.
        val localConstructor: Constructor<PrivacyData> = this.constructorRef
            ?: PrivacyData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                PrivacyInfoData::class.java, Int::class.javaPrimitiveType,
                DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // For example, {"RtnCode":0} leaves mask0 at -1, so the constructor applies the default
        // for content; the final null fills the marker slot.
        return localConstructor.newInstance(
            rtnCode ?: throw missingProperty("RtnCode", "RtnCode", reader),
            privacyInfoData,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: PrivacyData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("RtnCode")
        intAdapter.toJson(writer, value_.RtnCode)
        writer.name("content")
        nullablePrivacyInfoDataAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
