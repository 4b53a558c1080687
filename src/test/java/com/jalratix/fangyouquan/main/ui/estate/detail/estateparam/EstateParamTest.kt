/*
 * Signs in, opens the parameter screen for rule id 104, and waits for the developer's name to
 * appear as a value. It then checks that the 开发商 label is also shown.
 */
package com.jalratix.fangyouquan.main.ui.estate.detail.estateparam

import android.content.Intent
import com.jalratix.fangyouquan.main.ui.estate.EstateBackend
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.waitUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An estate's parameters, fetched by its rule id, are listed name by value. */
@RunWith(RobolectricTestRunner::class)
class EstateParamTest {
    @Test
    fun listsTheEstateParameters() {
        EstateBackend.signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), EstateParamActivity::class.java).putExtra("rule_id", 104)
        val root = Robolectric.buildActivity(EstateParamActivity::class.java, intent).setup().get().window.decorView
        // The label is checked only after the value has shown up, so it needs no polling of its
        // own.
        assertTrue(waitUntil { root.findText("前海置业有限公司") != null })
        assertTrue(root.findText("开发商") != null)
    }
}
