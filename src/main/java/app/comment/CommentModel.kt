/*
 * Exposes the comment-related server calls to UI code as flows. Each method passes one call on a
 * shared CommentApi client to the request helper and returns the resulting Flow of Response, typed
 * to that call's payload. The model holds no state beyond the client, so its methods need no
 * particular call order.
 */
package app.comment

import androidx.lifecycle.ViewModel
import app.api.CommentApi
import app.fyq.ApiClient
import com.jalratix.fangyouquan.main.data.request.CommentListReq
import com.jalratix.fangyouquan.main.data.request.CommentTagReq
import com.jalratix.fangyouquan.main.data.request.EditCommentReq
import com.jalratix.fangyouquan.main.data.request.ReportToBeCommentReq
import com.jalratix.fangyouquan.main.data.response.CommentItemData
import com.jalratix.fangyouquan.main.data.response.CommentTagData
import com.jalratix.fangyouquan.main.data.response.ReportCommentItemData
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.request
import kotlinx.coroutines.flow.Flow

class CommentModel : ViewModel() {
    /**
     * The client is created on first use and then reused by every method of this model.
     */
    private val api by lazy { ApiClient.create(CommentApi::class.java) }

    fun addEvaluation(req: EditCommentReq): Flow<Response<Boolean?>> {
        return request { api.addEvaluation(req) }
    }

    fun getEvaluateTagConfig(req: CommentTagReq): Flow<Response<CommentTagData?>> {
        return request { api.getEvaluateTagConfig(req) }
    }

    /**
     * Unlike its siblings, this method takes a bare review id instead of a request object.
     */
    fun getEvaluationDetail(reviewId: Int): Flow<Response<CommentItemData?>> {
        return request { api.getEvaluationDetail(reviewId) }
    }

    fun listEvaluation(req: CommentListReq): Flow<Response<List<CommentItemData>?>> {
        return request { api.listEvaluation(req) }
    }

    fun reportWaitEvaluation(req: ReportToBeCommentReq): Flow<Response<List<ReportCommentItemData>?>> {
        return request { api.reportWaitEvaluation(req) }
    }
}
