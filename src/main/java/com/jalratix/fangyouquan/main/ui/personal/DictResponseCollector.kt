package com.jalratix.fangyouquan.main.ui.personal

import com.jalratix.fangyouquan.main.data.response.DictData
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.flow.FlowCollector

class DictResponseCollector(
  private val fragment: PersonalFragment,
) : FlowCollector<Response<List<DictData>>> {
  override suspend fun emit(response: Response<List<DictData>>) {
    // Each response goes to ContactInfoHandler; errors go to NoOpDialogCallback.
    fragment.handleResponse(response, ContactInfoHandler(fragment), onError = NoOpDialogCallback)
  }
}
