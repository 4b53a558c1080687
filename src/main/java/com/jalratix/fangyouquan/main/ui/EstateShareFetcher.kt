/*
 * Records the estate details and a share title in shared references, then returns the share
 * request flow built from them.
 */
package com.jalratix.fangyouquan.main.ui

import com.jalratix.fangyouquan.main.data.response.EstateDetailData
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.ShareBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow

/**
 * 记录楼盘详情和分享标题，并请求分享信息
 */
class EstateShareFetcher(
    private val estateData: Ref.ObjectRef<EstateDetailData?>,
    private val shareTitleRef: Ref.ObjectRef<String>,
    private val activity: WebActivity,
) : suspend (EstateDetailData?) -> Flow<Response<ShareBean>> {
    override suspend fun invoke(data: EstateDetailData?): Flow<Response<ShareBean>> {
        estateData.element = data
        // The title falls back from shareMark to estateExtName to an empty string, so a null data
        // gives an empty title.
        shareTitleRef.element = data?.shareMark ?: estateData.element?.estateExtName ?: ""
        // A null estate or a null ruleId sends 0 as the rule id.
        return activity.getShareRepository().getShareFlow(estateData.element?.ruleId ?: 0, shareTitleRef.element)
    }
}
