/*
 * Guards submission. When the proxy checkbox is checked but no enterStaffId is set, it shows a
 * toast and stops. Otherwise it submits the activity's reportRequest.
 */
package com.jalratix.fangyouquan.main.ui.report

import app.ui.binding.EditReportBinding
import app.ui.ext.showToastText

/**
 * 判断未选择代报备人时 不报备
 *
 */
class SubmitAction(private val binding: EditReportBinding,private val activity: CreateReportActivity) : Function0<Unit> {
  public override operator fun invoke() {
    if (binding.proxyInfo.proxyCheck.isChecked) {
      if (activity.reportRequest.enterStaffId == null) {
        activity.showToastText("请选择代报备人信息")
        return
      }
    }
    activity.submitReport(activity.reportRequest)
  }
}
