package mvp

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Holds a screen's Rx subscriptions: detachView drops them (the holder stays usable), dispose ends it. */
open class BasePresenter {
    val disposables = CompositeDisposable()

    fun add(disposable: Disposable) = disposables.add(disposable)

    fun addDisposable(disposable: Disposable) = disposables.add(disposable)

    fun detachView() = disposables.clear()

    fun dispose() = disposables.dispose()
}
