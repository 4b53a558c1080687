package app.bill.holder

import app.api.DealApi
import app.approval.model.DisposeViewModel
import app.fyq.ApiClient
import com.jalratix.fangyouquan.main.data.request.UpCommingPassReq
import com.jalratix.fangyouquan.main.data.response.BatchJSData
import com.jalratix.fangyouquan.main.data.response.BatchOtherData
import com.jalratix.fangyouquan.main.data.response.BatchRecordData
import com.jalratix.fangyouquan.main.data.response.BatchSYData
import com.jalratix.fangyouquan.main.data.response.ComingMenuData
import com.jalratix.fangyouquan.main.data.response.OperationRemindData
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.RuledData
import com.jalratix.fangyouquan.main.data.response.TodoBillData
import com.jalratix.fangyouquan.main.data.response.request
import kotlinx.coroutines.flow.Flow
import mg.f_2

class DealRepository : DisposeViewModel() {
    /**
     * The service is created on the first call and then reused for the life of this repository.
     */
    private val service: DealApi by lazy { ApiClient.create(DealApi::class.java) }

    fun addDisposable(d: io.reactivex.disposables.Disposable) = attach(d)

    fun fetchDealAuditingMenu(): f_2<Response<ComingMenuData>> {
        return fetchMenu("DealManager", "Auditing")
    }
    fun fetchQiTaAuditingMenu(): f_2<Response<ComingMenuData>> {
        return fetchMenu("QiTaManager", "Auditing")
    }
    fun fetchQiTaListMenu(): f_2<Response<ComingMenuData>> {
        return fetchMenu("QiTaManager", "List")
    }
    fun fetchDealListMenu(): f_2<Response<ComingMenuData>> {
        return fetchMenu("DealManager", "List")
    }
    /**
     * The four menu getters differ only in this pair of arguments. For example, fetchQiTaListMenu
     * sends "QiTaManager" and "List". Only non-null literals are passed here.
     */
    private fun fetchMenu(type: String, subType: String): f_2<Response<ComingMenuData>> {
        return service.getAppConfigMenus(type, subType)
            .subscribeOn(dh.a_2.b())
            .observeOn(og.a_2.a())
    }


    /**
     * The map goes to the service unchanged. Null values and unknown keys are not filtered at this
     * level.
     */
    fun fetchComingRecords(map: Map<String, Any?>): f_2<Response<List<BatchRecordData>>> {
        return service.getCommingRecordBills(map)
            .subscribeOn(dh.a_2.b())
            .observeOn(og.a_2.a())
    }

    fun fetchComingOther(menuMap: Map<String, Any?>): f_2<Response<List<BatchOtherData>>> {
        return service.getComingOtherBill(menuMap)
            .subscribeOn(dh.a_2.b())
            .observeOn(og.a_2.a())
    }

    fun fetchComingSy(map: Map<String, Any?>): f_2<Response<List<BatchSYData>>> {
        return service.getCommingSy(map)
            .subscribeOn(dh.a_2.b())
            .observeOn(og.a_2.a())
    }

    fun fetchComingJs(map: Map<String, Any?>): f_2<Response<List<BatchJSData>>> {
        return service.getCommingJs(map)
            .subscribeOn(dh.a_2.b())
            .observeOn(og.a_2.a())
    }
    fun fetchRecordOther(menuMap: Map<String, Any?>): f_2<Response<List<BatchOtherData>>> {
        return service.getRecordOtherdBill(menuMap)
            .subscribeOn(dh.a_2.b())
            .observeOn(og.a_2.a())
    }

    fun fetchTodoBills(map: Map<String, Any?>): f_2<Response<List<TodoBillData>>> {
        return service.getTodoBills(map)
            .subscribeOn(dh.a_2.b())
            .observeOn(og.a_2.a())
    }

    /**
     * 获取运营提醒
     */
    fun fetchOperationRemind(type: Int?): Flow<Response<OperationRemindData>> = request {
        // Unlike the f_2 methods, these calls return a Flow built by request, so the C and t chain
        // is not applied to them.
        service.getOperationRemind(type)
    }




    /**
     * UpCommingPassReq is built positionally, so the argument order must stay remark, pass,
     * wfBillNo.
     */
    fun submitPass(remark: String?, pass: Int, wfBillNo: Int): Flow<Response<Boolean>> = request {
        service.cheDanPass(UpCommingPassReq(remark, pass, wfBillNo))
    }

    /**
     * This sends the same request shape as submitPass, but to a different service call.
     */
    fun submitQiGouPass(remark: String?, pass: Int, wfBillNo: Int): Flow<Response<Boolean>> = request {
        service.qiGouPass(UpCommingPassReq(remark, pass, wfBillNo))
    }


     fun searchRule(map: Map<String, Any?>): f_2<Response<List<RuledData>>> {
        return service.searchRule(map)
            .subscribeOn(dh.a_2.b())
            .observeOn(og.a_2.a())
    }

}
