/*
 * On an ApiError, clears the incentive held by the activity's mInfoAdapter by setting it to null;
 * the error itself is not read.
 */
package com.jalratix.fangyouquan.main.ui.estate.detail

import app.fyq.ApiException as ApiError

class IncentiveErrorHandler(private val activity: ProjectDetailActivity) : (ApiError) -> Unit {
    override fun invoke(p1: ApiError) {
        activity.mInfoAdapter.setIncentive(incentiveData = null)
    }
}
