/*
 * Builds a fresh SaveOnLineReq per call; the companion exposes one shared factory instance as
 * emptyRequest.
 */
package com.jalratix.fangyouquan.main.ui.visitormanage

import com.jalratix.fangyouquan.main.data.request.SaveOnLineReq

class SaveOnLineReqFactory : () -> SaveOnLineReq {
    override fun invoke(): SaveOnLineReq = SaveOnLineReq()

    companion object {
        val emptyRequest: () -> SaveOnLineReq = SaveOnLineReqFactory()
    }
}
