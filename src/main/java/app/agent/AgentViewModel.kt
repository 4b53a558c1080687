/*
 * Fetches and saves docker and operation-record data through a lazily built DepartmentApi client,
 * running each request on the IO dispatcher. The three launch methods post either the server
 * response or an error Response with code 2000 and the exception message to their LiveData, so
 * observers get one type either way. verifyDockerContract instead returns a cold Flow that sends
 * nothing until collected.
 */
package app.agent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.DepartmentApi
import app.fyq.ApiClient
import com.jalratix.fangyouquan.main.data.response.DockerData
import com.jalratix.fangyouquan.main.data.response.OperationRecordData
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AgentViewModel : ViewModel() {
    /**
     * Built on first use, so no client exists until one of the requests below runs.
     */
    private val apiService by lazy { ApiClient.create(DepartmentApi::class.java) }

    val companyDockers = MutableLiveData<Response<List<DockerData>>>()
    val operationRecords = MutableLiveData<Response<OperationRecordData>>()
    val storeDockerSaved = MutableLiveData<Response<Boolean>>()

    fun loadCompanyDockers(deptId: String) {
        viewModelScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    // The department id goes out as a one-entry map under the key "DeptId".
                    apiService.getCompanyDockerById(mapOf("DeptId" to deptId))
                }
                companyDockers.postValue(result)
            } catch (e: Exception) {
                e.printStackTrace()
                // The 2000 code with the exception message is the same error shape the other
                // methods post.
                companyDockers.postValue(Response(2000, e.message))
            }
        }
    }

    fun loadOperationRecords(map: Map<String, Any?>) {
        viewModelScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    // body() drops null-valued keys, so mapOf("a" to 1, "b" to null) sends only
                    // "a".
                    apiService.getOperationProgress(map.body())
                }
                operationRecords.postValue(result)
            } catch (e: Exception) {
                e.printStackTrace()
                operationRecords.postValue(Response(2000, e.message))
            }
        }
    }

    fun saveStoreDocker(map: Map<String, Any?>) {
        viewModelScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    apiService.saveOrUpdateStoreDocker(map.body())
                }
                storeDockerSaved.postValue(result)
            } catch (e: Exception) {
                e.printStackTrace()
                storeDockerSaved.postValue(Response(2000, e.message))
            }
        }
    }

    /**
     * Each collection repeats the request; catch handles only upstream failures, not exceptions
     * thrown inside the collector.
     */
    fun verifyDockerContract(map: Map<String, Any?>): Flow<Response<String>> {
        return flow {
            val result = withContext(Dispatchers.IO) {
                apiService.verifyDockerContract(map.body())
            }
            emit(result)
        }.catch { e ->
            // Failures reach the collector as an error response instead of an exception
            e.printStackTrace()
            emit(Response(2000, e.message))
        }
    }
}

/** The request body without the keys whose value is missing (the JSON writer leaves those out too). */
@Suppress("UNCHECKED_CAST")
private fun Map<String, Any?>.body() = filterValues { it != null } as Map<String, Any>
