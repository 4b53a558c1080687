/*
 * Turns a JSON object into a MicroShopData and back, mapping PascalCase keys such as RuleId or
 * HKPermit onto the class's camelCase properties. fromJson walks the object once, matches each key
 * to an index in options, keeps values in local variables and builds the object only after
 * endObject, so key order in the input does not matter. RuleId, EstateExtName, EstateId and MSIId
 * are required, and a null or absent value for any of them raises an error. toJson emits the 22
 * keys in the same order as options.
 */
package com.jalratix.fangyouquan.main.data.response

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MicroShopDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MicroShopData>() {
    /**
     * Position in this list is the index selectName returns, and the when branches in fromJson
     * rely on it, for example RuleIcons is 20 and EstateFeatureList 21. A new key must be appended
     * here and given the next number there, or values land in the wrong variable; matching is
     * exact and case-sensitive.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("RuleId",
            "DeftImgPath", "IsPush", "EstateExtName", "CityName", "DistrictName", "GscopeName", "PropertyUsage",
            "APrice", "APriceText", "CommssionAmount", "CommssionAmountText", "EstateId", "MSIId", "IsVideo", "IsVr",
            "CommssionPercent", "SettlementType", "EstSaleStatus", "HKPermit","RuleIcons","EstateFeatureList")

    /**
     * Each adapter is looked up once per instance and reused for every field of its type; the
     * trailing name labels the lookup in Moshi's error messages, which is why the string adapter
     * tagged DeftImgPath also reads CityName and HKPermit.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "RuleId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "DeftImgPath")

    /**
     * javaObjectType asks for the boxed Integer so a JSON null comes back as null for IsPush and
     * SettlementType.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "IsPush")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "EstateExtName")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "APrice")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "IsVideo")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "RuleIcons"
    )

    /**
     * Capacity 35 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 13
     * for MicroShopData and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("MicroShopData").append(')') }

    /**
     * Every local starts as null, so after the loop a required field that is still null can only
     * mean its key never appeared.
     */
    override fun fromJson(reader: JsonReader): MicroShopData  { reader.beginObject()
    var RuleId: Int? = null
    var DeftImgPath: String? = null
    var IsPush: Int? = null
    var EstateExtName: String? = null
    var CityName: String? = null
    var DistrictName: String? = null
    var GscopeName: String? = null
    var PropertyUsage: String? = null
    var APrice: Double? = null
    var APriceText: String? = null
    var CommssionAmount: Double? = null
    var CommssionAmountText: String? = null
    var EstateId: String? = null
    var MSIId: Int? = null
    var IsVideo: Boolean? = null
    var IsVr: Boolean? = null
    var CommssionPercent: Double? = null
    var SettlementType: Int? = null
    var EstSaleStatus: String? = null
    var HKPermit: String? = null
    var RuleIcons: List<String>? = null
    var EstateFeatureList: List<String>? = null
         while (reader.hasNext()) {
             // On -1 the name is not consumed, so skipName and skipValue drop the unknown key with
             // its whole value, nested objects included; a repeated key simply overwrites the
             // earlier value.
             when (reader.selectName(options)) {
                -1 -> { reader.skipName()
                reader.skipValue()
                }
                // An explicit null is rejected here as unexpectedNull, while a key that never
                // appears is caught after the loop as missingProperty.
                0 -> RuleId = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("RuleId", "RuleId",
                        reader)
                1 -> DeftImgPath = nullableStringAdapter.fromJson(reader)
                2 -> IsPush = nullableIntAdapter.fromJson(reader)
                3 -> EstateExtName = stringAdapter.fromJson(reader) ?:
                        throw JsonErrors.unexpectedNull("EstateExtName", "EstateExtName", reader)
                4 -> CityName = nullableStringAdapter.fromJson(reader)
                5 -> DistrictName = nullableStringAdapter.fromJson(reader)
                6 -> GscopeName = nullableStringAdapter.fromJson(reader)
                7 -> PropertyUsage = nullableStringAdapter.fromJson(reader)
                 8 -> APrice = nullableDoubleAdapter.fromJson(reader)
                9 -> APriceText = nullableStringAdapter.fromJson(reader)
                10 -> CommssionAmount = nullableDoubleAdapter.fromJson(reader)
                11 -> CommssionAmountText = nullableStringAdapter.fromJson(      reader)
                12 -> EstateId = stringAdapter.fromJson(reader) ?:
                        throw JsonErrors.unexpectedNull("EstateId", "EstateId", reader)
                13 -> MSIId = intAdapter.fromJson(reader) ?:
                        throw JsonErrors.unexpectedNull("MSIId", "MSIId", reader)
                14 -> IsVideo = nullableBooleanAdapter.fromJson(reader)
                15 -> IsVr = nullableBooleanAdapter.fromJson(reader)
                16 -> CommssionPercent =
                        nullableDoubleAdapter.fromJson(reader)
                17 -> SettlementType =
                        nullableIntAdapter.fromJson(reader)
                18 -> EstSaleStatus = nullableStringAdapter.fromJson(reader)
                19 -> HKPermit = nullableStringAdapter.fromJson(reader)
                 // An absent or null list leaves the property null, not empty.
                 20 -> RuleIcons = nullableListOfStringAdapter.fromJson(reader)
                 21 -> EstateFeatureList = nullableListOfStringAdapter.fromJson(reader)
             }
         }
        reader.endObject()
        // Input {"RuleId":7,"EstateExtName":"A","EstateId":"E1","MSIId":3} gives those four set
        // and every other property null; dropping any one of the four keys throws instead.
        return MicroShopData(
                ruleId = RuleId ?: throw JsonErrors.missingProperty("RuleId", "RuleId", reader),
                deftImgPath = DeftImgPath,
                isPush = IsPush,
                estateExtName = EstateExtName ?: throw JsonErrors.missingProperty("EstateExtName",
                        "EstateExtName", reader),
                cityName = CityName,
                districtName = DistrictName,
                gscopeName = GscopeName,
                propertyUsage = PropertyUsage,
                aPrice = APrice,
                aPriceText = APriceText,
                commssionAmount = CommssionAmount,
                commssionAmountText = CommssionAmountText,
                estateId = EstateId ?: throw JsonErrors.missingProperty("EstateId", "EstateId", reader),
                msiId = MSIId ?: throw JsonErrors.missingProperty("MSIId", "MSIId", reader),
                isVideo = IsVideo,
                isVr = IsVr,
                commssionPercent = CommssionPercent,
                settlementType = SettlementType,
                estSaleStatus = EstSaleStatus,
                hKPermit = HKPermit,
                ruleIcons = RuleIcons,
                estateFeatureList = EstateFeatureList
        )
    }

    /**
     * A null MicroShopData is refused, so callers that may pass null need nullSafe(); whether a
     * null property appears as null or is left out depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: MicroShopData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("RuleId")
        intAdapter.toJson(writer, value_.ruleId)
        writer.name("DeftImgPath")
        nullableStringAdapter.toJson(writer, value_.deftImgPath)
        writer.name("IsPush")
        nullableIntAdapter.toJson(writer, value_.isPush)
        writer.name("EstateExtName")
        stringAdapter.toJson(writer, value_.estateExtName)
        writer.name("CityName")
        nullableStringAdapter.toJson(writer, value_.cityName)
        writer.name("DistrictName")
        nullableStringAdapter.toJson(writer, value_.districtName)
        writer.name("GscopeName")
        nullableStringAdapter.toJson(writer, value_.gscopeName)
        writer.name("PropertyUsage")
        nullableStringAdapter.toJson(writer, value_.propertyUsage)
        writer.name("APrice")
        nullableDoubleAdapter.toJson(writer, value_.aPrice)
        writer.name("APriceText")
        nullableStringAdapter.toJson(writer, value_.aPriceText)
        writer.name("CommssionAmount")
        nullableDoubleAdapter.toJson(writer, value_.commssionAmount)
        writer.name("CommssionAmountText")
        nullableStringAdapter.toJson(writer, value_.commssionAmountText)
        writer.name("EstateId")
        stringAdapter.toJson(writer, value_.estateId)
        writer.name("MSIId")
        intAdapter.toJson(writer, value_.msiId)
        writer.name("IsVideo")
        nullableBooleanAdapter.toJson(writer, value_.isVideo)
        writer.name("IsVr")
        nullableBooleanAdapter.toJson(writer, value_.isVr)
        writer.name("CommssionPercent")
        nullableDoubleAdapter.toJson(writer, value_.commssionPercent)
        writer.name("SettlementType")
        nullableIntAdapter.toJson(writer, value_.settlementType)
        writer.name("EstSaleStatus")
        nullableStringAdapter.toJson(writer, value_.estSaleStatus)
        writer.name("HKPermit")
        nullableStringAdapter.toJson(writer, value_.hKPermit)
        writer.name("RuleIcons")
        nullableListOfStringAdapter.toJson(writer, value_.ruleIcons)
        writer.name("EstateFeatureList")
        nullableListOfStringAdapter.toJson(writer, value_.estateFeatureList)
        writer.endObject()
    }
}
