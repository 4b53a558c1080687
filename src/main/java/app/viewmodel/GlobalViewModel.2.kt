package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import app.fyq.ApiClient
import com.jalratix.fangyouquan.main.data.response.ConfigManagerData
import com.jalratix.fangyouquan.main.data.response.DockerData
import com.jalratix.fangyouquan.main.data.response.EmpData
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.StoreBtnConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 全局信息获取
 */
class GlobalViewModel : ViewModel() {

    /**
     * The service is created on first use, so a ViewModel that never fetches anything never builds
     * a client.
     */
    private val api: ApiService by lazy { ApiClient.create(ApiService::class.java) }


    // 获取门店对接人，同时获取公司对接人
    fun getDockerManager(shopId: String) {
        // Shop and company dockers load in two independent coroutines, so a failure in one still
        // lets the other publish its result.
        viewModelScope.launch {
            try {
                // The request runs on the IO dispatcher; the assignment that follows runs back on
                // the ViewModel scope's main dispatcher.
                val result = withContext(Dispatchers.IO) { api.getShopDockerManager(shopId) }
                channelDockers.value = result
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure, observers still receive a response, carrying code 2000 and the
                // exception message, instead of no update.
                Response<List<DockerData>>(2000, e.message).apply {
                    channelDockers.value = this
                }
            }
        }
        viewModelScope.launch {
            try {
                emps.value = withContext(Dispatchers.IO) {
                    api.getCompanyDocker()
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
                    // The department id is sent as the single request parameter "DeptId".
                    api.getDeptBtnConfig(mapOf("DeptId" to deptId))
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
                    api.saveRuleSearchRecord(mapOf("SearchKey" to keyword))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Response<Boolean>(2000, e.message)
            }
        }
    }


    fun getConfigManager(configType: String) { // 获取系统配置
        viewModelScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    api.getConfigManager(configType)
                }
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


}
