/*
 * Pairs the poster configuration and the share bean from two responses into one object, which
 * ShareDataCollector then consumes.
 */
package com.jalratix.fangyouquan.main.ui

import com.jalratix.fangyouquan.main.data.response.PostConfigAndShareData
import com.jalratix.fangyouquan.main.data.response.PosterConfigurationData
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.ShareBean

/**
 * 合并海报配置和分享数据
 */
class ShareDataCombiner : suspend (Response<PosterConfigurationData?>, Response<ShareBean>) -> PostConfigAndShareData {
    override suspend fun invoke(
        posterResponse: Response<PosterConfigurationData?>,
        shareResponse: Response<ShareBean>,
    ): PostConfigAndShareData {
        // Takes only each response's content, and null content passes through unchanged; the third
        // argument is always null here.
        return PostConfigAndShareData(posterResponse.content, shareResponse.content, null)
    }
}
