package com.jalratix.fangyouquan.main.ui.company

import android.content.Intent
import android.widget.EditText
import androidx.core.view.isVisible
import app.res.ViewIds
import backend.BackendServer
import com.jalratix.fangyouquan.main.ui.company.store.StoreActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StoreScreenTest {
    private lateinit var server: BackendServer

    @Before fun start() {
        server = startSignedInServer()
    }

    @Test
    fun anEditedStoreNameIsStored() {
        val intent = Intent(RuntimeEnvironment.getApplication(), StoreActivity::class.java)
            .putExtra("UPDATE_TYPE", 2).putExtra("DEPT_ID", "D201")
        val screen = Robolectric.buildActivity(StoreActivity::class.java, intent).setup().get()
        waitUntil("the store to load") { screen.binding.button.isVisible && screen.findViewById<EditText>(ViewIds.etName) != null }
        val name = screen.findViewById<EditText>(ViewIds.etName)
        assertEquals("佳家房产东门店", name.text.toString())

        name.setText("佳家房产东门旗舰店")
        screen.binding.button.performClick()
        waitUntil("the store to be saved") { screen.isFinishing }
        assertEquals("佳家房产东门旗舰店", server.list("stores").single { it["DeptId"] == "D201" }["Name"])
    }
}
