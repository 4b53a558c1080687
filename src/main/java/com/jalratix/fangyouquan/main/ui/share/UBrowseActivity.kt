/*
 * Shows a customer's browse-record header above two tabs, each backed by a fragment that is looked
 * up by its tag. Switching tabs hides the other fragment and shows or adds the selected one, so
 * each fragment keeps its state. The record fragment reports refresh results back through
 * getValue, which fills the header and skips updates whose browse count has not changed. Tapping
 * the logo image dials the stored phone number, and tapping the title copies it; both taps are
 * ignored within 500 ms of the last handled one.
 */
package com.jalratix.fangyouquan.main.ui.share

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import com.jalratix.fangyouquan.main.widgetKTX.confirmDial
import app.browse.UserBrowseCallback
import app.image.GlideStringImageLoader
import app.prefs.showLoading
import app.res.R
import app.ui.binding.TabbedHeaderBinding
import app.ui.ext.showToastRes
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.response.UserBrowseData
import com.google.android.material.tabs.TabLayout

class UBrowseActivity : BaseVBActivity<TabbedHeaderBinding>(), UserBrowseCallback {
    /**
     * This comes from the "customer_id" intent extra, defaults to -1, and is passed to both
     * fragments as their user id.
     */
    private var customerId = -1
    /**
     * Starting at -1 means the first data with a user and any count other than -1 updates the
     * header.
     */
    private var lastUserBrowseCount = -1
    private lateinit var imageLoader: GlideStringImageLoader
    /**
     * getValue fills this from the user's Mobile field, and both confirmDial and copyPhoneNumber
     * read it.
     */
    private var phoneNumber: String? = ""

    override fun genericViewBinding(): TabbedHeaderBinding =
        TabbedHeaderBinding.inflate(layoutInflater)

    override fun onViewBound(savedInstanceState: Bundle?) {
        init()
    }

    private fun init() {
        showLoading(getString(R.string.browse_fragment_top_tip))
        customerId = intent.getIntExtra("customer_id", -1)
        imageLoader = GlideStringImageLoader(this)

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(v: TabLayout.Tab?) {

                // A tab without a tag falls back to "DynamicFragment", which switchTab treats like
                // the analysis tab: it hides UBRecordFragment and adds a UBAnalysisFragment under
                // the tag "DynamicFragment".
                val tag = v?.tag?.toString() ?: "DynamicFragment"
                switchTab(tag)
            }

            override fun onTabUnselected(v: TabLayout.Tab?) {}
            override fun onTabReselected(v: TabLayout.Tab?) {}
        })
        // The listener is registered first because adding the first tab to an empty TabLayout
        // selects it, which triggers switchTab and adds the record fragment.
        binding.tabs.addTab(binding.tabs.newTab().setText("最近访问").setTag("UBRecordFragment"))
        binding.tabs.addTab(binding.tabs.newTab().setText("访问分析").setTag("UBAnalysisFragment"))

        // clicks within 500 ms of the last handled one are ignored
        var lastPhoneClickTime = 0L
        binding.logoImage.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastPhoneClickTime > 500L) {
                lastPhoneClickTime = currentTimeMillis
                confirmDial(this@UBrowseActivity, phoneNumber)
            }
        }
        // The copy action uses the same 500 ms guard, with its own timestamp.
        var lastCopyClickTime = 0L
        binding.titleText.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastCopyClickTime > 500L) {
                lastCopyClickTime = currentTimeMillis
                copyPhoneNumber()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun getValue(data: UserBrowseData?) {
        // When the data or its user is null, the whole header group is hidden.
        if (data?.user == null) {
            binding.primaryGroup.isGone = true
            return
        }
        data.apply {
            val nextValue = data.userBrowseCount ?: 0
            // An unchanged count skips the update. For example, two refreshes that both return a
            // count of 5 update the header only once.
            if (nextValue == lastUserBrowseCount) {

                return
            }
            // A null count is stored as 0, matching how nextValue was computed.
            lastUserBrowseCount = data.userBrowseCount ?: 0
            binding.primaryGroup.isVisible = true
            user?.let {
                imageLoader.load(binding.iconImage, it.AgentUrl, R.mipmap.icon_person_placeholder, R.mipmap.icon_person_placeholder, R.mipmap.icon_person_placeholder, true, false)
                binding.infoText.text = it.NickName
                phoneNumber = it.Mobile
                if (!phoneNumber.isNullOrEmpty()) {
                    binding.secondaryGroup.isVisible = true
                    // A non-empty phone number replaces the nickname in infoText.
                    binding.infoText.text = phoneNumber
                } else {
                    binding.secondaryGroup.isGone = true
                }
            }
            binding.subtitleText.text = "访问来源:${targetSource}"
            binding.actionText.text = content
        }

    }

    private fun switchTab(tag: String) {
        // With only two known tags, whichever one was not selected is the fragment to hide.
        val oldTag = if (tag == "UBRecordFragment") "UBAnalysisFragment" else "UBRecordFragment"
        supportFragmentManager.findFragmentByTag(oldTag)?.apply {
            supportFragmentManager.commit {
                hide(this@apply)
            }
        }

        var newFragment = supportFragmentManager.findFragmentByTag(tag)
        if (newFragment != null) {
            supportFragmentManager.commit {
                // An existing fragment is shown instead of recreated, so its loaded list and page
                // index are kept.
                show(newFragment!!)
            }
        } else {
            newFragment = when (tag) {
                "UBRecordFragment" -> UBRecordFragment.newInstance(customerId)
                else -> UBAnalysisFragment.newInstance(customerId)
            }
            supportFragmentManager.commit {
                // The fragment is added with its tag so that later switches find it by
                // findFragmentByTag.
                add(R.id.fragment_container, newFragment!!, tag)
            }
        }
    }

    private fun copyPhoneNumber() {
        // When there is no phone number, nothing is copied and no toast is shown.
        if (phoneNumber.isNullOrEmpty())
            return
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("text", phoneNumber)
        clipboard.setPrimaryClip(clip)
        showToastRes(R.string.copy_success)
    }
}
