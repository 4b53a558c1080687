package mg

// RxJava's Observable under the short name the code uses.
typealias f_2<T> = io.reactivex.Observable<T>
