package net

import com.jalratix.fangyouquan.main.data.response.Response
import io.reactivex.observers.DisposableObserver

/**
 * Takes one Rx request's answer: 200 with content gives onSuccess, any other answer or a failed
 * request gives onFailure with the code and message; onFinish follows either.
 */
abstract class ResponseObserver<T> : DisposableObserver<Response<T>>() {
    override fun onNext(response: Response<T>) {
        val content = response.content
        if (response.rtnCode == 200 && content != null) onSuccess(content)
        else onFailure(response.rtnCode, response.rtnMsg ?: "")
    }

    override fun onError(e: Throwable) {
        onFailure(2000, e.message ?: "网络错误")
        onFinish()
    }

    override fun onComplete() = onFinish()

    abstract fun onSuccess(data: T)

    abstract fun onFailure(rtnCode: Int, rtnMsg: String)

    open fun onFinish() {}
}
