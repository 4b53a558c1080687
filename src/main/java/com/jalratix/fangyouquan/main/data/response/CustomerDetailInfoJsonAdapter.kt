/*
 * Converts CustomerDetailInfo to and from a JSON object whose keys are PascalCase forms of the
 * property names. Reading matches each key against a fixed option list and passes the value to one
 * of five per-type delegate adapters, which are built once from the supplied Moshi instance. The
 * data class is then built after the object closes. Writing emits all sixteen keys in a fixed
 * order through the same delegates. The key strings in options, the numbered when branches and the
 * names in toJson must be kept in step by hand.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CustomerDetailInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomerDetailInfo>() {

    /**
     * selectName returns a key's position in this list, so this order fixes the numbers 0 to 15
     * used in fromJson, and inserting a key in the middle shifts every later branch. Matching is
     * exact, so a key sent as "channelName" counts as unknown and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ChannelName", "CustName",
        "CustomerId", "CustomerCode", "CustomerIntention", "IsNeedImport", "Mobile",
        "CustMobile2", "Sex", "Age", "SexText", "Tags", "ContractNumberCode",
        "ContractNumberValue", "UserId", "IsCanEditCustomerName")

    /**
     * One String delegate serves all nine String fields, both when reading and when writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "ChannelName")

    private val nullableIntentRegistrationDaraAdapter: JsonAdapter<IntentRegistrationDara?> =
        moshi.adapter(IntentRegistrationDara::class.java, emptySet(), "CustomerIntention")

    /**
     * javaObjectType requests the boxed Boolean so the delegate can carry null; it serves both
     * IsNeedImport and IsCanEditCustomerName.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "IsNeedImport")

    /**
     * Boxed Integer delegate shared by Sex, Age and UserId, so a missing or null number stays null
     * rather than becoming 0.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "Sex")

    /**
     * Types.newParameterizedType builds the generic List<String> type, which a plain class literal
     * cannot express because of type erasure.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "Tags")

    /**
     * The capacity of 40 is the exact result length: 21 characters of "GeneratedJsonAdapter(", 18
     * of "CustomerDetailInfo" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("CustomerDetailInfo")
        append(')')
    }

    /**
     * Every local starts as null, so a key absent from the input yields null in the result rather
     * than an error. If a key appears twice, the later value wins because each branch simply
     * overwrites its local.
     */
    override fun fromJson(reader: JsonReader): CustomerDetailInfo {
        var _ChannelName: String? = null
        var _CustName: String? = null
        var _CustomerId: String? = null
        var _CustomerCode: String? = null
        var _CustomerIntention: IntentRegistrationDara? = null
        var _IsNeedImport: Boolean? = null
        var _Mobile: String? = null
        var _CustMobile2: String? = null
        var _Sex: Int? = null
        var _Age: Int? = null
        var _SexText: String? = null
        var _Tags: List<String>? = null
        var _ContractNumberCode: String? = null
        var _ContractNumberValue: String? = null
        var _UserId: Int? = null
        var _IsCanEditCustomerName: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For example, the key "Sex" makes selectName return 8, and its value is read as an
            // Int. A name that is not in options returns -1.
            when (reader.selectName(this.options)) {
                0 -> _ChannelName = this.nullableStringAdapter.fromJson(reader)
                1 -> _CustName = this.nullableStringAdapter.fromJson(reader)
                2 -> _CustomerId = this.nullableStringAdapter.fromJson(reader)
                3 -> _CustomerCode = this.nullableStringAdapter.fromJson(reader)
                4 -> _CustomerIntention = this.nullableIntentRegistrationDaraAdapter.fromJson(reader)
                5 -> _IsNeedImport = this.nullableBooleanAdapter.fromJson(reader)
                6 -> _Mobile = this.nullableStringAdapter.fromJson(reader)
                7 -> _CustMobile2 = this.nullableStringAdapter.fromJson(reader)
                8 -> _Sex = this.nullableIntAdapter.fromJson(reader)
                9 -> _Age = this.nullableIntAdapter.fromJson(reader)
                10 -> _SexText = this.nullableStringAdapter.fromJson(reader)
                11 -> _Tags = this.nullableListOfStringAdapter.fromJson(reader)
                12 -> _ContractNumberCode = this.nullableStringAdapter.fromJson(reader)
                13 -> _ContractNumberValue = this.nullableStringAdapter.fromJson(reader)
                14 -> _UserId = this.nullableIntAdapter.fromJson(reader)
                15 -> _IsCanEditCustomerName = this.nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The result is constructed only after the closing brace is consumed.
        reader.endObject()
        return CustomerDetailInfo(
            channelName = _ChannelName,
            custName = _CustName,
            customerId = _CustomerId,
            customerCode = _CustomerCode,
            customerIntention = _CustomerIntention,
            isNeedImport = _IsNeedImport,
            mobile = _Mobile,
            custMobile2 = _CustMobile2,
            sex = _Sex,
            age = _Age,
            sexText = _SexText,
            tags = _Tags,
            contractNumberCode = _ContractNumberCode,
            contractNumberValue = _ContractNumberValue,
            userId = _UserId,
            isCanEditCustomerName = _IsCanEditCustomerName
        )
    }

    /**
     * Unlike fromJson, this method rejects a null instance outright, so callers with nullable
     * values need the nullSafe wrapper named in the message. Each key is written even when its
     * value is null; whether such a pair appears in the output depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, info: CustomerDetailInfo?) {
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ChannelName")
        this.nullableStringAdapter.toJson(writer, info.channelName)
        writer.name("CustName")
        this.nullableStringAdapter.toJson(writer, info.custName)
        writer.name("CustomerId")
        this.nullableStringAdapter.toJson(writer, info.customerId)
        writer.name("CustomerCode")
        this.nullableStringAdapter.toJson(writer, info.customerCode)
        writer.name("CustomerIntention")
        this.nullableIntentRegistrationDaraAdapter.toJson(writer, info.customerIntention)
        writer.name("IsNeedImport")
        this.nullableBooleanAdapter.toJson(writer, info.isNeedImport)
        writer.name("Mobile")
        this.nullableStringAdapter.toJson(writer, info.mobile)
        writer.name("CustMobile2")
        this.nullableStringAdapter.toJson(writer, info.custMobile2)
        writer.name("Sex")
        this.nullableIntAdapter.toJson(writer, info.sex)
        writer.name("Age")
        this.nullableIntAdapter.toJson(writer, info.age)
        writer.name("SexText")
        this.nullableStringAdapter.toJson(writer, info.sexText)
        writer.name("Tags")
        this.nullableListOfStringAdapter.toJson(writer, info.tags)
        writer.name("ContractNumberCode")
        this.nullableStringAdapter.toJson(writer, info.contractNumberCode)
        writer.name("ContractNumberValue")
        this.nullableStringAdapter.toJson(writer, info.contractNumberValue)
        writer.name("UserId")
        this.nullableIntAdapter.toJson(writer, info.userId)
        writer.name("IsCanEditCustomerName")
        this.nullableBooleanAdapter.toJson(writer, info.isCanEditCustomerName)
        writer.endObject()
    }
}
