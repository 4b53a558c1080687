/*
 * Converts CustomerInfoReq to and from a JSON object keyed by the names in the options list.
 * fromJson walks the object once and matches each key by its index in options. It stores the
 * values in local variables and records in an int mask which of the last four properties appeared.
 * It then builds the result through the primary constructor, or, if any of those four keys is
 * missing, through a reflective constructor that takes the mask so the missing ones get their
 * declared defaults. toJson writes every property back under the same keys, and both directions
 * reuse the delegate adapters resolved once from the given Moshi.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonsupport.JsonErrors

/**
 * The Moshi instance is used only while the fields are initialised, to look up the five delegate
 * adapters; it is not kept.
 */
class CustomerInfoReqJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CustomerInfoReq>() {

    /**
     * Order matters: selectName returns the position in this list, and each branch in fromJson is
     * keyed by that position. Inserting or reordering a name means renumbering the branches and,
     * for the last four names, the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ChannelName",
        "CustName",
        "CustomerId",
        "CustomerCode",
        "IsNeedImport",
        "RuleId",
        "Mobile",
        "Sex",
        "isCustomerEdit",
        "IntentionId",
        "WechatCode",
        "ChannelRemark",
        "CustMobile2",
        "Age",
    )

    /**
     * Shared by all six non-null String properties, although it is requested under the ChannelName
     * name.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "ChannelName")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "IsNeedImport")
    /**
     * Shared by RuleId, Sex and IntentionId.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "RuleId")
    /**
     * Same String type as stringAdapter but declared nullable, so the three optional String
     * properties can read a JSON null without the unexpectedNull check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "WechatCode")
    /**
     * Uses the boxed Integer type so Age can hold null, matching the Integer slot in the
     * reflective constructor signature.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "Age")

    /**
     * Looked up lazily on the first read that needs defaults; volatile so one thread's cached
     * value is visible to others. Concurrent first calls may each do the lookup, and the last
     * write stays.
     */
    @Volatile
    private var constructorRef: Constructor<CustomerInfoReq>? = null

    /**
     * Fixed label returned for this adapter in debugging output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(CustomerInfoReq)"

    override fun fromJson(reader: JsonReader): CustomerInfoReq {
        reader.beginObject()
        // Each optional property that was read clears its bit for the defaults constructor
        var mask = -1
        // Every local starts as null, so after the loop a null required value means its key was
        // not seen. For the optional ones null is also a legal value, which is why the mask, not
        // the variable, records presence.
        var channelName: String? = null
        var custName: String? = null
        var customerId: String? = null
        var customerCode: String? = null
        var isNeedImport: Boolean? = null
        var ruleId: Int? = null
        var mobile: String? = null
        var sex: Int? = null
        var isCustomerEdit: Boolean? = null
        var intentionId: Int? = null
        var wechatCode: String? = null
        var channelRemark: String? = null
        var custMobile2: String? = null
        var age: Int? = null

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; for an optional key it clears the same
            // bit again, which changes nothing.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be skipped, or the reader would be left
                    // mid-member and the next selectName would fail.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required property fails here with unexpectedNull,
                // whereas a missing key fails only after the loop with missingProperty.
                0 -> channelName = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("ChannelName", "ChannelName", reader)
                1 -> custName = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("CustName", "CustName", reader)
                2 -> customerId = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("CustomerId", "CustomerId", reader)
                3 -> customerCode = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("CustomerCode", "CustomerCode", reader)
                4 -> isNeedImport = booleanAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("IsNeedImport", "IsNeedImport", reader)
                5 -> ruleId = intAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("RuleId", "RuleId", reader)
                6 -> mobile = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("Mobile", "Mobile", reader)
                7 -> sex = intAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("Sex", "Sex", reader)
                8 -> isCustomerEdit = booleanAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("isCustomerEdit", "isCustomerEdit", reader)
                9 -> intentionId = intAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("IntentionId", "IntentionId", reader)
                // Each bit is 1 shl the constructor parameter index: WechatCode is parameter 10,
                // giving 1024; ChannelRemark 11 gives 2048, CustMobile2 12 gives 4096, Age 13
                // gives 8192. An explicit null still clears the bit, so the object gets null
                // rather than the default.
                10 -> {
                    wechatCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    channelRemark = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    custMobile2 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    age = nullableIntAdapter.fromJson(reader)
                    mask = mask and 8192.inv()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for any enclosing
        // adapter.
        reader.endObject()

        // All optional properties present: the primary constructor can be called directly
        if (mask == -15361) {
            // -15361 is -1 with bits 1024, 2048, 4096 and 8192 cleared (-1 - 15360), so every
            // optional value can be passed as read.
            return CustomerInfoReq(
                channelName = channelName ?: throw JsonErrors.missingProperty("ChannelName", "ChannelName", reader),
                custName = custName ?: throw JsonErrors.missingProperty("CustName", "CustName", reader),
                customerId = customerId ?: throw JsonErrors.missingProperty("CustomerId", "CustomerId", reader),
                customerCode = customerCode ?: throw JsonErrors.missingProperty("CustomerCode", "CustomerCode", reader),
                isNeedImport = isNeedImport ?: throw JsonErrors.missingProperty("IsNeedImport", "IsNeedImport", reader),
                ruleId = ruleId ?: throw JsonErrors.missingProperty("RuleId", "RuleId", reader),
                mobile = mobile ?: throw JsonErrors.missingProperty("Mobile", "Mobile", reader),
                sex = sex ?: throw JsonErrors.missingProperty("Sex", "Sex", reader),
                isCustomerEdit = isCustomerEdit ?: throw JsonErrors.missingProperty("isCustomerEdit", "isCustomerEdit", reader),
                intentionId = intentionId ?: throw JsonErrors.missingProperty("IntentionId", "IntentionId", reader),
                wechatCode = wechatCode,
                channelRemark = channelRemark,
                custMobile2 = custMobile2,
                age = age,
            )
        }

        // The signature lists the fourteen property types in declaration order, then the int mask
        // and the marker type. Age is the boxed Integer because it is nullable. If a property's
        // type or order changes, this lookup fails at runtime with NoSuchMethodException.
        val localConstructor: Constructor<CustomerInfoReq> = constructorRef ?: CustomerInfoReq::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType!!,
            Int::class.javaPrimitiveType!!,
            String::class.java,
            Int::class.javaPrimitiveType!!,
            Boolean::class.javaPrimitiveType!!,
            Int::class.javaPrimitiveType!!,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType!!,
            JsonErrors.defaultConstructorMarker,
        ).also { constructorRef = it }

        // Example: if WechatCode is the only optional key present, mask is -1 with bit 1024
        // cleared, which is -1025. Bits 2048, 4096 and 8192 stay set, so ChannelRemark,
        // CustMobile2 and Age take their declared defaults while wechatCode is used as read. The
        // trailing null fills the marker slot.
        return localConstructor.newInstance(
            channelName ?: throw JsonErrors.missingProperty("ChannelName", "ChannelName", reader),
            custName ?: throw JsonErrors.missingProperty("CustName", "CustName", reader),
            customerId ?: throw JsonErrors.missingProperty("CustomerId", "CustomerId", reader),
            customerCode ?: throw JsonErrors.missingProperty("CustomerCode", "CustomerCode", reader),
            isNeedImport ?: throw JsonErrors.missingProperty("IsNeedImport", "IsNeedImport", reader),
            ruleId ?: throw JsonErrors.missingProperty("RuleId", "RuleId", reader),
            mobile ?: throw JsonErrors.missingProperty("Mobile", "Mobile", reader),
            sex ?: throw JsonErrors.missingProperty("Sex", "Sex", reader),
            isCustomerEdit ?: throw JsonErrors.missingProperty("isCustomerEdit", "isCustomerEdit", reader),
            intentionId ?: throw JsonErrors.missingProperty("IntentionId", "IntentionId", reader),
            wechatCode,
            channelRemark,
            custMobile2,
            age,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: CustomerInfoReq?) {
        // A null value is rejected; callers that need null support wrap this adapter with
        // nullSafe(), as the message says.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written under the same names, in the same order, that fromJson matches.
        writer.beginObject()
        writer.name("ChannelName")
        stringAdapter.toJson(writer, value.channelName)
        writer.name("CustName")
        stringAdapter.toJson(writer, value.custName)
        writer.name("CustomerId")
        stringAdapter.toJson(writer, value.customerId)
        writer.name("CustomerCode")
        stringAdapter.toJson(writer, value.customerCode)
        writer.name("IsNeedImport")
        booleanAdapter.toJson(writer, value.isNeedImport)
        writer.name("RuleId")
        intAdapter.toJson(writer, value.ruleId)
        writer.name("Mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("Sex")
        intAdapter.toJson(writer, value.sex)
        writer.name("isCustomerEdit")
        booleanAdapter.toJson(writer, value.isCustomerEdit)
        writer.name("IntentionId")
        intAdapter.toJson(writer, value.intentionId)
        writer.name("WechatCode")
        // Whether a null optional value is written as JSON null or left out depends on the
        // writer's serializeNulls setting. A key left out reads back through the defaults
        // constructor path.
        nullableStringAdapter.toJson(writer, value.wechatCode)
        writer.name("ChannelRemark")
        nullableStringAdapter.toJson(writer, value.channelRemark)
        writer.name("CustMobile2")
        nullableStringAdapter.toJson(writer, value.custMobile2)
        writer.name("Age")
        nullableIntAdapter.toJson(writer, value.age)
        writer.endObject()
    }
}
