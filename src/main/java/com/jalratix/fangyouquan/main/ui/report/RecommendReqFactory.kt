/*
 * Function object that builds a fresh RecommendRoutReq with IsShowAllRule set to true on each
 * call.
 */
package com.jalratix.fangyouquan.main.ui.report

import com.jalratix.fangyouquan.main.data.request.RecommendRoutReq

object RecommendReqFactory : () -> RecommendRoutReq {
    override fun invoke(): RecommendRoutReq {
        return RecommendRoutReq(IsShowAllRule = true)
    }
}
