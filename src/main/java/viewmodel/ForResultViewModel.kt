package viewmodel

import android.util.SparseArray
import androidx.lifecycle.ViewModel
import callback.ResultCallback
import java.util.concurrent.atomic.AtomicInteger

/**
 * ForResultFragment's pending requests, kept with the activity: the next request code and the
 * callback waiting under each code.
 */
class ForResultViewModel : ViewModel() {
    val requestCodeCounter = AtomicInteger(1)
    val callbacks = SparseArray<ResultCallback>()
}
