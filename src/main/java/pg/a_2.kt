package pg

// RxJava's CompositeDisposable under the short name the code uses.
typealias a_2 = io.reactivex.disposables.CompositeDisposable
