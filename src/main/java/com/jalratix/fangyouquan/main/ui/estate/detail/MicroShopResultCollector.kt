/*
 * Handles the response to adding an estate to the micro shop. On code 200 it shows a success
 * toast, marks the captured EstateListData as inMicroShop and asks mInfoAdapter to refresh its
 * state. Any other code shows the server message instead.
 */
package com.jalratix.fangyouquan.main.ui.estate.detail

import res.StringRes
import app.ui.ext.showToastRes
import app.ui.ext.showToastText
import com.jalratix.fangyouquan.main.data.response.EstateListData
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.flow.FlowCollector

class MicroShopResultCollector(
    private val activity: ProjectDetailActivity,
    private val estate: EstateListData
) : FlowCollector<Response<Int>> {
    override suspend fun emit(value: Response<Int>) {
        when (value.rtnCode) {
            200 -> {
                activity.showToastRes(StringRes.addSuccess)
                // The flag is set on the shared estate object before notifyStateUpdate, so the
                // refresh sees the new value.
                estate.inMicroShop = true
                activity.mInfoAdapter.notifyStateUpdate()
            }

            else -> {
                // On failure inMicroShop stays unchanged, and a null message shows nothing.
                value.rtnMsg?.let { activity.showToastText(it) }
            }
        }
    }
}
