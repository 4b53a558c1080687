/*
 * Builds the store page data by fetching store detail, contract notices and referral data from the
 * department service and merging them into one StoreViewData flow. Each private getter passes a
 * service call to request and wraps the resulting flow of Response values in an adapter that emits
 * only each response's content. requestStoreDetail combines the three adapted flows.
 */
package viewmodel

import app.api.DepartmentApi
import app.approval.model.DisposeViewModel
import app.comment.StoreViewData
import app.fyq.ApiClient
import com.jalratix.fangyouquan.main.data.response.ContractDynamicsData
import com.jalratix.fangyouquan.main.data.response.ReferralData
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.StoresDetailData
import com.jalratix.fangyouquan.main.data.response.request
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class StoreViewModel: DisposeViewModel() {
    /**
     * Created on first access only; lazy's default mode also guards that first creation against
     * concurrent callers.
     */
    private val lazyService by lazy { ApiClient.create(DepartmentApi::class.java) }
    private fun getService() = lazyService

    private fun getAppStoreDetail(map: Map<String, String>)
            : Flow<StoresDetailData?> {
        val source = request {
            getService().getAppStoreDetail(map)
        }
        return StoreDetailFlow(source)
    }

    /**门店详情数据流*/
    private class StoreDetailFlow(private val source: Flow<Response<StoresDetailData>>)
        : Flow<StoresDetailData?> {
        /**
         * Collects the source only when this flow is collected and emits each response's content
         * unchanged, null included, so StoreViewData can hold null detail.
         */
        override suspend fun collect(collector: FlowCollector<StoresDetailData?>) {
            source.collect { collector.emit(it.content) }
        }
    }


    private fun getContractNotice(map: Map<String, Any>)
            : Flow<List<ContractDynamicsData>?>
    {
        val source = request {
            getService().getContractNotice(map)
        }
        return ContractNoticeFlow(source)
    }

    /**
     * Unwraps responses the same way as StoreDetailFlow, for the contract notice list.
     */
    private class ContractNoticeFlow(private val source: Flow<Response<List<ContractDynamicsData>>>)
        : Flow<List<ContractDynamicsData>?>
    {
        override suspend fun collect(collector: FlowCollector<List<ContractDynamicsData>?>) {
            source.collect { collector.emit(it.content) }
        }
    }

    private fun getStoreReferral(deptId: String)
            : Flow<ReferralData?> {
        val source = request {
            getService().getStoreReferral(deptId)
        }
        return ReferralFlow(source)
    }

    private class ReferralFlow(private val source: Flow<Response<ReferralData>>): Flow<ReferralData?>{
        override suspend fun collect(collector: FlowCollector<ReferralData?>) {
            source.collect {
                collector.emit(it.content)
            }
        }
    }

    fun requestStoreDetail(detailMap: Map<String, String>,
                           contractMap: Map<String, Any>,
                           deptId: String): Flow<StoreViewData>
    {
        val storesDetailData = getAppStoreDetail(detailMap)
        val contractNoticeData = getContractNotice(contractMap)
        val referralData = getStoreReferral(deptId)

        // Emits nothing until all three sources have emitted once, then emits a new StoreViewData
        // whenever any source emits, reusing the other two latest values; a source that completes
        // without emitting means no StoreViewData at all.
        return combine(storesDetailData, contractNoticeData, referralData) {
            storesData, contractData, referral -> StoreViewData(storesData, contractData, referral)
        }
    }
}
