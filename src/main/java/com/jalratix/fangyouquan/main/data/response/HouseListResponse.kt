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
    val title: String?,
    //楼盘
    val estateExtName: String?,
    //区域
    val districtName: String?,
    //房源朝向
    val roomOrientation: String?,
    //室
    val countF: Int?,
    //厅
    val countT: Int?,
    //面积
    val PropertyArea: Double?,
    //价格
    val priceText: String?,
    //总价
    val TotalAmount: Double?,
    //总价字符串
    val totalAmountStr: String?,
    //房源类型
    val estType: String?,
    //分佣信息
    val commssionAmountText: String?,
    //分佣金额
    val bonusAmount: String?,
    //楼栋
    val BuildingName: String?,
    //单元
    val UnitName: String?,
    //产证名称
    val PropertyName: String?,
    //产证完整名称
    val fullPropertyName: String?,
    //面积字符串
    val propertyAreaStr: String?,
    //房源标签
    val Tags: String?,
    //房源标签-数组
    val selectTagList: List<String>?,
    //封面图
    val filePathUrl: String?,
    //是否有视频
    val isVideo: Boolean?,
    //是否有VR
    val isVr: Boolean?,
)
