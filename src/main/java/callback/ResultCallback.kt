package callback

import android.content.Intent

/**
 * The answer to one ForResultFragment.startForResult: the result data, or a cancel.
 */
interface ResultCallback {
    fun onResult(data: Intent?)

    fun onCancel()
}
