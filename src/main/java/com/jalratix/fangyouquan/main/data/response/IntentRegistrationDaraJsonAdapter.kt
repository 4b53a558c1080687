/*
 * Converts between JSON objects and IntentRegistrationDara values with Moshi's streaming reader
 * and writer, using 49 fixed keys. The options table gives each key an index. fromJson turns the
 * index that selectName returns into an assignment to a local variable, and builds the object only
 * after the whole JSON object has been read. toJson writes the same keys in the same order, each
 * through the delegate adapter for its type. Delegates are looked up once at construction and
 * shared: one String adapter serves every text field and one Int adapter every number field.
 */
package com.jalratix.fangyouquan.main.data.response

import com.jalratix.fangyouquan.main.ui.galvoTor.data.CustomerIntentionEstate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The Moshi instance is used only to look up delegates while the fields initialise; it is not
 * stored, so no lookups happen during reads or writes.
 */
internal class IntentRegistrationDaraJsonAdapter(moshi: Moshi) :
    JsonAdapter<IntentRegistrationDara>() {
    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * depend on this order. Inserting a name before "CustomerIntentionEstate" would move that key
     * from 48 to 49, and every branch after the insertion point would have to shift too. Appending
     * a name at the end keeps the existing indexes. Matching is exact and case-sensitive.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "BuildStyle", "BuyPurpose", "CreateTime", "CustLevel", "CustRemark", "CustomerId",
        "DropItemConfig", "EstateExtName", "FollowEmpId", "FollowEmpName", "FollowEmpStr",
        "FollowInfos", "FollowStaffId", "HopeArea", "HopeTotalPrice", "IntentionId",
        "IntentionType", "IsNeedRemindImport", "KfsSaleMobile", "KfsSaleName", "LiveAddress",
        "LiveCityName", "LiveReginName", "CanBuyCity", "CustMobile2", "Age",
        "IntentionCompanyDev", "IntentionHouseType", "IntentionBuyLevel",
        "IntermediaryShow", "MainInvestor", "Nature", "WechatFriend", "Profession", "Education",
        "FamilyStructure", "CityInfo", "PayMode", "ReferralId", "RuleId", "Seniority",
        "UpdateTime", "WorkAddress", "WorkCityName", "WorkReginName", "WechatCode",
        "ChannelRemark", "IntentionReginName", "CustomerIntentionEstate"
    )
    /**
     * This one String adapter is shared by every text field. "BuildStyle" is only the field name
     * Moshi puts in an error message if the lookup fails; it does not limit the adapter to that
     * key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "BuildStyle")
    /**
     * Nested DropItemConfig objects are read and written by whatever adapter Moshi supplies for
     * that class, so their inner keys are not handled here.
     */
    private val nullableDropItemConfigAdapter: JsonAdapter<DropItemConfig?> =
        moshi.adapter<DropItemConfig?>(
            DropItemConfig::class.java,
            emptySet(),
            "DropItemConfig"
        )
    /**
     * Types.newParameterizedType builds the runtime type List<FollowInfo>, because a plain class
     * literal cannot carry the element type that Moshi needs to choose the element adapter.
     */
    private val nullableListOfFollowInfoAdapter: JsonAdapter<List<FollowInfo>?> =
        moshi.adapter<List<FollowInfo>?>(
            Types.newParameterizedType(
                List::class.java,
                FollowInfo::class.java
            ), emptySet(), "FollowInfos"
        )
    /**
     * javaObjectType (java.lang.Integer) is used instead of the primitive int class, so the
     * adapter can read and write null. It is shared by FollowStaffId, IntentionId, Age, RuleId and
     * Seniority.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "FollowStaffId")
    /**
     * Boxed for the same reason as the Int adapter; only IsNeedRemindImport uses it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "IsNeedRemindImport")
    /**
     * Uses the same parameterized-list approach as FollowInfos, so the JSON value under this key
     * must be an array or null.
     */
    private val nullableListOfCustomerIntentionEstateAdapter: JsonAdapter<List<CustomerIntentionEstate>?> =
        moshi.adapter<List<CustomerIntentionEstate>?>(
            Types.newParameterizedType(
                List::class.java,
                CustomerIntentionEstate::class.java
            ), emptySet(), "CustomerIntentionEstate"
        )

    /**
     * Returns "GeneratedJsonAdapter(IntentRegistrationDara)". The capacity of 44 is its exact
     * length: 21 characters of prefix, 22 of class name and 1 closing parenthesis.
     */
    override fun toString(): String =
        StringBuilder(44).append("GeneratedJsonAdapter(").append("IntentRegistrationDara")
            .append(')').toString()

    /**
     * Reads one JSON object in a single pass, so key order in the input does not matter. If a key
     * appears twice, only its last value is kept, because each branch simply overwrites its
     * variable.
     */
    override fun fromJson(reader: JsonReader): IntentRegistrationDara {
        // Every field starts as null, and that is what the constructor receives for any key the
        // JSON leaves out. No key is required, so an empty {} yields an instance with all 49
        // fields null.
        var buildStyle: String? = null
        var buyPurpose: String? = null
        var createTime: String? = null
        var custLevel: String? = null
        var custRemark: String? = null
        var customerId: String? = null
        var dropItemConfig: DropItemConfig? = null
        var estateExtName: String? = null
        var followEmpId: String? = null
        var followEmpName: String? = null
        var followEmpStr: String? = null
        var followInfos: List<FollowInfo>? = null
        var followStaffId: Int? = null
        var hopeArea: String? = null
        var hopeTotalPrice: String? = null
        var intentionId: Int? = null
        var intentionType: String? = null
        var isNeedRemindImport: Boolean? = null
        var kfsSaleMobile: String? = null
        var kfsSaleName: String? = null
        var liveAddress: String? = null
        var liveCityName: String? = null
        var liveReginName: String? = null
        var CanBuyCity: String? = null
        var CustMobile2: String? = null
        var Age: Int? = null
        var IntentionCompanyDev: String? = null
        var IntentionHouseType: String? = null
        var IntentionBuyLevel: String? = null
        var IntermediaryShow: String? = null
        var MainInvestor: String? = null
        var Nature: String? = null
        var WechatFriend: String? = null
        var Profession: String? = null
        var Education: String? = null
        var FamilyStructure: String? = null
        var CityInfo: String? = null
        var PayMode: String? = null
        var ReferralId: String? = null
        var RuleId: Int? = null
        var Seniority: Int? = null
        var UpdateTime: String? = null
        var WorkAddress: String? = null
        var WorkCityName: String? = null
        var WorkReginName: String? = null
        var WechatCode: String? = null
        var channelRemark: String? = null
        var intentionReginName: String? = null
        var customerIntentionEstate: List<CustomerIntentionEstate>? = null
        // Throws if the next token does not start an object, for example an array, a bare string
        // or a JSON null, because this adapter has no null handling of its own.
        reader.beginObject()
        // When the key matches an entry in options, selectName consumes it and returns that
        // entry's index. Otherwise it returns -1 and leaves the key unread.
        while (reader.hasNext()) when (reader.selectName(this.options)) {
            // The String delegate turns a JSON null into Kotlin null instead of throwing, so an
            // explicit null and a missing key give the same result.
            0 -> buildStyle = this.nullableStringAdapter.fromJson(reader)
            1 -> buyPurpose = this.nullableStringAdapter.fromJson(reader)
            2 -> createTime = this.nullableStringAdapter.fromJson(reader)
            3 -> custLevel = this.nullableStringAdapter.fromJson(reader)
            4 -> custRemark = this.nullableStringAdapter.fromJson(reader)
            5 -> customerId = this.nullableStringAdapter.fromJson(reader)
            6 -> dropItemConfig = this.nullableDropItemConfigAdapter.fromJson(reader)
            7 -> estateExtName = this.nullableStringAdapter.fromJson(reader)
            8 -> followEmpId = this.nullableStringAdapter.fromJson(reader)
            9 -> followEmpName = this.nullableStringAdapter.fromJson(reader)
            10 -> followEmpStr = this.nullableStringAdapter.fromJson(reader)
            // The array is read element by element through the FollowInfo adapter; a value that is
            // neither an array nor null makes the read throw.
            11 -> followInfos = this.nullableListOfFollowInfoAdapter.fromJson(reader)
            // A number that is not a whole value fitting in Int, such as 3.5, makes the Int
            // delegate throw, and the whole read is aborted.
            12 -> followStaffId = this.nullableIntAdapter.fromJson(reader)
            13 -> hopeArea = this.nullableStringAdapter.fromJson(reader)
            14 -> hopeTotalPrice = this.nullableStringAdapter.fromJson(reader)
            15 -> intentionId = this.nullableIntAdapter.fromJson(reader)
            16 -> intentionType = this.nullableStringAdapter.fromJson(reader)
            // The Boolean delegate accepts only true, false or null; 0, 1 or the string "true"
            // make it throw.
            17 -> isNeedRemindImport = this.nullableBooleanAdapter.fromJson(reader)
            18 -> kfsSaleMobile = this.nullableStringAdapter.fromJson(reader)
            19 -> kfsSaleName = this.nullableStringAdapter.fromJson(reader)
            20 -> liveAddress = this.nullableStringAdapter.fromJson(reader)
            21 -> liveCityName = this.nullableStringAdapter.fromJson(reader)
            22 -> liveReginName = this.nullableStringAdapter.fromJson(reader)
            23 -> CanBuyCity = this.nullableStringAdapter.fromJson(reader)
            24 -> CustMobile2 = this.nullableStringAdapter.fromJson(reader)
            25 -> Age = this.nullableIntAdapter.fromJson(reader)
            26 -> IntentionCompanyDev = this.nullableStringAdapter.fromJson(reader)
            27 -> IntentionHouseType = this.nullableStringAdapter.fromJson(reader)
            28 -> IntentionBuyLevel = this.nullableStringAdapter.fromJson(reader)
            29 -> IntermediaryShow = this.nullableStringAdapter.fromJson(reader)
            30 -> MainInvestor = this.nullableStringAdapter.fromJson(reader)
            31 -> Nature = this.nullableStringAdapter.fromJson(reader)
            32 -> WechatFriend = this.nullableStringAdapter.fromJson(reader)
            33 -> Profession = this.nullableStringAdapter.fromJson(reader)
            34 -> Education = this.nullableStringAdapter.fromJson(reader)
            35 -> FamilyStructure = this.nullableStringAdapter.fromJson(reader)
            36 -> CityInfo = this.nullableStringAdapter.fromJson(reader)
            37 -> PayMode = this.nullableStringAdapter.fromJson(reader)
            38 -> ReferralId = this.nullableStringAdapter.fromJson(reader)
            39 -> RuleId = this.nullableIntAdapter.fromJson(reader)
            40 -> Seniority = this.nullableIntAdapter.fromJson(reader)
            41 -> UpdateTime = this.nullableStringAdapter.fromJson(reader)
            42 -> WorkAddress = this.nullableStringAdapter.fromJson(reader)
            43 -> WorkCityName = this.nullableStringAdapter.fromJson(reader)
            44 -> WorkReginName = this.nullableStringAdapter.fromJson(reader)
            45 -> WechatCode = this.nullableStringAdapter.fromJson(reader)
            46 -> channelRemark = this.nullableStringAdapter.fromJson(reader)
            47 -> intentionReginName = this.nullableStringAdapter.fromJson(reader)
            48 -> customerIntentionEstate =
                this.nullableListOfCustomerIntentionEstateAdapter.fromJson(reader)

            -1 -> {
                // The key was left unread, so skipName must discard it before skipValue discards
                // its value, including any nested object or array. If the reader was set to
                // failOnUnknown, skipValue throws instead.
                reader.skipName()
                reader.skipValue()
            }
        }
        // Consumes the closing brace; this works only after the loop has used up every name.
        reader.endObject()

        // The arguments are positional, so their order must match the constructor's parameters.
        // Swapping two neighbours of the same type, such as hopeArea and hopeTotalPrice, would
        // still compile but would put each value in the other's field.
        return IntentRegistrationDara(
            buildStyle,
            buyPurpose,
            createTime,
            custLevel,
            custRemark,
            customerId,
            dropItemConfig,
            estateExtName,
            followEmpId,
            followEmpName,
            followEmpStr,
            followInfos,
            followStaffId,
            hopeArea,
            hopeTotalPrice,
            intentionId,
            intentionType,
            isNeedRemindImport,
            kfsSaleMobile,
            kfsSaleName,
            liveAddress,
            liveCityName,
            liveReginName,
            CanBuyCity,
            CustMobile2,
            Age,
            IntentionCompanyDev,
            IntentionHouseType,
            IntentionBuyLevel,
            IntermediaryShow,
            MainInvestor,
            Nature,
            WechatFriend,
            Profession,
            Education,
            FamilyStructure,
            CityInfo,
            PayMode,
            ReferralId,
            RuleId,
            Seniority,
            UpdateTime,
            WorkAddress,
            WorkCityName,
            WorkReginName,
            WechatCode,
            channelRemark,
            intentionReginName,
            customerIntentionEstate
        )
    }

    /**
     * Writes every field under its JSON key, in the same order as the options table. A null value
     * throws NullPointerException, so a caller that may pass null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, dara: IntentRegistrationDara?) {
        if (dara == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name() call comes before its value. When a field is null, the result depends on the
        // writer's serializeNulls setting: with it off, which is Moshi's default, both the key and
        // the null are left out.
        writer.beginObject()
        writer.name("BuildStyle")
        this.nullableStringAdapter.toJson(writer, dara.buildStyle)
        writer.name("BuyPurpose")
        this.nullableStringAdapter.toJson(writer, dara.buyPurpose)
        writer.name("CreateTime")
        this.nullableStringAdapter.toJson(writer, dara.createTime)
        writer.name("CustLevel")
        this.nullableStringAdapter.toJson(writer, dara.custLevel)
        writer.name("CustRemark")
        this.nullableStringAdapter.toJson(writer, dara.custRemark)
        writer.name("CustomerId")
        this.nullableStringAdapter.toJson(writer, dara.customerId)
        writer.name("DropItemConfig")
        this.nullableDropItemConfigAdapter.toJson(writer, dara.dropItemConfig)
        writer.name("EstateExtName")
        this.nullableStringAdapter.toJson(writer, dara.estateExtName)
        writer.name("FollowEmpId")
        this.nullableStringAdapter.toJson(writer, dara.followEmpId)
        writer.name("FollowEmpName")
        this.nullableStringAdapter.toJson(writer, dara.followEmpName)
        writer.name("FollowEmpStr")
        this.nullableStringAdapter.toJson(writer, dara.followEmpStr)
        writer.name("FollowInfos")
        this.nullableListOfFollowInfoAdapter.toJson(writer, dara.followInfos)
        writer.name("FollowStaffId")
        this.nullableIntAdapter.toJson(writer, dara.followStaffId)
        writer.name("HopeArea")
        this.nullableStringAdapter.toJson(writer, dara.hopeArea)
        writer.name("HopeTotalPrice")
        this.nullableStringAdapter.toJson(writer, dara.hopeTotalPrice)
        writer.name("IntentionId")
        this.nullableIntAdapter.toJson(writer, dara.intentionId)
        writer.name("IntentionType")
        this.nullableStringAdapter.toJson(writer, dara.intentionType)
        writer.name("IsNeedRemindImport")
        this.nullableBooleanAdapter.toJson(writer, dara.isNeedRemindImport)
        writer.name("KfsSaleMobile")
        this.nullableStringAdapter.toJson(writer, dara.kfsSaleMobile)
        writer.name("KfsSaleName")
        this.nullableStringAdapter.toJson(writer, dara.kfsSaleName)
        writer.name("LiveAddress")
        this.nullableStringAdapter.toJson(writer, dara.liveAddress)
        writer.name("LiveCityName")
        this.nullableStringAdapter.toJson(writer, dara.liveCityName)
        writer.name("LiveReginName")
        this.nullableStringAdapter.toJson(writer, dara.liveReginName)
        writer.name("CanBuyCity")
        this.nullableStringAdapter.toJson(writer, dara.canBuyCity)
        writer.name("CustMobile2")
        this.nullableStringAdapter.toJson(writer, dara.custMobile2)
        writer.name("Age")
        this.nullableIntAdapter.toJson(writer, dara.age)
        writer.name("IntentionCompanyDev")
        this.nullableStringAdapter.toJson(writer, dara.intentionCompanyDev)
        writer.name("IntentionHouseType")
        this.nullableStringAdapter.toJson(writer, dara.intentionHouseType)
        writer.name("IntentionBuyLevel")
        this.nullableStringAdapter.toJson(writer, dara.intentionBuyLevel)
        writer.name("IntermediaryShow")
        this.nullableStringAdapter.toJson(writer, dara.intermediaryShow)
        writer.name("MainInvestor")
        this.nullableStringAdapter.toJson(writer, dara.mainInvestor)
        writer.name("Nature")
        this.nullableStringAdapter.toJson(writer, dara.nature)
        writer.name("WechatFriend")
        this.nullableStringAdapter.toJson(writer, dara.wechatFriend)
        writer.name("Profession")
        this.nullableStringAdapter.toJson(writer, dara.profession)
        writer.name("Education")
        this.nullableStringAdapter.toJson(writer, dara.education)
        writer.name("FamilyStructure")
        this.nullableStringAdapter.toJson(writer, dara.familyStructure)
        writer.name("CityInfo")
        this.nullableStringAdapter.toJson(writer, dara.cityInfo)
        writer.name("PayMode")
        this.nullableStringAdapter.toJson(writer, dara.payMode)
        writer.name("ReferralId")
        this.nullableStringAdapter.toJson(writer, dara.referralId)
        writer.name("RuleId")
        this.nullableIntAdapter.toJson(writer, dara.ruleId)
        writer.name("Seniority")
        this.nullableIntAdapter.toJson(writer, dara.Seniority)
        writer.name("UpdateTime")
        this.nullableStringAdapter.toJson(writer, dara.updateTime)
        writer.name("WorkAddress")
        this.nullableStringAdapter.toJson(writer, dara.workAddress)
        writer.name("WorkCityName")
        this.nullableStringAdapter.toJson(writer, dara.workCityName)
        writer.name("WorkReginName")
        this.nullableStringAdapter.toJson(writer, dara.workReginName)
        writer.name("WechatCode")
        this.nullableStringAdapter.toJson(writer, dara.wechatCode)
        writer.name("ChannelRemark")
        this.nullableStringAdapter.toJson(writer, dara.channelRemark)
        writer.name("IntentionReginName")
        this.nullableStringAdapter.toJson(writer, dara.intentionReginName)
        writer.name("CustomerIntentionEstate")
        // This key must keep the same spelling as options index 48, or a written object would not
        // read back into this field.
        this.nullableListOfCustomerIntentionEstateAdapter.toJson(
            writer,
            dara.CustomerIntentionEstate
        )
        // Closes the single object. DropItemConfig and the two lists inside it were written by
        // their own delegate adapters.
        writer.endObject()
    }
}
