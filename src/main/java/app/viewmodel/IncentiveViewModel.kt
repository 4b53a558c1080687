/*
 * Exposes three incentive queries to the UI: each hands a call on the shared, lazily built API
 * client to request, which returns a Flow of Response.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.api.RuleInspireApi
import com.jalratix.fangyouquan.main.data.request.IncentiveReq
import com.jalratix.fangyouquan.main.data.response.IncentiveData
import com.jalratix.fangyouquan.main.data.response.IncentiveTag
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.request
import kotlinx.coroutines.flow.Flow
import app.fyq.ApiClient

class IncentiveViewModel : ViewModel() {

  /**
   * The client is created on the first query and then reused by all three methods for this
   * ViewModel's lifetime.
   */
  private val repository: RuleInspireApi by lazy {
    ApiClient.create(RuleInspireApi::class.java)
  }

  suspend fun getInspireList(req: IncentiveReq): Flow<Response<List<IncentiveData>>> {
    return request { repository.getInspireList(req) }
  }

  /**
   * Takes the same request type and returns the same result type as getInspireList, but calls a
   * different endpoint.
   */
  suspend fun getInspireByRuleId(req: IncentiveReq): Flow<Response<List<IncentiveData>>> {
    return request { repository.getInspireByRuleId(req) }
  }

  /**
   * Needs no request body.
   */
  suspend fun getRuleInspireTag(): Flow<Response<List<IncentiveTag>>> {
    return request { repository.getInspireTags() }
  }

}
