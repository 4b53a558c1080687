/*
 * Dispatches recommend-list events by code. Code 1 narrows the shown routes to one order, 2 passes
 * an estate to addMicroShop, 3 opens a project detail page, and 4 requests more estates by order.
 * recommendMoreEstate builds the rule id list and loads it through the activity, capping the total
 * at five estates. recommendRoutList may be uninitialized, so reads go through a helper that
 * returns null instead of throwing.
 */
package com.jalratix.fangyouquan.main.ui.report

import app.ui.ext.showToastText
import com.jalratix.fangyouquan.main.data.request.EstateReportRule
import com.jalratix.fangyouquan.main.data.response.EstateListData
import com.jalratix.fangyouquan.main.ui.estate.detail.ProjectDetailActivity
import app.activity.ktx.launchActivity

/**
 * 规则意向客户 选择意向回调
 */
class RuleSelectListener(private val activity: CreateReportActivity) : Function2<Int, Any, Unit> {
  public override operator fun invoke(p1: Int, p2: Any) {
    when (p1) {
      1 -> {
        if (p2 is Int) {
          val routList = recommendRoutListOrNull()
          if (routList != null) {
            val sameOrder = routList.filter { it.order == p2 }
            if (sameOrder.isNotEmpty()) {
              activity.recommendAdapter.setRoutes(sameOrder, false)
            }
          }
        }
      }

      2 -> {
        if (p2 is EstateListData) {
          activity.addMicroShop(p2)
        }
      }

      3 -> {
        if (p2 is Int) {
          // A rule id equal to the current request's ruleId opens nothing.
          if (activity.recommendReq.ruleId == p2) return
          activity.launchActivity(
            ProjectDetailActivity::class.java,
            "rule_id" to p2
          )
        }
      }

      4 -> {
        ruleSelectEstate(p2)
      }

    }
  }

  /**
   * 从recommendRoutList 中分别取返回结果顺序为0和1的楼盘，作为意向楼盘
   *
   */

  fun recommendMoreEstate(order: Int) {
    val rules = mutableListOf<Int>()
    val recommendMore = activity.recommendRoutList.filter { it.order == 0 }
    val recommendOneMore = activity.recommendRoutList.filter { it.order == 1 }
    when (order) {
      0 -> {
        rules.addAll(recommendMore.map { it.ruleId })
        rules.addAll(recommendOneMore.map { it.ruleId })
      }

      1 -> {
        rules.addAll(recommendOneMore.map { it.ruleId })
        rules.addAll(recommendMore.map { it.ruleId })
      }
    }
    // For example, order 1 with order-1 ids [7] and order-0 ids [3, 7] gives [7, 3]. This
    // preference order decides which ids survive the cap.
    val clickAffect = rules.distinct()
    val nowEstateIds = activity.binding.estateView.getNowEstate().map { it.ruleId }
    // 去掉已添加的楼盘
    val keyRules = clickAffect - nowEstateIds.toSet()

    val needDockerEstate = EstateReportRule()
    if (keyRules.isNotEmpty()) {

      // Free slots are 5 minus the estates already added. With 2 added and 4 new ids, only the
      // first 3 are kept.
      if (keyRules.size > 5 - activity.binding.estateView.getNowEstate().size) {
        needDockerEstate.RuleIds.addAll(
          keyRules.subList(0, 5 - activity.binding.estateView.getNowEstate().size)
        )
      } else {
        needDockerEstate.RuleIds.addAll(keyRules)
      }

      activity.loadEstateRules(needDockerEstate)
    }
  }

  private fun ruleSelectEstate(value: Any) {
    // With five or more estates already added, only a toast is shown.
    if (activity.binding.estateView.getNowEstate().size > 4) {
      activity.showToastText(
        "单个客户最多选择5条；多个客户只能选一条。"
      )
      return
    }
    if (value is Int && recommendRoutListOrNull() != null) {
      recommendMoreEstate(value)
    }
  }

  // recommendRoutList 尚未加载时返回 null
  private fun recommendRoutListOrNull(): List<EstateListData>? = try {
    activity.recommendRoutList
  } catch (e: UninitializedPropertyAccessException) {
    null
  }
}
