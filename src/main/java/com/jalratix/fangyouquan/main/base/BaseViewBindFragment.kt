/*
 * Provides a base for fragments built on a ViewBinding: the view comes from the subclass's
 * createViewBinding(), and setup runs in initView() once the view exists. Server responses pass
 * through handleResponse. It records the request id, hands success content and paging data to
 * callbacks, and routes failures either to a caller's onError or to handleRtnError, which maps
 * return codes to logout, upgrade or WeChat-binding dialogs. One non-cancelable message dialog
 * backs the loading helpers. Lifecycle and visibility changes are forwarded to VdsAgent.
 */
package com.jalratix.fangyouquan.main.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import io.reactivex.disposables.CompositeDisposable
import app.fyq.ApiException as ApiError
import app.callback.ApiErrorCallback
import com.jalratix.fangyouquan.main.data.response.PageData
import com.jalratix.fangyouquan.main.data.response.Response
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.jalratix.fangyouquan.main.widgetKTX.sendCleanCityEvent
import mvp.BasePresenter
import event.PageType
import app.fyq.FyqApplication.Companion as RequestTracker
import app.res.LayoutIds
import res.StringIds
import res.ThemeIds
import app.ui.ext.showFragmentToastText
import org.jetbrains.anko.alert
import app.nav.ShareHelper
import app.nav.VersionUpdateUtils

@Instrumented
abstract class BaseViewBindFragment<VB : ViewBinding> : Fragment() {

    // Not assigned here: subclasses set it, typically from createViewBinding()
    protected lateinit var viewBinding: VB

    /**
     * Built on first use with requireContext(), so it must not be touched before the fragment is
     * attached; being non-cancelable, only dismissMessageDialog or onDestroyView closes it.
     */
    private val messageDialog: AlertDialog by lazy {
        AlertDialog.Builder(requireContext(), ThemeIds.messageDialog)
            .setView(LayoutIds.messageDialog)
            .setCancelable(false)
            .create()
    }

    protected val presenter: BasePresenter by lazy { BasePresenter() }

    /**
     * Reads through to the presenter's disposables, so reading it also creates the lazy presenter.
     */
    protected val compositeDisposable: CompositeDisposable get() = presenter.disposables

    /**
     * Registered in a field initializer so registration happens during construction, before the
     * fragment is created, as the Activity Result API requires; every result goes to
     * handleActivityResult.
     */
    protected val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleActivityResult(it) }

    protected val wxApi: IWXAPI by lazy { ShareHelper.createWxApi(requireContext()) }

    /**
     * Ignores results by default; subclasses override it to react to launches made through
     * activityLauncher.
     */
    open fun handleActivityResult(activityResult: ActivityResult) = Unit

    /**
     * Lets API-level callbacks reuse this fragment's handling: token expiry goes to
     * onLoginExpired, and the WeChat and version cases are mapped to codes 802 and 1000 so they
     * show the same dialogs as handleRtnError.
     */
    protected val errorCallback: ApiErrorCallback by lazy {
        object : ApiErrorCallback {
            override fun onTokenExpired(httpCode: Int, httpMsg: String?) = onLoginExpired()

            override fun onWechatUnbound(message: String?) = handleRtnError(802, message)

            override fun onVersionOutdated(message: String?) = handleRtnError(1000, message)
        }
    }

    protected abstract fun createViewBinding(): VB

    protected abstract fun initView(view: View, savedInstanceState: Bundle?)

    /**
     * The returned root is the view onViewCreated receives, so initView works against this
     * binding's views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createViewBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This cleanup is tied to the view rather than the fragment, so it runs again each time
        // the view is destroyed.
        presenter.detachView()
        messageDialog.dismiss()
        wxApi.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
    }

    protected open fun onLoginExpired() {
        showFragmentToastText("登录过期")
        sendCleanCityEvent(requireContext(), PageType.LOGOUT)
    }

    protected fun showLoading() = showMessageDialog()

    protected fun hideLoading() = dismissMessageDialog()

    protected fun finishLoading() = dismissMessageDialog()

    protected val globalErrorCallback: ApiErrorCallback get() = errorCallback

    protected fun dismissMessageDialog() {
        val activity: Activity? = activity
        // Skips dismissal when the activity is gone or finishing, or when the dialog is already
        // hidden.
        if (activity != null && !activity.isFinishing && messageDialog.isShowing) {
            messageDialog.dismiss()
        }
    }

    protected fun logout() = sendCleanCityEvent(requireContext(), PageType.LOGOUT, true)

    protected fun showMessageDialog() {
        // Keeps repeated showLoading calls from showing the dialog or reporting it to VdsAgent
        // twice.
        if (!messageDialog.isShowing) {
            messageDialog.show()
            VdsAgent.showDialog(messageDialog)
        }
    }

    /**
     * Passes no paging or error callbacks, so every failure falls through to handleRtnError.
     */
    protected fun <T> handleResponse(resultData: Response<T>, onSuccess: (content: T) -> Unit) =
        handleResponse(resultData, onSuccess, null, null)

    protected open fun <T> handleResponse(
        resultData: Response<T>,
        onSuccess: (content: T) -> Unit,
        onPageLoaded: ((PageData) -> Unit)? = null,
        onError: ((ApiError) -> Unit)? = null
    ) {
        // The request id is recorded for successful and failed responses alike.
        RequestTracker.recordRequestId(resultData.requestId)
        // Only 200 counts as success. If onError is given it returns Unit, not null, so the elvis
        // fallback runs only when onError is null; for example, rtnCode 500 with message timeout
        // and no onError reaches handleRtnError, whose else branch shows that message.
        if (resultData.rtnCode == 200) {
            @Suppress("UNCHECKED_CAST")
            onSuccess(resultData.content as T)
            // Paging data is passed on only after onSuccess, and only when both page and
            // onPageLoaded are present.
            resultData.page?.let { onPageLoaded?.invoke(it) }
        } else onError?.invoke(ApiError(resultData.rtnCode, resultData.rtnMsg))
            ?: handleRtnError(resultData.rtnCode, resultData.rtnMsg)
    }

    // 401/403: login expired, 1000: app version outdated, 802: WeChat not bound
    fun handleRtnError(rtnCode: Int, rtnMsg: String?) {
        when (rtnCode) {
            401, 403 -> onLoginExpired()
            // This dialog cannot be dismissed without its button, which starts the update work
            // through launchUpgrade.
            1000 -> requireActivity().alert(rtnMsg ?: "当前版本过旧！", null) {
                positiveButton(StringIds.confirm) { launchUpgrade() }
            }.apply {
                isCancelable = false
            }.show()
            // Confirming sends a WeChat auth request through the lazily created wxApi.
            802 -> requireActivity().alert(rtnMsg ?: "未绑定微信!", null) {
                positiveButton(StringIds.confirm) {
                    ShareHelper.sendAuthRequest(wxApi)
                }
            }.show()
            else -> {
                // Other codes with a null or empty message are dropped without any dialog.
                if (!rtnMsg.isNullOrEmpty()) {
                    requireActivity().alert(rtnMsg, null) {
                        positiveButton(StringIds.confirm) { }
                    }.show()
                }
            }
        }
    }

    private fun launchUpgrade() = VersionUpdateUtils.startUpdateWork(requireActivity())

    /**
     * This override and the three after it each call super first, then forward the same event to
     * VdsAgent.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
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

    /**
     * Still overridden despite its deprecation in AndroidX, so the hint is forwarded like the
     * other visibility events.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser)
    }
}
