/*
 * Turns a notification or deep-link launch into a MainActivity launch and then closes itself. The
 * chat target comes from three sources checked in order: the IM_PUSH_EXTRA parcelable, the URI
 * query (AccId, StaffName, StaffDepartMent), and then the first NIM message's push payload, with
 * later matches overwriting earlier ones. For URIs containing the codelab marker, every query
 * parameter is serialized to JSON as CUSTOM_PUSH_EXTRA. MainActivity is started with action
 * NOTIFICATION, after which PUSH_INIT is broadcast locally.
 */
package com.jalratix.fangyouquan.main.ui.chatlist

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.nav.StatusBarUtils
import app.nav.UriHelper
import com.jalratix.fangyouquan.main.data.response.UserChatData
import com.jalratix.fangyouquan.main.ui.main.MainActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.squareup.moshi.Moshi

/**
 * Activity类型的中转页，解析推送参数后跳转到MainActivity
 */
class ChatEmpty : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtils.setTransparentStatusBar(this)
        NIMClient.initSDK()
        super.onCreate(savedInstanceState)
        handlePushIntent()
    }

    /**
     * 处理推送的Intent
     * 解析推送参数，跳转到MainActivity
     */
    private fun handlePushIntent() {
        // These starting values may be replaced below, so the last source that matches wins.
        var userChatData: Parcelable? = intent.getParcelableExtra<Parcelable>("IM_PUSH_EXTRA")
        var customPushExtra: String? = intent.getStringExtra("CUSTOM_PUSH_EXTRA")
        val data: Uri? = intent.data
        if (data != null) {
            val accId: String? = data.getQueryParameter("AccId")
            val staffName: String? = data.getQueryParameter("StaffName")
            val department: String? = data.getQueryParameter("StaffDepartMent")
            // Only AccId is required, and a missing StaffName becomes an empty name; for example,
            // ?AccId=42 gives name "" and sessionId "42".
            if (accId != null) {
                userChatData = UserChatData(
                    name = staffName.orEmpty(),
                    sessionId = accId,
                    subheading = department
                )
            }

            val custom: String = data.toString()
            // The marker is matched against the whole URI string, not just the host.
            if (custom.contains("com.huawei.codelabpush")) {
                val queryParams: Map<String, String> = UriHelper.parseQueryParams(data)
                // If JSON serialization throws, the value stays empty and is then not forwarded to
                // MainActivity.
                customPushExtra = ""
                custom
                    .runCatching {
                        customPushExtra = Moshi.Builder().build().adapter(Map::class.java).toJson(
                            queryParams
                        )
                    }
            }
        }

        if(intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            // Any failure here, such as the extra not casting to a message list, is swallowed and
            // leaves the earlier values in place.
            runCatching {
                val messageKey = "com.netease.nim.EXTRA.NOTIFY_CONTENT"
                @Suppress("UNCHECKED_CAST")
                val messageList = intent.getSerializableExtra(messageKey) as ArrayList<IMMessage>
                if (messageList.isNullOrEmpty().not()) {
                    val message = messageList.firstOrNull()
                    if (message?.pushPayload.isNullOrEmpty().not()) {
                        message?.run {
                            // Missing keys become empty strings, so a payload without AccId still
                            // yields UserChatData with an empty sessionId; the department stays
                            // null when absent.
                            val rawAccId = pushPayload["AccId"] ?: ""
                            val rawStaffName = pushPayload["StaffName"] ?: ""
                            val rawDept = pushPayload["StaffDepartMent"]

                            userChatData = UserChatData(
                                name = rawStaffName.toString(),
                                sessionId = rawAccId.toString(),
                                subheading = rawDept?.toString()
                            )
                        }
                    }
                }
            }
        }

        val mainIntent: Intent = Intent(this@ChatEmpty, MainActivity::class.java)
        mainIntent.setAction("NOTIFICATION")

        userChatData?.let { mainIntent.putExtra("IM_PUSH_EXTRA", it) }
        if (customPushExtra.isNullOrEmpty().not()) {
            mainIntent.putExtra("CUSTOM_PUSH_EXTRA", customPushExtra)
        }

        startActivity(mainIntent)
        // The local broadcast reaches only receivers in this app process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent().apply {
            action = "PUSH_INIT"
            putExtra("formChat", 1)
        })
        // Finishing right after the launch keeps this activity off the back stack.
        finish()
    }
}
