package com.jalratix.fangyouquan.main.ui.estate.detail

import com.jalratix.fangyouquan.main.data.response.EstateAdData

/**
 * 楼盘详情页广告打开器。
 *
 * 处理广告点击事件，交给 onAdClick 处理。
 *
 * @param activity 楼盘详情页 Activity
 * @param ad 广告数据
 */
class EstateAdOpener(
    private val activity: ProjectDetailActivity,
    private val ad: EstateAdData
) : () -> Unit {
    override fun invoke() {
        // The ad is fixed at construction; every click passes that same object.
        activity.onAdClick(ad)
    }
}
