package mainthread

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** RxAndroid's main-thread scheduler under the name the screens call. */
object MainSchedulers {
    fun main(): Scheduler = AndroidSchedulers.mainThread()
}
