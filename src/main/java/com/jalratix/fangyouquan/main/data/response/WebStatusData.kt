package com.jalratix.fangyouquan.main.data.response

/**
 * 网页要求的状态栏样式（StatusBarUtils.applyWebStatusBar 读取）。
 */
data class WebStatusData(
    val isStatusBar: Boolean? = null,
    val statusBarWhite: Boolean? = null
)
