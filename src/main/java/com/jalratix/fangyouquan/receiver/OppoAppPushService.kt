/*
 * OPPO app push service whose behavior all comes from NetEase IM's mix-push base class.
 */
package com.jalratix.fangyouquan.receiver

import com.netease.nimlib.sdk.mixpush.OppoAppPushMessageService

class OppoAppPushService : OppoAppPushMessageService()
