/*
 * Handles each recommended-estate response. On rtnCode 200 it stores the content, or an empty
 * list, on the activity and shows only the order-0 routes in the recommend adapter. When there are
 * no order-0 routes, the adapter is cleared. Any other code is ignored.
 */
package com.jalratix.fangyouquan.main.ui.report

import com.jalratix.fangyouquan.main.data.response.EstateListData
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.flow.FlowCollector

/**
 * 推荐楼盘 楼盘handler
 * 楼盘entity Collector
 *
 */
class RecommendRuleCollector(private val activity: CreateReportActivity) :
  FlowCollector<Response<List<EstateListData>>> {
  public override suspend fun emit(value: Response<List<EstateListData>>) {
    applyRecommendRules(value)
  }

  private suspend fun applyRecommendRules(response: Response<List<EstateListData>>) {
    if (response.rtnCode == 200) {
      activity.apply {
        recommendRoutList = response.content ?: emptyList()
        val recommendMore =
          recommendRoutList.filter { it.order == 0 }.takeIf { it.isNotEmpty() } ?: emptyList()

        if (recommendMore.isNotEmpty()) {
          recommendAdapter.setRoutes(recommendMore, true)
          // The visibility update is posted 20 ms later on the root view, so it reads the customer
          // count at that time rather than now.
          binding.root.postDelayed( {
            refreshCustomerCount(activity)
          }, 20)
        }else{
          recommendAdapter.setRoutes(null, true)
        }
      }
    }
  }

  companion object {
    private fun refreshCustomerCount(activity: CreateReportActivity) {
      activity.updateRecommendVisibility(activity.binding.customerView.nowCustomer.size)
    }
  }
}
