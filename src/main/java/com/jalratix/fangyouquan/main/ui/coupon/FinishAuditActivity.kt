/*
 * Shows the outcome screen after identity certification and lists contact employees the user can
 * chat with or dial. The title and subtitle are chosen from a stored certification state, where
 * only the value 1 gives the success texts. The employee list comes from GlobalViewModel.emps,
 * which is observed first; reloadConfigs then starts the load. An empty result hides the subtitle
 * and the list.
 */
package com.jalratix.fangyouquan.main.ui.coupon

import adapters.EmpAdapter
import android.os.Bundle
import androidx.activity.viewModels
import app.fyq.ApiException
import app.avchat.AvChatLauncher
import com.jalratix.fangyouquan.main.R
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.response.EmpData
import app.prefs.getPref
import app.prefs.showLoading as setupTitleBar
import app.ui.binding.ScrollToolbarBinding
import app.ui.ext.setGone
import app.ui.ext.setVisible
import app.ui.ext.showToastText
import com.jalratix.fangyouquan.main.widgetKTX.confirmDial
import app.update.setOnSingleClickListener as setClickWithDelay
import net.evtator.ResponseObserver as StateObserver
import app.viewmodel.GlobalViewModel

/**
 * 完成身份认证
 */
class FinishAuditActivity : BaseVBActivity<ScrollToolbarBinding>() {

    private val adapter by lazy { EmpAdapter() }
    private val viewModel by viewModels<GlobalViewModel>()

    /**
     * The subtitle and list are always shown or hidden together, and hiding uses gone so they take
     * no space.
     */
    private fun setContentVisible(visible: Boolean) {
        if (visible) {
            binding.subtitle.setVisible()
            binding.recyclerView.setVisible()
        } else {
            binding.subtitle.setGone()
            binding.recyclerView.setGone()
        }
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        setupTitleBar("完成身份认证")
        binding.footer.setClickWithDelay { finish() }
        viewModel.emps.observe(this, object : StateObserver<List<EmpData>>() {
            override fun onError(apiThrowable: ApiException) {
                apiThrowable.message?.let { showToastText(it) }
            }

            // A non-empty list replaces the adapter's content. An empty one leaves both the
            // subtitle and the list gone.
            override fun onContent(content: List<EmpData>) {
                setContentVisible(content.isNotEmpty())
                if (content.isNotEmpty()) {
                    adapter.addData(content, true)
                } else {
                    binding.recyclerView.setGone()
                }
            }
        })

        // A missing preference defaults to -1, which, like any value other than 1, picks the
        // pending-review texts.
        val isSuccess = getPref("Certification_STATE", -1) == 1
        binding.title.text = if (isSuccess) "您的身份认证已成功！" else "您的资料已上传成功，请等待审核！"
        binding.subtitle.text = if (isSuccess) "您的渠道对接人：" else "也可联系您的渠道对接人："

        binding.recyclerView.adapter = adapter
        adapter.apply {
            // Clicks are routed by view id. The chat view opens a chat with the tapped employee,
            // and the phone view hands item.mobile to confirmDial.
            setOnItemClick { v, position ->
                val item = getList()[position]
                when (v.id) {
                    R.id.text_chat -> {
                        AvChatLauncher.openChatWithEmp(baseContext, item, 100)
                    }
                    R.id.text_mobile -> {
                        confirmDial(this@FinishAuditActivity, item.mobile)
                    }
                }
            }
        }
        viewModel.reloadConfigs()
    }

    override fun genericViewBinding(): ScrollToolbarBinding {
        return ScrollToolbarBinding.inflate(layoutInflater)
    }
}
