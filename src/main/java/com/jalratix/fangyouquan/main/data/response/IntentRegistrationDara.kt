package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable
import app.customer.cell.ParamItemCell
import com.jalratix.fangyouquan.main.ui.galvoTor.data.CustomerIntentionEstate
import com.squareup.moshi.JsonClass

/**
 * Moshi matches JSON keys to these property names exactly as written, including their
 * capitalisation.
 */
@JsonClass(generateAdapter = true)
data class IntentRegistrationDara(
    val BuildStyle: String?,
    val BuyPurpose: String?,
    val CreateTime: String?,
    val CustLevel: String?,
    val CustRemark: String?,
    val CustomerId: String?,
    val DropItemConfig: DropItemConfig?,
    val EstateExtName: String?,
    val FollowEmpId: String?,
    val FollowEmpName: String?,
    val FollowEmpStr: String?,
    val FollowInfos: List<FollowInfo>?,
    val FollowStaffId: Int?,
    val HopeArea: String?,
    val HopeTotalPrice: String?,
    val IntentionId: Int?,
    val IntentionType: String?,
    val IsNeedRemindImport: Boolean?,
    val KfsSaleMobile: String?,
    val KfsSaleName: String?,
    val LiveAddress: String?,
    val LiveCityName: String?,
    val LiveReginName: String?,
    var CanBuyCity: String?,
    val CustMobile2: String?,
    val Age: Int?,
    var IntentionCompanyDev: String?,
    var IntentionHouseType: String?,
    var IntentionBuyLevel: String?,
    var IntermediaryShow: String?,
    var MainInvestor: String?,
    var Nature: String?,
    var WechatFriend: String?,
    var Profession: String?,
    var Education: String?,
    var FamilyStructure: String?,
    var CityInfo: String?,
    val PayMode: String?,
    val ReferralId: String?,
    val RuleId: Int?,
    val Seniority: Int?,
    val UpdateTime: String?,
    val WorkAddress: String?,
    val WorkCityName: String?,
    val WorkReginName: String?,
    val WechatCode: String?,
    val ChannelRemark: String?,
    val IntentionReginName: String?,
    val CustomerIntentionEstate: List<CustomerIntentionEstate>?
) : Parcelable {

    // Joins rule names with ", ", so estates "A" and "B" give "A, B"; a null or empty list gives
    // "".
    fun estateName() = CustomerIntentionEstate?.joinToString { it.ruleName } ?: ""

    // Null values become "", so all eight labelled rows always appear, in this fixed order.
    fun getOtherInfo() = listOf(
        "是否在意中介带看" to (IntermediaryShow ?: ""),
        "主出资人" to (MainInvestor ?: ""),
        "性格" to (Nature ?: ""),
        "是否加微信" to (WechatFriend ?: ""),
        "城市" to (CityInfo ?: ""),
        "职业" to (Profession ?: ""),
        "学历" to (Education ?: ""),
        "家庭结构" to (FamilyStructure ?: ""),
    ).map { ParamItemCell(it) }

    // Field order here is the wire format and must match createFromParcel exactly; adding,
    // removing or reordering a field on one side only shifts every later read onto the wrong
    // value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(BuildStyle)
        parcel.writeString(BuyPurpose)
        parcel.writeString(CreateTime)
        parcel.writeString(CustLevel)
        parcel.writeString(CustRemark)
        parcel.writeString(CustomerId)
        // A flag of 0 stands for null; otherwise the nested object writes its own fields right
        // after the flag, and the reader hands the parcel to DropItemConfig.CREATOR at the same
        // point.
        if (DropItemConfig == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            DropItemConfig.writeToParcel(parcel, flags)
        }
        parcel.writeString(EstateExtName)
        parcel.writeString(FollowEmpId)
        parcel.writeString(FollowEmpName)
        parcel.writeString(FollowEmpStr)
        // A null list writes only 0, while an empty list writes 1 and then size 0, so null and
        // empty stay distinct after the round trip.
        if (FollowInfos == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(FollowInfos.size)
            FollowInfos.forEach { it.writeToParcel(parcel, flags) }
        }
        // A nullable Int is written as a flag (1 = present, then the value; 0 = null), so a null
        // value takes one slot and a present one takes two.
        FollowStaffId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(HopeArea)
        parcel.writeString(HopeTotalPrice)
        IntentionId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(IntentionType)
        // Stored as flag 1 and then 1 or 0 for true or false; a lone 0 means null, which keeps
        // null distinct from false.
        IsNeedRemindImport?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(KfsSaleMobile)
        parcel.writeString(KfsSaleName)
        parcel.writeString(LiveAddress)
        parcel.writeString(LiveCityName)
        parcel.writeString(LiveReginName)
        parcel.writeString(CanBuyCity)
        parcel.writeString(CustMobile2)
        Age?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(IntentionCompanyDev)
        parcel.writeString(IntentionHouseType)
        parcel.writeString(IntentionBuyLevel)
        parcel.writeString(IntermediaryShow)
        parcel.writeString(MainInvestor)
        parcel.writeString(Nature)
        parcel.writeString(WechatFriend)
        parcel.writeString(Profession)
        parcel.writeString(Education)
        parcel.writeString(FamilyStructure)
        parcel.writeString(CityInfo)
        parcel.writeString(PayMode)
        parcel.writeString(ReferralId)
        RuleId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        Seniority?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(UpdateTime)
        parcel.writeString(WorkAddress)
        parcel.writeString(WorkCityName)
        parcel.writeString(WorkReginName)
        parcel.writeString(WechatCode)
        parcel.writeString(ChannelRemark)
        parcel.writeString(IntentionReginName)
        // Same layout as FollowInfos: flag, size, then each element in list order.
        if (CustomerIntentionEstate == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(CustomerIntentionEstate.size)
            CustomerIntentionEstate.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    // 0 means the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Android finds the creator through a static field named CREATOR, which this named companion
    // object supplies.
    companion object CREATOR : Parcelable.Creator<IntentRegistrationDara> {
        override fun createFromParcel(parcel: Parcel): IntentRegistrationDara {
            // Reads follow the same order as writeToParcel; every nullable Int or Boolean consumes
            // a presence flag before its value, so skipping a flag misaligns all later fields.
            return IntentRegistrationDara(
                BuildStyle = parcel.readString(),
                BuyPurpose = parcel.readString(),
                CreateTime = parcel.readString(),
                CustLevel = parcel.readString(),
                CustRemark = parcel.readString(),
                CustomerId = parcel.readString(),
                DropItemConfig = if (parcel.readInt() == 0) null else DropItemConfig.CREATOR.createFromParcel(
                    parcel
                ),
                EstateExtName = parcel.readString(),
                FollowEmpId = parcel.readString(),
                FollowEmpName = parcel.readString(),
                FollowEmpStr = parcel.readString(),
                FollowInfos = if (parcel.readInt() == 0) null else ArrayList<FollowInfo>().apply {
                    // The size is read only when the flag is non-zero and sets how many elements
                    // are rebuilt, so it must come right after the flag.
                    val size = parcel.readInt()
                    repeat(size) {
                        add(FollowInfo.CREATOR.createFromParcel(parcel))
                    }
                },
                FollowStaffId = if (parcel.readInt() == 0) null else parcel.readInt(),
                HopeArea = parcel.readString(),
                HopeTotalPrice = parcel.readString(),
                IntentionId = if (parcel.readInt() == 0) null else parcel.readInt(),
                IntentionType = parcel.readString(),
                IsNeedRemindImport = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                KfsSaleMobile = parcel.readString(),
                KfsSaleName = parcel.readString(),
                LiveAddress = parcel.readString(),
                LiveCityName = parcel.readString(),
                LiveReginName = parcel.readString(),
                CanBuyCity = parcel.readString(),
                CustMobile2 = parcel.readString(),
                Age = if (parcel.readInt() == 0) null else parcel.readInt(),
                IntentionCompanyDev = parcel.readString(),
                IntentionHouseType = parcel.readString(),
                IntentionBuyLevel = parcel.readString(),
                IntermediaryShow = parcel.readString(),
                MainInvestor = parcel.readString(),
                Nature = parcel.readString(),
                WechatFriend = parcel.readString(),
                Profession = parcel.readString(),
                Education = parcel.readString(),
                FamilyStructure = parcel.readString(),
                CityInfo = parcel.readString(),
                PayMode = parcel.readString(),
                ReferralId = parcel.readString(),
                RuleId = if (parcel.readInt() == 0) null else parcel.readInt(),
                Seniority = if (parcel.readInt() == 0) null else parcel.readInt(),
                UpdateTime = parcel.readString(),
                WorkAddress = parcel.readString(),
                WorkCityName = parcel.readString(),
                WorkReginName = parcel.readString(),
                WechatCode = parcel.readString(),
                ChannelRemark = parcel.readString(),
                IntentionReginName = parcel.readString(),
                CustomerIntentionEstate = if (parcel.readInt() == 0) null else ArrayList<CustomerIntentionEstate>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        add(CustomerIntentionEstate.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<IntentRegistrationDara?> {
            return arrayOfNulls(size)
        }
    }
}
