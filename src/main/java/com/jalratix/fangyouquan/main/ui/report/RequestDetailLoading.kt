package com.jalratix.fangyouquan.main.ui.report

// Runs when the estate detail request starts
internal fun CreateReportActivity.showRequestDetailLoading() {
    loadingDialog()
}

// Runs when the estate detail request completes, successfully or not
internal fun CreateReportActivity.hideRequestDetailLoading() {
    dismissLoading()
}
