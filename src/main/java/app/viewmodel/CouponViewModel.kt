/*
 * Exposes the coupon, capital and cash-out calls of CouponApi as Flows for the UI. Each public
 * method builds its request object from its arguments and passes a lambda calling couponApi to
 * `request`, which returns Flow<Response<T>>.
 */
package app.viewmodel

import app.api.CouponApi
import app.api.EstateReportApi
import app.approval.model.DisposeViewModel
import app.fyq.ApiClient
import com.jalratix.fangyouquan.main.data.request.ApplyCashOutReq
import com.jalratix.fangyouquan.main.data.request.CouponReq
import com.jalratix.fangyouquan.main.data.request.LimitReq
import com.jalratix.fangyouquan.main.data.response.CapitalData
import com.jalratix.fangyouquan.main.data.response.CashOutRecordData
import com.jalratix.fangyouquan.main.data.response.CouponConfigData
import com.jalratix.fangyouquan.main.data.response.CouponData
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.request
import kotlinx.coroutines.flow.Flow

class CouponViewModel : DisposeViewModel() {

    /**
     * The CouponApi is built by ApiClient.create the first time couponApi is read, and that
     * instance is then reused.
     */
    private val couponApi by lazy(CouponApiFactory)

    /**
     * A named object that implements the function type, so it can be handed to lazy as the
     * initializer.
     */
    private object CouponApiFactory : () -> CouponApi {
        override fun invoke(): CouponApi {
            return ApiClient.create(CouponApi::class.java)
        }
    }

    private object AuxApiFactory : () -> EstateReportApi {
        override fun invoke(): EstateReportApi {
            return ApiClient.create(EstateReportApi::class.java)
        }
    }

    private val auxApi by lazy(AuxApiFactory)

    fun getMyCapital(): Flow<Response<CapitalData>> {
        return request { couponApi.getMyCapital() }
    }

    fun getMyCashOutRecord(pageIndex: Int): Flow<Response<List<CashOutRecordData>>> {
        return request {
            couponApi.getMyCashOutRecord(LimitReq(pageIndex))
        }
    }

    fun getCouponConfig(): Flow<Response<CouponConfigData>> {
        return request { couponApi.getCouponConfig() }
    }

    /**
     * The Double is sent unchanged in ApplyCashOutReq, and nothing here checks its range, so zero
     * or negative values reach the API.
     */
    fun applyCashOut(coupon: Double): Flow<Response<Boolean>> {
        return request {
            couponApi.applyCashOut(ApplyCashOutReq(coupon))
        }
    }

    /**
     * The status list is passed by reference, so changes made to it before the request runs may be
     * sent.
     */
    fun getMyCouponCard(type: Int, status: ArrayList<Int>, pageIndex: Int): Flow<Response<List<CouponData>>> {
        return request {
            couponApi.getMyCouponCard(CouponReq(type, status, pageIndex))
        }
    }
}
