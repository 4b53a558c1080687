package com.jalratix.fangyouquan.main.ui.estate.detail

import android.view.View
import app.nav.BitmapUtils

/**
 * 楼盘详情页视图点击事件处理器。
 *
 * 点击时，若捕获的视图不为 null，则交给 BitmapUtils 处理。
 *
 * @param capturedView 捕获的视图引用（可为 null）
 * @param activity 楼盘详情页 Activity
 */
class ViewClickHandler(
    private val capturedView: View?,
    private val activity: ProjectDetailActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Ignores the clicked view and uses capturedView; when it is null the click does nothing.
        capturedView?.let { v ->
            BitmapUtils.saveViewToGallery(activity, v)
        }
    }
}
