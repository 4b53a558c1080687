/*
 * Vivo push receiver whose behavior all comes from NetEase IM's mix-push base class.
 */
package com.jalratix.fangyouquan.receiver

import com.netease.nimlib.sdk.mixpush.VivoPushMessageReceiver

class VivoPushReceiver : VivoPushMessageReceiver()
