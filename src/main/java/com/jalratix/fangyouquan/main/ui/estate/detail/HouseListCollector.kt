/*
 * Collects house-list responses and passes them to the activity's mInfoAdapter: the list on code
 * 200, and null for any other code.
 */
package com.jalratix.fangyouquan.main.ui.estate.detail

import com.jalratix.fangyouquan.main.data.response.HouseListResponse
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.flow.FlowCollector

class HouseListCollector(
    private val activity: ProjectDetailActivity
) : FlowCollector<Response<List<HouseListResponse>>> {
    override suspend fun emit(value: Response<List<HouseListResponse>>) {
        when (value.rtnCode) {
            200 -> {
                // A 200 response with null content sets nothing, so the adapter keeps the houses
                // it had before.
                value.content?.let {
                    activity.mInfoAdapter.setHouses(it)
                }
            }

            else -> {
                // Any non-200 code clears the houses by passing null.
                activity.mInfoAdapter.setHouses(null)
            }
        }
    }
}
