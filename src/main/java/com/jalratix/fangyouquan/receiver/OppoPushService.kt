package com.jalratix.fangyouquan.receiver

import com.netease.nimlib.sdk.mixpush.OppoPushMessageService

/**
 * 接收OPPO厂商推送的service
 */
class OppoPushService : OppoPushMessageService()
