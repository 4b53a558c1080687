package app.viewmodel

import app.api.UserApi
import app.approval.model.DisposeViewModel
import app.fyq.ApiClient
import com.jalratix.fangyouquan.main.data.response.RealNameAudit
import com.jalratix.fangyouquan.main.data.response.Response

class RealNameRepository : DisposeViewModel() {

    // service 懒加载
    private val serviceLazy = lazy {
        ApiClient.create(UserApi::class.java)
    }

    /**
     * ApiClient.create runs only on first use, and Kotlin's default lazy synchronizes that first
     * call across threads.
     */
    private val service: UserApi
        get() = serviceLazy.value

    fun addDisposable(d: io.reactivex.disposables.Disposable) = attach(d)

    fun auditRealName(map: Map<String, String>): mg.f_2<Response<Boolean>> {
        return service.auditRealName(map)
            .subscribeOn(dh.a_2.b())
            .observeOn(og.a_2.a())
        // 链式调用请求接口方法
    }

    fun getRealEmployee(map: Map<String, String>): mg.f_2<Response<List<RealNameAudit>>> {
        return service.getRealEmployee(map).subscribeOn(dh.a_2.b())
            .observeOn(og.a_2.a())
    }

}
