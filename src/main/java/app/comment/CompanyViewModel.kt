/*
 * Exposes the department API's company lookup as a cold Flow of one response, with failures routed
 * through ResponseRequestTransform.
 */
package app.comment

import app.api.DepartmentApi
import app.approval.model.DisposeViewModel
import app.fyq.ApiClient
import com.jalratix.fangyouquan.main.data.request.CompanyDetailReq
import com.jalratix.fangyouquan.main.data.response.CompanyDetailData
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.ResponseRequestTransform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class CompanyViewModel : DisposeViewModel() {
  /**
   * The client is created on first use and then reused for every later request from this model.
   */
  private val repository: DepartmentApi by lazy {
    ApiClient.create(DepartmentApi::class.java)
  }

  /**
   * 公司详情
   */
  fun getCompanyById(req: CompanyDetailReq): Flow<Response<CompanyDetailData>> {
    // The catch below handles only exceptions thrown in this block, not exceptions from the
    // collector's own code.
    return flow {
      val response = withContext(Dispatchers.IO) { repository.getCompanyById(req) }
      emit(response)
    }.catch(ResponseRequestTransform)
  }
}
