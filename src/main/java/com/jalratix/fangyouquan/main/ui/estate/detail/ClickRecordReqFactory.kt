/*
 * Supplies a fresh default ClickRecordReq each time it is invoked, as a no-argument function
 * object.
 */
package com.jalratix.fangyouquan.main.ui.estate.detail

import com.jalratix.fangyouquan.main.data.request.ClickRecordReq

/**
 * 创建默认 [ClickRecordReq] 的工厂类。
 */
@Suppress("unused")
internal class ClickRecordReqFactory : Function0<ClickRecordReq> {
    override fun invoke(): ClickRecordReq = ClickRecordReq()
}
