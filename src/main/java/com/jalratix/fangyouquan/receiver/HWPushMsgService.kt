/*
 * Huawei push service for NetEase IM mix-push; onNewToken only defers to the base class.
 */
package com.jalratix.fangyouquan.receiver

import com.netease.nimlib.sdk.mixpush.HWPushMessageService

/**
 * 接受华为推送消息的接收器
 */
class HWPushMsgService : HWPushMessageService() {
    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }
}
