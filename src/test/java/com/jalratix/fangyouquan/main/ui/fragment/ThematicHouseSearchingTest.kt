/*
 * Robolectric tests of the thematic house screens against TestBackend.server, whose
 * estateSpecialSubjects list the tests read and also edit in place. The public subject test opens
 * a subject, checks that its browse count rose by one, then rewrites its RuleIds so a second
 * refresh shows an added estate. The 我的专题 tests open the screen through mySubjects, find rows with
 * row and fill the subject form through saveForm. They check that add, edit, stop sharing, delete
 * and estate add or remove reach the stored subject map and the shown list. Each new refresh waits
 * first for the SmartRefreshLayout to return to RefreshState.None.
 */
package com.jalratix.fangyouquan.main.ui.fragment

import android.Manifest
import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.robolectric.shadows.ShadowToast
import java.io.File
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
import com.jalratix.fangyouquan.main.ui.texts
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
    /**
     * Walks up the parent chain from v to the nearest clickable view, starting with v itself. If
     * no ancestor is clickable, it ends in a ClassCastException or a null cast.
     */
    private fun clickable(v: View): View = if (v.isClickable) v else clickable(v.parent as View)

    @Test
    fun aPublicSubjectOpensAndCountsTheBrowse() {
        EstateBackend.signIn()
        // Re-reads subject 802's BrowseCnt from the server on every call, so the later check sees
        // the value as updated by the tap.
        val browses = { (TestBackend.server.list("estateSpecialSubjects").first { (it["SpecialSubjectId"] as Number).toInt() == 802 }["BrowseCnt"] as Number).toInt() }
        val before = browses()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the fragment synchronously, so the view tree exists before root is read.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ThematicHouseSearchingFragment()).commitNow()
        val root = activity.window.decorView
        assertTrue(waitUntil { root.findText("地铁沿线好房") != null && root.findText("南山学区房") != null })
        click(clickable(root.findText("南山学区房")!!))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(JumpActivity::class.java.name, next.component!!.className)
        assertEquals("南山学区房", next.getStringExtra("ACTIVITY_TITLE"))
        // The browse is counted on the server asynchronously, hence the wait. Exactly one more
        // browse than before is required.
        assertTrue(waitUntil { browses() == before + 1 })
        // The subject's page lists its estates (104 前海湾花园, 108 科技园公寓) and no others.
        val detail = Robolectric.buildActivity(JumpActivity::class.java, next).setup().get().window.decorView
        assertTrue(waitUntil { detail.findText("前海湾花园") != null })
        // Checked only once 前海湾花园 is shown, so the list has loaded and the absence of 滨江花园 means
        // it was not returned.
        assertTrue(detail.findText("滨江花园") == null)
        // Its list sits inside the refresh layout, which pulls it again (once the first load has settled) and shows
        // an estate the platform has since added to the subject.
        val list = detail.findViewById<View>(ViewIds.recyclerList)
        // Relies on the list's direct parent being the refresh layout. Another wrapper in between
        // would break this cast.
        val refresh = list.parent as com.scwang.smart.refresh.layout.SmartRefreshLayout
        // autoRefresh is only taken from the None state, so the first load has to settle before it
        // is called.
        assertTrue(waitUntil { refresh.state == com.scwang.smart.refresh.layout.constant.RefreshState.None })
        val subject = TestBackend.server.list("estateSpecialSubjects").first { (it["SpecialSubjectId"] as Number).toInt() == 802 }
        val ruleIds = subject["RuleIds"]
        // Mutates the server's shared map. Estate 101 is added to the subject, which is what
        // should make 滨江花园 appear after the refresh.
        subject["RuleIds"] = arrayListOf(104, 108, 101)
        try {
            assertTrue(refresh.autoRefresh())
            assertTrue(waitUntil { refresh.state == com.scwang.smart.refresh.layout.constant.RefreshState.None && list.findText("滨江花园") != null })
        } finally {
            subject["RuleIds"] = ruleIds
        }
    }

    /** 我的专题 as the menu opens it, showing [name]; permissions to pick pictures granted. */
    private fun mySubjects(name: String): FragmentActivity {
        EstateBackend.signIn()
        val activity = Robolectric.buildActivity(JumpActivity::class.java, Intent().putExtra("ACTIVITY_TITLE", "我的专题")).setup().get()
        // Grants storage, media and camera permissions up front, so saveForm's picture picker can
        // open without a permission prompt.
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        // The message lists every shown text, which helps when the expected name never appears.
        assertTrue("shown: ${texts(activity.window.decorView)}", waitUntil { activity.window.decorView.findText(name) != null })
        return activity
    }

    /** The list row showing [name]. */
    private fun row(root: View, name: String): View {
        var v: View = root.findText(name)!!
        // Climbs from the matching text to the view whose parent is the RecyclerView, which is the
        // row itself. A name outside the list loops until the parent cast fails.
        while ((v.parent as View) !is RecyclerView) v = v.parent as View
        return v
    }

    /** The subject form [open] started: fills [title] and both pictures, saves; the form closes. */
    private fun saveForm(open: Intent, title: String): FragmentActivity {
        val form = Robolectric.buildActivity(JumpActivity::class.java, open).setup().get()
        val root = form.window.decorView
        // The label 专题标题 is prefixed with *, marking the title as required.
        assertEquals("*专题标题", root.findViewById<TextView>(ViewIds.textTitle).text.toString())
        // The first four bytes are a JPEG start marker, followed by 2000 bytes, so the file reads
        // as a JPEG of non-trivial size. The nanoTime name keeps the cover and share pictures of
        // separate calls apart.
        val picture = File(form.cacheDir, "subject-${System.nanoTime()}.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32) + ByteArray(2000) { it.toByte() }) }
        for (area in listOf(ViewIds.layoutCover, ViewIds.layoutShare)) {
            // Cleared first so the wait below only succeeds once this click has registered a new
            // listener.
            PictureSelectionConfig.listener = null
            // The picker ignores a second open within a second, so the click for the second area
            // would be dropped without this pause.
            Thread.sleep(500) // the picker drops a second open within a second
            click(root.findViewById(area))
            assertTrue("toast: ${ShadowToast.getTextOfLatestToast()}", waitUntil { PictureSelectionConfig.listener != null })
            // Feeds the picked file back as if the user had chosen it in the picker.
            PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = picture.path }))
        }
        root.findViewById<EditText>(ViewIds.editTitle).setText(title)
        root.findViewById<EditText>(ViewIds.editIntroduction).setText("$title 的楼盘")
        click(root.findViewById(ViewIds.btnSave))
        // The form finishes on a successful save. On failure, the latest toast text ends up in the
        // assertion message.
        assertTrue("toast: ${ShadowToast.getTextOfLatestToast()}", waitUntil { form.isFinishing })
        return form
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun addSubjectSavesTheFormAndListsIt() {
        val activity = mySubjects("＋ 添加专题")
        click(clickable(activity.window.decorView.findText("＋ 添加专题")!!))
        // The intent that the add control started, which is the subject form that saveForm opens.
        val open = shadowOf(activity).nextStartedActivity
        saveForm(open, "我的学区精选")
        // single() also fails if a repeated save stored the subject twice.
        val saved = TestBackend.server.list("estateSpecialSubjects").single { it["SpecialSubjectName"] == "我的学区精选" }
        // EmpId 1001 is the signed-in agent that EstateBackend.signIn sets up.
        assertTrue("$saved", saved["EmpId"] == "1001" && saved["Introduction"] == "我的学区精选 的楼盘")
        // Both pictures went up as multipart files: the subject carries the stand-in's URLs, which serve the bytes.
        for (key in listOf("IconUrl", "ShareIconUrl")) {
            val url = saved[key] as String
            // Each picture URL points under the server's files/upload_ path, and reading it
            // returns more than the four-byte marker.
            assertTrue(url, url.startsWith("${TestBackend.server.url}files/upload_"))
            assertTrue(java.net.URL(url).readBytes().size > 4)
        }
        // The form's OK reloads the list, which now holds the new subject (once the first load's refresh has
        // settled, so the next one can start).
        val refresh = activity.findViewById<View>(ViewIds.recyclerView).parent as com.scwang.smart.refresh.layout.SmartRefreshLayout
        assertTrue(waitUntil { refresh.state == com.scwang.smart.refresh.layout.constant.RefreshState.None })
        // Delivers RESULT_OK for the form's request, which is the result that makes the list
        // reload.
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, null)
        assertTrue(waitUntil { activity.window.decorView.findText("我的学区精选") != null })
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun rowControlsDoWhatTheySay() {
        // A subject of the agent's own holding 滨江花园 (101).
        val subject = linkedMapOf<String, Any?>("SpecialSubjectId" to 852, "SpecialSubjectName" to "我的湾区精选", "Category" to 2, "IsOnline" to 1,
            "IsDelete" to 0, "EmpId" to "1001", "RuleIds" to arrayListOf(101), "IsRelationRule" to true)
        // Added straight to the server's list before the screen opens, so the first load already
        // includes this subject.
        TestBackend.server.list("estateSpecialSubjects") += subject
        val activity = mySubjects("我的湾区精选")
        val root = activity.window.decorView

        // Tapping the row opens the subject's page with its estates.
        click(row(root, "我的湾区精选"))
        val page = Robolectric.buildActivity(JumpActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get().window.decorView
        assertTrue(waitUntil { page.findText("滨江花园") != null })

        click(row(root, "我的湾区精选").findText("编辑")!!)
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals("编辑专题找房", edit.getStringExtra("ACTIVITY_TITLE"))
        saveForm(edit, "我的湾区精选二")
        // The edit updated the same map instance that the test added, so its name is read straight
        // from subject.
        assertEquals("我的湾区精选二", subject["SpecialSubjectName"])
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, null)
        assertTrue(waitUntil { root.findText("我的湾区精选二") != null })

        click(row(root, "我的湾区精选二").findText("停止分享")!!)
        // Stopping the share sets IsOnline to 0 on the server and turns the row's control into
        // 恢复分享.
        assertTrue(waitUntil { (subject["IsOnline"] as Number).toInt() == 0 && row(root, "我的湾区精选二").findText("恢复分享") != null })

        click(row(root, "我的湾区精选二").findText("删除")!!)
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.findText("确认删除该专题吗？") != null })
        click(ShadowDialog.getLatestDialog().window!!.decorView.findText("确认")!!)
        // Delete marks IsDelete as 1 rather than removing the map, and the row disappears from the
        // list.
        assertTrue(waitUntil { (subject["IsDelete"] as Number).toInt() == 1 && root.findText("我的湾区精选二") == null })
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun estatesJoinMySubjectWithPlusAndLeaveWithDelete() {
        EstateBackend.signIn()
        // A subject of the agent's own holding 滨江花园 (101), opened as 我的专题 opens it.
        val subject = linkedMapOf<String, Any?>("SpecialSubjectId" to 851, "SpecialSubjectName" to "我的地铁精选", "Category" to 2, "IsOnline" to 1,
            "IsDelete" to 0, "EmpId" to "1001", "RuleIds" to arrayListOf(101), "IsRelationRule" to true)
        TestBackend.server.list("estateSpecialSubjects") += subject
        // Opens the detail fragment directly by FRAGMENT_ID, with SpecialSubjectData(851) as the
        // page data, the same way 我的专题 opens it.
        val intent = Intent().putExtras(bundleOf("ACTIVITY_TITLE" to "我的地铁精选", "FRAGMENT_ID" to ViewIds.thematicHouseDetailFragment,
            "JUMP_PAGE_DATA" to SpecialSubjectData(851)))
        val page = Robolectric.buildActivity(JumpActivity::class.java, intent).setup().get()
        val root = page.window.decorView
        assertTrue(waitUntil { root.findText("滨江花园") != null })
        // The action image is the plus control that starts SelectEstateActivity.
        click(root.findViewById(ViewIds.actionImage))
        val pick = shadowOf(page).nextStartedActivity
        assertEquals(SelectEstateActivity::class.java.name, pick.component!!.className)
        val picker = Robolectric.buildActivity(SelectEstateActivity::class.java, pick).setup().get()
        assertTrue(waitUntil { picker.window.decorView.findText("星河湾") != null })
        click(clickable(picker.window.decorView.findText("星河湾")!!))
        // The picked row shows its mark; the pick bar counts it (已选 1) and its 确定 is on the screen, below the bars and the list.
        fun mark() = clickable(picker.window.decorView.findText("星河湾")!!).findViewById<View>(ViewIds.iv_checked)
        // Requires the check mark to be shown with a non-zero width and the pick bar to read 已选.
        assertTrue(waitUntil { mark().isShown && mark().width > 0 } && picker.window.decorView.findText("已选") != null)
        val confirm = picker.findViewById<View>(ViewIds.actionButton)
        // Top y of v in window coordinates, taken from getLocationInWindow.
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        // The confirm button must be shown, end within the window's height and start below the
        // bottom of the app bar. This is checked under the h1000dp qualifier.
        assertTrue(confirm.isShown && top(confirm) + confirm.height <= picker.window.decorView.height &&
            top(confirm) >= top(picker.findViewById(ViewIds.app_bar_layout)) + picker.findViewById<View>(ViewIds.app_bar_layout).height)
        click(confirm)
        // Hands the picker's result intent back to the detail page, as if it had returned
        // normally.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        // Estate 102 joins RuleIds on the server and 星河湾 is shown, the name this test picks for
        // that estate.
        assertTrue(waitUntil { 102 in (subject["RuleIds"] as List<*>).map { (it as Number).toInt() } && root.findText("星河湾") != null })
        // Its row's 删除 takes it out of the subject again (once the add's refresh has settled, so the next one can start).
        val refresh = root.findViewById<View>(ViewIds.recyclerList).parent as com.scwang.smart.refresh.layout.SmartRefreshLayout
        assertTrue(waitUntil { refresh.state == com.scwang.smart.refresh.layout.constant.RefreshState.None })
        click(clickable(row(root, "星河湾").findText("删除")!!))
        // Removing the estate drops 102 from RuleIds and its row from the list.
        assertTrue(waitUntil { 102 !in (subject["RuleIds"] as List<*>).map { (it as Number).toInt() } && root.findText("星河湾") == null })
    }
}
