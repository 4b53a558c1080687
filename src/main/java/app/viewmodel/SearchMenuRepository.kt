/*
 * Looks up stored search filter configurations for requested types and hands them to a callback
 * inside the view model's coroutine scope. A flow reads the saved JSON preference, decodes it with
 * a Moshi adapter, keeps the configs whose type matches, and emits one list. Any failure upstream
 * becomes an empty list, so the callback runs once either way.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.approval.model.DisposeViewModel
import app.fyq.FyqApplication
import app.prefs.getPref
import com.jalratix.fangyouquan.main.data.response.SearchConfigData
import com.jalratix.fangyouquan.main.data.response.SearchMenuContentData
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class SearchMenuRepository : DisposeViewModel() {
    private val adapter =
        Moshi
            .Builder()
            .build()
            .adapter(SearchMenuContentData::class.java)

    fun loadSearchConfigs(
        types: List<String>,
        block: ((List<SearchConfigData>) -> Unit),
    ) = viewModelScope
        .launch {
            flow {
                val result = mutableListOf<SearchConfigData>()
                val filterString =
                    FyqApplication.instance.getPref<String>(
                        "SEARCH_MENU_CONTENT",
                        "",
                    )
                // Results are grouped in the order of types, a repeated type adds its matches
                // again, and the stored JSON is decoded anew for each type.
                types.forEach { searchTyp ->
                    adapter.fromJson(filterString)?.searchConfigs
                        ?.forEach { filter ->
                            if (searchTyp == filter.type) {
                                result.add(filter)
                            }
                        }
                }
                emit(result)
            }.catch {
                emit(mutableListOf<SearchConfigData>())
            }.collect {
                block(it)
            }
        }
}
