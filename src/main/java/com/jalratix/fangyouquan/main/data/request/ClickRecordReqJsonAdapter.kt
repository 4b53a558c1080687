/*
 * Converts ClickRecordReq to and from a JSON object keyed RuleId, RuleName, ClickSource,
 * ClickType, DockerStaffId, DockerEmpName and CurrEmp. Reading matches each key against options,
 * decodes its value with a delegate adapter and records which keys appeared in a bit mask. When
 * every key appeared the public constructor is called; otherwise a reflectively found constructor
 * receives the mask so absent properties take their Kotlin defaults.
 */
package com.jalratix.fangyouquan.main.data.request

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class ClickRecordReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClickRecordReq>() {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("RuleId",
            "RuleName", "ClickSource", "ClickType", "DockerStaffId", "DockerEmpName",
            "CurrEmp")

    /**
     * Shared by RuleId and DockerStaffId; the boxed Int type lets a JSON null decode to null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "RuleId")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "RuleName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "ClickSource")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "CurrEmp")

    @Volatile
    private var constructorRef: Constructor<ClickRecordReq>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"ClickRecordReq"})"

    override fun fromJson(reader: JsonReader): ClickRecordReq {
        // Starts at 0 so the primitive int slot of the defaults constructor always gets a value;
        // when ClickSource is absent, bit 0x4 stays set and the default 1 is used instead.
        var clickSource: Int? = 0
        reader.beginObject()
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        var ruleId: Int? = null
        var ruleName: String? = null
        var clickType: String? = null
        var dockerStaffId: Int? = null
        var dockerEmpName: String? = null
        var currEmp: Map<String, String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ruleId = nullableIntAdapter.fromJson(reader)
                    // Example: a body holding only RuleId and ClickSource clears 0x1 and 0x4,
                    // leaving mask0 at 0xfffffffa.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    ruleName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // An explicit JSON null is rejected here, as for CurrEmp below; only an absent
                    // key falls back to the default.
                    clickSource = intAdapter.fromJson(reader) ?: throw
                            JsonErrors.unexpectedNull("ClickSource", "ClickSource", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    clickType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    dockerStaffId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    dockerEmpName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    currEmp = mapOfStringStringAdapter.fromJson(reader) ?: throw
                            JsonErrors.unexpectedNull("CurrEmp", "CurrEmp", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0x1 through 0x40 from -1 leaves 0xffffff80, so only a body with all seven
        // keys reaches this branch; the casts hold because null was rejected on read.
        if (mask0 == 0xffffff80.toInt()) {
            // All properties were present
            return ClickRecordReq(
                    ruleId = ruleId,
                    ruleName = ruleName,
                    ClickSource = clickSource as Int,
                    clickType = clickType,
                    dockerStaffId = dockerStaffId,
                    dockerEmpName = dockerEmpName,
                    CurrEmp = currEmp as Map<String, String>
                        )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<ClickRecordReq> = this.constructorRef
                    ?: ClickRecordReq::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaObjectType, String::class.java, Map::class.java,
                    Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // Arguments follow parameter order, then mask0, whose set bits select defaults, then
            // null for the marker; with mask0 0xfffffffa, ruleName, clickType, dockerStaffId,
            // dockerEmpName and CurrEmp take defaults.
            return localConstructor.newInstance(
                    ruleId,
                    ruleName,
                    clickSource,
                    clickType,
                    dockerStaffId,
                    dockerEmpName,
                    currEmp,
                    mask0,
                    null
                    )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ClickRecordReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the seven keys in the options order with the same delegates used for reading, so
        // output keys match what fromJson accepts.
        writer.beginObject()
        writer.name("RuleId")
        nullableIntAdapter.toJson(writer, value_.ruleId)
        writer.name("RuleName")
        nullableStringAdapter.toJson(writer, value_.ruleName)
        writer.name("ClickSource")
        intAdapter.toJson(writer, value_.ClickSource)
        writer.name("ClickType")
        nullableStringAdapter.toJson(writer, value_.clickType)
        writer.name("DockerStaffId")
        nullableIntAdapter.toJson(writer, value_.dockerStaffId)
        writer.name("DockerEmpName")
        nullableStringAdapter.toJson(writer, value_.dockerEmpName)
        writer.name("CurrEmp")
        mapOfStringStringAdapter.toJson(writer, value_.CurrEmp)
        writer.endObject()
    }
}
