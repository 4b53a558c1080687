/*
 * Wraps a response flow so that collectors receive only each response's estate content, which may
 * be null, by way of ShareResponseMapper.
 */
package com.jalratix.fangyouquan.main.ui

import com.jalratix.fangyouquan.main.data.response.EstateDetailData
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将响应流映射为楼盘详情流
 */
class ShareResponseFlow(private val flow: Flow<Response<EstateDetailData?>>) : Flow<EstateDetailData?> {
    override suspend fun collect(collector: FlowCollector<EstateDetailData?>) {
        // Each collect call collects the wrapped flow again with a fresh mapper.
        flow.collect(ShareResponseMapper(collector))

    }
}
