package rx

import app.callback.ApiErrorCallback
import app.fyq.ApiException
import com.jalratix.fangyouquan.main.data.response.PageData
import com.jalratix.fangyouquan.main.data.response.Response
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Takes a request's answer the way ResponseObserver does for LiveData: 200 gives the content and
 * the page, 1000, 401, 403 and 802 go to the screen's authCallback, any other code and a failed
 * request reach onError. The subscription joins the screen's disposables.
 */
abstract class ApiCallback<T>(
    private val disposables: CompositeDisposable,
    private val authCallback: ApiErrorCallback? = null
) : Observer<Response<T>> {
    override fun onSubscribe(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onNext(response: Response<T>) {
        when (response.rtnCode) {
            200 -> {
                val content = response.content
                if (content == null) onError(ApiException(2000, "网络错误")) else onSuccess(content)
                response.page?.let {
                    onPage(it)
                    onPageData(it)
                }
            }
            1000 -> authCallback?.onVersionOutdated(response.rtnMsg)
            401, 403 -> authCallback?.onTokenExpired(response.rtnCode, response.rtnMsg)
            802 -> authCallback?.onWechatUnbound(response.rtnMsg)
            else -> onError(ApiException(response.rtnCode, response.rtnMsg))
        }
    }

    override fun onError(e: Throwable) {
        onError(e as? ApiException ?: ApiException(2000, "网络错误"))
    }

    override fun onComplete() {}

    abstract fun onError(apiThrowable: ApiException)

    abstract fun onSuccess(content: T)

    open fun onPage(page: PageData) {}

    open fun onPageData(page: PageData) {}
}
