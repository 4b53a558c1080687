/*
 * Converts UpdateRepStatusReq to and from JSON objects with six keys, using Moshi. fromJson reads
 * the keys in any order, records which optional string fields were present in a bit mask, and then
 * builds the object. If all four optional strings were read, it calls the primary constructor
 * directly. Otherwise it calls a reflective default-arguments constructor, looked up once and
 * cached in constructorRef. toJson always writes all six keys in a fixed order.
 */
package com.jalratix.fangyouquan.main.data.request

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class UpdateRepStatusReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateRepStatusReq>() {
    /**
     * selectName returns the index of the matched key in this list, 0 to 5, and returns -1 for any
     * other key, so the when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ReferralId", "CurStatus",
            "NextStatus", "DoContent", "DoOutId", "InvalidRemark")

    /**
     * One adapter is shared by all four String? fields, so a JSON null is accepted and stored as
     * null for any of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "ReferralId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "CurStatus")

    /**
     * Starts null, is filled on the first fromJson call that needs defaults, and is then reused by
     * later calls.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateRepStatusReq>? = null

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("UpdateRepStatusReq").append(')') }

    override fun fromJson(reader: JsonReader): UpdateRepStatusReq {
        var ReferralId: String? = null
        var CurStatus: Int? = null
        var NextStatus: Int? = null
        var DoContent: String? = null
        var DoOutId: String? = null
        var InvalidRemark: String? = null
        // All bits start set; reading a key clears its bit (bit 0 ReferralId, bit 3 DoContent, bit
        // 4 DoOutId, bit 5 InvalidRemark), and bits left set mark parameters left to the
        // constructor's defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    ReferralId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // The two Int fields have no mask bit: a JSON null here throws unexpectedNull, and
                // an absent key throws missingProperty when the object is built.
                1 -> CurStatus = this.intAdapter.fromJson(reader) ?: throw
                    JsonErrors.unexpectedNull("CurStatus", "CurStatus", reader)
                2 -> NextStatus = this.intAdapter.fromJson(reader) ?: throw
                    JsonErrors.unexpectedNull("NextStatus", "NextStatus", reader)
                3 -> {
                    DoContent = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    DoOutId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    InvalidRemark = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are skipped, so unknown keys and nested values
                    // of any shape are ignored without error.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc6 is -1 with bits 0, 3, 4 and 5 cleared, meaning all four optional keys were
        // present; for example, input with only CurStatus and NextStatus leaves mask0 at -1 and
        // takes the else branch.
        if (mask0 == 0xffffffc6.toInt()) {
            return UpdateRepStatusReq(
                ReferralId = ReferralId,
                CurStatus = CurStatus ?: throw JsonErrors.missingProperty("CurStatus", "CurStatus",
                        reader),
                NextStatus = NextStatus ?: throw JsonErrors.missingProperty("NextStatus", "NextStatus",
                        reader),
                DoContent = DoContent,
                DoOutId = DoOutId,
                InvalidRemark = InvalidRemark
            )
        } else {
            // The looked-up signature is the six fields, then an int mask and a marker type, which
            // matches the argument list built below.
            val localConstructor: Constructor<UpdateRepStatusReq> = this.constructorRef ?:
                    UpdateRepStatusReq::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // mask0 goes in as the mask argument and null goes in for the marker; absent strings
            // are passed as null and take their defaults through the set mask bits.
            return localConstructor.newInstance(
                    ReferralId,
                    CurStatus ?: throw JsonErrors.missingProperty("CurStatus", "CurStatus", reader),
                    NextStatus ?: throw JsonErrors.missingProperty("NextStatus", "NextStatus", reader),
                    DoContent,
                    DoOutId,
                    InvalidRemark,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, req: UpdateRepStatusReq?) {
        // A null request is rejected here instead of being written as a JSON null.
        if (req == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when its value is null; whether null values reach the output
        // depends on the writer's settings.
        writer.beginObject()
        writer.name("ReferralId")
        this.nullableStringAdapter.toJson(writer, req.ReferralId)

        writer.name("CurStatus")
        this.intAdapter.toJson(writer, req.CurStatus)

        writer.name("NextStatus")
        this.intAdapter.toJson(writer, req.NextStatus)

        writer.name("DoContent")
        this.nullableStringAdapter.toJson(writer, req.DoContent)

        writer.name("DoOutId")
        this.nullableStringAdapter.toJson(writer, req.DoOutId)

        writer.name("InvalidRemark")
        this.nullableStringAdapter.toJson(writer, req.InvalidRemark)

        writer.endObject()
    }
}
