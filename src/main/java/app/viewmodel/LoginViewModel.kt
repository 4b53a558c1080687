/*
 * Provides the login screen's network calls as cold flows that run the user API on the IO
 * dispatcher. A thrown error becomes a Response with code 2000 and the exception message, so a
 * failing request reaches collectors as a value rather than an exception.
 */
package app.viewmodel

import app.api.UserApi
import app.approval.model.DisposeViewModel
import app.fyq.ApiClient
import app.util.buildRequestJson
import com.baidu.mapapi.model.LatLng
import com.jalratix.fangyouquan.main.data.request.LoginReq
import com.jalratix.fangyouquan.main.data.response.LoginData
import com.jalratix.fangyouquan.main.data.response.PhoneAreaCodeData
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class LoginViewModel : DisposeViewModel() {
    /**
     * Created on first access, so the API client is only built once a flow from this class is
     * collected.
     */
    private val authService by lazy {
        ApiClient.create(UserApi::class.java)
    }

    /**
     * Nothing is sent until the flow is collected, and each collection issues a new request.
     */
    fun getPhoneCode(): Flow<Response<List<PhoneAreaCodeData>>> = flow {
        emit(withContext(Dispatchers.IO) { authService.getPhoneCode() })
    }.catch { emit(Response(2000, it.message)) }


    fun login(
        mobile: String,
        password: String,
        areaCode: String?,
        ipAddress: String,
        latLng: LatLng?,
    ): Flow<Response<LoginData>> {
        // Built when login is called rather than at collection, so collecting the returned flow
        // again resends these same credentials.
        val data = LoginReq(mobile, password, areaCode)
        return flow {
            emit(withContext(Dispatchers.IO) {
                // The request metadata carries the caller's IP address and location, and the
                // location may be null.
                authService.userLogin(data, "登录".buildRequestJson(ipAddress=ipAddress,location=latLng))
            })
        }.catch { emit(Response(2000, it.message)) }
    }
}
