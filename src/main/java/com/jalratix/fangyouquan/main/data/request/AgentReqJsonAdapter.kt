/*
 * Converts AgentReq to and from a JSON object with nine keys, one per constructor parameter.
 * fromJson reads matching keys through adapters fetched once from Moshi and records each key seen
 * by clearing its bit in mask0. When any key is absent, it falls back to AgentReq's
 * default-argument constructor so that the declared defaults fill the gaps. toJson writes all nine
 * keys in declaration order, whatever their values.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class AgentReqJsonAdapter(moshi: Moshi) : JsonAdapter<AgentReq>() {
    /**
     * Holds the default-argument constructor after its first reflective lookup, so later partial
     * objects skip the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AgentReq>? = null

    /**
     * Index order must match the when branches in fromJson and the bit assigned to each property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("PageIndex", "EmpNameStr",
            "ComPath", "CurrentEmpId", "PageSize", "FlagBelong", "RemoveStatus", "DeptId",
            "QueryType")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "PageIndex")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "EmpNameStr")

    /**
     * Built from a parameterized List<Integer> type, so each element is read and written as an Int
     * through Moshi's collection handling.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java, Int::class.javaObjectType), emptySet(), "RemoveStatus")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "QueryType")

    override fun toString(): String = "GeneratedJsonAdapter(" + "AgentReq" + ")"

    override fun fromJson(reader: JsonReader): AgentReq {
        // The zero starting values for the Int fields are placeholders; if a key is absent its bit
        // stays set and the constructor substitutes the declared default, such as 20 for PageSize.
        var pageIndex: Int = 0
        var empNameStr: String? = null
        var comPath: String? = null
        var currentEmpId: String? = null
        var pageSize: Int = 0
        var flagBelong: Int = 0
        var removeStatus: List<Int>? = null
        var deptId: String? = null
        var queryType: Int? = null
        // One bit per property; a cleared bit marks a property read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // PageIndex, PageSize and FlagBelong reject an explicit JSON null, although
                    // omitting them is allowed.
                    pageIndex = intAdapter.fromJson(reader) ?: throw
                            com.squareup.moshi.internal.Util.unexpectedNull("PageIndex", "PageIndex",
                                    reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    empNameStr = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    comPath = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    currentEmpId  = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    pageSize = intAdapter.fromJson(reader) ?: throw
                            com.squareup.moshi.internal.Util.unexpectedNull("PageSize", "PageSize",
                                    reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    flagBelong = intAdapter.fromJson(reader) ?: throw
                            com.squareup.moshi.internal.Util.unexpectedNull("FlagBelong", "FlagBelong",
                                    reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    // An explicit null here still clears the bit, so the result holds null rather
                    // than the default list of 2 and 3.
                    removeStatus = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    deptId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    queryType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with the low nine bits cleared. For example, {"PageIndex":3} leaves mask0 at
        // -2, so the constructor below is used and the object gets PageIndex 3, PageSize 20,
        // FlagBelong 2 and RemoveStatus [2, 3].
        if (mask0 == -512) {
            return AgentReq(
                    PageIndex = pageIndex,
                    EmpNameStr = empNameStr,
                    ComPath = comPath,
                    CurrentEmpId = currentEmpId,
                    PageSize = pageSize,
                    FlagBelong = flagBelong,
                    RemoveStatus = removeStatus,
                    DeptId = deptId,
                    QueryType = queryType
            )
        }
        // Some properties are missing: the synthetic constructor fills in their defaults
        val localConstructor: Constructor<AgentReq> = this.constructorRef
                ?: AgentReq::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, List::class.java, String::class.java,
                        Int::class.javaObjectType, Int::class.javaPrimitiveType,
                        com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The constructor parameter types are the nine property types, with List erased to its raw
        // class, followed by the Int mask and the marker; mask0 and null are passed in those last
        // two slots.
        return localConstructor.newInstance(pageIndex, empNameStr, comPath, currentEmpId, pageSize, flagBelong,
                removeStatus, deptId, queryType, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: AgentReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written on each call, including nulls, whose appearance depends on the
        // writer's serializeNulls setting.
        writer.name("PageIndex")
        intAdapter.toJson(writer, value_.PageIndex)
        writer.name("EmpNameStr")
        nullableStringAdapter.toJson(writer, value_.EmpNameStr)
        writer.name("ComPath")
        nullableStringAdapter.toJson(writer, value_.ComPath)
        writer.name("CurrentEmpId")
        nullableStringAdapter.toJson(writer, value_.CurrentEmpId)
        writer.name("PageSize")
        intAdapter.toJson(writer, value_.PageSize)
        writer.name("FlagBelong")
        intAdapter.toJson(writer, value_.FlagBelong)
        writer.name("RemoveStatus")
        nullableListOfIntAdapter.toJson(writer, value_.RemoveStatus)
        writer.name("DeptId")
        nullableStringAdapter.toJson(writer, value_.DeptId)
        writer.name("QueryType")
        nullableIntAdapter.toJson(writer, value_.QueryType)
        writer.endObject()
    }
}
