/*
 * Holds a share response's codes and nested mini program info, convertible into a ShareBean.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MiniShareBean(
        /**
         * 城市代码
         */
    val CityCode: String?,
        /**
         * 分享码
         */
        val ShareCode: String?,
        /**
         * 小程序信息
         */
    val shareJson: ShareJson?
) {
    /**
     * CityCode is dropped; a null shareJson makes every shareJson-derived argument null, and the
     * third argument is always empty.
     */
    fun changeShareBean(): ShareBean {
        return ShareBean(
            ShareCode,shareJson?.shareUrl,"",shareJson?.webpageUrl,
            shareJson?.userName, shareJson?.path, shareJson?.withShareTicket, shareJson?.miniprogramType, shareJson?.title, shareJson?.shareDescription
        )
    }
}
