/*
 * Converts ChannelDockerReq to and from a four-key JSON object using three Moshi adapters fetched
 * at construction. fromJson reads known keys into locals, skips unknown ones and clears one mask
 * bit per key found. With all four present it calls the constructor directly; otherwise it passes
 * the mask to a cached reflective defaults constructor. toJson always writes the four keys in
 * options order.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class ChannelDockerReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChannelDockerReq>() {
    /**
     * List position is both the selectName index and the mask bit, so RoleID is bit 0 and
     * IsRemoveOwn bit 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("RoleID", "SelectEmpId",
        "IsSelectOwnFollow", "IsRemoveOwn")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "RoleID")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "SelectEmpId")

    /**
     * Reused for IsRemoveOwn as well, since both flags are nullable Booleans.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "IsSelectOwnFollow")

    @Volatile
    private var constructorRef: Constructor<ChannelDockerReq>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"ChannelDockerReq"})"

    override fun fromJson(reader: JsonReader): ChannelDockerReq {
        var RoleID: Int? = null
        var SelectEmpId: String? = null
        var IsSelectOwnFollow: Boolean? = null
        var IsRemoveOwn: Boolean? = null
        // A cleared bit marks a property read from JSON; set bits take the constructor defaults
        var mask: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    RoleID = nullableIntAdapter.fromJson(reader)
                    // Key k clears bit k: RoleID uses -2, SelectEmpId -3, IsSelectOwnFollow -5,
                    // IsRemoveOwn -9; repeated keys overwrite and clear the same bit again.
                    mask = mask and -2
                }
                1 -> {
                    SelectEmpId = nullableStringAdapter.fromJson(reader)
                    mask = mask and -3
                }
                2 -> {
                    IsSelectOwnFollow = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and -5
                }
                3 -> {
                    IsRemoveOwn = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and -9
                }
            }
        }

        reader.endObject()
        // -16 means bits 0 to 3 are cleared, every key seen.
        return if (mask == -16) {
            ChannelDockerReq(roleID = RoleID, selectEmpId = SelectEmpId, isSelectOwnFollow =
                IsSelectOwnFollow, IsRemoveOwn = IsRemoveOwn)
        } else {
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<ChannelDockerReq> = this.constructorRef ?:
                    ChannelDockerReq::class.java.getDeclaredConstructor(Integer::class.java,
                        String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).
                        also{ this.constructorRef = it }
            // Example: only RoleID present gives mask -2, so bits 1 to 3 stay set and the other
            // three take their null defaults; the marker is passed as null.
            localConstructor.newInstance(RoleID, SelectEmpId, IsSelectOwnFollow, IsRemoveOwn, mask,
                null)
        }
    }

    /**
     * A null value throws; nullSafe() writes JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: ChannelDockerReq?) {
        if (value_ ==  null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("RoleID")
            nullableIntAdapter.toJson(writer, value_.roleID)
            writer.name("SelectEmpId")
            nullableStringAdapter.toJson(writer, value_.selectEmpId)
            writer.name("IsSelectOwnFollow")
            nullableBooleanAdapter.toJson(writer, value_.isSelectOwnFollow)
            writer.name("IsRemoveOwn")
            nullableBooleanAdapter.toJson(writer, value_.IsRemoveOwn)
            writer.endObject()
        }
    }
}
