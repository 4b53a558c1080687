/*
 * When invoked, pushes the coupons that the activity's mInfoAdapter currently holds into the given
 * CouponBottomSheet.
 */
package com.jalratix.fangyouquan.main.ui.estate.detail

import app.coupon.dialog.CouponBottomSheet

class CouponListProvider(
    private val activity: ProjectDetailActivity,
    private val sheet: CouponBottomSheet
) : () -> Unit {
    override fun invoke() {
        loadCoupons()
    }

    private fun loadCoupons() {
        // The coupons are read at call time, so the sheet gets whatever the adapter holds at that
        // moment.
        sheet.submitCoupons(coupons = activity.mInfoAdapter.coupons)
    }
}
