package app.fyq

import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.request
import kotlinx.coroutines.flow.Flow

/** request on one of the app's API interfaces: the block runs with the service A as its receiver. */
inline fun <reified A, T> request(crossinline block: suspend A.() -> Response<T>): Flow<Response<T>> =
    request { ApiClient.create(A::class.java).block() }
