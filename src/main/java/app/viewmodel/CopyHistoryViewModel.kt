/*
 * Stores one list of strings per employee id as a JSON array and exposes it as LiveData.
 * observeHistory starts a background read that decodes the stored JSON and publishes the list on
 * the main thread. updateHistory encodes a list and saves it under the same id.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fyq.getEmployeeId
import com.jalratix.fangyouquan.main.data.entity.HistoryEntity
import com.jalratix.fangyouquan.main.room.AppDataBase
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CopyHistoryViewModel : ViewModel() {
	/**
	 * One adapter serves both reading and writing, so saved and loaded JSON share one shape.
	 */
	private val listAdapter: JsonAdapter<List<String>> = Moshi.Builder().build().adapter(Types.newParameterizedType(List::class.java, String::class.java))
	private val historyLiveData = MutableLiveData<List<String>>()

	private fun query() {
		viewModelScope.launch(Dispatchers.IO) {
			flow {
				val result = ArrayList<String>()
				val history = AppDataBase.getInstance().getMessageDao().findHistory(getEmployeeId())?.jsonValue
				// With a missing or empty stored value, an empty list is still emitted, which
				// clears the observed history.
				if (!history.isNullOrEmpty()) {
					listAdapter.fromJson(history)?.let {
						result.addAll(it)
					}
				}
				emit(result)
			}.catch {
				// on failure nothing is emitted, so the current history stays as it is
				emptyList<String>()
			}.collect {
				// LiveData.value may only be set on the main thread.
				withContext(Dispatchers.Main) {
					historyLiveData.value = it
				}
			}
		}
	}

	/**
	 * Each call runs a fresh one-shot query.
	 */
	fun observeHistory(): MutableLiveData<List<String>> {
		query()
		return historyLiveData
	}

	fun updateHistory(list: List<String>) {
		viewModelScope.launch(Dispatchers.IO) {
			flow {
				// Saving does not refresh historyLiveData; observers see the new list only after
				// observeHistory runs again.
				AppDataBase.getInstance().getMessageDao().saveHistory(HistoryEntity(getEmployeeId(), listAdapter.toJson(list)))
				emit(true)
			}.collect {
			}
		}
	}
}
