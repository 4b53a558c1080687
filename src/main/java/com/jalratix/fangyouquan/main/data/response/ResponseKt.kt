/*
 * Runs a suspend block that returns a Response on the IO dispatcher and turns failures into a
 * Response with code 2000, either through a callback or as a one-value Flow.
 */
package com.jalratix.fangyouquan.main.data.response

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fyq.FyqApplication
import util.isDebuggable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

inline fun <T> ViewModel.request(crossinline block: suspend () -> Response<T>,
        crossinline onResult: (Response<T>) -> Unit = {}) {

    viewModelScope.launch {
        try {
            // block runs on the IO dispatcher and onResult runs back on viewModelScope. Any
            // Exception other than cancellation becomes code 2000 with its message.
            val response = withContext(Dispatchers.IO) { block() }
            onResult(response)
        } catch (e: Exception) {
            // Rethrowing stops a cancelled viewModelScope from being reported to onResult as a
            // code 2000 failure.
            if (e is CancellationException) throw e
            e.printStackTrace()
            onResult(Response(2000, e.message))
        }
    }
}

inline fun <T> request(crossinline block: suspend () -> Response<T>): Flow<Response<T>> = flow {
    emit(withContext(Dispatchers.IO) { block() })
}.catch {
    // Catches failures from the block, not from the collector; the message is the throwable's text
    // only in debuggable builds.
    emit(Response(2000, if (isDebuggable(FyqApplication.instance)) it.toString() else ""))
}
