/*
 * Hosts an EstateFragment in the frame container and passes the intent's extras on to it as
 * arguments. Extras that are missing get defaults: position -1, IsMoreCustomer false, a cap of 5
 * and an empty search key.
 */
package com.jalratix.fangyouquan.main.ui.report.contact

import android.os.Bundle
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.ui.estate.EstateFragment
import app.ui.binding.FrameBinding
import app.res.ViewIds

class SelectEstateActivity : BaseVBActivity<FrameBinding>() {
    private fun init() {
        val isMore = intent.getBooleanExtra("IsMoreCustomer", false)
        val topMaxNumber = intent.getIntExtra("RULE_ARRAY_NUMBER_MAX", 5)
        val key = intent.getStringExtra("SEARCH_KEY") ?: ""
        val position = intent.getIntExtra("EstateFragment", -1)
        // This list may be null; it is put into the arguments only when present, so the fragment
        // then finds no RULE_ARRAY entry.
        val numbers = intent.getIntegerArrayListExtra("RULE_ARRAY")
        val estateFragment = EstateFragment().also {
            val args = Bundle().apply {
                putInt("EstateFragment", position)
                putBoolean("IsMoreCustomer", isMore)
                putInt("RULE_ARRAY_NUMBER_MAX", topMaxNumber)
                putString("SEARCH_KEY", key)
                if (numbers != null) {
                    putIntegerArrayList("RULE_ARRAY", numbers)
                }
            }
            it.arguments = args
        }
        // Replaces whatever the container holds, so only this fragment is shown.
        supportFragmentManager.beginTransaction().replace(ViewIds.fragmentContainer, estateFragment).commit()
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        init()
    }

    override fun genericViewBinding(): FrameBinding {
        return FrameBinding.inflate(layoutInflater)
    }
}
