package mg

/** Obfuscated name the code uses for RxJava 2's io.reactivex.Observable (the API interfaces return it). */
typealias f_2<T> = io.reactivex.Observable<T>
