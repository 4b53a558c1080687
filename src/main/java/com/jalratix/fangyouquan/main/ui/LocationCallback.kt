/*
 * Turns each location result, which may be null, into JSON through the activity and hands that
 * JSON to the result callback.
 */
package com.jalratix.fangyouquan.main.ui

import com.baidu.location.BDLocation
import callback.LocationResultCallback

/**
 * 定位回调
 */
class LocationCallback(
    private val callback: LocationResultCallback,
    private val activity: WebActivity
) : (BDLocation?) -> Unit {
    override fun invoke(location: BDLocation?) {
        callback.onResult(activity.buildLocationJson(location))
    }
}
