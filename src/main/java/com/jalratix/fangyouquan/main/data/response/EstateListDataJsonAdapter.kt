/*
 * Converts EstateListData to and from a JSON object whose keys are fixed in the options table,
 * using one shared Moshi adapter per value type. fromJson walks the object once, keeps each
 * recognised value in a local variable and skips unknown keys. It then throws if any of six
 * required values is absent: EstateExtName, EstateId, InMicroShop, RuleFlag, RuleId and
 * PhonePermission. isShowDelete is the only key tracked in the mask; a present isShowDelete
 * selects the plain constructor, and an absent one selects a reflective constructor, looked up
 * once and cached in constructorRef, that applies the Kotlin default. toJson writes the same keys
 * in the same order, so its output reads back through fromJson.
 */
package com.jalratix.fangyouquan.main.data.response

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

/**
 * AUTO-GENERATED
 */
class EstateListDataJsonAdapter(moshi: Moshi) : JsonAdapter<EstateListData>() {
    @Volatile
    private var constructorRef: Constructor<EstateListData>? = null

    /**
     * selectName returns a key's position in this list, and the when branches in fromJson depend
     * on those positions: inserting or reordering a name here shifts every later index, so the
     * branches must be renumbered with it.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("APrice", "APriceText", "CommssionAmountText", "CityName", "DistrictName",
            "EstateExtName", "EstateId", "FileUrl", "IsVr", "InMicroShop", "PropertyUsage",
            "ReportDockerList", "DistinctDockerList", "RuleFlag", "RuleId", "GscopeName",
            "PhonePermission", "SettlementType", "ReportOtherRemarkList", "IsVideo", "EstSaleStatus",
            "HKPermit", "EstateFeature", "EstateFeatureList", "CouponLable", "StartPhonePermission",
            "EndPhonePermission", "FireLevel", "Xpoint", "Ypoint", "DeftImgPath", "RuleIcons",
            "OnlineWeight", "PhonePermissionStr", "EnabledOnlineSee", "OnlineSeeExplainUrl",
            "OwnStatus", "YdCompanyName", "YdFullEnName", "ReportContentStr", "RecommendRemark",
            "isShowDelete", "DistanceStr", "Order", "Dispindex", "IsNewRule", "OtherPropertyRemark")

    /**
     * Each adapter below is shared by every property of its type; the third argument is the JSON
     * name of the first property that uses it, even though later properties reuse it.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "APrice")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "APriceText")

    /**
     * Non-null String adapter, used only for EstateExtName and EstateId, the two required string
     * values.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "EstateExtName")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "IsVr")

    /**
     * Primitive Boolean adapter, used for InMicroShop and isShowDelete, both non-null properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "InMicroShop")

    /**
     * Element type is passed through Types.newParameterizedType so Moshi can pick the
     * ReportDockerData adapter for each list item; ReportDockerList and DistinctDockerList share
     * it.
     */
    private val nullableListOfReportDockerDataAdapter:
            JsonAdapter<List<ReportDockerData>?> =
            moshi.adapter<List<ReportDockerData>?>(Types.newParameterizedType(List::class.java,
            ReportDockerData::class.java), emptySet(), "ReportDockerList")

    /**
     * Primitive Int adapter for the three required integers RuleFlag, RuleId and PhonePermission.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "RuleFlag")

    /**
     * Boxed Int adapter for the optional integers, where a JSON null or an absent key both leave
     * the property null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "SettlementType")

    private val nullableListOfReportRemarkDataAdapter:
            JsonAdapter<List<ReportRemarkData>?> =
            moshi.adapter<List<ReportRemarkData>?>(Types.newParameterizedType(List::class.java,
            ReportRemarkData::class.java), emptySet(), "ReportOtherRemarkList")

    /**
     * Shared by EstateFeatureList and RuleIcons, both nullable lists of strings.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "EstateFeatureList")

    /**
     * Capacity 36 is exactly the length of the result: "GeneratedJsonAdapter(" is 21 characters,
     * "EstateListData" is 14 and ")" is 1.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("EstateListData").append(')') }

    /**
     * Expects the reader to sit at the start of a JSON object and leaves it just after that
     * object's end; a repeated key overwrites the earlier value, since each branch plainly
     * reassigns its local.
     */
    override fun fromJson(reader: JsonReader): EstateListData {
        // Starts as false only because a primitive needs a value; when the key is absent the mask
        // still has bit 9 set and the reflective constructor applies the property's own default
        // instead of this false.
        var isShowDelete: Boolean = false
        reader.beginObject()
        // Bits of the second default-argument mask; a cleared bit means the value was read
        var mask = -1
        // Every other local starts at null, which means "not seen"; for required properties a
        // leftover null after endObject triggers missingProperty.
        var inMicroShop: Boolean? = null
        var aPrice: Double? = null
        var aPriceText: String? = null
        var commssionAmountText: String? = null
        var cityName: String? = null
        var districtName: String? = null
        var estateExtName: String? = null
        var estateId: String? = null
        var fileUrl: String? = null
        var isVr: Boolean? = null
        var ruleFlag: Int? = null
        var propertyUsage: String? = null
        var reportDockerList: List<ReportDockerData>? = null
        var distinctDockerList: List<ReportDockerData>? = null
        var ruleId: Int? = null
        var phonePermission: Int? = null
        var gscopeName: String? = null
        var settlementType: Int? = null
        var reportOtherRemarkList: List<ReportRemarkData>? = null
        var isVideo: Boolean? = null
        var estSaleStatus: String? = null
        var hkPermit: String? = null
        var estateFeature: String? = null
        var estateFeastureList: List<String>? = null
        var couponLable: String? = null
        var startPhonePermission: Int? = null
        var endPhonePermission: Int? = null
        var fireLevel: Int? = null
        var xpoint: Double? = null
        var ypoint: Double? = null
        var deftImgPath: String? = null
        var ruleIcons: List<String>? = null
        var onlineWeight: Int? = null
        var phonePermissionStr: String? = null
        var enabledOnlineSee: Int? = null
        var onlineSeeExplainUrl: String? = null
        var ownStatus: Int? = null
        var ydCompanyName: String? = null
        var ydFullEnName: String? = null
        var reportContentStr: String? = null
        var recommendRemark: String? = null
        var distanceStr: String? = null
        var order: Int? = null
        var dispIndex: Int? = null
        var isNewRule: Boolean? = null
        var otherPropertyRemark: String? = null
        // Keys can arrive in any order and any subset; each pass reads exactly one name and its
        // value.
        while (reader.hasNext()) {
            // The returned index is the key's position in options, for example "EstateId" gives 6
            // and "isShowDelete" gives 41.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value, nested objects or arrays included, must
                    // be consumed, otherwise the next hasNext or selectName would land inside the
                    // skipped value.
                    reader.skipValue()
                }
                // Optional values go straight into their locals; a JSON null and an absent key end
                // up the same, as null.
                0 -> aPrice = nullableDoubleAdapter.fromJson(reader)
                1 -> aPriceText = nullableStringAdapter.fromJson(reader)
                2 -> commssionAmountText = nullableStringAdapter.fromJson(reader)
                3 -> cityName = nullableStringAdapter.fromJson(reader)
                4 -> districtName = nullableStringAdapter.fromJson(reader)
                // Required value: an explicit JSON null fails here with unexpectedNull while
                // reading, whereas an absent key fails later with missingProperty.
                5 -> estateExtName = stringAdapter.fromJson(reader) ?: throw
                        JsonErrors.unexpectedNull("EstateExtName", "EstateExtName", reader)
                6 -> estateId = stringAdapter.fromJson(reader) ?: throw
                        JsonErrors.unexpectedNull("EstateId", "EstateId", reader)
                7 -> fileUrl = nullableStringAdapter.fromJson(reader)
                8 -> isVr = nullableBooleanAdapter.fromJson(reader)
                // InMicroShop is required and non-null like EstateExtName, so null is rejected
                // here as well.
                9 -> inMicroShop = booleanAdapter.fromJson(reader) ?: throw
                        JsonErrors.unexpectedNull("InMicroShop", "InMicroShop", reader)
                10 -> propertyUsage = nullableStringAdapter.fromJson(reader)
                11 -> reportDockerList = nullableListOfReportDockerDataAdapter.fromJson(reader)
                12 -> distinctDockerList = nullableListOfReportDockerDataAdapter.fromJson(reader)
                // RuleFlag, RuleId and PhonePermission are the required integers; each rejects
                // null in the same way.
                13 -> ruleFlag = intAdapter.fromJson(reader) ?: throw
                        JsonErrors.unexpectedNull("RuleFlag", "RuleFlag", reader)
                14 -> ruleId = intAdapter.fromJson(reader) ?: throw
                        JsonErrors.unexpectedNull("RuleId", "RuleId", reader)
                15 -> gscopeName = nullableStringAdapter.fromJson(reader)
                16 -> phonePermission = intAdapter.fromJson(reader) ?: throw
                        JsonErrors.unexpectedNull("PhonePermission", "PhonePermission", reader)
                17 -> settlementType = nullableIntAdapter.fromJson(reader)
                18 -> reportOtherRemarkList = nullableListOfReportRemarkDataAdapter.fromJson(reader)
                19 -> isVideo = nullableBooleanAdapter.fromJson(reader)
                20 -> estSaleStatus = nullableStringAdapter.fromJson(reader)
                21 -> hkPermit = nullableStringAdapter.fromJson(reader)
                22 -> estateFeature = nullableStringAdapter.fromJson(reader)
                23 -> estateFeastureList = nullableListOfStringAdapter.fromJson(reader)
                24 -> couponLable = nullableStringAdapter.fromJson(reader)
                25 -> startPhonePermission = nullableIntAdapter.fromJson(reader)
                26 -> endPhonePermission = nullableIntAdapter.fromJson(reader)
                27 -> fireLevel = nullableIntAdapter.fromJson(reader)
                28 -> xpoint = nullableDoubleAdapter.fromJson(reader)
                29 -> ypoint = nullableDoubleAdapter.fromJson(reader)
                30 -> deftImgPath = nullableStringAdapter.fromJson(reader)
                31 -> ruleIcons = nullableListOfStringAdapter.fromJson(reader)
                32 -> onlineWeight = nullableIntAdapter.fromJson(reader)
                33 -> phonePermissionStr = nullableStringAdapter.fromJson(reader)
                34 -> enabledOnlineSee = nullableIntAdapter.fromJson(reader)
                35 -> onlineSeeExplainUrl = nullableStringAdapter.fromJson(reader)
                36 -> ownStatus = nullableIntAdapter.fromJson(reader)
                37 -> ydCompanyName = nullableStringAdapter.fromJson(reader)
                38 -> ydFullEnName = nullableStringAdapter.fromJson(reader)
                39 -> reportContentStr = nullableStringAdapter.fromJson(reader)
                40 -> recommendRemark = nullableStringAdapter.fromJson(reader)
                41 -> {
                    // isShowDelete is non-null but optional: null is rejected, while absence is
                    // allowed and handled by the mask.
                    isShowDelete = booleanAdapter.fromJson(reader) ?: throw
                            JsonErrors.unexpectedNull("isShowDelete", "isShowDelete", reader)
                    // isShowDelete was present, so its default is not used
                    mask = mask and (1 shl 9).inv()
                }
                // The remaining keys are all optional and stored as read.
                42 -> distanceStr = nullableStringAdapter.fromJson(reader)
                43 -> order = nullableIntAdapter.fromJson(reader)
                44 -> dispIndex = nullableIntAdapter.fromJson(reader)
                45 -> isNewRule = nullableBooleanAdapter.fromJson(reader)
                46 -> otherPropertyRemark = nullableStringAdapter.fromJson(reader)
            }
        }
        // Must come after the loop and before any construction, so the reader is left past the
        // object even when a later missingProperty check throws.
        reader.endObject()
        // mask starts at -1 (all bits set) and only bit 9 can be cleared, so it ends either at -1
        // or at (1 shl 9).inv() = -513. It equals -513 exactly when isShowDelete was read, and
        // then every argument is known and the plain constructor is used.
        if (mask == (1 shl 9).inv()) {
            // Named arguments map the read locals onto the data class's parameter names, which are
            // not all cased like the JSON keys, for instance Xpoint to xPoint and Dispindex to
            // Dispindex.
            return EstateListData(
                    APrice = aPrice,
                    aPriceText = aPriceText,
                    commssionAmountText = commssionAmountText,
                    cityName = cityName,
                    districtName = districtName,
                    estateExtName = estateExtName ?: throw
                            JsonErrors.missingProperty("EstateExtName", "EstateExtName", reader),
                    estateId = estateId ?: throw JsonErrors.missingProperty("EstateId", "EstateId", reader),
                    fileUrl = fileUrl,
                    isVr = isVr,
                    inMicroShop = inMicroShop ?: throw
                            JsonErrors.missingProperty("InMicroShop", "InMicroShop", reader),
                    propertyUsage = propertyUsage,
                    ReportDockerList = reportDockerList,
                    DistinctDockerList = distinctDockerList,
                    RuleFlag = ruleFlag ?: throw JsonErrors.missingProperty("RuleFlag", "RuleFlag", reader),
                    ruleId = ruleId ?: throw JsonErrors.missingProperty("RuleId", "RuleId", reader),
                    GscopeName = gscopeName,
                    PhonePermission = phonePermission ?: throw
                            JsonErrors.missingProperty("PhonePermission", "PhonePermission", reader),
                    settlementType = settlementType,
                    ReportOtherRemarkList = reportOtherRemarkList,
                    isVideo = isVideo,
                    EstSaleStatus = estSaleStatus,
                    HKPermit = hkPermit,
                    EstateFeature = estateFeature,
                    estateFeatureList = estateFeastureList,
                    CouponLable = couponLable,
                    StartPhonePermission = startPhonePermission,
                    EndPhonePermission = endPhonePermission,
                    fireLevel = fireLevel,
                    xPoint = xpoint,
                    yPoint = ypoint,
                    DeftImgPath = deftImgPath,
                    ruleIcons = ruleIcons,
                    onlineWeight = onlineWeight,
                    PhonePermissionStr = phonePermissionStr,
                    enabledOnlineSee = enabledOnlineSee,
                    onlineSeeExplainUrl = onlineSeeExplainUrl,
                    ownStatus = ownStatus,
                    ydCompanyName = ydCompanyName,
                    ydFullEnName = ydFullEnName,
                    ReportContentStr = reportContentStr,
                    RecommendRemark = recommendRemark,
                    isShowDelete = isShowDelete,
                    distanceStr = distanceStr,
                    order = order,
                    Dispindex = dispIndex,
                    IsNewRule = isNewRule,
                    OtherPropertyRemark = otherPropertyRemark
                    )
        }
        // A defaulted property was absent: use the synthetic constructor that fills in defaults
        val localConstructor: Constructor<EstateListData> = this.constructorRef
                ?: EstateListData::class.java.getDeclaredConstructor(
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                List::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                String::class.java,
                List::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Only reached when isShowDelete was absent. The getDeclaredConstructor type list above
        // must match EstateListData's constructor parameters one by one, followed by two Int slots
        // and the marker type. Here the same 47 values are passed in the same order, and the
        // required checks repeat so a missing one still throws. Then come -1 and mask in the two
        // Int slots and null in the marker slot. mask still has bit 9 set, and bit 9 of the second
        // mask corresponds to the 42nd parameter, isShowDelete, whose default then takes effect.
        return localConstructor.newInstance(
                aPrice,
                aPriceText,
                commssionAmountText,
                cityName,
                districtName,
                estateExtName ?: throw
                        JsonErrors.missingProperty("EstateExtName", "EstateExtName", reader),
                estateId ?: throw JsonErrors.missingProperty("EstateId", "EstateId", reader),
                fileUrl,
                isVr,
                inMicroShop ?: throw
                        JsonErrors.missingProperty("InMicroShop", "InMicroShop", reader),
                propertyUsage,
                reportDockerList,
                distinctDockerList,
                ruleFlag ?: throw JsonErrors.missingProperty("RuleFlag", "RuleFlag", reader),
                ruleId ?: throw JsonErrors.missingProperty("RuleId", "RuleId", reader),
                gscopeName,
                phonePermission ?: throw
                        JsonErrors.missingProperty("PhonePermission", "PhonePermission", reader),
                settlementType,
                reportOtherRemarkList,
                isVideo,
                estSaleStatus,
                hkPermit,
                estateFeature,
                estateFeastureList,
                couponLable,
                startPhonePermission,
                endPhonePermission,
                fireLevel,
                xpoint,
                ypoint,
                deftImgPath,
                ruleIcons,
                onlineWeight,
                phonePermissionStr,
                enabledOnlineSee,
                onlineSeeExplainUrl,
                ownStatus,
                ydCompanyName,
                ydFullEnName,
                reportContentStr,
                recommendRemark,
                isShowDelete,
                distanceStr,
                order,
                dispIndex,
                isNewRule,
                otherPropertyRemark,
                -1,
                mask,
                null
                )
    }

    /**
     * Writes one object holding all 47 keys in options order, each with the adapter that fromJson
     * uses for it, so the same names and value types round-trip.
     */
    override fun toJson(writer: JsonWriter, value_: EstateListData?) {
        // A null value is rejected rather than written as JSON null; callers that need nulls must
        // use the nullSafe wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // For the nullable properties below, whether a null value is written or its key is dropped
        // depends on the writer's serializeNulls setting, not on this method.
        writer.beginObject()
        writer.name("APrice")
        nullableDoubleAdapter.toJson(writer, value_.APrice)
        writer.name("APriceText")
        nullableStringAdapter.toJson(writer, value_.aPriceText)
        writer.name("CommssionAmountText")
        nullableStringAdapter.toJson(writer, value_.commssionAmountText)
        writer.name("CityName")
        nullableStringAdapter.toJson(writer, value_.cityName)
        writer.name("DistrictName")
        nullableStringAdapter.toJson(writer, value_.districtName)
        writer.name("EstateExtName")
        // EstateExtName and EstateId are non-null properties, so these two keys always carry a
        // string value.
        stringAdapter.toJson(writer, value_.estateExtName)
        writer.name("EstateId")
        stringAdapter.toJson(writer, value_.estateId)
        writer.name("FileUrl")
        nullableStringAdapter.toJson(writer, value_.fileUrl)
        writer.name("IsVr")
        nullableBooleanAdapter.toJson(writer, value_.isVr)
        writer.name("InMicroShop")
        // InMicroShop is a primitive property and is always written as true or false.
        booleanAdapter.toJson(writer, value_.inMicroShop)
        writer.name("PropertyUsage")
        nullableStringAdapter.toJson(writer, value_.propertyUsage)
        writer.name("ReportDockerList")
        nullableListOfReportDockerDataAdapter.toJson(writer, value_.ReportDockerList)
        writer.name("DistinctDockerList")
        nullableListOfReportDockerDataAdapter.toJson(writer, value_.DistinctDockerList)
        writer.name("RuleFlag")
        // The required integers are always written with their values, which satisfies fromJson's
        // required checks when the output is read back.
        intAdapter.toJson(writer, value_.RuleFlag)
        writer.name("RuleId")
        intAdapter.toJson(writer, value_.ruleId)
        writer.name("GscopeName")
        nullableStringAdapter.toJson(writer, value_.GscopeName)
        writer.name("PhonePermission")
        intAdapter.toJson(writer, value_.PhonePermission)
        writer.name("SettlementType")
        nullableIntAdapter.toJson(writer, value_.settlementType)
        writer.name("ReportOtherRemarkList")
        nullableListOfReportRemarkDataAdapter.toJson(writer, value_.ReportOtherRemarkList)
        writer.name("IsVideo")
        nullableBooleanAdapter.toJson(writer, value_.isVideo)
        writer.name("EstSaleStatus")
        nullableStringAdapter.toJson(writer, value_.EstSaleStatus)
        writer.name("HKPermit")
        nullableStringAdapter.toJson(writer, value_.HKPermit)
        writer.name("EstateFeature")
        nullableStringAdapter.toJson(writer, value_.EstateFeature)
        writer.name("EstateFeatureList")
        // The property is named estateFeatureList, while the local used in fromJson is
        // estateFeastureList; both refer to this same EstateFeatureList key.
        nullableListOfStringAdapter.toJson(writer, value_.estateFeatureList)
        writer.name("CouponLable")
        nullableStringAdapter.toJson(writer, value_.CouponLable)
        writer.name("StartPhonePermission")
        nullableIntAdapter.toJson(writer, value_.StartPhonePermission)
        writer.name("EndPhonePermission")
        nullableIntAdapter.toJson(writer, value_.EndPhonePermission)
        writer.name("FireLevel")
        nullableIntAdapter.toJson(writer, value_.fireLevel)
        writer.name("Xpoint")
        // Properties xPoint and yPoint are written under the keys Xpoint and Ypoint, the same
        // spelling fromJson matches in options.
        nullableDoubleAdapter.toJson(writer, value_.xPoint)
        writer.name("Ypoint")
        nullableDoubleAdapter.toJson(writer, value_.yPoint)
        writer.name("DeftImgPath")
        nullableStringAdapter.toJson(writer, value_.DeftImgPath)
        writer.name("RuleIcons")
        nullableListOfStringAdapter.toJson(writer, value_.ruleIcons)
        writer.name("OnlineWeight")
        nullableIntAdapter.toJson(writer, value_.onlineWeight)
        writer.name("PhonePermissionStr")
        nullableStringAdapter.toJson(writer, value_.PhonePermissionStr)
        writer.name("EnabledOnlineSee")
        nullableIntAdapter.toJson(writer, value_.enabledOnlineSee)
        writer.name("OnlineSeeExplainUrl")
        nullableStringAdapter.toJson(writer, value_.onlineSeeExplainUrl)
        writer.name("OwnStatus")
        nullableIntAdapter.toJson(writer, value_.ownStatus)
        writer.name("YdCompanyName")
        nullableStringAdapter.toJson(writer, value_.ydCompanyName)
        writer.name("YdFullEnName")
        nullableStringAdapter.toJson(writer, value_.ydFullEnName)
        writer.name("ReportContentStr")
        nullableStringAdapter.toJson(writer, value_.ReportContentStr)
        writer.name("RecommendRemark")
        nullableStringAdapter.toJson(writer, value_.RecommendRemark)
        writer.name("isShowDelete")
        // isShowDelete is always written, so reading this output back clears mask bit 9 and takes
        // the plain-constructor path in fromJson.
        booleanAdapter.toJson(writer, value_.isShowDelete)
        writer.name("DistanceStr")
        nullableStringAdapter.toJson(writer, value_.distanceStr)
        writer.name("Order")
        nullableIntAdapter.toJson(writer, value_.order)
        writer.name("Dispindex")
        nullableIntAdapter.toJson(writer, value_.Dispindex)
        writer.name("IsNewRule")
        nullableBooleanAdapter.toJson(writer, value_.IsNewRule)
        writer.name("OtherPropertyRemark")
        nullableStringAdapter.toJson(writer, value_.OtherPropertyRemark)
        // Closes the object opened at beginObject; every name written in between must be followed
        // by exactly one value, which each adapter call supplies.
        writer.endObject()
    }
}
