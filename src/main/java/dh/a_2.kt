package dh

import io.reactivex.schedulers.Schedulers

// RxJava's schedulers under the short names the code uses.
object a_2 {
    fun b() = Schedulers.io()
}
