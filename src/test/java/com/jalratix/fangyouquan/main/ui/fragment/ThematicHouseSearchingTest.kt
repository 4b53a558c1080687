package com.jalratix.fangyouquan.main.ui.fragment

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import android.view.View
import app.res.ViewIds
import androidx.fragment.app.FragmentActivity
import backend.TestBackend
import com.jalratix.fangyouquan.main.data.response.SpecialSubjectData
import com.jalratix.fangyouquan.main.ui.JumpActivity
import com.jalratix.fangyouquan.main.ui.report.contact.SelectEstateActivity
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.estate.EstateBackend
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Thematic houses (专题找房): the public subjects list, a tap counts a browse and opens the subject; my subjects (我的专题) and their row actions. */
@RunWith(RobolectricTestRunner::class)
class ThematicHouseSearchingTest {
    private fun clickable(v: View): View = if (v.isClickable) v else clickable(v.parent as View)

    @Test
    fun aPublicSubjectOpensAndCountsTheBrowse() {
        EstateBackend.signIn()
        val browses = { (TestBackend.server.list("estateSpecialSubjects").first { (it["SpecialSubjectId"] as Number).toInt() == 802 }["BrowseCnt"] as Number).toInt() }
        val before = browses()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ThematicHouseSearchingFragment()).commitNow()
        val root = activity.window.decorView
        assertTrue(waitUntil { root.findText("地铁沿线好房") != null && root.findText("南山学区房") != null })
        click(clickable(root.findText("南山学区房")!!))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(JumpActivity::class.java.name, next.component!!.className)
        assertEquals("南山学区房", next.getStringExtra("ACTIVITY_TITLE"))
        assertTrue(waitUntil { browses() == before + 1 })
        // The subject's page lists its estates (104 前海湾花园, 108 科技园公寓) and no others.
        val detail = Robolectric.buildActivity(JumpActivity::class.java, next).setup().get().window.decorView
        assertTrue(waitUntil { detail.findText("前海湾花园") != null })
        assertTrue(detail.findText("滨江花园") == null)
    }

    @Test
    fun rowActionsDoWhatTheySay() {
        EstateBackend.signIn()
        // The agent's own subject 803 of the seed.
        val subject = TestBackend.server.list("estateSpecialSubjects").first { (it["SpecialSubjectId"] as Number).toInt() == 803 }
        val activity = Robolectric.buildActivity(JumpActivity::class.java, Intent().putExtra("ACTIVITY_TITLE", "我的专题")).setup().get()
        val root = activity.window.decorView
        assertTrue(waitUntil { root.findText("我的江景精选") != null })

        click(clickable(root.findText("＋ 添加专题")!!))
        assertEquals("添加专题找房", shadowOf(activity).nextStartedActivity.getStringExtra("ACTIVITY_TITLE"))
        click(root.findText("编辑")!!)
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals("编辑专题找房", edit.getStringExtra("ACTIVITY_TITLE"))
        assertEquals(ViewIds.editThematicHouseFragment, edit.getIntExtra("FRAGMENT_ID", 0))

        click(root.findText("停止分享")!!)
        assertTrue(waitUntil { (subject["IsOnline"] as Number).toInt() == 0 && root.findText("恢复分享") != null })

        click(root.findText("删除")!!)
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.findText("确认删除该专题吗？") != null })
        click(ShadowDialog.getLatestDialog().window!!.decorView.findText("确认")!!)
        assertTrue(waitUntil { (subject["IsDelete"] as Number).toInt() == 1 && root.findText("我的江景精选") == null })
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun estatesPickedWithPlusJoinMySubject() {
        EstateBackend.signIn()
        // A subject of the agent's own holding 滨江花园 (101), opened as 我的专题 opens it.
        val subject = linkedMapOf<String, Any?>("SpecialSubjectId" to 851, "SpecialSubjectName" to "我的地铁精选", "Category" to 2, "IsOnline" to 1,
            "IsDelete" to 0, "EmpId" to "1001", "RuleIds" to arrayListOf(101), "IsRelationRule" to true)
        TestBackend.server.list("estateSpecialSubjects") += subject
        val intent = Intent().putExtras(bundleOf("ACTIVITY_TITLE" to "我的地铁精选", "FRAGMENT_ID" to ViewIds.thematicHouseDetailFragment,
            "JUMP_PAGE_DATA" to SpecialSubjectData(851)))
        val page = Robolectric.buildActivity(JumpActivity::class.java, intent).setup().get()
        val root = page.window.decorView
        assertTrue(waitUntil { root.findText("滨江花园") != null })
        click(root.findViewById(ViewIds.actionImage))
        val pick = shadowOf(page).nextStartedActivity
        assertEquals(SelectEstateActivity::class.java.name, pick.component!!.className)
        val picker = Robolectric.buildActivity(SelectEstateActivity::class.java, pick).setup().get()
        assertTrue(waitUntil { picker.window.decorView.findText("星河湾") != null })
        click(clickable(picker.window.decorView.findText("星河湾")!!))
        click(picker.findViewById(ViewIds.actionButton))
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertTrue(waitUntil { 102 in (subject["RuleIds"] as List<*>).map { (it as Number).toInt() } && root.findText("星河湾") != null })
    }
}
