package com.jalratix.fangyouquan.receiver

import com.netease.nimlib.sdk.mixpush.MeiZuPushReceiver

/**
 * 魅族广播接收器，接受魅族推送
 */
class MZPushReceiver : MeiZuPushReceiver()
