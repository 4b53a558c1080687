/*
 * Given a share flag and a description, either saves the share through the activity or shares the
 * content straight to WeChat.
 */
package com.jalratix.fangyouquan.main.ui

import com.jalratix.fangyouquan.main.data.response.ShareContent

/**
 * 根据是否保存分享执行对应的分享操作
 */
class ShareFailureHandler(
    private val isSaveShare: Boolean,
    private val activity: WebActivity,
    private val shareContent: ShareContent,
) : (Int, String) -> Unit {
    override fun invoke(shareFlag: Int, desc: String) {
        // The flag fixed at construction picks the path, and desc is used only when saving.
        if (isSaveShare) {
            activity.saveShare(shareFlag, desc, shareContent)
        } else {
            activity.shareContentToWeChat(shareFlag, shareContent)
        }
    }
}
