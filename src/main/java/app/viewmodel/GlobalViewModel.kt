/*
 * A shared ViewModel that wraps the calls of ApiService (and, once, a separate customer API) for
 * the screens, moving most requests onto Dispatchers.IO with withContext. It offers two styles.
 * Many methods return a cold Flow that makes no request until the caller collects it; most of
 * these turn an exception into an emitted Response.failure, while a few let it reach the
 * collector. The other methods launch in viewModelScope and publish into the MutableLiveData
 * fields that screens observe. Several of those fields are written by more than one method, so the
 * latest finished request decides what observers see.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import app.fyq.ApiClient
import app.util.buildRequestJson
import com.jalratix.fangyouquan.main.data.request.AgentReq
import com.jalratix.fangyouquan.main.data.request.ChannelDockerReq
import com.jalratix.fangyouquan.main.data.request.ClickRecordReq
import com.jalratix.fangyouquan.main.data.request.EstateRule
import com.jalratix.fangyouquan.main.data.request.EstateRuleReq
import com.jalratix.fangyouquan.main.data.request.GscopeReq
import com.jalratix.fangyouquan.main.data.request.NIMUserReq
import com.jalratix.fangyouquan.main.data.request.OnLineSeeReq
import com.jalratix.fangyouquan.main.data.request.PushLocationReq
import com.jalratix.fangyouquan.main.data.request.RecommendRoutReq
import com.jalratix.fangyouquan.main.data.request.SaveLogReq
import com.jalratix.fangyouquan.main.data.response.AncillaryConfigData
import com.jalratix.fangyouquan.main.data.response.ConfigManagerData
import com.jalratix.fangyouquan.main.data.response.DockerData
import com.jalratix.fangyouquan.main.data.response.EmpCountData
import com.jalratix.fangyouquan.main.data.response.EmpData
import com.jalratix.fangyouquan.main.data.response.EstateAdData
import com.jalratix.fangyouquan.main.data.response.EstateListData
import com.jalratix.fangyouquan.main.data.response.EstateRuleData
import com.jalratix.fangyouquan.main.data.response.GscopeData
import com.jalratix.fangyouquan.main.data.response.HotSearch
import com.jalratix.fangyouquan.main.data.response.HotSearchData
import com.jalratix.fangyouquan.main.data.response.NIMUserData
import com.jalratix.fangyouquan.main.data.response.OnLineSeeReportReq
import com.jalratix.fangyouquan.main.data.response.PersonalTagData
import com.jalratix.fangyouquan.main.data.response.PosterConfigurationData
import com.jalratix.fangyouquan.main.data.response.PrivacyData
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.ShareTokeData
import com.jalratix.fangyouquan.main.data.response.StoreBtnConfig
import com.jalratix.fangyouquan.main.data.response.UpLoadFileData
import com.jalratix.fangyouquan.main.data.response.UserMenuData
import com.jalratix.fangyouquan.main.data.response.YDRuleCityData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

/**
 * The suppression covers the whole class, so an unchecked cast anywhere in it compiles without a
 * warning.
 */
@Suppress("UNCHECKED_CAST")
class GlobalViewModel : ViewModel() {
    /**
     * Nothing is created until the first read of api.value or getApi; ApiClient.create then runs
     * once. Kotlin's default lazy mode is synchronized, so concurrent first reads from IO threads
     * still get one shared instance.
     */
    private val api: Lazy<ApiService> = lazy {
        return@lazy ApiClient.create(ApiService::class.java)
    }
    /**
     * Delegates to the same Lazy, so getApi and api.value always return one ApiService instance.
     */
    private val getApi by api


    /**
     * 保存楼盘详情点击记录
     */
    fun saveEstateDetailClick(req: ClickRecordReq): Flow<Response<Boolean?>> {
        // Cold flow: every collect sends a new click record on IO. There is no catch, so a network
        // exception reaches the collector; recordClick calls the same endpoint but turns errors
        // into a failure Response.
        return flow {
            val res = withContext(Dispatchers.IO) {
                getApi.saveEstateDetailClick(req)
            }
            emit(res)
        }
    }

    /**
     * 获取配套内容配置
     */

    fun getAncillaryContentConfig() = flow {
        // No catch here, so failures are thrown to the collector; fetchAncillaryConfig hits the
        // same endpoint and converts them into an emitted Response.failure.
        val res = withContext(Dispatchers.IO) {
            getApi.getAncillaryContentConfig()
        }
        emit(res)
    }



    /// 获取公司人员统计，失败时发布错误码 2000 的结果
    fun getCompanyEmployees(req: AgentReq) {
        // viewModelScope runs on the main dispatcher, and withContext returns to it after the IO
        // call, so setting value directly is allowed here. The job is cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch {
            try {
                val res = withContext(Dispatchers.IO) {
                    getApi.getCompanyEmployees(req)
                }
                // empCounts is also written by submitAgent through postValue; whichever result
                // lands last is what observers keep.
                empCounts.value = res
            } catch (e: Exception) {
                e.printStackTrace()
                val msg = e.message
                // msg is null when the exception carries no message, so observers can get code
                // 2000 with a null message.
                empCounts.value = Response(2000, msg)
            }
        }
    }

    /**
     * 保存个人标签
     */
    fun saveMyPersonalTag(tagList: List<PersonalTagData>) = flow {
        // Throws to the collector on failure; savePersonalTags sends the same list to the same
        // endpoint but emits a failure Response instead.
        val res = withContext(Dispatchers.IO) {
            getApi.saveMyPersonalTag(tagList)
        }
        emit(res)
    }




    // 获取门店对接人，同时获取公司对接人
    fun getDockerManager(shopId: String) {
        // Two independent coroutines are launched, so the shop and company requests run at the
        // same time. Either may finish first, and a failure in one does not stop the other or
        // touch its LiveData.
        viewModelScope.launch {
            try {
                // api.value and getApi resolve to the same lazy client, so mixing them here
                // changes nothing.
                val result = withContext(Dispatchers.IO) { api.value.getGetShopDockerManager(shopId) }
                channelDockers.value = result
            } catch (e: Exception) {
                e.printStackTrace()
                Response<List<DockerData>>(2000, e.message).apply {
                    channelDockers.value = this
                }
            }
        }
        // The result of getCompanyDocker is published into emps, the same field that loadDockers
        // and fetchEmps fill.
        viewModelScope.launch {
            try {
                emps.value = withContext(Dispatchers.IO) {
                    api.value.getCompanyDocker()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Response<List<EmpData>>(2000, e.message).apply {
                    emps.value = this
                }
            }
        }
    }

    fun getDeptBtnConfig(deptId: String) {  // 获取部门里的按钮配置
        viewModelScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    // The department id is sent as a one-entry map under the key "DeptId".
                    api.value.getDeptBtnConfig(mapOf("DeptId" to deptId))
                }
                storeButtons.value = result
            } catch (e: Exception) {
                e.printStackTrace()
                Response<List<StoreBtnConfig>>(2000, e.message).apply {
                    storeButtons.value = this
                }
            }
        }
    }

    fun saveRuleSearchRecord(keyword: String) { // 保存规则搜索记录
        viewModelScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    // The keyword goes under the key "SearchKey". No LiveData is updated on either
                    // path.
                    api.value.saveRuleSearchRecord(mapOf("SearchKey" to keyword))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Response<Boolean>(2000, e.message)
            }
        }
    }


    /**
     * configs is also filled by fetchConfigs; both publish the full response for the given
     * configType.
     */
    fun getConfigManager(configType: String) { // 获取系统配置
        viewModelScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    api.value.getConfigManager(configType)
                }
                // setValue on the main thread, so observers are notified before this coroutine
                // continues.
                configs.value = result
            } catch (e: Exception) {
                e.printStackTrace()
                Response<List<ConfigManagerData>>(2000, e.message)
                .apply {
                    configs.value = this
                }

            }
        }
    }


    /**
     * Filled only by getEstateRuleDockerById, through postValue, with either the server response
     * or code 2000.
     */
    val estateRuleDockerData = MutableLiveData<Response<List<EstateRule>>>()

    /**
     * Same endpoint as fetchEstateRuleData, but without catch, so exceptions surface in the
     * collector rather than as an emitted failure.
     */
    fun getEstateRule(req: EstateRuleReq): Flow<Response<List<EstateRuleData>>> {
        return flow {
            val response = withContext(Dispatchers.IO) {
                api.value.getAppEstateRuleByName(req)
            }
            emit(response)
        }
    }

    /**
     * Non-catching twin of fetchGscopes; both call getGscopeList with the same request.
     */
    fun getGscopeList(req: GscopeReq): Flow<Response<List<GscopeData>>> {
        return flow {
            val response = withContext(Dispatchers.IO) {
                api.value.getGscopeList(req)
            }
            emit(response)
        }
    }

    /**
     * The map is passed to the server unchanged, so the caller chooses its keys.
     */
    fun getEstateRuleDockerById(map: Map<String, String>) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    api.value.getEstateRuleDockerById(map)
                }
                // postValue hands the value to the main thread later. If two posts happen before
                // that dispatch, observers see only the last one.
                estateRuleDockerData.postValue(response)
            } catch (e: Exception) {
                e.printStackTrace()
                // Failed requests are reported as a response with code 2000 and the error message
                estateRuleDockerData.postValue(Response(2000, e.message))
            }
        }
    }

    /**
     * Same endpoint as fetchPersonalTagList; this variant has no catch, so errors reach the
     * collector.
     */
    fun getFYQEmployeeTagConfig(): Flow<Response<List<PersonalTagData>>> {
        return flow {
            val response = withContext(Dispatchers.IO) {
                api.value.getFYQEmployeeTagConfig()
            }
            emit(response)
        }
    }

    /**
     * Same call as fetchHotSearchData minus the catch, so a failed request throws in the
     * collector.
     */
    fun getHotRuleList(map: Map<String, String>): Flow<Response<List<HotSearchData>>> {
        return flow {
            val response = withContext(Dispatchers.IO) {
                api.value.getHotRuleList(map)
            }
            emit(response)
        }
    }


    //搜索楼盘广告
    @JvmField val estateAds: MutableLiveData<Response<List<EstateAdData>>> = MutableLiveData()
    //搜索楼盘规则
    @JvmField val estateRules: MutableLiveData<Response<List<EstateRule>>> = MutableLiveData()
    //成交带看规则
    @JvmField val recommendRules: MutableLiveData<Response<List<EstateRule>>> = MutableLiveData()
    //搜索楼盘终端
    @JvmField val dockers: MutableLiveData<Response<List<DockerData>>> = MutableLiveData()
    //获取热搜
    @JvmField val hotSearches: MutableLiveData<Response<List<HotSearch>>> = MutableLiveData()
    //获取频道终端
    @JvmField val channelDockers: MutableLiveData<Response<List<DockerData>>> = MutableLiveData()
    //获取人员数据
    @JvmField val emps: MutableLiveData<Response<List<EmpData>>> = MutableLiveData()
    //获取用户是否开启 配置管理数据
    @JvmField val configs: MutableLiveData<Response<List<ConfigManagerData>>> = MutableLiveData()
    //获取SC用户统计N天内访问列表数据
    @JvmField val empCounts: MutableLiveData<Response<List<EmpCountData>>> = MutableLiveData()
    //获取楼盘页面按钮配置
    @JvmField val storeButtons: MutableLiveData<Response<List<StoreBtnConfig>>> = MutableLiveData()
    //NIM同步用户账号信息
    @JvmField val nimUsers: MutableLiveData<Response<List<NIMUserData>>> = MutableLiveData()


    /**
     * One coroutine runs the three requests in sequence: collect suspends until each flow
     * completes, so the rules request starts only after the ads result is posted. A failure in one
     * is posted as a failure Response, and the next request still runs.
     */
    fun fetchDataByKey(key: String?) {
        viewModelScope.launch {
            // One map serves all three requests and is not changed after these two puts. A null
            // key is stored as a null value under "propertykey".
            val map = HashMap<String, Any?>()
            map["propertykey"] = key
            // The zone id is read when the coroutine starts, not when fetchDataByKey is called.
            map["zoneid"] = app.util.DefaultsUtil.getZoneId()
            //获取楼盘搜索广告
            flow {
                // Any exception from this block is caught by the first catch below and emitted as
                // Response.failure, so collect posts it into estateAds like a normal result.
                emit(
                    withContext(Dispatchers.IO) {
                        api.value.getEstateAd(map)
                    }
                )
            }.catch { emit(Response.failure(null, it)) }
                .catch { throwable -> estateAds.postValue(Response.failure(null, throwable)) }
                .collect { response -> estateAds.postValue(response) }

            //获取楼盘搜索规则
            flow {
                // Runs after the ads flow above has finished; the result, or its failure, goes to
                // estateRules.
                emit(
                    withContext(Dispatchers.IO) {
                        api.value.getEstateRule(map)
                    }
                )
            }.catch { emit(Response.failure(null, it)) }
                .catch { throwable -> estateRules.postValue(Response.failure(null, throwable)) }
                .collect { response -> estateRules.postValue(response) }


            //获取楼盘推荐带看规则
            flow {
                emit(
                    withContext(Dispatchers.IO) {
                        api.value.getRecommendRule(map)
                    }
                )
            }.catch { emit(Response.failure(null, it)) }
                .catch { throwable -> recommendRules.postValue(Response.failure(null, throwable)) }
                .collect { response -> recommendRules.postValue(response) }
        }
    }


    /**
     * Marked suspend, but it only builds the flow; no request is made until the caller collects
     * it. Errors arrive as an emitted failure Response.
     */
    suspend fun fetchChannelDockers(req: ChannelDockerReq): Flow<Response<List<DockerData>>> {
        return flow {
            emit(
                withContext(Dispatchers.IO) {
                    api.value.getDockerManagerInfo(
                        req
                    )
                }
            )
        }.catch { emit(Response.failure(null, it)) }
    }

    // 上传定位到后台
    fun pushLocation(location: PushLocationReq) {
        // The push's own answer is dropped; the ads of those slots then fill estateAds.
        viewModelScope.launch {
            // Because the first catch emits a failure Response, collect runs once whether or not
            // the push succeeded, and estateAdListLoad is called either way with the same
            // location.
            flow {
                emit(
                    withContext(Dispatchers.IO) {
                        api.value.pushLocation(location)
                    }
                )
            }.catch { emit(Response.failure(null, it)) }
                .collect { estateAdListLoad(this@GlobalViewModel, location) }
        }
    }

    //提交指标评估排名
    fun reportMap(map: Map<String, String>) {
        // Fire-and-forget: the response and any failure are consumed by empty handlers, so callers
        // get no signal of the outcome.
        viewModelScope.launch {
            flow {
                emit(withContext(Dispatchers.IO) {
                    api.value.reportMap(map)
                })
            }.catch { emit(Response.failure(null, it)) }
                .catch {
                }
                .collect {
                }
        }
    }

    /**
     * Returns the live field itself, so callers observe the same object that fetchDataByKey posts
     * to.
     */
    fun getEstateRules(): MutableLiveData<Response<List<EstateRule>>> {
        return estateRules
    }

    fun getRecommendRules(): MutableLiveData<Response<List<EstateRule>>> {
        return recommendRules
    }

    /**
     * Errors become an emitted Response.failure, so a collector gets exactly one value per
     * collect.
     */
    fun fetchEstateRuleData(req: EstateRuleReq): Flow<Response<List<EstateRuleData>>> {
        return flow {
            emit(
                withContext(Dispatchers.IO) {
                    api.value.getAppEstateRuleByName(req)
                }
            )
        }.catch { emit(Response.failure(null, it)) }
    }

    //提交成交带看
    fun submitMap(map: Map<String, String>) {
        // Same fire-and-forget pattern as reportMap: the submit result is collected and dropped.
        viewModelScope.launch {
            flow {
                emit(withContext(Dispatchers.IO) {
                    api.value.submitMap(map)
                })
            }.catch { emit(Response.failure(null, it)) }
                .catch {
                }
                .collect {
                }
        }
    }


    //补充维度个性化标签
    suspend fun fetchPersonalTags(): Flow<Response<List<PersonalTagData>>> {
        // Suspend only in signature; the request is made when the returned flow is collected.
        return flow {
            emit(
                withContext(Dispatchers.IO) {
                    api.value.getMyPersonalTag()
                }
            )
        }.catch { emit(Response.failure(null, it)) }
    }


    //获取所有经纪人通讯范围
    suspend fun fetchGscopes(req: GscopeReq): Flow<Response<List<GscopeData>>> {
        // Catching variant of getGscopeList: failures come through as an emitted Response.failure.
        return flow {
            emit(
                withContext(Dispatchers.IO) {
                    api.value.getGscopeList(req)
                }
            )
        }.catch { emit(Response.failure(null, it)) }
    }


    /**
     * Wraps getHotRuleList; unlike the non-suspend getHotRuleList method, errors are emitted as a
     * failure Response.
     */
    suspend fun fetchHotSearchData(map: Map<String, String>): Flow<Response<List<HotSearchData>>> {
        return flow {
            emit(
                withContext(Dispatchers.IO) {
                    api.value.getHotRuleList(map)
                }
            )
        }.catch { emit(Response.failure(null, it)) }
    }

    //获取热搜
    fun fetchHotSearches() {
        // Posts either the server response or a failure Response into hotSearches; getHotSearches
        // and hotSearches() both return that field.
        viewModelScope.launch {
            flow {
                emit(
                    withContext(Dispatchers.IO) {
                        api.value.hotSearch()
                    }
                )
            }.catch { emit(Response.failure(null, it)) }
                .catch {
                    hotSearches.postValue(Response.failure(null, it))
                }
                .collect {
                    hotSearches.postValue(it)
                }
        }
    }

    fun getHotSearches(): MutableLiveData<Response<List<HotSearch>>> {
        return hotSearches
    }

    //给面对面看房用的
    fun sendMap(map: Map<String, String>) {
        // Also fire-and-forget; nothing from the response reaches the caller.
        viewModelScope.launch {
            flow {
                emit(withContext(Dispatchers.IO) {
                    api.value.sendMap(map)
                })
            }.catch { emit(Response.failure(null, it)) }
                .catch {
                }
                .collect {
                }
        }
    }

    //个性化标签 获取所有的个性化标签
    suspend fun fetchPersonalTagList(): Flow<Response<List<PersonalTagData>>> {
        // Calls getFYQEmployeeTagConfig, the same endpoint as getFYQEmployeeTagConfig() above, but
        // catches errors.
        return flow {
            emit(
                withContext(Dispatchers.IO) {
                    api.value.getFYQEmployeeTagConfig()
                }
            )
        }.catch { emit(Response.failure(null, it)) }
    }


    //同步NIM客服和人员信息
    fun syncNimUser(req: NIMUserReq) {
        // Results go to nimUsers by postValue, so syncNimUser can be called from any thread.
        viewModelScope.launch {
            flow {
                emit(withContext(Dispatchers.IO) {
                    api.value.getNIMUser(req)
                })
            }.catch { emit(Response.failure(null, it)) }
                .catch {
                    nimUsers.postValue(Response.failure(null, it))
                }
                .collect {
                    nimUsers.postValue(it)
                }
        }
    }

    /**
     * Returns the live field that syncNimUser posts into.
     */
    fun getNimUsers(): MutableLiveData<Response<List<NIMUserData>>> {
        return nimUsers
    }


    //线上带看评估
    fun fetchOnlineSeeReport(req: OnLineSeeReq): Flow<Response<OnLineSeeReportReq>> {
        // Not suspend, and the request starts only on collect; a failure is emitted as
        // Response.failure.
        return flow {
            emit(
                withContext(Dispatchers.IO) {
                    api.value.getOnlineSeeReport(req)
                }
            )
        }.catch { emit(Response.failure(null, it)) }
    }


    //获取上传的海报的背景图
    suspend fun fetchPosterConfig(): Flow<Response<PosterConfigurationData>> {
        // One poster template response per collect, with errors emitted as a failure Response.
        return flow {
            emit(
                withContext(Dispatchers.IO) {
                    api.value.getPosterTemplate()
                }
            )
        }.catch { emit(Response.failure(null, it)) }
    }


    //获取转换掩码
    suspend fun getPrivacyInfo(): Flow<PrivacyData> {
        // Emits the bare PrivacyData, not a Response, and has neither withContext nor catch, so
        // the call runs in the collector's context and exceptions reach the collector.
        return flow {
            emit(api.value.getPrivacyInfo())
        }
    }

    //获取营销事件有开启城市规则的城市列表
    fun fetchYdRuleCities(): Flow<Response<List<YDRuleCityData>>> {
        // Each collect makes one request for the city list; errors become an emitted failure.
        return flow {
            emit(
                withContext(Dispatchers.IO) {
                    api.value.getReceiveShareRuleList()
                }
            )
        }.catch { emit(Response.failure(null, it)) }
    }


    /**
     * 获取服务器环境配置的 TA营销H5 地址
     * @return Flow<Response<String>>
     */
    suspend fun fetchStringByMap(map: Map<String, Any>): Flow<Response<String>> {
        // The map is forwarded unchanged and the server answers with a single string inside a
        // Response.
        return flow {
            emit(
                withContext(Dispatchers.IO) {
                    api.value.getStringByMap(map)
                }
            )
        }.catch { emit(Response.failure(null, it)) }
    }


    /**
     * 获取楼盘详情的分享令牌
     * @return Flow<Response<ShareTokeData>>
     */
    suspend fun fetchShareToken(): Flow<Response<ShareTokeData>> {
        // One share-token request per collect; an exception becomes Response.failure.
        return flow {
            emit(
                withContext(Dispatchers.IO) {
                    api.value.getShareTookeenStatInfo()
                }
            )
        }.catch { emit(Response.failure(null, it)) }
    }

    /**
     * 获取用户的菜单配置
     * @return Flow<Response<UserMenuData>>
     */
    suspend fun fetchUserMenu(): Flow<Response<UserMenuData>> {
        // The menu config is fetched on every collect; nothing is cached in this class.
        return flow {
            emit(
                withContext(Dispatchers.IO) {
                    api.value.homeMenu()
                }
            )
        }.catch { emit(Response.failure(null, it)) }
    }


    /**
     * 采集用户点击楼盘菜单的行为埋点
     * @return Flow<Response<Boolean>>
     */
    suspend fun recordClick(req: ClickRecordReq): Flow<Response<Boolean>> {
        // Catching twin of saveEstateDetailClick: same request object and endpoint, with errors
        // emitted as a failure Response.
        return flow {
            emit(
                withContext(Dispatchers.IO) {
                    api.value.saveEstateDetailClick(req)
                }
            )
        }.catch { emit(Response.failure(null, it)) }
    }


    /**
     * 记录日志
     */
    suspend fun saveLog(logReq: SaveLogReq) {
        // Suspends until the log call ends, because collect waits for the flow. A failure is
        // turned into a Response that collect discards, so the caller never sees an exception from
        // the request.
        flow {
            emit(
                withContext(Dispatchers.IO) {
                    api.value.saveSystemLog(logReq)
                }
            )
        }.catch { emit(Response.failure(null, it)) }.collect()
    }

    /**
     * 描述：用户个性化标签保存
     * 模块：补充维度个性化标签
     */
    suspend fun savePersonalTags(tags: List<PersonalTagData>): Flow<Response<Boolean>> {
        // Sends the same list as saveMyPersonalTag; here an exception is emitted as
        // Response.failure.
        return flow {
            emit(
                withContext(Dispatchers.IO) {
                    api.value.saveMyPersonalTag(tags)
                }
            )
        }.catch { emit(Response.failure(null, it)) }
    }



    //规则管理模块，删除规则
    fun deleteEstateRule(ruleName:String){
        // Launched and collected inside viewModelScope; the caller gets no result, and a failure
        // is swallowed.
        viewModelScope.launch {
            flow{
                emit(withContext(Dispatchers.IO){
                    api.value.deleteEstateRule(ruleName)
                })
            }.catch { emit(Response.failure(null, it)) }.collect()
        }
    }


    /**
     * 保存梦空间数据
     * @param d String
     * @param e Int
     * @return Flow<Response<Int>>
     */
    suspend fun saveShop(d:String,e:Int):Flow<Response<Int>>{
    // No withContext and no catch: the call runs in the collector's context, and an exception from
    // buildRequestJson or saveShop reaches the collector.
    return flow{
        // d is passed through buildRequestJson before it is sent, and e is sent as is.
        val data = buildRequestJson(d)
         emit(api.value.saveShop(data,e))
    }
}


    /**
     * 描述：检验推荐码是否在主业务系统使用
     *
     * @param referralId 推荐码
     * @return 是否
     */
    fun checkReferral(referralId: String): Flow<Response<Boolean>> {
        // Only leading and trailing whitespace is removed, so " AB12 " is checked as "AB12". An
        // empty or blank id is still sent.
        return flow {
            emit(
                withContext(Dispatchers.IO) {
                    api.value.checkReferral(referralId.trim())
                }
            )
        }.catch { emit(Response.failure(null, it)) }
    }


    /**
     * 描述：上传文件
     *
     * @param part :
     */
    suspend fun uploadFile(part: MultipartBody.Part): Flow<Response<UpLoadFileData>> {
        // The multipart part goes to uploadImage unchanged; errors are emitted as a failure
        // Response.
        return flow {
            emit(
                withContext(Dispatchers.IO) {
                    api.value.uploadImage(part)
                }
            )
        }.catch { emit(Response.failure(null, it)) }

    }

    /**
     * 描述：楼盘推荐规则
     *
     * @return Flow<Response<List<EstateListData>>>
     */
    fun fetchSeeRecommendRule(reqData: RecommendRoutReq): Flow<Response<List<EstateListData>>> {
        // Wraps geSeeRecommendRule; seeRecommendRule is an alias for this method.
        return flow {
            emit(
                withContext(Dispatchers.IO) {
                    api.value.geSeeRecommendRule(reqData)
                }
            )
        }.catch { emit(Response.failure(null, it)) }
    }

    /**
     * Returns the live field that fetchDataByKey posts ads into.
     */
    fun getEstateAds(): MutableLiveData<Response<List<EstateAdData>>> {
        return estateAds
    }

    /**
     * 获取开关状态
     */
    fun fetchAncillaryConfig(): Flow<Response<AncillaryConfigData>> {
        // Same endpoint as getAncillaryContentConfig, but failures are emitted instead of thrown.
        return flow {
            emit(
                withContext(Dispatchers.IO) {
                    api.value.getAncillaryContentConfig()
                }
            )
        }.catch { emit(Response.failure(null, it)) }
    }

    /**
     * dockers is filled only by fetchDockers.
     */
    fun getDockers(): MutableLiveData<Response<List<DockerData>>> {
        return dockers
    }


    /**
     * Calls the same endpoint as getCompanyEmployees and writes the same empCounts field, but
     * through postValue. A failure arrives as Response.failure rather than code 2000.
     */
    fun submitAgent(req: AgentReq) {
        viewModelScope.launch {
            flow {
                emit(withContext(Dispatchers.IO) {
                    api.value.getCompanyEmployees(req)
                })
            }.catch { emit(Response.failure(null, it)) }
                .collect { empCounts.postValue(it) }
        }
    }

    /**
     * Results and failures are posted to dockers; getDockers, dockersOf and the dockers field all
     * reach the same object.
     */
    fun fetchDockers() {
        viewModelScope.launch {
            flow {
                emit(withContext(Dispatchers.IO) {
                    api.value.getDockers()
                })
            }.catch { emit(Response.failure(null, it)) }
                .catch {
                    dockers.postValue(Response.failure(null, it))
                }
                .collect {
                    dockers.postValue(it)
                }
        }
    }

    /**
     * Returns the same field that getConfigManager and fetchConfigs write.
     */
    fun getConfigs(): MutableLiveData<Response<List<ConfigManagerData>>> {
        return configs
    }

    /**
     * Posts to configs; a failure is emitted as Response.failure by the first catch and then
     * posted like any result.
     */
    fun fetchConfigs(type: String) {
        viewModelScope.launch {
            flow {
                emit(
                    withContext(Dispatchers.IO) {
                        api.value.getConfigManager(type)
                    }
                )
            }.catch { emit(Response.failure(null, it)) }
                .catch { e ->
                    configs.postValue(Response.failure(null, e))
                }
                .collect { result ->
                    configs.postValue(result)
                }
        }
    }

    /**
     * The department id is passed straight to getEmps; the outcome is posted into emps.
     */
    fun fetchEmps(deptId: String) {
        viewModelScope.launch {
            flow {
                emit(
                    withContext(Dispatchers.IO) {
                        api.value.getEmps(deptId)
                    }
                )
            }.catch { emit(Response.failure(null, it)) }
                .catch { e ->
                    emps.postValue(Response.failure(null, e))
                }
                .collect { empsResponse ->
                    emps.postValue(empsResponse)
                }
        }
    }

    /**
     * emps is written by getDockerManager, fetchEmps and loadDockers, so its last value comes from
     * whichever of these finished last.
     */
    fun getEmps(): MutableLiveData<Response<List<EmpData>>> {
        return emps
    }

    fun getEmpCounts(): MutableLiveData<Response<List<EmpCountData>>> {
        return empCounts
    }

    fun getStoreButtons(): MutableLiveData<Response<List<StoreBtnConfig>>> {
        return storeButtons
    }

    // The names other screens call these members by.
    fun getDockerData() = emps

    /**
     * Returns channelDockers, the field set by getDockerManager.
     */
    fun getChannelDockers() = channelDockers

    /**
     * A function and a property of the same name are both legal in Kotlin; each returns configs.
     */
    fun configData() = configs

    /**
     * A getter-only property, so it reads the current configs field each time.
     */
    val configData get() = configs

    /** 公司对接人（聊天会话、我的页面）：结果发布到 emps */
    fun loadDockers() {
        // try is used as an expression, so emps gets either the server response or Response(2000,
        // message) in one main-thread assignment.
        viewModelScope.launch {
            emps.value = try {
                withContext(Dispatchers.IO) { api.value.getCompanyDocker() }
            } catch (e: Exception) {
                Response(2000, e.message)
            }
        }
    }

    /**
     * Delegates to loadDockers, so it refreshes emps, not configs.
     */
    fun reloadConfigs() = loadDockers()

    /**
     * getPersonalTags and fetchPersonalTagFlow below both forward to fetchPersonalTags and return
     * its unstarted flow.
     */
    suspend fun getPersonalTags() = fetchPersonalTags()

    suspend fun fetchPersonalTagFlow() = fetchPersonalTags()

    suspend fun getPersonalTagList() = fetchPersonalTagList()

    fun seeRecommendRule(req: RecommendRoutReq) = fetchSeeRecommendRule(req)

    /**
     * Forwards page and ruleId as the d and e arguments of saveShop.
     */
    suspend fun addMicroShop(page: String, ruleId: Int) = saveShop(page, ruleId)

    /** 删除客源: the report's customer, by its code; a failure comes back as a failed Response. */
    suspend fun deleteReport(data: com.jalratix.fangyouquan.main.data.response.ReportData): Response<Boolean> =
        withContext(Dispatchers.IO) {
            // runCatching wraps both the call and the customerCode!! check, so a null code ends up
            // as the failure Response instead of a thrown exception.
            runCatching {
                // A new CustomerApi2 client is created through ApiClient.create on every call; it
                // is not cached like api.
                ApiClient.create(app.api.CustomerApi2::class.java)
                    .deleteCustomer(com.jalratix.fangyouquan.main.data.request.CustomerDeleteReq(data.customerCode!!))
            }.getOrElse { Response.failure(null, it) }
        }

    /**
     * Reading api.value creates the shared ApiService on first use and returns that same instance
     * afterwards.
     */
    fun apiOf(): ApiService = api.value

    fun hotSearches() = hotSearches

    fun recommendRules() = recommendRules

    /**
     * Accessors that take the instance explicitly and return the same objects as the instance
     * members.
     */
    companion object {
        /**
         * Returns the same lazily created client as the instance method apiOf().
         */
        fun apiOf(viewModel: GlobalViewModel) = viewModel.api.value

        fun dockersOf(viewModel: GlobalViewModel) = viewModel.dockers

        fun estateAdsOf(viewModel: GlobalViewModel) = viewModel.estateAds
    }

}
