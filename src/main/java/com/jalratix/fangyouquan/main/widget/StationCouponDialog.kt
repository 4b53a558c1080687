/*
 * A dialog that records, for one report entry, whether the subscription happened and its date, and
 * saves that choice. setReportData must be called before the view is created, because
 * onViewCreated reads the entry once to choose a locked or editable form, prefill the date and
 * load reminder text for the rule. Picking a new date reloads that text. Commit sends the referral
 * id, date and flag through the view model, runs the callback on success and dismisses on
 * completion.
 */
package com.jalratix.fangyouquan.main.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.jalratix.fangyouquan.main.data.request.CouponUsedReq
import com.jalratix.fangyouquan.main.data.response.ReferRenGouInfoReq
import com.jalratix.fangyouquan.main.data.response.ReportData
import databinding.StationCouponBinding
import app.ui.ext.showFragmentToastText
import kotlinx.coroutines.launch
import network.ResponseObserver
import com.jalratix.fangyouquan.main.widgetKTX.showDateTimePicker
import res.ThemeIds
import app.res.ViewIds
import app.nav.DateFormatter
import report.ui2.StationViewModel

class StationCouponDialog : DialogFragment() {

    /**
     * Inflated lazily and reused, so onCreateView and every later call touch the same views.
     */
    private val dialogViewBinding by lazy { StationCouponBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<StationViewModel>()
    /**
     * Every read is guarded by isInitialized, so without setReportData the dialog shows no
     * prefill, makes no query and submits nothing.
     */
    private lateinit var reportData: ReportData
    /**
     * Invoked only from onSuccess of the save call.
     */
    private var callBack:(()->Unit)? = null

    fun setReportData(reportData: ReportData, callBack:()->Unit) {
        this.reportData = reportData
        this.callBack = callBack
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val themeResId = ThemeIds.dialogTheme
        setStyle(STYLE_NORMAL, themeResId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialogViewBinding.tvDealDate.setOnClickListener{
            showDatePicker()
        }
        dialogViewBinding.btnCancel.setOnClickListener{
            dismiss()
        }
        // An empty date only raises a toast; with a date but no report data the tap does nothing.
        dialogViewBinding.btnCommit.setOnClickListener{
            val dealDate = dialogViewBinding.tvDealDate.text?.toString()
            val isHappen = dialogViewBinding.rbHappen.isChecked
            if (dealDate.isNullOrEmpty()){
                showFragmentToastText("选择认购时间")
            }
            else{
                if (this::reportData.isInitialized) {
                    submitReferRenGou(reportData.referralId, dealDate, isHappen)
                }
            }
        }

        return dialogViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (this::reportData.isInitialized) {

            // A status of 1 locks the form; any other value leaves it editable.
            if (reportData.DealCouponStatus == 1)
                applyReadOnlyView()
            else
                fillReportDates()

            // The reminder query runs only when ruleId is non-null and a date resolves; return@let
            // leaves just this block.
            reportData.ruleId?.let {
                val date =
                    (if (reportData.FYQStatus == 31) {
                        // 状态31：无认购日期时取签约日期
                        reportData.RealRenGouDate?.timeText ?: reportData.ContractDate?.timeText
                    } else {
                        reportData.RealRenGouDate?.timeText
                    }) ?: return@let
                getCouponUsed(it.toInt(), date)
            }
        }
    }

    private fun getCouponUsed(ruleId:Int, dealDate:String){
        val req = CouponUsedReq(2, ruleId, dealDate)
        // Each emission updates the reminder: code 200 shows RemindText (blank if content is
        // null), any other code shows rtnMsg as a toast.
        lifecycleScope.launch{
            viewModel.getCouponUsedCount(req).collect{
                if (it.rtnCode == 200){
                    dialogViewBinding.tvRemind.text = it.content?.RemindText ?: ""
                }
                else{
                    showFragmentToastText(it.rtnMsg ?: "")
                }
            }
        }
    }

    private fun fillReportDates() {
        with(dialogViewBinding) {
            // The editable form starts on "not happened".
            rgHappen.check(ViewIds.rbNotHappen)

            if (reportData.FYQStatus == 31) {
                // 状态31：无认购日期时取签约日期
                tvDealDate.text = reportData.RealRenGouDate?.timeText ?: reportData.ContractDate?.timeText ?: ""
                // For status 31 the date can be picked only when neither date exists; a resolved
                // date stays fixed. Other statuses leave the enabled state untouched.
                tvDealDate.isEnabled = tvDealDate.text.toString().isEmpty()
            } else {
                tvDealDate.text = reportData.RealRenGouDate?.timeText ?: ""
            }
        }
    }

    private fun applyReadOnlyView() {
        with(dialogViewBinding) {
            // Callers reach this only when DealCouponStatus is 1, so this selects rbHappen.
            rgHappen.check(
                if (reportData.DealCouponStatus == 1) ViewIds.rbHappen else ViewIds.rbNotHappen
            )
            rbHappen.isEnabled = false
            rbNotHappen.isEnabled = false

            tvDealDate.text = if (reportData.FYQStatus == 31) {
                // 状态31：无认购日期时取签约日期
                reportData.RealRenGouDate?.timeText ?: reportData.ContractDate?.timeText ?: ""
            } else {
                reportData.RealRenGouDate?.timeText ?: ""
            }

            tvDealDate.isEnabled = false

            // Hiding commit keeps a locked entry from being resubmitted.
            btnCommit.visibility = View.GONE
        }
    }

    private fun showDatePicker() {
        context?.showDateTimePicker(title = "请选择") { time ->
            val date = DateFormatter.formatDate("yyyy-MM-dd", time)
            dialogViewBinding.tvDealDate.text = date

            // A newly picked date refreshes the reminder text for the same rule.
            if (this::reportData.isInitialized) {
                reportData.ruleId?.let {
                    getCouponUsed(it.toInt(), date)
                }
            }
        }
    }

    private fun submitReferRenGou(referralId: String?, dealDate: String?, isHappen: Boolean) {

        // A null or empty referral id returns before any request, so the dialog stays open.
        if (referralId.isNullOrEmpty()) return

        val req = ReferRenGouInfoReq(
            IsHeXiao = isHappen,
            ReferralID = referralId,
            RealRenGouDate = dealDate ?: ""
        )
        // The returned subscription is passed to viewModel.attach.
        val d = viewModel.saveReferRenGouInfo(req)
            .subscribeWith(object : ResponseObserver<Boolean>() {
                override fun onSuccess(data: Boolean) {
                    callBack?.invoke()
                    showFragmentToastText("操作成功")
                }

                // A null message shows no toast.
                override fun onError(code: Int, msg: String?) {
                    msg?.let {
                        showFragmentToastText(it)
                    }
                }

                // This observer dismisses the dialog only here, not in onSuccess or onError.
                override fun onComplete() {
                    dismiss()
                }
            })
        viewModel.attach(d)
    }


}
