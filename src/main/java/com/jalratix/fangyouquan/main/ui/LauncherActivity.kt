/*
 * Entry screen that gates startup on privacy consent, then routes to city selection, login or the
 * main screen and finishes itself. A stored isAgree preference skips the dialog and sends a local
 * PUSH_INIT broadcast; otherwise the privacy text comes from GlobalViewModel, with a bundled
 * privacy.json asset used when that flow fails. Accepting the dialog continues into navigateNext,
 * while declining ends the process. Push payloads from the launching intent are forwarded to
 * MainActivity.
 */
package com.jalratix.fangyouquan.main.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.fyq.getCityCode
import com.jalratix.fangyouquan.main.data.response.PrivacyData
import com.jalratix.fangyouquan.main.data.response.PrivacyInfoData
import com.jalratix.fangyouquan.main.data.response.UserChatData
import com.jalratix.fangyouquan.main.ui.citylist.CityListActivity
import com.jalratix.fangyouquan.main.ui.main.MainActivity
import com.growingio.android.sdk.autoburry.VdsAgent
import com.squareup.moshi.Moshi
import app.home.ui.PrivacyDialog
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.nav.ActivityNavigator
import org.json.JSONException
import app.prefs.getPref
import app.prefs.getToken
import app.nav.StatusBarUtils
import app.viewmodel.GlobalViewModel
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlin.system.exitProcess

class LauncherActivity : AppCompatActivity() {
    private val viewModel by viewModels<GlobalViewModel>()

    private fun checkPrivacyAgreement() {
        when {
            // false is passed as the default for an unset isAgree key, leading to the dialog
            // branch.
            getPref(this, "isAgree", false) -> {
                //已经同意隐私协议
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(Intent("PUSH_INIT"))
                navigateNext()
            }
            else -> lifecycleScope.launch {
                // catch only sees errors from getPrivacyInfo upstream; on failure nothing reaches
                // collect, and the dialog is built from the asset instead, or not shown if that
                // also fails.
                viewModel.getPrivacyInfo()
                    .catch {
                        // 尝试离线加载
                        val privacyData = try {
                            // Lines are joined without separators, which keeps JSON valid because
                            // newlines there are only whitespace between tokens.
                            val inputStream = InputStreamReader(assets.open("privacy.json"), "UTF-8")
                            val reader = BufferedReader(inputStream)
                            val stringBuilder = StringBuilder()
                            var line: String?
                            while (reader.readLine().also { line = it } != null) {
                                stringBuilder.append(line)
                            }
                            reader.close()
                            inputStream.close()
                            val body = stringBuilder.toString()
                            Moshi
                                .Builder().build()
                                .adapter(PrivacyData::class.java).fromJson(body)
                        } catch (e : IOException) {
                            e.printStackTrace()
                            null
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            null
                        }

                        // A null content field, from either the network or the asset, means no
                        // dialog appears and the launcher stays without navigating.
                        privacyData?.content?.let { it1 -> showPrivacyDialog(it1) }
                    }
                    .collect { it.content?.let { _info ->showPrivacyDialog(_info) } }
            }
        }
    }

    /**
     * 显示隐私指南
     */
    private fun showPrivacyDialog(privacyInfo: PrivacyInfoData){
        PrivacyDialog(
            this,
            callback = {
                navigateNext()
            },
            cancelBack = { finish(); exitProcess(0) }
        ).also {
            // Non-cancelable, so back press and outside taps cannot dismiss it; only the two
            // callbacks close the screen.
            it.setCancelable(false)
            it.setInfo(privacyInfo)
            it.create()
            it.show()
            // Reports the shown dialog to the GrowingIO analytics SDK.
            VdsAgent.showDialog(it)
        }
    }

    /**
     * 转去下一页
     */
    private fun navigateNext() = when {
        getCityCode().isEmpty() ->
            ActivityNavigator.startActivity(this, CityListActivity::class.java)
        getToken().isEmpty() ->
            ActivityNavigator.startActivity(this, LoginActivity::class.java)
        else -> {
            val chatData = intent.getParcelableExtra<UserChatData>("IM_PUSH_EXTRA")
            val customExtra = intent.getStringExtra("CUSTOM_PUSH_EXTRA")
            val mainIntent = Intent(this, MainActivity::class.java)
            if (chatData != null) {
                mainIntent.putExtra("IM_PUSH_EXTRA", chatData)
            }
            if (!customExtra.isNullOrEmpty()) {
                mainIntent.putExtra("CUSTOM_PUSH_EXTRA", customExtra)
            }
            // The NOTIFICATION action is set even when neither push extra is present.
            mainIntent.action = "NOTIFICATION"
            startActivity(mainIntent)
        }
    }.also { finish() }

    private fun startPrivacyCheck() = checkPrivacyAgreement()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The transparent status bar is applied before super.onCreate runs.
        StatusBarUtils.setTransparentStatusBar(this)
        super.onCreate(savedInstanceState)
        startPrivacyCheck()
    }
}
