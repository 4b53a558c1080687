package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter, and property names are used as the JSON keys exactly as
 * written, so renaming a property changes the key. Keys absent on decode take these defaults, such
 * as PageIndex 1, PageSize 20, FlagType 3 and FlagBelong 2. NoMiveNoType is non-null, so a
 * JSON null for it fails decoding. PageSize is a val and can only be set when the request is
 * constructed.
 */
@JsonClass(generateAdapter = true)
data class StoreReq(

        // 部门Id
        // 父级部门id
        var parentDeptId: String? = null,


        //公司Id
        var ParentId: String? = null,


        var pageIndex: Int = 1,


        // <summary>
        // 企业关键字
        // </summary>
        var companyOrStoreNameStr: String? = null,


        // <summary>
        // 标签类别
        // </summary>
        var flagType: Int? = 3,


        // <summary>
        // 签约状态
        // </summary>
        var contractStatus: String? = null,


        // <summary>
        // 是否签约
        // </summary>
        var signStatus: Int? = null,


        // <summary>
        // 自己的楼宇还是加挂
        // </summary>
        var flagBelong: Int? = 2,


        // <summary>
        // 每页显示记录数
        // </summary>
        val PageSize: Int = 20,


        // <summary>
        // 主营楼盘
        // </summary>
        var mainEstType: String? = null,


        // <summary>
        // 意向等级
        // </summary>
        var intentionLevel: String? = null,


        // <summary>
        // 能力等级
        // </summary>
        var abilityLevel: String? = null,


        // <summary>
        // 是否有实体
        // </summary>
        var hasEntity: String? = null,


        // <summary>
        // 哪个框架公司
        // </summary>
        var frameworkInfo: String? = null,


        // <summary>
        // 客户管理费
        // </summary>
        var managementInfo: String? = null,


        // 黑名单状态
        var blackListStatus: Int? = null,
        var hasPlaceFileRecord: Int? = null,

        // 门店类型
        var storeType: String? = null,

        // 机构代码
        var hroc_Code: String? = null,


        // 报备人姓名/手机号
        var empNameMobile: String? = null,


        // <summary>
        // 门店状态
        // </summary>
        var NoMiveNoType: List<String> = ArrayList(),


        // <summary>
        // 当前员工Id
        // </summary>
        var CurrentEmpId: String? = null,


        // <summary>
        // 是否负责楼盘门店
        // </summary>
        var IsOwnDockerStore: Boolean? = null,


        // <summary>
        // 角色Id
        // </summary>
        var roleID: Int? = null,


        // <summary>
        // 搜索员工Id
        // </summary>
        var selectEmpId: String? = null,


        var monthNoFollow: List<String>? = null,


        var monthFollow: List<String>? = null,
        // 搜索地图专用
        var BaiduPointOne: LatLngReq? = null,
        var BaiduPointTwo: LatLngReq? = null,
        var oldCyrotor: String? = null
)
