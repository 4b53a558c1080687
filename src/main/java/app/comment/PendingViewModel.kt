/*
 * Exposes four home-page to-do count queries, each wrapping one PendingTodoApi call in request so
 * that callers collect a Flow of Response. All of them share one api client, which is built
 * lazily.
 */
package app.comment

import app.api.PendingTodoApi
import app.approval.model.DisposeViewModel
import app.fyq.ApiClient
import com.jalratix.fangyouquan.main.data.response.ContractPendingData
import com.jalratix.fangyouquan.main.data.response.DealPendingData
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.request
import kotlinx.coroutines.flow.Flow

class PendingViewModel : DisposeViewModel() {
    /**
     * Built by ApiClient on the first call of any query, then reused for the life of this view
     * model.
     */
    private val api: PendingTodoApi by lazy {
        ApiClient.create(PendingTodoApi::class.java)
    }

    //--------------------------------------------------首页待办--------------------------------------------------
    //合同待办
    suspend fun getContractToDoCount(): Flow<Response<ContractPendingData>> {
        return request {
            api.getContractToDoCount()
        }
    }

    //成交待办
    suspend fun getDealToDoNumber(): Flow<Response<DealPendingData>> {
        return request {
            api.getDealToDoNumber()
        }
    }

    //楼盘规则待办
    suspend fun getEstateRuleToDoCount(): Flow<Response<DealPendingData>> {
        // Uses DealPendingData as its payload type, as the invoice count below also does.
        return request {
            api.getEstateRuleToDoCount()
        }
    }

    //发票待办
    suspend fun getFaPiaoManagerTodoCount(): Flow<Response<DealPendingData>> {
        return request {
            api.getFaPiaoManagerTodoCount()
        }
    }

}
