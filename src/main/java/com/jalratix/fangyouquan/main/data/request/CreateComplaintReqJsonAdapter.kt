/*
 * Converts CreateComplaintReq to and from a JSON object whose keys match its property names
 * exactly. fromJson reads keys in any order into locals and records in a bit mask which defaulted
 * properties arrived. It then builds the object with the primary constructor when all of them
 * arrived, and otherwise with Kotlin's default-argument constructor so absent ones take their
 * declared defaults. That constructor is fetched by reflection on first need and reused. toJson
 * always writes all six keys.
 */
package com.jalratix.fangyouquan.main.data.request

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class CreateComplaintReqJsonAdapter(moshi: Moshi) : JsonAdapter<CreateComplaintReq>() {
    /**
     * Key order here fixes the indexes selectName returns, so the when branches in fromJson must
     * stay aligned with it; keys match only by exact name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "FileId", "RuleId", "ComplaintFlag", "CustomerPhone", "CustomerName", "CustomerInfo"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "FileId"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "RuleId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "CustomerPhone")

    @Volatile
    private var constructorRef: Constructor<CreateComplaintReq>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CreateComplaintReq)"

    override fun fromJson(reader: JsonReader): CreateComplaintReq {
        var fileId: List<String>? = null
        var ruleId: Int = 0
        var complaintFlag: Int = 0
        var customerPhone: String? = null
        var customerName: String? = null
        var customerInfo: String? = null
        // Bit i stands for constructor parameter i. A bit is cleared when that property is read.
        // Bit 0 (FileId) is never cleared because FileId has no default and is checked on its own.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for FileId throws here, while an absent FileId throws
                // missingProperty only after the object ends; a repeated key overwrites the
                // earlier value.
                0 -> fileId = listOfStringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "FileId", "FileId", reader
                )
                1 -> {
                    ruleId = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "RuleId", "RuleId", reader
                    )
                    // Without clearing bit 1, the default constructor would replace the parsed
                    // RuleId with its default 0.
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    complaintFlag = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "ComplaintFlag", "ComplaintFlag", reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    customerPhone = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "CustomerPhone", "CustomerPhone", reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    customerName = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "CustomerName", "CustomerName", reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    customerInfo = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "CustomerInfo", "CustomerInfo", reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFC1 is all ones with bits 1 to 5 cleared, so every defaulted property was present
        // and the casts below cannot meet null. Example: a body lacking only CustomerName leaves
        // bit 4 set, mask0 = 0xFFFFFFD1, and the else branch runs.
        return if (mask0 == 0xFFFFFFC1.toInt()) {
            CreateComplaintReq(
                FileId = fileId ?: throw JsonErrors.missingProperty("FileId", "FileId", reader),
                RuleId = ruleId,
                ComplaintFlag = complaintFlag,
                CustomerPhone = customerPhone as String,
                CustomerName = customerName as String,
                CustomerInfo = customerInfo as String
            )
        } else {
            val localConstructor: Constructor<CreateComplaintReq> = this.constructorRef ?:
            CreateComplaintReq::class.java.getDeclaredConstructor(
                List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Parameters whose mask bit is still set get their declared defaults, so the null
            // strings and zero ints passed for absent keys are ignored; the trailing null fills
            // the marker slot.
            localConstructor.newInstance(
                fileId ?: throw JsonErrors.missingProperty("FileId", "FileId", reader),
                ruleId,
                complaintFlag,
                customerPhone,
                customerName,
                customerInfo,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property, defaults included, in declaration order; a null request is rejected
     * instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: CreateComplaintReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("FileId")
        listOfStringAdapter.toJson(writer, value_.FileId)
        writer.name("RuleId")
        intAdapter.toJson(writer, value_.RuleId)
        writer.name("ComplaintFlag")
        intAdapter.toJson(writer, value_.ComplaintFlag)
        writer.name("CustomerPhone")
        stringAdapter.toJson(writer, value_.CustomerPhone)
        writer.name("CustomerName")
        stringAdapter.toJson(writer, value_.CustomerName)
        writer.name("CustomerInfo")
        stringAdapter.toJson(writer, value_.CustomerInfo)
        writer.endObject()
    }
}
