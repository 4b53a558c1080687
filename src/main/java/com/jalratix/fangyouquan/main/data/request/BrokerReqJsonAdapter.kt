/*
 * Converts BrokerReq to and from a twelve-key JSON object, handing each value to a Moshi adapter
 * fetched once at construction. fromJson gathers values into locals and clears one bit of an int
 * mask per key found. When all keys arrived it calls the constructor directly; otherwise it passes
 * the mask to Kotlin's synthetic defaults constructor, found by reflection and cached, so absent
 * keys keep BrokerReq's own defaults. toJson writes all twelve keys in the order the options list
 * uses.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class BrokerReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BrokerReq>() {
    /**
     * Position in this list is the index selectName returns and also the mask bit cleared, so
     * reordering it means changing the when branches and bit values in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("FlagBelong", "Keyword",
        "PageIndex", "PageSize", "AuditStatus", "RemoveStatus", "IgnorePlatform", "IsShowImage",
        "DockerEmpId", "StoreNameStr", "CompanyAndStoreNameStr", "IsCurrEmpManager")

    /**
     * The trailing name is the first property using the adapter; same-typed properties reuse it,
     * e.g. nullableStringAdapter serves Keyword, DockerEmpId, StoreNameStr and
     * CompanyAndStoreNameStr.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "FlagBelong")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "Keyword")

    /**
     * Shared by PageIndex, PageSize and AuditStatus, the non-null ints, whose branches throw
     * rather than store null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "PageIndex")

    private val nullableArrayOfIntAdapter: JsonAdapter<Array<Int?>?> =
        moshi.adapter(Types.arrayOf(Int::class.javaObjectType), emptySet(), "RemoveStatus")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "IgnorePlatform")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "IsShowImage")

    @Volatile
    private var constructorRef: Constructor<BrokerReq>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"BrokerReq"})"

    override fun fromJson(reader: JsonReader): BrokerReq {
        var FlagBelong: Int? = null
        var Keyword: String? = null
        // For non-null properties these placeholders only fill constructor slots: a still-set mask
        // bit makes the defaults constructor use BrokerReq's default, e.g. PageSize 10 rather than
        // 0.
        var PageIndex: Int? = 0
        var PageSize: Int? = 0
        var AuditStatus: Int? = 0
        var RemoveStatus: Array<Int?>? = null
        var IgnorePlatform: Boolean? = null
        var IsShowImage: Boolean? = false
        var DockerEmpId: String? = null
        var StoreNameStr: String? = null
        var CompanyAndStoreNameStr: String? = null
        var IsCurrEmpManager: Boolean? = null
        // A cleared bit marks a property read from JSON; set bits take the constructor defaults
        var mask: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values, nested ones included, are consumed so the
                    // loop stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    FlagBelong = nullableIntAdapter.fromJson(reader)
                    // Key k clears bit k with the value -(2^k)-1: FlagBelong uses -2, Keyword -3,
                    // PageIndex -5. A repeated key overwrites the local and clears the same bit
                    // again.
                    mask = mask and -2
                }
                1 -> {
                    Keyword = nullableStringAdapter.fromJson(reader)
                    mask = mask and -3
                }
                2 -> {
                    // A JSON null here fails with an exception naming the property and reader
                    // path.
                    PageIndex = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("PageIndex", "PageIndex", reader)
                    mask = mask and -5
                }
                3 -> {
                    PageSize = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("PageSize", "PageSize", reader)
                    mask = mask and -9
                }
                4 -> {
                    AuditStatus = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("AuditStatus", "AuditStatus", reader)
                    mask = mask and -17
                }
                5 -> {
                    RemoveStatus = nullableArrayOfIntAdapter.fromJson(reader)
                    mask = mask and -33
                }
                6 -> {
                    IgnorePlatform = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and -65
                }
                7 -> {
                    IsShowImage = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("IsShowImage", "IsShowImage", reader)
                    mask = mask and -129
                }
                8 -> {
                    DockerEmpId = nullableStringAdapter.fromJson(reader)
                    mask = mask and -257
                }
                9 -> {
                    StoreNameStr = nullableStringAdapter.fromJson(reader)
                    mask = mask and -513
                }
                10 -> {
                    CompanyAndStoreNameStr = nullableStringAdapter.fromJson(reader)
                    mask = mask and -1025
                }
                11 -> {
                    IsCurrEmpManager = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and -2049
                }
            }
        }

        reader.endObject()
        // -4096 is the mask with bits 0 to 11 all cleared, meaning every key was seen, so each
        // non-null local holds a read value for the assertions.
        return if (mask == -4096) {
            BrokerReq(flagBelong = FlagBelong, Keyword = Keyword, pageIndex = PageIndex!!,
                PageSize = PageSize!!, AuditStatus = AuditStatus!!, RemoveStatus = RemoveStatus,
                IgnorePlatform = IgnorePlatform, IsShowImage = IsShowImage!!, DockerEmpId =
                DockerEmpId, StoreNameStr = StoreNameStr, CompanyAndStoreNameStr =
                CompanyAndStoreNameStr, IsCurrEmpManager = IsCurrEmpManager)
        } else {
            // Parameter list is the twelve properties in declaration order, boxed for nullable and
            // primitive for non-null types, then the int mask and DefaultConstructorMarker; any
            // mismatch with BrokerReq makes the lookup throw.
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<BrokerReq> = this.constructorRef ?:
                    BrokerReq::class.java.getDeclaredConstructor(Integer::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, arrayOf<Int>()::class.java, Boolean::class.javaObjectType,
                        Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                        String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java).
                        also{ this.constructorRef = it }
            // Example: only Keyword and PageIndex present gives mask -1 & -3 & -5 = -7, so
            // flagBelong stays null, PageSize 10, AuditStatus 2 and RemoveStatus [0, 1].
            localConstructor.newInstance(FlagBelong, Keyword, PageIndex, PageSize, AuditStatus,
                RemoveStatus, IgnorePlatform, IsShowImage, DockerEmpId, StoreNameStr,
                CompanyAndStoreNameStr, IsCurrEmpManager, mask, null)
        }
    }

    /**
     * A null value throws; nullSafe() makes it write JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: BrokerReq?) {
        if (value_ ==  null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            // Keys are capitalized even where the property is not, so output reads back through
            // fromJson's options.
            writer.name("FlagBelong")
            nullableIntAdapter.toJson(writer, value_.flagBelong)
            writer.name("Keyword")
            nullableStringAdapter.toJson(writer, value_.Keyword)
            writer.name("PageIndex")
            intAdapter.toJson(writer, value_.pageIndex)
            writer.name("PageSize")
            intAdapter.toJson(writer, value_.PageSize)
            writer.name("AuditStatus")
            intAdapter.toJson(writer, value_.AuditStatus)
            writer.name("RemoveStatus")
            nullableArrayOfIntAdapter.toJson(writer, value_.RemoveStatus)
            writer.name("IgnorePlatform")
            nullableBooleanAdapter.toJson(writer, value_.IgnorePlatform)
            writer.name("IsShowImage")
            booleanAdapter.toJson(writer, value_.IsShowImage)
            writer.name("DockerEmpId")
            nullableStringAdapter.toJson(writer, value_.DockerEmpId)
            writer.name("StoreNameStr")
            nullableStringAdapter.toJson(writer, value_.StoreNameStr)
            writer.name("CompanyAndStoreNameStr")
            nullableStringAdapter.toJson(writer, value_.CompanyAndStoreNameStr)
            writer.name("IsCurrEmpManager")
            nullableBooleanAdapter.toJson(writer, value_.IsCurrEmpManager)
            writer.endObject()
        }
    }
}
