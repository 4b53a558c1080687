/*
 * Forwards each response's content, null included, to the downstream collector and keeps nothing
 * else from the response.
 */
package com.jalratix.fangyouquan.main.ui

import com.jalratix.fangyouquan.main.data.response.EstateDetailData
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.flow.FlowCollector

/**
 * 分享响应映射
 */
class ShareResponseMapper(
    private val collector: FlowCollector<EstateDetailData?>
) : FlowCollector<Response<EstateDetailData?>> {
    override suspend fun emit(value: Response<EstateDetailData?>) {
        // Suspends until the downstream collector has handled the content.
        collector.emit(value.content)
    }
}
