package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * 房源列表
 */
@JsonClass(generateAdapter = true)
data class HouseListResponse(
    //房源Id
    val HouseId: Int,
    //标题
    val Title: String?,
    //楼盘
    val EstateExtName: String?,
    //区域
    val DistrictName: String?,
    //房源朝向
    val RoomOrientation: String?,
    //室
    val CountF: Int?,
    //厅
    val CountT: Int?,
    //面积
    val PropertyArea: Double?,
    //价格
    val PriceText: String?,
    //总价
    val TotalAmount: Double?,
    //总价字符串
    val TotalAmountStr: String?,
    //房源类型
    val EstType: String?,
    //分佣信息
    val CommssionAmountText: String?,
    //分佣金额
    val BonusAmount: String?,
    //楼栋
    val BuildingName: String?,
    //单元
    val UnitName: String?,
    //产证名称
    val PropertyName: String?,
    //产证完整名称
    val FullPropertyName: String?,
    //面积字符串
    val PropertyAreaStr: String?,
    //房源标签
    val Tags: String?,
    //房源标签-数组
    val SelectTagList: List<String>?,
    //封面图
    val FilePathUrl: String?,
    //是否有视频
    val IsVideo: Boolean?,
    //是否有VR
    val IsVr: Boolean?,
)
