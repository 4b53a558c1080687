/*
 * Checks the allocation records of a customer pair: records load, tapping the first row's cancel
 * shows 取消成功, and the server marks allocation 1 cancelled. The screen reads both customer ids from
 * Int extras.
 */
package com.jalratix.fangyouquan.main.ui.company

import android.content.Intent
import android.view.View
import app.res.ViewIds
import backend.BackendServer
import com.jalratix.fangyouquan.main.ui.galvoTor.AllocationRecordActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AllocationRecordTest {
    private lateinit var server: BackendServer

    @Before fun start() {
        server = startSignedInServer()
    }

    @Test
    fun theRecordsShowAndAnAllocationIsCancelled() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AllocationRecordActivity::class.java)
            .putExtra("DeptCustId", 8001).putExtra("QudaoCustId", 9001)
        val screen = Robolectric.buildActivity(AllocationRecordActivity::class.java, intent).setup().get()
        // The newest record first: sent to 王强 of 佳家房产东门店, still cancellable.
        waitUntil("the records") { screen.shownTexts().any { it.contains("佳家房产东门店") } }

        val list = screen.binding.recyclerView
        // Child 0 is the first attached row, the newest record, which the last check takes to be
        // ForwardId 1.
        list.getChildAt(0).findViewById<View>(ViewIds.cancel).performClick()
        waitUntil("the cancel answer") { ShadowToast.getTextOfLatestToast() == "取消成功" }
        // ForwardId is compared with 1L, so an Int 1 in the map would not match; IsCancel may be
        // any Number and is read as an Int.
        assertEquals(1, (server.list("allocations").single { it["ForwardId"] == 1L }["IsCancel"] as Number).toInt())
    }
}
