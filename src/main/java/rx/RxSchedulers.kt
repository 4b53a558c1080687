package rx

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The transformers the requests are composed with: the request runs on the io threads and its
 * answer comes back on the main thread; the main-thread ones only move the answer there.
 */
object RxSchedulers {
    fun <T> ioToMain(): ObservableTransformer<T, T> =
        ObservableTransformer { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }

    fun <T> applySchedulers() = ioToMain<T>()
    fun <T> io() = ioToMain<T>()
    fun <T> ioMain() = ioToMain<T>()
    fun <T> ioScheduler() = ioToMain<T>()
    fun <T> networkScheduler() = ioToMain<T>()
    fun <T> schedulers() = ioToMain<T>()

    fun <T> mainThread(): ObservableTransformer<T, T> =
        ObservableTransformer { it.observeOn(AndroidSchedulers.mainThread()) }

    fun <T> main() = mainThread<T>()
    fun <T> observeScheduler() = mainThread<T>()
}
