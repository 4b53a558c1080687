/*
 * On code 200, stores the full recommended-route list on the activity and shows only the routes
 * with order 0 in mInfoAdapter.
 */
package com.jalratix.fangyouquan.main.ui.estate.detail

import com.jalratix.fangyouquan.main.data.response.EstateListData
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.flow.FlowCollector

class RecommendRuleCollector(private val activity: ProjectDetailActivity) :
    FlowCollector<Response<List<EstateListData>>> {
    override suspend fun emit(value: Response<List<EstateListData>>) {
        // Non-200 codes change nothing: the stored list and the adapter keep their previous state.
        if (value.rtnCode == 200) {
            // Null content becomes an empty list, so recommendRoutList is never null here; it
            // keeps every route, not only the filtered ones.
            activity.recommendRoutList = value.content ?: emptyList()
            // 只展示 order 为 0 的推荐路线
            activity.recommendRoutList.filter { it.order == 0 }.let {
                // With no order-0 routes, the adapter is left as it was rather than being cleared.
                if (it.isNotEmpty()) {
                    activity.mInfoAdapter.setRecommendedRoutes(routes = it)
                }
            }
        }
    }
}
