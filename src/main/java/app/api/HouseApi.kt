/*
 * Declares the Retrofit endpoints for house lists, house detail, saving browse history and house
 * tags. Each call is a suspend function that returns the server's Response wrapper. Every method
 * sends the fixed fyq_header value and an AuthToken header. When the caller omits AuthToken,
 * Kotlin fills it on that call with buildRequestJson applied to a label string.
 */
package app.api

import app.util.buildRequestJson
import com.jalratix.fangyouquan.main.data.response.HouseDetailResponse
import com.jalratix.fangyouquan.main.data.response.HouseListResponse
import com.jalratix.fangyouquan.main.data.response.HouseTagResponse
import com.jalratix.fangyouquan.main.data.response.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface HouseApi {
    @Headers("fyq_header:universal")
    @POST("api/House/GetAppHouseList")
    suspend fun getAppHouseList(
        @Body map: Map<String, @JvmSuppressWildcards Any>,
        @Header("AuthToken") header: String = buildRequestJson("严选必卖")
    ): Response<List<HouseListResponse>>

    @Headers("fyq_header:universal")
    @POST("api/House/GetAppHouseDetail")
    suspend fun getAppHouseDetail(
        @Body map: Map<String, @JvmSuppressWildcards Any>,
        @Header("AuthToken") header: String = buildRequestJson("严选必卖详情")
    ): Response<HouseDetailResponse>

    /**
     * Uses the same label as getAppHouseDetail, so both send the same default AuthToken.
     */
    @Headers("fyq_header:universal")
    @POST("api/House/SaveHouseBrowseHis")
    suspend fun saveHouseBrowseHis(
        @Body map: Map<String, @JvmSuppressWildcards Any>,
        @Header("AuthToken") header: String = buildRequestJson("严选必卖详情")
    ): Response<Boolean>

    /**
     * This is the only GET in this interface, so the flag goes in the query string instead of a
     * body.
     */
    @Headers("fyq_header:universal")
    @GET("api/House/GetHouseTags")
    suspend fun getHouseTags(
        @Query("isContainNotOnline") isContainNotOnline: Boolean,
        @Header("AuthToken") header: String = buildRequestJson("严选必卖")
    ): Response<List<HouseTagResponse>>
}
