/*
 * Handles results returning from WeChat. onCreate builds the API through the share helper and
 * passes it the launching intent, which calls onReq or onResp on this activity. A successful login
 * response has its auth code sent out as a local broadcast.
 */
package com.jalratix.fangyouquan.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import app.nav.ShareHelper as WeChatHelper

/**
 * 该类只是处理微信返回后与APP交互的逻辑,不能放业务逻辑代码。作用相当于是个回调
 */
class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    private lateinit var wxApi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = WeChatHelper.createWxApi(this)
        //handleIntent的参数为什么要是this？因为要回调当前这个Activty，所以要传把当前这个Activity传过去
        wxApi.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq?) {}

    override fun onResp(baseResp: BaseResp?) {
        if (baseResp != null && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            // 1: SendAuth (login) response
            if (baseResp.type == 1) {
                val resp = baseResp as SendAuth.Resp
                // Receivers registered for the WX_CODE action get the code in the extra of the
                // same name.
                LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("WX_CODE").apply {
                    putExtra("WX_CODE", resp.code)
                })
            }
        }
        // Each response closes the activity, whether or not it succeeded.
        finish()
    }
}
