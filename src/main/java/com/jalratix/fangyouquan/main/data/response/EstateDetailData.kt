package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import app.util.Pair2
import util.NumberParser

/**
 * Moshi builds the JSON adapter, but Parcelable is written by hand. A new property therefore needs
 * matching changes in the constructor, writeToParcel and createFromParcel. The var properties can
 * be changed after parsing.
 */
@JsonClass(generateAdapter = true)
data class EstateDetailData(
    val APrice: Double,
    val APriceText: String,
    val Address: String,
    val BonusAmount: String?,
    val CommissionId: Int,
    val CommssionAmount: Double?,
    val CommssionAmountText: String?,
    val CommssionJumpText: String?,
    val CommssionModeInfo: String?,
    val CommssionPercent: Double?,
    val CompanyDev: String?,
    val ConfirmFlag: String?,
    val DateCanLive: String?,
    val DateOpen: String?,
    val RoomTypeCountFStr: String?,
    val DeleteStatus: Int,
    val DistrictName: String?,
    val EstateExtName: String,
    val EstateId: String,
    /**
     * 核心卖点
     */
    val EstateSalePoint: String?,
    var InMicroShop: Boolean,
    val MoreDetailList: List<MoreDetail>,
    val PolicyInfo: String?,
    val PropertyUsage: String?,
    val ReportDockerList: List<ReportDockerData>?,
    /**
     * 分销上的对接人信息
     */
    val DistinctDockerList: List<ReportDockerData>?,
    val RoomTypeList: List<EstateRoomType>?,
    val RuleId: Int,
    val OwnStatus: Int?,
    val SettlementMode: Int,
    val Status: Int,
    val UseYears: String?,
    val UseYearsDesc: String?,
    val ValidDateE: String,
    val ValidDateS: String,
    val BaiduXPoint: Double?,
    val BaiduYPoint: Double?,
    val EstateMapUrl: String?,
    val PhonePermission: Int,
    val NewImages: List<NewImage>?,
    val AllVRs: List<VrData>?,
    val AllVideos: List<RoomVideo>?,
    /**
     * 分享时用的口令
     */
    val ShareMark: String?,
    val Title: String?,
    val Describe: String?,
    val SettlementType: Int?,
    val TotalPriceText: String?,
    val PriceText: String?,
    val ReportOtherRemarkList: List<ReportRemarkData>?,
    val RuleNotice: List<RuleNotice>?,
    val CityName: String?,
    val GscopeName: String?,
    val EstSaleStatus: String?,
    val HKPermit:String?,

    val Disclaimers:String?,
    val JumpCommissionList: List<JumpCommissionData>?,
    /**
     * 佣金规则内容
     */
    val YDRuleCommissionContent:String?,
    val IsHaveHisCommission:Boolean?,
    val CommissionNotice:HKNotice?,
    val EstateFeatureList:List<String>?,
    val PlatformFeeRule:String?,
    val HisCommissionRemark:String?,
    var CouponLable:String?,
    var VisitAttentionMatters:String?,
    var CommissionStatement:String?,
    val CopyRuleContent:String?,
    val StartPhonePermission:Int?,
    val EndPhonePermission:Int?,
    val RuleIcons: List<String>?,
    val HisCommissionUrl:String?,
    val FireLevel:Int?,
    val EstateAnalyseUrl:String?,
    val EnabledOnlineSee: Int?,
    val OnlineSeeExplainUrl: String?,
    val InvalidValStr:String?,
    val ProtectDaysStr:String?,
    val ReportMinutes:String?,

    val RoomTypeSquareStr:String?,
    val ShareTips:String?,
    val ReportContentStr:String?,
    var YdCompanyName: String?,
    var YdFullEnName: String?

): Parcelable{
    // Joins CityName, DistrictName and GscopeName with "-", skipping null or empty parts so a
    // separator never leads or doubles. For example, "A", null, "C" gives "A-C", and all empty
    // gives an empty builder.
    fun cityString(): StringBuilder {
        val sb = StringBuilder()

        if (!CityName.isNullOrEmpty()) sb.append(CityName)
        if (!DistrictName.isNullOrEmpty()){
            if (sb.isNotEmpty()) sb.append("-")
            sb.append(DistrictName)
        }
        if (!GscopeName.isNullOrEmpty()) {
            if (sb.isNotEmpty()) sb.append("-")
            sb.append(GscopeName)
        }

        return sb
    }

    // Returns the images of the first entry typed 默认图, or null when NewImages is null or has no
    // such entry.
    fun defaultList() = NewImages?.filter {
        it.picType == "默认图"
    }?.getOrNull(0)?.images

    private fun effectImage() = NewImages?.filter {
        it.picType == "效果图"
    }?.getOrNull(0)?.images

    // Excludes entries typed 楼盘VR and 楼盘视频.
    private fun imageList() = NewImages?.filter {
        it.picType != "楼盘VR" && it.picType != "楼盘视频"
    }

    // Excludes the default and effect entries as well, since getReportImage adds those separately
    // ahead of the rest.
    private fun otherImage() = imageList()?.filter {
        it.picType != "效果图" && it.picType != "默认图"
    }


    // Builds the picture list in priority order: default, then effect, then other. Only the first
    // 默认图 entry and the first 效果图 entry are used, while every remaining entry not typed 楼盘VR,
    // 楼盘视频, 默认图 or 效果图 contributes. Null or empty image groups are skipped, and the result is
    // never null but may be empty.
    fun getReportImage(): ArrayList<ChildImage> {
        //组图照片的优先级：默认图-效果图-其他图片
        val list = ArrayList<ChildImage>()
        defaultList()?.apply {
            if (isNotEmpty()){
                list.addAll(this)
            }
        }
        effectImage()?.apply {
            if (isNotEmpty()){
                list.addAll(this)
            }
        }

        otherImage()?.forEach {
            it.images?.apply {
                if (isNotEmpty()){
                    list.addAll(this)
                }
            }
        }

        return list
    }

    // Returns the value of the first MoreDetail whose name equals key. When no entry matches it
    // gives an empty string, so callers always receive a non-null String.
    private fun filterKey(key: String) = MoreDetailList.filter {
        key == it.name
    }.getOrNull(0)?.value ?: ""

    // A null PropertyUsage gives an empty string rather than null.
    fun propertyUsageString(): String {
        if (PropertyUsage != null) {
            return NumberParser.substringBefore(PropertyUsage, "、")
        }
        return ""
    }

    // Most missing values show as 暂无. PropertyUsage is passed through as it stands, which is why
    // the value type is String?. 产权年限 falls back to UseYearsDesc when UseYears is empty or
    // NumberParser.startsWith matches "0".
    fun estateBaseInfo(): List<Pair2<String, String?>>{
        return listOf(
            Pair2("均       价", APriceText),
            Pair2("在售面积", RoomTypeSquareStr?:"暂无"),
            Pair2("产品总价", if (TotalPriceText.isNullOrEmpty()) "暂无" else TotalPriceText),
            Pair2("产品类型", PropertyUsage),
            Pair2("开盘时间", DateOpen?:"暂无"),
            Pair2("交房时间", DateCanLive?:"暂无"),
            Pair2("总  户  数", filterKey("户数")),
            Pair2("物业公司", filterKey("物业公司")),
            Pair2("产权年限", if (UseYears.isNullOrEmpty() || NumberParser.startsWith(UseYears, "0")) UseYearsDesc.toString() else UseYears),
            Pair2("项目位置", filterKey("楼盘地址"))
        )
    }

    // Entries read through filterKey show an empty string, not 暂无, when their key is absent.
    fun estateBaseInfo2(): List<Pair2<String, String>>{
        return listOf(
            Pair2("物业状况", EstSaleStatus?:"暂无"),
            Pair2("容  积  率", filterKey("容积率")),
            Pair2("物  业  费", filterKey("管理费")),
            Pair2("开  发  商", filterKey("房企名称"))
        )
    }

    fun estateBaseInfo3(): List<Pair2<String, String>>{
        return listOf(
            Pair2("装修情况", filterKey("装修类型")),
            Pair2("绿  化  率", filterKey("绿化率")),
            Pair2("车位数量", filterKey("车位数量"))
        )
    }

    // Each line is added only when its value is neither empty nor 暂无. The 交通配套 label reads from
    // the 交通信息 key, and the returned copy is read-only.
    fun supportingInformation(): List<Pair2<String, String>>{
        // 项目介绍、周边配套、交通配套：值为空或为“暂无”时不展示
        val list = mutableListOf<Pair2<String, String>>()

        if (filterKey("项目介绍").isNotEmpty() && filterKey("项目介绍") != "暂无") {
            list.add(Pair2("项目介绍", filterKey("项目介绍")))
        }
        if (filterKey("周边配套").isNotEmpty() && filterKey("周边配套") != "暂无") {
            list.add(Pair2("周边配套", filterKey("周边配套")))
        }
        if (filterKey("交通信息").isNotEmpty() && filterKey("交通信息") != "暂无") {
            list.add(Pair2("交通配套", filterKey("交通信息")))
        }
        return list.toList()
    }

    // Returns 0, so no CONTENTS_FILE_DESCRIPTOR flag is reported for this type.
    override fun describeContents() = 0

    // Field order here is the wire format. createFromParcel reads by position with no names or
    // tags, so every write must match the constructor argument order below, one for one. Adding,
    // removing or reordering a field on one side only shifts every later read and gives wrong
    // values or a crash.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeDouble(APrice)
            writeString(APriceText)
            writeString(Address)
            writeString(BonusAmount)
            writeInt(CommissionId)
            // Each nullable scalar is written as a presence int (0 for null, 1 for present),
            // followed by the value only when present. The reader checks the same int before
            // reading the value.
            if (CommssionAmount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(CommssionAmount)
            }
            writeString(CommssionAmountText)
            writeString(CommssionJumpText)
            writeString(CommssionModeInfo)
            if (CommssionPercent == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(CommssionPercent)
            }
            writeString(CompanyDev)
            writeString(ConfirmFlag)
            writeString(DateCanLive)
            writeString(DateOpen)
            writeString(RoomTypeCountFStr)
            writeInt(DeleteStatus)
            writeString(DistrictName)
            writeString(EstateExtName)
            writeString(EstateId)
            writeString(EstateSalePoint)
            // The Boolean is written as 1 or 0 and read back as != 0.
            writeInt(if (InMicroShop) 1 else 0)
            writeInt(MoreDetailList.size)
            MoreDetailList.forEach {
                it.writeToParcel(parcel, flags)
            }
            writeString(PolicyInfo)
            writeString(PropertyUsage)

            // Nullable lists take the presence int, then the size, then each element through its
            // own writeToParcel. MoreDetailList is non-null, so it has no presence int and starts
            // straight with its size.
            if (ReportDockerList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(ReportDockerList.size)
                ReportDockerList.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }

            // This list has the same element type as ReportDockerList, and the two are told apart
            // only by position. Swapping these blocks would not fail; it would silently swap the
            // lists.
            if (DistinctDockerList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(DistinctDockerList.size)
                DistinctDockerList.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }

            if (RoomTypeList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(RoomTypeList.size)
                RoomTypeList.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }

            writeInt(RuleId)

            if (OwnStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(OwnStatus)
            }
            writeInt(SettlementMode)
            writeInt(Status)
            writeString(UseYears)
            writeString(UseYearsDesc)
            writeString(ValidDateE)
            writeString(ValidDateS)
            if (BaiduXPoint == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(BaiduXPoint)
            }

            if (BaiduYPoint == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(BaiduYPoint)
            }
            writeString(EstateMapUrl)
            writeInt(PhonePermission)
            if (NewImages == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(NewImages.size)
                NewImages.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            if (AllVRs == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(AllVRs.size)
                AllVRs.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            if (AllVideos == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(AllVideos.size)
                AllVideos.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            writeString(ShareMark)
            writeString(Title)
            writeString(Describe)
            if (SettlementType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(SettlementType)
            }
            writeString(TotalPriceText)
            writeString(PriceText)
            if (ReportOtherRemarkList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(ReportOtherRemarkList.size)
                ReportOtherRemarkList.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            if (RuleNotice == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(RuleNotice.size)
                RuleNotice.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            writeString(CityName)
            writeString(GscopeName)
            writeString(EstSaleStatus)
            writeString(HKPermit)
            writeString(Disclaimers)
            if (JumpCommissionList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(JumpCommissionList.size)
                JumpCommissionList.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            writeString(YDRuleCommissionContent)

            // A nullable Boolean takes two ints: presence, then 1 or 0. For example, null writes
            // 0; false writes 1, 0; true writes 1, 1.
            if (IsHaveHisCommission == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (IsHaveHisCommission) 1 else 0)
            }

            if (CommissionNotice == null) {
                writeInt(0)
            } else {
                writeInt(1)
                CommissionNotice.writeToParcel(parcel, flags)
            }
            // writeStringList keeps null apart from an empty list on its own, so no presence int
            // is added here. On the read side, createStringArrayList returns null for a list
            // written as null.
            writeStringList(EstateFeatureList)
            writeString(PlatformFeeRule)
            writeString(HisCommissionRemark)
            writeString(CouponLable)
            writeString(VisitAttentionMatters)
            writeString(CommissionStatement)
            writeString(CopyRuleContent)
            if (StartPhonePermission == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(StartPhonePermission)
            }
            if (EndPhonePermission == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(EndPhonePermission)
            }
            writeStringList(RuleIcons)
            writeString(HisCommissionUrl)
            if (FireLevel == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(FireLevel)
            }
            writeString(EstateAnalyseUrl)
            if (EnabledOnlineSee == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(EnabledOnlineSee)
            }

            writeString(OnlineSeeExplainUrl)
            writeString(InvalidValStr)
            writeString(ProtectDaysStr)
            writeString(ReportMinutes)
            writeString(RoomTypeSquareStr)
            writeString(ShareTips)
            writeString(ReportContentStr)
            writeString(YdCompanyName)
            writeString(YdFullEnName)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EstateDetailData> = Creator()
    }

    class Creator : Parcelable.Creator<EstateDetailData> {
        /**
         * Arguments are positional and must follow the exact order of writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): EstateDetailData {
            return EstateDetailData(
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.run {
                    if (readInt() == 0) null else readDouble()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.run {
                    if (readInt() == 0) null else readDouble()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.run {
                    // There is no presence int here, matching the write of the non-null
                    // MoreDetailList.
                    val size = readInt()
                    val list = ArrayList<MoreDetail>(size)
                    for (i in 0 until size) {
                        list.add(MoreDetail.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                parcel.readString(),
                parcel.readString(),
                parcel.run {
                    if (readInt() == 0) null else {
                        val size = readInt()
                        val list = ArrayList<ReportDockerData>(size)
                        for (i in 0 until size) {
                            list.add(ReportDockerData.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                },
                parcel.run {
                    if (readInt() == 0) null else {
                        val size = readInt()
                        val list = ArrayList<ReportDockerData>(size)
                        for (i in 0 until size) {
                            list.add(ReportDockerData.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                },
                parcel.run {
                    if (readInt() == 0) null else {
                        val size = readInt()
                        val list = ArrayList<EstateRoomType>(size)
                        for (i in 0 until size) {
                            list.add(EstateRoomType.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                },
                parcel.readInt(),
                parcel.run {
                    if (readInt() == 0) null else readInt()
                },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.run {
                    if (readInt() == 0) null else readDouble()
                },
                parcel.run {
                    if (readInt() == 0) null else readDouble()
                },
                parcel.readString(),
                parcel.readInt(),
                parcel.run {
                    if (readInt() == 0) null else {
                        val size = readInt()
                        val list = ArrayList<NewImage>(size)
                        for (i in 0 until size) {
                            list.add(NewImage.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                },
                parcel.run {
                    if (readInt() == 0) null else {
                        val size = readInt()
                        val list = ArrayList<VrData>(size)
                        for (i in 0 until size) {
                            list.add(VrData.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                },
                parcel.run {
                    if (readInt() == 0) null else {
                        val size = readInt()
                        val list = ArrayList<RoomVideo>(size)
                        for (i in 0 until size) {
                            list.add(RoomVideo.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.run {
                    if (readInt() == 0) null else readInt()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.run {
                    if (readInt() == 0) null else {
                        val size = readInt()
                        val list = ArrayList<ReportRemarkData>(size)
                        for (i in 0 until size) {
                            list.add(ReportRemarkData.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                },
                parcel.run {
                    if (readInt() == 0) null else {
                        val size = readInt()
                        val list = ArrayList<RuleNotice>(size)
                        for (i in 0 until size) {
                            list.add(RuleNotice.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.run {
                    if (readInt() == 0) null else {
                        val size = readInt()
                        val list = ArrayList<JumpCommissionData>(size)
                        for (i in 0 until size) {
                            list.add(JumpCommissionData.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                },
                parcel.readString(),
                parcel.run {
                    // The presence int comes first, then the stored 1 or 0 is turned back into a
                    // Boolean.
                    if (readInt() == 0) null else readInt() != 0
                },
                parcel.run {
                    // The HKNotice body follows only when the presence int is non-zero.
                    if (readInt() == 0) null else HKNotice.CREATOR.createFromParcel(parcel)
                },
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.run {
                    if (readInt() == 0) null else readInt()
                },
                parcel.run {
                    if (readInt() == 0) null else readInt()
                },
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.run {
                    if (readInt() == 0) null else readInt()
                },parcel.readString(),
                parcel.run {
                    if (readInt() == 0) null else readInt()
                },parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),
                parcel.readString(),parcel.readString(),parcel.readString()
            )
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<EstateDetailData?> {
            return arrayOfNulls(size)
        }
    }
}
