/*
 * Wraps the coupon API call getEmpCapitalRecord in a cold Flow that emits the single response and
 * passes any failure from the request to ResponseRequestTransform.
 */
package app.comment

import app.api.CouponApi
import app.approval.model.DisposeViewModel
import app.fyq.ApiClient
import com.jalratix.fangyouquan.main.data.request.BonusDetailsData
import com.jalratix.fangyouquan.main.data.request.BonusDetailsReq
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.ResponseRequestTransform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class BonusDetailsModel: DisposeViewModel() {
  /**
   * The client is built on first access, so creating the model makes no request client.
   */
  private val repository: CouponApi by lazy {
    ApiClient.create(CouponApi::class.java)
  }

  fun getEmpCapitalRecord(req: BonusDetailsReq): Flow<Response<List<BonusDetailsData>>> {
    return flow {
      // The request runs on the IO dispatcher. Nothing is sent until the flow is collected, and
      // each collection sends it again.
      val response = withContext(Dispatchers.IO) { repository.getEmpCapitalRecord(req) }
      emit(response)
    }.catch(ResponseRequestTransform)
  }
}
