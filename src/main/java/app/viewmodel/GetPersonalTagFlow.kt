/*
 * Loads personal tags on the IO dispatcher via GetPersonalTagCall and emits the single response to
 * the given FlowCollector, leaving any exception to propagate.
 */
package app.viewmodel

import com.jalratix.fangyouquan.main.data.response.PersonalTagData
import com.jalratix.fangyouquan.main.data.response.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class GetPersonalTagFlow(private val viewModel: GlobalViewModel) {

    suspend fun invoke(collector: FlowCollector<Response<List<PersonalTagData>>>) {
        val response = withContext(Dispatchers.IO) {
            GetPersonalTagCall(viewModel).invoke()
        }
        // The emit stays outside withContext so it runs in the collector's context.
        collector.emit(response)
    }
}
