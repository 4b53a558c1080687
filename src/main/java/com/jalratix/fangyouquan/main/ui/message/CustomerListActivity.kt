/*
 * Shows a CustomerFragment in the single container. onViewBound builds the fragment's arguments, a
 * true "MSG_FRAGMENT" flag plus any CustomerReq from the intent, and replaces the container with
 * it.
 */
package com.jalratix.fangyouquan.main.ui.message

import android.os.Bundle
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.CustomerReq
import com.jalratix.fangyouquan.main.ui.customer.CustomerFragment
import app.ui.binding.FrameContainerBinding
import app.res.ViewIds

class CustomerListActivity : BaseVBActivity<FrameContainerBinding>() {
    private fun init() {
        val data = intent.getParcelableExtra<CustomerReq>("JUMP_PAGE_DATA")
        val fragment = CustomerFragment()
        val bundle = Bundle()
        bundle.putBoolean("MSG_FRAGMENT", true)
        // Without the extra, the key is simply left out of the bundle.
        data?.let { bundle.putParcelable("JUMP_PAGE_DATA", it) }
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction()
            .replace(ViewIds.fragmentContainer, fragment)
            .commit()
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        init()
    }

    override fun genericViewBinding() = FrameContainerBinding.inflate(layoutInflater)
}
