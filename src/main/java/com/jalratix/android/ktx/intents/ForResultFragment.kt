/*
 * Launches activities for a result and routes each result to the callback registered for it.
 * Request codes and pending callbacks live in a ViewModel scoped to the host activity.
 * startForResult stores a callback under a new code, and onActivityResult takes it back out and
 * dispatches on the result code.
 */
package com.jalratix.android.ktx.intents

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import callback.ResultCallback
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import viewmodel.ForResultViewModel

@Instrumented
class ForResultFragment : Fragment() {
    /**
     * The ViewModel is resolved on first use, so the fragment must already be attached to its
     * activity by then.
     */
    private val viewModelLazy: Lazy<ForResultViewModel> = lazy { activityViewModels<ForResultViewModel>().value }
    private val viewModel get() = viewModelLazy.value

    fun startForResult(intent: Intent, callback: ResultCallback) {
        // The counter hands out codes in sequence, for example 0 and then 1, so pending callbacks
        // never share a key.
        val requestCode = viewModel.requestCodeCounter.getAndIncrement()
        viewModel.callbacks.put(requestCode, callback)
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val callback = viewModel.callbacks.get(requestCode, null)
        // The entry is dropped before dispatch, so each code is answered at most once.
        viewModel.callbacks.delete(requestCode)
        // Any other result code, or an unknown request code, reaches no callback.
        when (resultCode) {
            Activity.RESULT_OK -> callback?.onResult(data)
            Activity.RESULT_CANCELED -> callback?.onCancel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    //<editor-fold desc="GrowingIO">
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each lifecycle hook forwards its event to the analytics agent after calling super.
        VdsAgent.onFragmentHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        VdsAgent.onFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        VdsAgent.onFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser)
    }
    //</editor-fold>

    companion object
}
