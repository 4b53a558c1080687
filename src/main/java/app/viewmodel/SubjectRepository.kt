/*
 * Wraps the subject endpoints of SubjectApi as cold flows, one method per request. Each method
 * only builds a flow. When the flow is collected, the request runs on Dispatchers.IO and its
 * Response is emitted once, and each new collection sends the request again. The trailing catch
 * has an empty block, so any exception is swallowed: a failed request ends the flow with no
 * emission instead of throwing to the collector. The lazily created service is the only state the
 * methods share.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel

import app.api.SubjectApi
import app.fyq.ApiClient
import com.jalratix.fangyouquan.main.data.request.AddOrDeleteSubjectEstateReq
import com.jalratix.fangyouquan.main.data.request.AddSubjectStatusReq
import com.jalratix.fangyouquan.main.data.request.EstateADReq
import com.jalratix.fangyouquan.main.data.request.SetIsOnLineSubjectStatusReq
import com.jalratix.fangyouquan.main.data.request.SpecialSubjectsReq
import com.jalratix.fangyouquan.main.data.request.SubjectClickReq
import com.jalratix.fangyouquan.main.data.response.EstateListData
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.SpecialSubjectData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class SubjectRepository : ViewModel() {

    /**
     * Created by ApiClient.create on first access, which happens when a collected flow first runs
     * its request, and then reused by every method here.
     */
    private val service by lazy { ApiClient.create(SubjectApi::class.java) }

    /**
     * 专题列表
     */
    suspend fun getPosterTemplate(req: SpecialSubjectsReq): Flow<Response<List<SpecialSubjectData?>>> = flow {
        // withContext moves only the request onto the IO dispatcher; emit then runs back in the
        // collector's context, as flow requires.
        emit(withContext(Dispatchers.IO) { service.listSpecialSubjects(req) })
    }.catch { }

    /**
     * 设置上下线
     */
    suspend fun setOnlineStatus(req: SetIsOnLineSubjectStatusReq): Flow<Response<Boolean>> = flow {
        emit(withContext(Dispatchers.IO) { service.setSpecialSubjectOnlineStatus(req) })
    }.catch { }

    /**
     * 添加、修改专题
     */
    suspend fun addSpecialSubject(req: AddSubjectStatusReq): Flow<Response<Boolean>> = flow {
        emit(withContext(Dispatchers.IO) { service.addOrUpdateSpecialSubject(req) })
    }.catch { }

    /**
     * 删除专题
     */
    suspend fun deleteSpecialSubject(specialSubjectId: Int): Flow<Response<Boolean>> =
        flow {
            emit(
                withContext(Dispatchers.IO) {
                    // The id is sent as a one-entry map under the key SpecialSubjectId rather than
                    // as a request object.
                    service.deleteSpecialSubject(mapOf("SpecialSubjectId" to specialSubjectId))
                }
            )
        }.catch { }

    /**
     * 楼盘广告列表
     */
    suspend fun estateADList(req: EstateADReq): Flow<Response<List<EstateListData?>>> = flow {
        emit(withContext(Dispatchers.IO) { service.estateADList(req) })
    }.catch { }

    /**
     * 添加专题规则
     */
    suspend fun addSubjectRule(req: AddOrDeleteSubjectEstateReq): Flow<Response<Boolean>> =
        flow {
            emit(withContext(Dispatchers.IO) { service.addSpecialSubjectRule(req) })
        }.catch { }

    /**
     * 删除专题规则
     */
    suspend fun deleteSubjectRule(req: AddOrDeleteSubjectEstateReq): Flow<Response<Boolean>> =
        flow {
            emit(withContext(Dispatchers.IO) { service.deleteSpecialSubjectRule(req) })
        }.catch { }

    /**
     * 记录专题点击
     */
    suspend fun saveSubjectClick(req: SubjectClickReq): Flow<Response<Boolean>> =
        flow {
            // As with the other methods, an error here ends the flow without a value, so the
            // collector receives no Response at all.
            emit(withContext(Dispatchers.IO) { service.saveSpecialSubjectClick(req) })
        }.catch { }
}
