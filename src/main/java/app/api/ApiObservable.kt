package app.api

/** The Rx return type of the non-suspend API methods: RxJava 2's Observable (RxJava2CallAdapterFactory). */
typealias ApiObservable<T> = io.reactivex.Observable<T>
