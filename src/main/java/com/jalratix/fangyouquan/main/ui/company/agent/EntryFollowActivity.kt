/*
 * Loads one follow record by its id and fills the screen's text labels with it. The request runs
 * on the IO dispatcher inside the activity's lifecycle scope, with a loading dialog shown from
 * before the call until a response or a failure arrives. resultProcessing then receives the
 * response and hands its content to showDetail. The screen has no state of its own beyond the
 * lazily created API.
 */
package com.jalratix.fangyouquan.main.ui.company.agent

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.activity.ktx.setupActionBarTitle
import app.api.DepartmentApi
import app.fyq.ApiClient
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.response.MiveNoUpDetail
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.databinding.EntryFollowBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One store follow record, opened from the institution follow list with its FOLLOW_ID: the store,
 * who followed it, when, how and why, the training given and the remark.
 */
class EntryFollowActivity : BaseVBActivity<EntryFollowBinding>() {
    private val api by lazy { ApiClient.create(DepartmentApi::class.java) }

    override fun genericViewBinding() = EntryFollowBinding.inflate(layoutInflater)

    override fun onViewBound(savedInstanceState: Bundle?) {
        setupActionBarTitle("跟进详情")
        // A missing extra gives 0, so the request is still sent, with followId "0".
        val followId = intent.getIntExtra("FOLLOW_ID", 0)
        lifecycleScope.launch {
            loadingDialog()
            // The catch turns a thrown exception into a response, so dismissLoading and
            // resultProcessing run on both paths and the dialog is never left open.
            val response = try {
                withContext(Dispatchers.IO) { api.getMiveNoDetail(mapOf("followId" to followId.toString())) }
            } catch (e: Exception) {
                // A failed request is answered like the view models do: code 2000 with the message.
                Response<MiveNoUpDetail>(2000, e.message)
            }
            dismissLoading()
            resultProcessing(response, ::showDetail)
        }
    }

    private fun showDetail(detail: MiveNoUpDetail?) {
        // A null detail leaves every label as the layout set it.
        detail ?: return
        binding.textStore.text = "门店：${detail.name.orEmpty()} ${detail.storeTypeStr.orEmpty()}"
        binding.textFollower.text = "跟进人：${detail.empName.orEmpty()}"
        binding.textTime.text = "跟进时间：${detail.followTime?.timeText.orEmpty()}"
        binding.textType.text = "跟进方式：${detail.followType.orEmpty()}  跟进事由：${detail.followReason.orEmpty()}"
        // Every missing part becomes empty text instead of "null"; empCount 3 adds "3人", and a
        // null empCount adds nothing.
        binding.textTrain.text = "培训：${detail.ruleName.orEmpty()} ${detail.trainType.orEmpty()} " +
            "${detail.trainEmpName.orEmpty()} ${detail.empCount?.let { "${it}人" }.orEmpty()}"
        binding.textRemark.text = "备注：${detail.remark.orEmpty()}"
    }
}
