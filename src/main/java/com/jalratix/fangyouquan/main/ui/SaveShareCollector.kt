/*
 * Handles each share response by passing it to the activity's result processing, whose callback
 * then shares the bean together with the content's picture.
 */
package com.jalratix.fangyouquan.main.ui

import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.ShareBean
import com.jalratix.fangyouquan.main.data.response.ShareContent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 保存分享收集器
 */
class SaveShareCollector(
    private val activity: WebActivity,
    private val content: ShareContent,
    private val shareFlag: Int
) : FlowCollector<Response<ShareBean>> {
    override suspend fun emit(value: Response<ShareBean>) {
        activity.resultProcessing(value, { data: ShareBean? ->
            data?.let { bean ->
                bean.shareTitle = content.shareTitle
                activity.shareToWeChatWithImage(shareFlag, bean, content.sharePic)
            }
        })
    }
}
