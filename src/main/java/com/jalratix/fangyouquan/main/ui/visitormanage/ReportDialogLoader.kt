/*
 * Fetches the invalid-report reasons from the API. When any exist and showDialog is set, the user
 * picks or types one, and the report is submitted as invalid; otherwise submitReport runs
 * directly. The reason list gets an extra "其他" entry at the end, which reveals a free-text box.
 * The selection index and skip flag are Ref holders supplied by the caller, so the spinner
 * callback, the confirm button and the caller share the same state. position and subPosition pass
 * unchanged to the activity methods.
 */
package com.jalratix.fangyouquan.main.ui.visitormanage

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import app.api.ApiService
import com.jalratix.fangyouquan.main.data.response.ConfigManagerData
import app.ui.binding.ReportDialogBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.fyq.ApiClient
import res.Styles

class ReportDialogLoader(
    private val showDialog: Boolean, private val activity: StationManageActivity, private val position: Int,
    private val subPosition: Int, private val skipSelection: Ref.BooleanRef, private val selectedIndex: Ref.IntRef
) {
    suspend fun CoroutineScope.load() {
        val deferred = async { ApiClient.create(ApiService::class.java).getConfigManager("InvalidReportRemark") }
        val result = deferred.await().content ?: emptyList()
        // The extra entry is always at list.size - 1, while result.isNotEmpty() still counts only
        // the server's reasons.
        val list = result.toMutableList().apply { add(ConfigManagerData("其他", "其他", null)) }
        if (result.isNotEmpty() && showDialog) {
            val dialogBinding = ReportDialogBinding.inflate(activity.layoutInflater)
            val reportDialog =
                AlertDialog.Builder(activity, Styles.dialogStyle).setView(dialogBinding.root).create()
            val adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_item, list.map { it.value })
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            dialogBinding.spinnerReason.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, index: Int, id: Long) {
                    // 标记为 true 时忽略本次选择回调
                    if (!skipSelection.element) {
                        selectedIndex.element = index
                        dialogBinding.textTip.visibility = View.GONE
                        dialogBinding.textReason.text = list[index].value
                        // Only the trailing custom entry needs typed text, so the edit box appears
                        // just for that index.
                        dialogBinding.editReason.visibility =
                            if (index == list.size - 1) View.VISIBLE else View.GONE
                    }
                    // The flag is cleared after every callback, so setting it skips exactly one
                    // selection event.
                    skipSelection.element = false
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    return
                }
            }
            dialogBinding.spinnerReason.adapter = adapter
            dialogBinding.btnCancel.setOnClickListener {
                reportDialog.dismiss()
            }
            dialogBinding.btnConfirm.setOnClickListener {
                // -1 means no spinner choice has been recorded yet; the starting value comes from
                // the caller's Ref.
                if (selectedIndex.element == -1) {
                    dialogBinding.textTip.visibility = View.VISIBLE
                    dialogBinding.textTip.text = "请选择无效报备原因！"
                } else {
                    val remark: String
                    if (selectedIndex.element == list.size - 1) {
                        remark = dialogBinding.editReason.text.toString()
                        if (remark.isEmpty()) {
                            dialogBinding.textTip.visibility = View.VISIBLE
                            dialogBinding.textTip.text = "请输入无效报备原因！"
                            return@setOnClickListener
                        }
                    } else {
                        // For a listed reason the remark is that entry's value at the spinner's
                        // current position; a null value gives an empty remark.
                        remark = list[dialogBinding.spinnerReason.selectedItemPosition].value ?: ""
                    }
                    // If the adapter has no report at this position, the click does nothing and
                    // the dialog stays open.
                    val data = activity.mAdapter.getReportAt(position) ?: return@setOnClickListener
                    activity.submitInvalidReport(data, position, subPosition, remark)
                    reportDialog.dismiss()
                }
            }
            reportDialog.show()
        } else {
            activity.submitReport(position, subPosition)
        }
    }

}
