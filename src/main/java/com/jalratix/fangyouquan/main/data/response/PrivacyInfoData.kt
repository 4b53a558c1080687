/*
 * Privacy notice text with its link and an extra agreement link, read from JSON by Moshi and
 * passed between Android components as a Parcelable.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class PrivacyInfoData(
    val title:String, //主题
    val content:String, //内容
    val linkTitle:String, //连接文案
    val LinkType:Int?,
    val linkAddress:String, //连接地址
    val agreementTitle:String, //额外协议名称
    val agreementAddress: String //额外协议连接
) : Parcelable {}
