/*
 * Merges a poster-configuration response and a share response into one PostConfigAndShareData, as
 * a suspend two-argument function.
 */
package com.jalratix.fangyouquan.main.ui.estate.detail

import com.jalratix.fangyouquan.main.data.response.PostConfigAndShareData
import com.jalratix.fangyouquan.main.data.response.PosterConfigurationData
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.ShareBean

class PosterAndShareCombiner : suspend (Response<PosterConfigurationData>, Response<ShareBean>) -> PostConfigAndShareData {
    override suspend fun invoke(
        p1: Response<PosterConfigurationData>,
        p2: Response<ShareBean>
    ): PostConfigAndShareData {
        // Only content is taken and rtnCode is not checked, so each response's content, null
        // included, is passed through. The third field is always null.
        return PostConfigAndShareData(p1.content, p2.content, null)
    }
}
