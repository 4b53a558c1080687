/*
 * Builds CustomerIntentionEstate from a JSON object and tracks which of the seven keys were seen,
 * so that missing ones take the class defaults. When every key is present it calls the constructor
 * directly. Otherwise it finds Kotlin's synthetic default-argument constructor by reflection,
 * caches it and passes it the presence mask. toJson writes all seven keys in a fixed order.
 */
package com.jalratix.fangyouquan.main.ui.galvoTor.data

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class CustomerIntentionEstateJsonAdapter(moshi: Moshi) :
    JsonAdapter<CustomerIntentionEstate>() {
    /**
     * Shared by the three String fields; the CreateTime name does not tie it to that key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "CreateTime"
    )
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "CustDemandId"
    )
    private val options: JsonReader.Options = JsonReader.Options.of(
        "CreateTime", "CustDemandId",
        "DemandEstateRelId", "IsDel", "RuleId", "RuleName", "UpdateTime"
    )

    @Volatile
    private var constructorRef: Constructor<CustomerIntentionEstate>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(CustomerIntentionEstate)"
    }

    override fun fromJson(reader: JsonReader): CustomerIntentionEstate? {
        // Each cleared bit marks a field present in the JSON; set bits fall back to defaults.
        var mask = -1
        var createTime: String? = null
        var custDemandId: Int? = null
        var demandEstateRelId: Int? = null
        var isDel: Int? = null
        var ruleId: Int? = null
        var ruleName: String? = null
        var updateTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    createTime = stringAdapter.fromJson(reader)
                    // 0xFFFFFFFE is too large for an Int literal, so it is a Long that toInt()
                    // narrows to -2, which clears bit 0. Field i clears bit i.
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    custDemandId = integerAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    demandEstateRelId = integerAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    isDel = integerAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    ruleId = integerAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    ruleName = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    updateTime = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF80 is the mask with bits 0 to 6 all cleared, which means all seven keys were
        // present. No defaults are needed, so the reflective path is skipped.
        if (mask == 0xFFFFFF80.toInt()) {
            return CustomerIntentionEstate(
                createTime, custDemandId,
                demandEstateRelId, isDel, ruleId, ruleName, updateTime
            )
        }
        // Example: JSON holding only CreateTime and RuleId leaves mask 0xFFFFFFEE. Its set bits 1,
        // 2, 3, 5 and 6 make the synthetic constructor use defaults for custDemandId,
        // demandEstateRelId, isDel, ruleName and updateTime.
        var localConstructor: Constructor<CustomerIntentionEstate>? = constructorRef
        if (localConstructor == null) {
            // The seven property types come first, in declaration order. Integer.TYPE is the
            // primitive int mask, and the last type comes from
            // JsonErrors.DEFAULT_CONSTRUCTOR_MARKER, for which null is passed below.
            localConstructor = CustomerIntentionEstate::class.java.getDeclaredConstructor(
                String::class.java,
                Integer::class.java,
                Integer::class.java,
                Integer::class.java,
                Integer::class.java,
                String::class.java,
                String::class.java,
                Integer.TYPE,
                JsonErrors.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }
        return localConstructor.newInstance(
            createTime, custDemandId,
            demandEstateRelId, isDel, ruleId, ruleName, updateTime, mask, null
        )
    }

    /**
     * Throws on a null object, while null field values are handed to the adapters along with their
     * names.
     */
    override fun toJson(writer: JsonWriter, value_: CustomerIntentionEstate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CreateTime")
        stringAdapter.toJson(writer, value_.createTime)
        writer.name("CustDemandId")
        integerAdapter.toJson(writer, value_.custDemandId)
        writer.name("DemandEstateRelId")
        integerAdapter.toJson(writer, value_.demandEstateRelId)
        writer.name("IsDel")
        integerAdapter.toJson(writer, value_.isDel)
        writer.name("RuleId")
        integerAdapter.toJson(writer, value_.ruleId)
        writer.name("RuleName")
        stringAdapter.toJson(writer, value_.ruleName)
        writer.name("UpdateTime")
        stringAdapter.toJson(writer, value_.updateTime)
        writer.endObject()
    }
}
