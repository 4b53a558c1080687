package og

import io.reactivex.android.schedulers.AndroidSchedulers

// RxAndroid's schedulers under the short names the code uses.
object a_2 {
    fun a() = AndroidSchedulers.mainThread()
}
