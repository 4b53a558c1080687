package com.jalratix.fangyouquan.main.data.response

import kotlinx.coroutines.flow.FlowCollector

/**
 * The step the request flows go through: as transform, each response is passed on as it came;
 * as catch (the companion), a request that threw becomes a failure response (Response.failure),
 * so the screen's response handling shows the error instead of the flow failing.
 */
class ResponseRequestTransform<T> : suspend (FlowCollector<T>, T) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>, value: T) {
        collector.emit(value)
    }

    companion object : suspend (FlowCollector<Nothing>, Throwable) -> Unit {
        @Suppress("UNCHECKED_CAST")
        override suspend fun invoke(collector: FlowCollector<Nothing>, e: Throwable) {
            (collector as FlowCollector<Response<Any?>>).emit(Response.failure(null, e))
        }
    }
}
