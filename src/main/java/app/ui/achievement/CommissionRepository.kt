package app.ui.achievement

import app.api.MessageApi
import app.approval.model.DisposeViewModel
import app.fyq.ApiCreate
import com.jalratix.fangyouquan.main.data.request.CommissionCategoryReq
import com.jalratix.fangyouquan.main.data.response.ACategoryData
import com.jalratix.fangyouquan.main.data.response.AchievementData
import com.jalratix.fangyouquan.main.data.response.Response
import mg.f_2

class CommissionRepository : DisposeViewModel() {
    /**
     * Both requests chain the same two calls after the API method; a new request here should chain
     * them identically.
     */
    fun getCommissionCategories(req: CommissionCategoryReq): f_2<Response<List<ACategoryData>>> {
        return ApiCreate.build(MessageApi::class.java)
            .getAchievementCategoryList(req)
            .subscribeOn(dh.a_2.b())
            .observeOn(og.a_2.a())
    }

    /**
     * isHistory goes to the API unchanged, so history and current lists come from one call.
     */
    fun getAchievements(isHistory: Boolean): f_2<Response<AchievementData>> {
        return ApiCreate.build(MessageApi::class.java)
            .achievement(isHistory)
            .subscribeOn(dh.a_2.b())
            .observeOn(og.a_2.a())
    }
}
