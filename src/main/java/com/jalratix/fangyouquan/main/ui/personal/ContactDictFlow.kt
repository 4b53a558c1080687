package com.jalratix.fangyouquan.main.ui.personal

import app.api.MainApi
import com.jalratix.fangyouquan.main.data.response.DictData
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.fyq.ApiClient

class ContactDictFlow {
  suspend operator fun invoke(collector: FlowCollector<Response<List<DictData>>>) {
    val response =
      withContext(Dispatchers.IO) {
        ApiClient
          .create(MainApi::class.java)
          .dict(
            mapOf(
              "colName" to "BaseConfig",
              "colDesc" to "ContactInfo",
            ),
          )
      }
    collector.emit(response)
  }
}
