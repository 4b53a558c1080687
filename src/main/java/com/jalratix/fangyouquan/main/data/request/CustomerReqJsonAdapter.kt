/*
 * Converts CustomerReq to and from JSON, using capitalised keys such as PageIndex while the Kotlin
 * properties keep their own spelling. fromJson reads each known key with a per-type adapter and
 * records in a bit mask which keys appeared. It then calls the plain constructor or a reflected
 * constructor that applies the class defaults. toJson writes the keys in one fixed order.
 * Sub-adapters are built once from the given Moshi and the reflected constructor is cached, so one
 * instance serves many calls.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [CustomerReq]. Fields absent from the JSON fall back to the
 * class defaults through the synthetic defaults constructor.
 */
class CustomerReqJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerReq>() {

    /**
     * Each name's position is the index selectName returns below, so reordering it means
     * renumbering the when branches and their mask bits. Matching is exact, so a key spelled
     * pageIndex is skipped as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "FYQStatus", "OrderBy", "PageIndex", "PageSize", "RemoveRuleId",
        "MinStatus", "MaxStatus", "CustomerMobileStr", "CustLevel", "ChannelName", "SecretKey",
    )
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "FYQStatus")
    /**
     * One nullable adapter reads and writes all seven String properties; the trailing name only
     * labels error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "OrderBy")
    /**
     * Serves the two non-null page fields.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "PageIndex")
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "RemoveRuleId")

    /**
     * Looked up lazily on the first partial payload. Two threads may both resolve it, each storing
     * an equal constructor.
     */
    @Volatile private var constructorRef: Constructor<CustomerReq>? = null

    override fun fromJson(reader: JsonReader): CustomerReq {
        var fyqStatus: Int? = null
        var orderBy: String? = null
        // These are placeholders. When a page key is absent its mask bit stays set, and the
        // constructor substitutes 1 or 10 instead.
        var pageIndex = 0
        var pageSize = 0
        var removeRuleId: Long? = null
        var minStatus: String? = null
        var maxStatus: String? = null
        var customerMobileStr: String? = null
        var custLevel: String? = null
        var channelName: String? = null
        var secretKey: String? = null
        // Starts with every bit set. Reading key i clears bit i, so the low 11 bits end up marking
        // the absent keys.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { fyqStatus = nullableIntAdapter.fromJson(reader); mask = mask and 0x1.inv() }
                1 -> { orderBy = nullableStringAdapter.fromJson(reader); mask = mask and 0x2.inv() }
                // An explicit JSON null for PageIndex raises a JsonDataException rather than
                // falling back to 1.
                2 -> {
                    pageIndex = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("PageIndex", "PageIndex", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    pageSize = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("PageSize", "PageSize", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> { removeRuleId = nullableLongAdapter.fromJson(reader); mask = mask and 0x10.inv() }
                5 -> { minStatus = nullableStringAdapter.fromJson(reader); mask = mask and 0x20.inv() }
                6 -> { maxStatus = nullableStringAdapter.fromJson(reader); mask = mask and 0x40.inv() }
                7 -> { customerMobileStr = nullableStringAdapter.fromJson(reader); mask = mask and 0x80.inv() }
                8 -> { custLevel = nullableStringAdapter.fromJson(reader); mask = mask and 0x100.inv() }
                9 -> { channelName = nullableStringAdapter.fromJson(reader); mask = mask and 0x200.inv() }
                10 -> { secretKey = nullableStringAdapter.fromJson(reader); mask = mask and 0x400.inv() }
                else -> Unit
            }
        }
        reader.endObject()

        // Holds only when all 11 keys were read: -1 with bits 0 to 10 cleared. An explicit null
        // still counts as present, so "OrderBy": null yields null, not "ModDate DESC".
        if (mask == 0xFFFFF800.toInt()) {
            return CustomerReq(
                FYQStatus = fyqStatus,
                OrderBy = orderBy,
                pageIndex = pageIndex,
                pageSize = pageSize,
                RemoveRuleId = removeRuleId,
                MinStatus = minStatus,
                MaxStatus = maxStatus,
                customerMobileStr = customerMobileStr,
                CustLevel = custLevel,
                ChannelName = channelName,
                secretKey = secretKey,
            )
        }

        // Kotlin's defaults constructor takes the 11 properties, then the Int mask, then a marker
        // argument passed as null.
        val ctor = constructorRef ?: CustomerReq::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Long::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // Example: {"PageIndex":3} clears only 0x4, so mask is 0xFFFFFFFB. PageSize becomes 10,
        // OrderBy becomes "ModDate DESC" and pageIndex is 3.
        return ctor.newInstance(
            fyqStatus, orderBy, pageIndex, pageSize, removeRuleId,
            minStatus, maxStatus, customerMobileStr, custLevel, channelName, secretKey,
            mask, null,
        )
    }

    override fun toJson(writer: JsonWriter, value: CustomerReq?) {
        // The adapter itself does not accept null; nullSafe() wraps it to handle that case.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("FYQStatus"); nullableIntAdapter.toJson(writer, value.FYQStatus)
        writer.name("OrderBy"); nullableStringAdapter.toJson(writer, value.OrderBy)
        // Whether null properties below appear as null or are omitted depends on the writer's
        // serializeNulls setting.
        writer.name("PageIndex"); intAdapter.toJson(writer, value.pageIndex)
        writer.name("PageSize"); intAdapter.toJson(writer, value.pageSize)
        writer.name("RemoveRuleId"); nullableLongAdapter.toJson(writer, value.RemoveRuleId)
        writer.name("MinStatus"); nullableStringAdapter.toJson(writer, value.MinStatus)
        writer.name("MaxStatus"); nullableStringAdapter.toJson(writer, value.MaxStatus)
        writer.name("CustomerMobileStr"); nullableStringAdapter.toJson(writer, value.customerMobileStr)
        writer.name("CustLevel"); nullableStringAdapter.toJson(writer, value.CustLevel)
        writer.name("ChannelName"); nullableStringAdapter.toJson(writer, value.ChannelName)
        writer.name("SecretKey"); nullableStringAdapter.toJson(writer, value.secretKey)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CustomerReq)"
}
