/*
 * Paging request that defaults to page 1 with 10 items; pageIndex is mutable.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeaveMsgReq(
  /**
   * 页数
   */
  var pageIndex: Int = 1,

  /**
   * 每页最多多少条
   */
  val PageSize: Int = 10,
)
