/*
 * Success callback for incentive data that stores the received IncentiveData in the activity's
 * mInfoAdapter; it is the counterpart of IncentiveErrorHandler.
 */
package com.jalratix.fangyouquan.main.ui.estate.detail

import com.jalratix.fangyouquan.main.data.response.IncentiveData

class IncentiveSuccessHandler(private val activity: ProjectDetailActivity) :
    (IncentiveData) -> Unit {
    override fun invoke(p1: IncentiveData) {
        activity.mInfoAdapter.setIncentive(incentiveData = p1)
    }
}
