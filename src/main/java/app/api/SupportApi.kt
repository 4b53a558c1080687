package app.api

import app.util.buildRequestJson
import com.jalratix.fangyouquan.main.data.response.ConfigManagerData
import com.jalratix.fangyouquan.main.data.response.Response
import mg.f_2
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query

// 配置支持
interface SupportApi {

    /**
     * The configuration entries of one type (the same endpoint as ApiService.getConfigManager), as
     * an Rx stream: the broker review reads its reject reasons ("StaffRegister") from it.
     */
    @GET("api/ConfigManager/GetConfiguration")
    @Headers("fyq_header:universal")
    fun getConfigManager(
        @Query("type") type: String,
        @Header("AuthToken") authToken: String = buildRequestJson("经纪人审核"),
    ): f_2<Response<List<ConfigManagerData>>>
}
