package bh

// RxJava's DisposableObserver under the short name the code uses.
typealias a_2<T> = io.reactivex.observers.DisposableObserver<T>
