/*
 * Receives each phone area code response and passes it to the activity's resultProcessing. The
 * callback it supplies loads the codes into the customer and estate views, then calls
 * initConfigFinish.
 */
package com.jalratix.fangyouquan.main.ui.report

import com.jalratix.fangyouquan.main.data.response.PhoneAreaCodeData
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.flow.FlowCollector

/**
 * 手机区号handler
 *
 */
class AreaCodeCollector(private val activity: CreateReportActivity) :
  FlowCollector<Response<List<PhoneAreaCodeData>>> {
  public override suspend fun emit(value: Response<List<PhoneAreaCodeData>>) {
    applyAreaCodeResponse(value)
  }

  private suspend fun applyAreaCodeResponse(response: Response<List<PhoneAreaCodeData>>) {
    activity.resultProcessing(response, {
      // A null or empty list leaves both views alone and skips initConfigFinish.
      if (!it.isNullOrEmpty()) {
        activity.binding.customerView.setAreaCode(it)
        activity.binding.estateView.setAreaCode(it)
        activity.initConfigFinish()
      }
    })
  }

}
