/*
 * Turns a report's integer status code and flags into display text, a five-step progress model and
 * view visibility for a report screen. Most helpers read fields of ReportData and either return a
 * string or set a View's text and visibility, and most visibility changes are passed to
 * VdsAgent.onSetViewVisibility right after being set. Several helpers test the same status groups
 * (1..19, 30..59, 70..99, or the set 1..19 plus 30, 31, 40, 50), so changing a group in one helper
 * can leave related views out of step. The object has no fields, so its calls are independent and
 * can run in any order.
 */
package app.nav

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.fyq.userType
import app.register.step.StepEntity
import app.res.R
import app.ui.ext.setGone
import app.ui.ext.setVisible
import com.jalratix.fangyouquan.main.data.response.ReportData
import com.jalratix.fangyouquan.main.data.response.ReportRemarkData
import com.growingio.android.sdk.autoburry.VdsAgent
import java.util.Locale

object ReportStatusUtils {

    @JvmStatic
    fun joinNameAndMobile(name: String?, mobile: String?): String {
        val left = name ?: ""
        val right = mobile ?: ""
        return "$left\t$right"
    }

    @JvmStatic
    fun formatPropertyLabel(propertyName: String, propertyArea: Double): String {
        // %.0f rounds the area to a whole number, and Locale.CHINA fixes the number format, so
        // ("A", 89.6) gives "A  90m²".
        return String.format(Locale.CHINA, "%s  %.0fm\u00b2", propertyName, propertyArea)
    }

    @JvmStatic
    fun getStatusTimeLabel(status: Int?): String {
        return when (status) {
            1 -> "到访时间:"
            70 -> "无效报备:"
            71 -> "报备过期:"
            76 -> "无效到访:"
            77 -> "到访过期:"
            10 -> "报备时间:"
            11 -> "确客时间:"
            30, 31 -> "认购日期:"
            40 -> "合同日期:"
            50 -> "结佣日期:"
            80, 85 -> "弃购时间:"
            90 -> "坏账时间:"
            else -> ""
        }
    }

    @JvmStatic
    fun getActionLabel(nextStatus: Int, nowStatus: Int? = null): String {
        return when (nextStatus) {
            0 -> "可报备"
            1 -> if (nowStatus == 1) "再次到访" else "有效到访"
            10 -> "报备中"
            11 -> "有效报备"
            70 -> "无效报备"
            71 -> "报备过期"
            76 -> "无效到访"
            77 -> "到访过期"
            30 -> "已认购"
            31 -> "认购中"
            40 -> "已签合同"
            50 -> "已结佣"
            80 -> "已弃购"
            85 -> "签约弃购"
            90 -> "已坏账"
            else -> ""
        }
    }

    /** Builds the five progress steps and marks the current one from the report status. */
    @JvmStatic
    internal fun buildStatusItems(report: ReportData): List<StepEntity> {
        // Icons and texts are paired by index, and the loop runs over mNums, so an extra text
        // would be ignored while an extra icon would throw ArrayIndexOutOfBoundsException.
        val mNums = intArrayOf(R.drawable.ic_report_step1, R.drawable.ic_report_step2, R.drawable.ic_report_step3, R.drawable.ic_report_step4, R.drawable.ic_report_step5)
        val mStrings = arrayOf("报备", "到访", "认购", "成交", "结佣")
        val stepList = ArrayList<StepEntity>()
        for (index in mNums.indices) {
            val entity = StepEntity().apply {
                stepText = mStrings[index]
                stepIcon = mNums[index]
            }
            stepList.add(entity)
        }
        // Each branch marks the steps before the active one as finished with an empty tip and
        // gives the active step its tip. Steps after it keep StepEntity defaults. The current step
        // is index 0 for 10 and 11, 1 for 1, 2 for 30 and 31, 3 for 40 and 4 for 50. Codes 70, 71,
        // 76, 77, 80 and 85 finish steps up to index 0, 0, 1, 1, 2 and 3 and mark none as current.
        // Null or unlisted codes leave all five steps at defaults.
        when (report.FYQStatus) {
            1 -> {
                stepList[0].currentStep = false
                stepList[0].finish = true
                stepList[0].stepTipText = ""
                stepList[1].currentStep = true
                stepList[1].finish = true
                // The first argument to formatRemainingTime is 1 here and 0 in the code-11 branch.
                // A null ValidDate is passed on as a null timestamp.
                stepList[1].stepTipText = "有效到访\n" + DateFormatter.formatRemainingTime(1, report.ValidDate?.timeStamp)
            }
            10 -> {
                stepList[0].currentStep = true
                stepList[0].finish = true
                // The first text appears only when MustConfirmReg is 2 and IsReceive is 1
                // together. Any other combination, including nulls, gives the second.
                val supplement = if (report.MustConfirmReg == 2 && report.IsReceive == 1) "已报备" else "报备中"
                stepList[0].stepTipText = supplement
            }
            11 -> {
                stepList[0].currentStep = true
                stepList[0].finish = true
                stepList[0].stepTipText = "有效报备\n" + DateFormatter.formatRemainingTime(0, report.ValidDate?.timeStamp)
            }
            31 -> {
                stepList[0].currentStep = false
                stepList[0].finish = true
                stepList[0].stepTipText = ""
                stepList[1].currentStep = false
                stepList[1].finish = true
                stepList[1].stepTipText = ""
                stepList[2].currentStep = true
                stepList[2].finish = true
                stepList[2].stepTipText = "认购中"
            }
            30 -> {
                stepList[0].currentStep = false
                stepList[0].finish = true
                stepList[0].stepTipText = ""
                stepList[1].currentStep = false
                stepList[1].finish = true
                stepList[1].stepTipText = ""
                stepList[2].currentStep = true
                stepList[2].finish = true
                stepList[2].stepTipText = "已认购"
            }
            40 -> {
                stepList[0].currentStep = false
                stepList[0].finish = true
                stepList[0].stepTipText = ""
                stepList[1].currentStep = false
                stepList[1].finish = true
                stepList[1].stepTipText = ""
                stepList[2].currentStep = false
                stepList[2].finish = true
                stepList[2].stepTipText = ""
                stepList[3].currentStep = true
                stepList[3].finish = true
                stepList[3].stepTipText = "已签合同"
            }
            50 -> {
                stepList[0].currentStep = false
                stepList[0].finish = true
                stepList[0].stepTipText = ""
                stepList[1].currentStep = false
                stepList[1].finish = true
                stepList[1].stepTipText = ""
                stepList[2].currentStep = false
                stepList[2].finish = true
                stepList[2].stepTipText = ""
                stepList[3].currentStep = false
                stepList[3].finish = true
                stepList[3].stepTipText = ""
                stepList[4].currentStep = true
                stepList[4].finish = true
                stepList[4].stepTipText = "已结佣"
            }
            70 -> {
                stepList[0].currentStep = false
                stepList[0].finish = true
                stepList[0].stepTipText = "无效报备"
            }
            71 -> {
                stepList[0].currentStep = false
                stepList[0].finish = true
                stepList[0].stepTipText = "已过有\n效期"
            }
            76 -> {
                stepList[0].currentStep = false
                stepList[0].finish = true
                stepList[0].stepTipText = ""
                stepList[1].currentStep = false
                stepList[1].finish = true
                stepList[1].stepTipText = "无效到访"
            }
            77 -> {
                stepList[0].currentStep = false
                stepList[0].finish = true
                stepList[0].stepTipText = ""
                stepList[1].currentStep = false
                stepList[1].finish = true
                stepList[1].stepTipText = "已过保\n护期"
            }
            80 -> {
                stepList[0].currentStep = false
                stepList[0].finish = true
                stepList[0].stepTipText = ""
                stepList[1].currentStep = false
                stepList[1].finish = true
                stepList[1].stepTipText = ""
                stepList[2].currentStep = false
                stepList[2].finish = true
                stepList[2].stepTipText = "已弃购"
            }
            85 -> {
                stepList[0].currentStep = false
                stepList[0].finish = true
                stepList[0].stepTipText = ""
                stepList[1].currentStep = false
                stepList[1].finish = true
                stepList[1].stepTipText = ""
                stepList[2].currentStep = false
                stepList[2].finish = true
                stepList[2].stepTipText = ""
                stepList[3].currentStep = false
                stepList[3].finish = true
                stepList[3].stepTipText = "已弃购"
            }
            else -> Unit
        }
        return stepList
    }

    @JvmStatic
    fun getSortKey(minStatus: Int?): String {
        // Code 10 gives the receive/record-date key, and every other value, including null, gives
        // "ModDateDesc".
        return if (minStatus == 10) "IsReceiveASCRecordDateAsc" else "ModDateDesc"
    }

    @JvmStatic
    fun getSortOrderKey(minStatus: Int?): String {
        // Returns exactly the same strings as getSortKey for every input.
        return if (minStatus == 10) "IsReceiveASCRecordDateAsc" else "ModDateDesc"
    }

    fun notifyReportUpdate(data: ReportData?, updateFile: (String?) -> Unit) {
        // Codes 1, 10..19 and 70..99 pass "Report", and 30..59 passes null. A null report or null
        // status, and codes 2..9, 20..29, 60..69 or anything else, never invoke the callback.
        when (data?.FYQStatus) {
            1 -> updateFile.invoke("Report")
            in 10..19 -> updateFile.invoke("Report")
            in 30..59 -> updateFile.invoke(null)
            in 70..99 -> updateFile.invoke("Report")
        }
    }

    fun refreshImageView(imgView: View, report: ReportData) {
        // A null status becomes 0 and is hidden. Visibility here goes through the
        // setVisible/setGone extensions rather than VdsAgent, and also depends on the global
        // userType being 2.
        when (report.FYQStatus ?: 0) {
            in 1..19, 30, 31, 40, 50 -> {
                if (!report.companyDockers.isNullOrEmpty() && userType == 2) {
                    imgView.setVisible()
                } else {
                    imgView.setGone()
                }
            }
            else -> imgView.setGone()
        }
    }

    fun setAccidImageVisibility(imgView: View, report: ReportData) {
        val status = report.FYQStatus ?: 0
        // Uses the same status set as refreshImageView. The `== true` turns a null accid into
        // false, so the view is shown only for a non-empty accid.
        val statusVisible = (status in 1..19) || status == 30 || status == 31 || status == 40 || status == 50
        if (statusVisible && (report.accid?.isNotEmpty() == true)) {
            imgView.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(imgView, View.VISIBLE)
        } else {
            imgView.visibility = View.GONE
            VdsAgent.onSetViewVisibility(imgView, View.GONE)
        }
    }

    fun setDockerButtonVisibility(textView: View, report: ReportData) {
        // Comparing with true hides the button when the flag is null as well as false.
        if (report.IsCompanyDockerBtnShow == true) {
            textView.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(textView, View.VISIBLE)
        } else {
            textView.visibility = View.GONE
            VdsAgent.onSetViewVisibility(textView, View.GONE)
        }
    }

    fun setOnlineWatchText(textView: AppCompatTextView, report: ReportData) {
        val timeRange = 10..19
        // A null status is not in the range, so it gets the second text.
        val content = if (report.FYQStatus in timeRange) {
            "在线带看"
        } else {
            "带看确认单"
        }
        textView.text = content
    }

    fun setOnlineViewVisibility(view: View, report: ReportData) {
        // Only OnlineStatus exactly 2 shows the view; every other value hides it.
        val visibility = if (report.OnlineStatus == 2) View.VISIBLE else View.GONE
        view.visibility = visibility
        VdsAgent.onSetViewVisibility(view, visibility)
    }

    fun bindOnlineSeeButton(textView: AppCompatTextView, report: ReportData) {
        // Only the value 0 hides the button. The label below is still set while the button is
        // hidden.
        val goneState = if (report.RuleSalesStaffId == 0) View.GONE else View.VISIBLE
        textView.visibility = goneState
        VdsAgent.onSetViewVisibility(textView, goneState)
        val label = if (report.IsStartOnlineSee == 1) {
            "查看线上带看"
        } else {
            "发起线上带看"
        }
        textView.text = label
    }

    fun setConfirmBillVisibility(view: View, report: ReportData) {
        // Either condition is enough on its own: online viewing started, or a non-empty
        // confirmBillUrl.
        val visible = report.IsStartOnlineSee == 1 || !report.confirmBillUrl.isNullOrEmpty()
        val visibility = if (visible) View.VISIBLE else View.GONE
        view.visibility = visibility
        VdsAgent.onSetViewVisibility(view, visibility)
    }

    fun bindExpectedVisitTime(textView: AppCompatTextView, report: ReportData) {
        // Mapping null to -1 puts it outside 10..19, so the view hides. A missing
        // ExpectedVisitTime leaves the label with nothing after the colon.
        if ((report.FYQStatus ?: -1) in 10..19) {
            textView.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(textView, View.VISIBLE)
            textView.text = "预计到访时间:" + (report.ExpectedVisitTime ?: "")
        } else {
            textView.visibility = View.GONE
            VdsAgent.onSetViewVisibility(textView, View.GONE)
        }
    }

    fun bindRemarkText(textView: AppCompatTextView, report: ReportData) {
        // The view is shown even when there are no remarks, in which case only the header label
        // remains.
        textView.visibility = View.VISIBLE
        VdsAgent.onSetViewVisibility(textView, View.VISIBLE)
        val itemList = ArrayList<ReportRemarkData>()
        // Server-supplied remarks come first, and RecordRemark is appended after them as one extra
        // entry under a fixed field name.
        report.ReportOtherRemarkList?.let { itemList.addAll(it) }
        if (!report.RecordRemark.isNullOrEmpty()) {
            itemList.add(ReportRemarkData(null, null, null, "房号", report.RecordRemark))
        }
        // The header text appears only when the list is empty. Otherwise the text is just the
        // entries, with no header.
        if (itemList.isEmpty()) {
            textView.text = "报备备注:"
            return
        }
        val lastIndex = itemList.lastIndex
        val builder = buildString {
            itemList.forEachIndexed { index, data ->
                val name = data.FieldName ?: ""
                val value = data.FieldValue ?: ""
                append(name)
                append(":")
                append(value)
                // A newline goes only between entries, so two entries give "n1:v1\nn2:v2" with no
                // trailing newline. A null name or value becomes empty, leaving ":" alone.
                if (index != lastIndex) append("\n")
            }
        }
        textView.text = builder
    }

    fun getStatusDateText(report: ReportData): String {
        return when (report.FYQStatus) {
            // Each status reads its own date field, while every other status, including null, uses
            // ModDate. A missing date gives an empty string.
            30, 31 -> report.ContractDate?.timeText ?: ""
            40 -> report.PaperDate?.timeText ?: ""
            50 -> report.LastAmountDate?.timeText ?: ""
            else -> report.ModDate?.timeText ?: ""
        }
    }

    fun bindVisitEmployee(textView: AppCompatTextView, report: ReportData) {
        // A null status maps to -1 and hides the view. Name and mobile are joined with one space,
        // and missing parts become empty.
        if ((report.FYQStatus ?: -1) in 1..19) {
            textView.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(textView, View.VISIBLE)
            textView.text = "带访经纪人:" + (report.visitEmpName ?: "") + " " + (report.visitEmpMobile ?: "")
        } else {
            textView.visibility = View.GONE
            VdsAgent.onSetViewVisibility(textView, View.GONE)
        }
    }

    fun bindUploadHint(textView: AppCompatTextView, report: ReportData) {
        // Codes 1..19 and 70..99 share one label, and 30..59 gets another. A null status and any
        // code outside these ranges hide the view.
        when (report.FYQStatus) {
            in 1..19 -> {
                textView.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(textView, View.VISIBLE)
                textView.text = "上传资料"
            }
            in 30..59 -> {
                textView.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(textView, View.VISIBLE)
                textView.text = "带看资料"
            }
            in 70..99 -> {
                textView.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(textView, View.VISIBLE)
                textView.text = "上传资料"
            }
            else -> {
                textView.visibility = View.GONE
                VdsAgent.onSetViewVisibility(textView, View.GONE)
            }
        }
    }

    fun setEvaluationVisibility(report: ReportData, viewChannel: View, residencyView: View) {
        // The two flags are independent, and a null flag hides its view just as false does.
        val channelVisibility = if (report.IsShowChannelEvaluation == true) View.VISIBLE else View.GONE
        viewChannel.visibility = channelVisibility
        VdsAgent.onSetViewVisibility(viewChannel, channelVisibility)
        val residencyVisibility = if (report.IsShowReportEvaluation == true) View.VISIBLE else View.GONE
        residencyView.visibility = residencyVisibility
        VdsAgent.onSetViewVisibility(residencyView, residencyVisibility)
    }

    /** Parses "first^second" into two ints; a single value is used for both, defValue fills unparsable parts. */
    fun parseMenuValue(menuValue: String?, defValue: Int = -1): Array<Int> {
        // Examples with defValue -1: "3^7" gives [3, 7], "3^7^9" gives [3, 7] because parts after
        // the second are ignored, "x^7" gives [-1, 7], "^" gives [-1, -1], and "5" gives [5, 5].
        if (menuValue == null) return arrayOf(defValue, defValue)
        val parts = menuValue.split("^")
        val first = if (parts.size > 1) parts[0].toIntOrNull() ?: defValue else menuValue.toIntOrNull() ?: defValue
        val last = if (parts.size > 1) parts[1].toIntOrNull() ?: defValue else first
        return arrayOf(first, last)
    }

}
