/*
 * Handles the response to an add-to-shop request for one list item. On code 200 it shows the
 * add-success toast and tells mInfoAdapter to update the item at the given position. For any other
 * code it shows the server message.
 */
package com.jalratix.fangyouquan.main.ui.estate.detail

import res.StringRes
import app.ui.ext.showToastRes
import app.ui.ext.showToastText
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.flow.FlowCollector

class ItemChangeCollector(
    private val activity: ProjectDetailActivity,
    private val position: Int
) : FlowCollector<Response<Int>> {
    override suspend fun emit(value: Response<Int>) {
        when (value.rtnCode) {
            200 -> {
                activity.showToastRes(StringRes.addSuccess)
                // Uses the position captured when the collector was built, not one looked up when
                // the response arrives.
                activity.mInfoAdapter.notifyAddShop(position)
            }

            else -> {
                // A null rtnMsg shows no toast at all.
                value.rtnMsg?.let { activity.showToastText(it) }
            }
        }
    }
}
