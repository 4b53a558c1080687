package chat.message

import com.netease.nimlib.sdk.RequestCallback

class SimpleRequestCallback(
    private val successCallback: () -> Unit,
    private val failureCallback: () -> Unit,
) : RequestCallback<Void> {
    override fun onSuccess(param: Void?) {
        successCallback.invoke()
    }

    override fun onFailed(code: Int) {
         failureCallback.invoke()

    }

    /**
     * Exceptions invoke the failure callback, as onFailed does, and the failure
     * code is dropped.
     */
    override fun onException(exception: Throwable?) {
        failureCallback.invoke()
    }
}
