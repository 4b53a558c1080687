/*
 * Carries share data: a code, several URLs, and the mini-program user name, path and type. The
 * title, description and scene are optional, default to null, and can be set after construction.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareBean(
        val shareCode: String?,   // 返回分享二维码格式字符串
        val shareUrl: String?, //  h5  返回分享URL
        val qrCodeUrl: String?, //    返回分享二维码
        val webPageUrl: String?, //    返回分享H5 URL
        val userName: String?, //  返回小程序原始ID
        val path: String?, // 返回小程序页面路径
        val withShareTicket: Boolean?, // 返回是否使用带shareTicket的分享
        var miniProgramType: Int?, // 返回小程序跳转类型
        var shareTitle: String? = null,
        var description: String? = null,
        var scene: Int? = null
)
