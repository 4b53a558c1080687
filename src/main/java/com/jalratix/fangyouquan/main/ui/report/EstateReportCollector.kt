/*
 * Turns each estate report response into EditEstateInfo items, calling reportTimeTip on each, and
 * then hands the list to the activity's showEstateList in the lifecycle scope. Delete and phone
 * display flags are set only while binding.estateInfo.nowEstate is empty. Otherwise the
 * zero-mobile tip is hidden and the items keep their defaults.
 */
package com.jalratix.fangyouquan.main.ui.report

import androidx.lifecycle.lifecycleScope
import prefs.getPref
import com.jalratix.fangyouquan.main.data.response.EstateReportInfo
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * 楼盘entity Collector
 *
 */
class EstateReportCollector(private val activity: CreateReportActivity) : FlowCollector<Response<List<EstateReportInfo>>> {
  public override suspend fun emit(value: Response<List<EstateReportInfo>>) {
    applyEstateReports(value)
  }

  private suspend fun applyEstateReports(response: Response<List<EstateReportInfo>>) {
    // 最少填写一个对接人
    val mustHaveOneDocker = activity.getPref("mustHaveOneDocker", 0)
    // Null content gives a null list, and that null is still passed to showEstateList.
    val estateList = response.content?.map {
      it.reportTimeTip()
      EditEstateInfo(it, mustHaveOneDocker)
    }

    if (activity.binding.estateInfo.nowEstate.isEmpty()) {
      val mustAddInfo = activity.mDestination == 3
      estateList?.forEachIndexed { i, it ->
        // 第一个楼盘是否可删除
        if (i == 0) {
          it.canDel = !mustAddInfo
        }
        // With a single estate, PhonePermission 0 or 2 gives flag 1, and the tip shows unless the
        // permission is 1. With several estates, only 2 gives flag 1, so 0 there gives 2.
        val lastEstate = estateList.size == 1
        if (lastEstate) {
          it.phoneShowFlag = when (it.PhonePermission) {
            2, 0 -> 1
            else -> 2
          }
          activity.binding.customerInfo.showZeroMobileTip(it.PhonePermission != 1)
        } else {
          it.phoneShowFlag = when (it.PhonePermission) {
            2 -> 1
            else -> 2
          }
        }
      }
    } else {
      activity.binding.customerInfo.showZeroMobileTip(false)
    }

    activity.lifecycleScope.launch {
      activity.showEstateList(estateList)
    }

  }

}
