/*
 * Converts RecordReq to and from a JSON object with eight capitalised keys, from CompanyPath to
 * StartTime. fromJson reads known keys into locals, clears one mask bit per key seen and skips
 * unknown keys. Afterwards the mask chooses between the primary constructor and a defaults
 * constructor, found by reflection and cached in constructorRef, so missing keys keep RecordReq's
 * defaults. Three adapters from the Moshi instance are shared across keys by type, and toJson
 * writes all eight keys in option order.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class RecordReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecordReq>() {
    /**
     * Order matters: selectName returns the position in this list, and fromJson maps that position
     * to both its local variable and the mask bit 1 shl index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CompanyPath",
        "DeptCustId", "EndTime", "OrderBy", "PageIndex", "PageSize", "QudaoCustId",
        "StartTime")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "CompanyPath")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "DeptCustId")

    /**
     * This adapter is non-nullable, so PageIndex is the only key whose JSON null fails instead of
     * being stored.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "PageIndex")

    @Volatile
    private var constructorRef: Constructor<RecordReq>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("RecordReq").append(')')
    }

    override fun fromJson(reader: JsonReader): RecordReq {
        var companyPath: String? = null
        var deptCustId: Int? = null
        var endTime: String? = null
        var orderBy: String? = null
        // Zero is only a placeholder. If PageIndex never appears, its mask bit stays set and the
        // defaults constructor substitutes 1.
        var pageIndex: Int = 0
        var pageSize: Int? = null
        var qudaoCustId: Int? = null
        var startTime: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    companyPath = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    deptCustId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    endTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    orderBy = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    // An explicit null is rejected because pageIndex is a non-null Int, but a
                    // missing key is allowed.
                    pageIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("PageIndex", "PageIndex", reader)
                    mask0 = mask0 and (0x10.inv())
                }
                5 -> {
                    // A JSON null still clears the bit, so PageSize becomes null rather than its
                    // default 10.
                    pageSize = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x20.inv())
                }
                6 -> {
                    qudaoCustId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x40.inv())
                }
                7 -> {
                    startTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x80.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff00 means all eight low bits are cleared, so every key was present. For example,
        // JSON with only PageIndex=3 leaves the mask at 0xffffffef. The else branch then keeps 3,
        // fills PageSize with 10 and sets the rest to null.
        return if (mask0 == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            RecordReq(
                CompanyPath = companyPath,
                deptCustId = deptCustId,
                endTime = endTime,
                OrderBy = orderBy,
                pageIndex = pageIndex,
                PageSize = pageSize,
                qudaoCustId = qudaoCustId,
                startTime = startTime
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<RecordReq> = this.constructorRef ?:
                    RecordReq::class.java.getDeclaredConstructor(String::class.java,
                            Int::class.javaObjectType, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaObjectType,
                            Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Argument order must match the parameter types above: the eight properties, then the
            // mask int, then null for the marker.
            localConstructor.newInstance(
                companyPath,
                deptCustId,
                endTime,
                orderBy,
                pageIndex,
                pageSize,
                qudaoCustId,
                startTime,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, req: RecordReq?) {
        // A null request is refused, so callers that may pass null need the nullSafe wrapper.
        if (req == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each key is written even when its value is null. Whether that pair appears in the output
        // then depends on the writer's null-serializing setting.
        writer.name("CompanyPath")
        nullableStringAdapter.toJson(writer, req.CompanyPath)
        writer.name("DeptCustId")
        nullableIntAdapter.toJson(writer, req.deptCustId)
        writer.name("EndTime")
        nullableStringAdapter.toJson(writer, req.endTime)
        writer.name("OrderBy")
        nullableStringAdapter.toJson(writer, req.OrderBy)
        writer.name("PageIndex")
        intAdapter.toJson(writer, req.pageIndex)
        writer.name("PageSize")
        nullableIntAdapter.toJson(writer, req.PageSize)
        writer.name("QudaoCustId")
        nullableIntAdapter.toJson(writer, req.qudaoCustId)
        writer.name("StartTime")
        nullableStringAdapter.toJson(writer, req.startTime)
        writer.endObject()
    }
}
