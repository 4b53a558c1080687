/*
 * Loads collected messages page by page for the favorites screen. requestMessages starts an
 * asynchronous query, and the callback updates the paging counters and publishes the page through
 * messages. loading is set true before each query and back to false on success, failure or
 * exception, so observers can show progress.
 */
package chat.favorites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.model.CollectInfo
import com.netease.nimlib.sdk.msg.model.CollectInfoPage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import kotlinx.coroutines.launch

class FavoritesViewModel : ViewModel() {

    val tabNames = listOf("文本","图片","语音")

    private var total : Long = 0

    private var offset : Long = 0

    private val pageSize = 30

    val loading = MutableLiveData(false)

    val messages : MutableLiveData<List<CollectInfo>> = MutableLiveData()


    // True when the total fits in one page or every collected message has already been fetched.
    fun hasMore() : Boolean {
        // With a page size of 30 and a total of 45, offset is 30 after the first page and 60 after
        // the second, which reaches the total.
        return (pageSize > total) || (offset > 0 && offset >= total)
    }

    fun requestMessages(
        start : CollectInfo?,
        time : Long = 0,
        direction: QueryDirectionEnum = QueryDirectionEnum.QUERY_OLD,
        type : Int, excludeAnchor : Boolean = false
    ) {
        // A type of -1 returns at once and leaves loading untouched.
        if (type == -1) return
        viewModelScope.launch {
            loading.value = true
            NIMSDK.getMsgService().queryCollect(start, time, pageSize, direction, type, excludeAnchor).setCallback(
                QueryCallback()
            )
        }
    }

    private inner class QueryCallback : RequestCallback<CollectInfoPage> {
        override fun onSuccess(page: CollectInfoPage?) {
            if (null != page) {
                // offset grows by the full page size, whatever number of entries came back.
                offset += pageSize.toLong()
                total = page.total
                messages.value = page.collectList
            }
            loading.value = false
        }

        override fun onFailed(code: Int) {
            loading.value = false
        }

        override fun onException(exception: Throwable?) {
            loading.value = false
        }

    }
}
