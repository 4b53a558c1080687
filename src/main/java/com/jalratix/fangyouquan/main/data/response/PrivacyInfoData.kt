package com.jalratix.fangyouquan.main.data.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * LinkType is the only nullable field, so every other property is required when parsing.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class PrivacyInfoData(
    val Title:String, //主题
    val Content:String, //内容
    val LinkTitle:String, //连接文案
    val LinkType:Int?,
    val LinkAddress:String, //连接地址
    val AgreementTitle:String, //额外协议名称
    val AgreementAddress: String //额外协议连接
) : Parcelable {}
