package com.jalratix.fangyouquan.main.ui.report

import android.app.Dialog
import android.view.View
import androidx.core.text.HtmlCompat
import app.fyq.ApiException
import app.fyq.FyqApplication
import app.prefs.getPref
import app.report.ReportViewModel
import app.report2.MessageDialog
import app.report2.PhoneCopyDialog
import app.viewmodel.GlobalViewModel
import app.viewmodel.ProjectViewModel
import com.jalratix.fangyouquan.main.data.request.CustomerReportSaveReq
import com.jalratix.fangyouquan.main.data.request.EstateReportRule
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.RiskReq
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

/*
 * The report form's calls under the names CreateReportActivity uses; each hands on to the view
 * model's or dialog's own member.
 */

internal fun ReportViewModel.loadDocker(name: String) = searchDepartments(name)

internal fun ReportViewModel.addDisposable(d: Disposable) = attach(d)

internal fun ReportViewModel.loadDockers(estate: EditEstateInfo) = getDockerInCompany(estate)

internal fun ReportViewModel.saveReports(list: List<CustomerReportSaveReq>, shouldConfirm: Boolean) =
    submitReportInBatches(list, shouldConfirm)

internal fun ReportViewModel.requestRisk(req: RiskReq) = getRuleRiskTip(req)

internal fun ReportViewModel.riskData() = riskTip

/**
 * The picked rules as form estates, each carrying its report-time tip; each needs a docker when the
 * "mustHaveOneDocker" setting says so.
 */
internal fun ReportViewModel.reportRuleList(req: EstateReportRule) = getReportRuleList(req).map { response ->
    val mustHave = getPref(FyqApplication.instance, "mustHaveOneDocker", 0)
    response.content?.map {
        it.reportTimeTip()
        EditEstateInfo(it, mustHave)
    }
}

/** The report form's config: the phone area codes. */
internal fun ReportViewModel.configFlow() = getPhoneCode()

/** The report-time tip (lead time, validity) of the first rule, as HTML. */
internal val List<EditEstateInfo>?.config: String?
    get() = this?.firstOrNull()?.ReportContentStr

/** Shows the rule's report-time tip as the copy dialog's title. */
internal fun PhoneCopyDialog.setExpireTime(tip: String) =
    setTitle(HtmlCompat.fromHtml(tip, HtmlCompat.FROM_HTML_MODE_LEGACY))

/** Collects the flow: onStart first, each value to onSuccess, a failure to onError. */
internal suspend fun <T> Flow<T>.safeCollect(
    onStart: () -> Unit,
    onError: (Throwable) -> Unit,
    onSuccess: suspend (T) -> Unit
) {
    onStart()
    try {
        collect { onSuccess(it) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        onError(e)
    }
}

internal fun ProjectViewModel.estateDetail(ruleId: Int) = getEstateDetail(ruleId)

/**
 * Code 200 with content goes to onSuccess; any other answer, or none, to onError with its code and
 * message (no answer: 2000 "网络错误").
 */
internal fun <T> Response<T>?.fold(onSuccess: (T) -> Unit, onError: (ApiException) -> Unit) {
    val content = this?.content
    if (this != null && rtnCode == 200 && content != null) {
        onSuccess(content)
    } else {
        onError(ApiException(this?.rtnCode ?: 2000, this?.rtnMsg ?: "网络错误"))
    }
}

/** Loads the system config of the page; the answer arrives through configData(). */
internal fun GlobalViewModel.trackPage(page: String) = getConfigManager(page)

/** Adds the estate to the agent's micro shop, from [page] (the form's recommend card: "报备"). */
internal suspend fun GlobalViewModel.loadMicroShop(page: String, ruleId: Int) = saveShop(page, ruleId)

/** The copy dialog's pick (0: as the user's own report, 1: for the copied agent) while [copy] holds. */
internal fun ReportViewModel.copyEnterReport(copy: Boolean, mode: Int) = flowOf(mode).filter { copy }

/** The pick's flow; [dialog] is closed once the form has been filled from it. */
internal fun <T> Flow<T>.safeFlow(dialog: Dialog) = onCompletion { dialog.dismiss() }

internal fun MessageDialog.setClickListener(click: (View) -> Unit): MessageDialog {
    setViewClick(click)
    return this
}

/** An Rx observer whose subscription is held in the screen's disposables; screens override onNext. */
abstract class AppRxObserver<T>(private val disposables: CompositeDisposable) : Observer<T> {
    override fun onSubscribe(d: Disposable) {
        disposables.add(d)
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
