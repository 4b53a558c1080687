package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalratix.fangyouquan.main.data.request.AgentReq
import com.jalratix.fangyouquan.main.data.request.ClickRecordReq
import com.jalratix.fangyouquan.main.data.request.SaveLogReq
import com.jalratix.fangyouquan.main.data.response.EmpCountData
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GlobalViewModel : ViewModel() {
    private val getApi by LazyApi()
    private val empCountsOf = MutableLiveData<Response<List<EmpCountData>>>()


    /**
     * 保存楼盘详情点击记录
     */
    fun saveEstateDetailClick(req: ClickRecordReq): Flow<Response<Boolean?>> {
        // The flow is cold, so the request runs on each collect, not when this method is called.
        return flow {
            val res = withContext(Dispatchers.IO) {
                getApi.saveEstateDetailClick(req)
            }
            // Emit stays outside withContext, because emitting from inside it would break flow
            // context preservation and throw.
            emit(res)
        }
    }

    /**
     * 获取配套内容配置
     */

    fun getAncillaryContentConfig() = flow {
        val res = withContext(Dispatchers.IO) {
            getApi.getAncillaryContentConfig()
        }
        emit(res)
    }

    /**
     * 保存日志
     */

    fun saveLog(req: SaveLogReq) = flow {
        val res = withContext(Dispatchers.IO) {
            getApi.saveSystemLog(req)
        }
        emit(res)
    }


    /// 获取公司人员统计，失败时发布错误码 2000 的结果
    fun getCompanyEmployees(req: AgentReq) {
        // The request runs in viewModelScope, so it is cancelled when this ViewModel is cleared.
        viewModelScope.launch {
            try {
                val res = withContext(Dispatchers.IO) {
                    getApi.getCompanyEmployees(req)
                }
                empCountsOf.l(res)
            } catch (e: Exception) {
                e.printStackTrace()
                val msg = e.message
                empCountsOf.l(Response(2000, msg))
            }
        }
    }

    /**
     * 保存个人标签
     */
    fun saveMyPersonalTag(tagList: List<String>) = flow {
        val res = withContext(Dispatchers.IO) {
            getApi.saveMyPersonalTag(tagList)
        }
        emit(res)
    }


}
