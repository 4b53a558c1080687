/*
 * Drives the store follow form under Robolectric against a signed-in test server.
 * openFollowWithType builds the activity, waits for the store to load, then scrolls the
 * follow-type wheel popup and confirms a row. fill writes the reason and remark into the form list
 * and taps save. Each test picks a type first and only then fills the rows that type shows. It
 * then checks the latest toast, whether the activity is finishing, and what the server holds in
 * its storeFollows list. The training test also drives the picture selector through its static
 * listener, and sets a location system property for sign-in that is cleared afterwards.
 */
package com.jalratix.fangyouquan.main.ui.company.agent

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import com.jalratix.fangyouquan.main.ui.company.shownTexts
import com.jalratix.fangyouquan.main.ui.company.startSignedInServer
import com.jalratix.fangyouquan.main.ui.company.waitUntil
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import customer.filter.SingleChoicePopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Opens the follow form [intent] starts and, once its store has loaded, picks the follow type at [index]. */
fun openFollowWithType(intent: Intent, index: Int): StoreEntryFollowActivity {
    // setup() takes the activity through create, start and resume, so the store request is already
    // under way; the wait below polls until the store name text is non-empty.
    val screen = Robolectric.buildActivity(StoreEntryFollowActivity::class.java, intent).setup().get()
    waitUntil("the store to load", { screen.shownTexts() }) { screen.binding.textFollowFollowStoreName.text.isNotEmpty() }
    screen.binding.textFollowType.performClick()
    // Tapping the type row shows a SingleChoicePopup; the cast throws if the latest dialog is any
    // other kind.
    val popup = ShadowDialog.getLatestDialog() as SingleChoicePopup
    val picker = popup.findViewById<RecyclerView>(ViewIds.recyclerView)!!
    // Drag the wheel by [index] rows: the row that settles in the middle is the one picked.
    waitUntil("the picker's rows") { picker.childCount > 0 && picker.getChildAt(0).height > 0 }
    // The scroll is the first row's height times index, so with a 60-pixel row and index 3 the
    // wheel moves 180 pixels, three rows past the first entry.
    picker.smoothScrollBy(0, picker.getChildAt(0).height * index)
    // Confirming while the wheel is still moving could take whichever row happens to be passing
    // the middle.
    waitUntil("the picker to settle") { picker.scrollState == RecyclerView.SCROLL_STATE_IDLE }
    // Clicking secondText confirms the centred row, which is what sets textFollowType as the tests
    // then assert.
    popup.findViewById<android.view.View>(ViewIds.secondText)!!.performClick()
    return screen
}

/** Writes the follow's 跟进事由 and 跟进备注 and taps 保存. */
fun StoreEntryFollowActivity.fill(reason: String, remark: String) {
    // The reason and remark inputs are rows inside rvFollow, so findViewById returns null until
    // its adapter has bound them.
    waitUntil("the follow form") { binding.rvFollow.findViewById<EditText>(ViewIds.followReasonInput) != null }
    binding.rvFollow.findViewById<EditText>(ViewIds.followReasonInput).setText(reason)
    binding.rvFollow.findViewById<EditText>(ViewIds.followRemarkInput).setText(remark)
    Thread.sleep(600)
    binding.btSave.performClick()
}

@RunWith(RobolectricTestRunner::class)
class StoreEntryFollowTest {
    /**
     * JUnit builds a new instance for each test, so every test calls startSignedInServer afresh.
     */
    private val server = startSignedInServer()

    /** Opens the follow of store D201 (an outer store, type 1) and picks the follow type at [index]. */
    private fun openWithFollowType(index: Int) = openFollowWithType(Intent(RuntimeEnvironment.getApplication(),
        StoreEntryFollowActivity::class.java).putExtra("DEPT_ID", "D201").putExtra("StoreType", 1), index)

    @Test
    fun aPhoneFollowOfAStoreIsSaved() {
        // Index 1 is the second entry on the wheel; the assertion below ties it to 非面访.
        val screen = openWithFollowType(1)
        assertEquals("非面访", screen.binding.textFollowType.text.toString())
        assertEquals(true, "新增门店跟进" in screen.shownTexts())
        screen.fill("电话回访", "店长有意向带客")
        waitUntil("the follow to be saved") { screen.isFinishing }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        // single throws on zero or several matches, so the remark must be unique to this save.
        val saved = server.list("storeFollows").single { it["Remark"] == "店长有意向带客" }
        assertEquals("D201", saved["StoreId"])
        assertEquals("非面访", saved["FollowType"])
    }

    @Test
    fun anErasedRemarkIsRefused() {
        val screen = openWithFollowType(1)
        // The count taken here lets the last line prove that neither refused save added a follow.
        val follows = server.list("storeFollows").size
        // The reason is left empty first; the second fill sets the reason and empties the remark,
        // so each required field is checked on its own.
        screen.fill("", "店长有意向带客")
        assertEquals("请填写跟进事由", ShadowToast.getTextOfLatestToast())
        screen.fill("电话回访", "")
        assertEquals("请填写跟进备注", ShadowToast.getTextOfLatestToast())
        assertEquals(false, screen.isFinishing)
        assertEquals(follows, server.list("storeFollows").size)
    }

    /** 项目培训: a project found by a word of its name, a training type, the head count, a photo and the sign-in; an erased 备注 is refused. */
    @Test
    fun aProjectTrainingIsSavedWithItsPhoto() {
        // Index 3 picks 项目培训, whose form has the training-type group, project search, head count,
        // remark, photo and sign-in rows used below.
        val screen = openWithFollowType(3)
        assertEquals("项目培训", screen.binding.textFollowType.text.toString())
        val form = screen.binding.rvFollow
        // The radio group gets its buttons only once the training form has loaded, so zero
        // children means not ready yet.
        waitUntil("the training form") { (form.findViewById<RadioGroup>(ViewIds.trainTypeGroup)?.childCount ?: 0) > 0 }
        // Keeping the type popup lets the next wait tell the project results dialog apart from it,
        // since each is in turn the latest dialog.
        val typePopup = ShadowDialog.getLatestDialog()
        form.findViewById<EditText>(ViewIds.trainProjectInput).setText("星河")
        // The search action on the project field runs the project search with the typed word; its
        // results appear in a new dialog.
        form.findViewById<EditText>(ViewIds.trainProjectInput).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil("the projects found") { ShadowDialog.getLatestDialog() !== typePopup && ShadowDialog.getLatestDialog().isShowing }
        // secondText in the results dialog confirms the chosen match, which fills the field with
        // the project's full name.
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.secondText).performClick()
        waitUntil("the project picked") { form.findViewById<EditText>(ViewIds.trainProjectInput).text.toString() == "星河湾" }
        (form.findViewById<RadioGroup>(ViewIds.trainTypeGroup).getChildAt(0) as RadioButton).performClick()
        form.findViewById<EditText>(ViewIds.trainEmpCountInput).setText("12")
        val remark = form.findViewById<EditText>(ViewIds.trainRemarkInput)
        remark.setText("讲解星河湾佣金政策")

        shadowOf(screen.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION)
        // The 3000 bytes count 0, 1, 2 and wrap every 256, giving the upload check at the end real
        // contents to compare byte for byte.
        val photo = File(screen.cacheDir, "train-D201.jpg").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        // Clearing the static listener first makes its return to non-null a sign that the photo
        // tap reached the picture selector.
        PictureSelectionConfig.listener = null
        form.findViewById<View>(ViewIds.imagePhoto).performClick()
        waitUntil("the camera") { PictureSelectionConfig.listener != null }
        // What the camera hands back when the user takes the photo.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = photo.path }))
        // The photo view switches to FIT_XY once the image is shown, which the test takes as the
        // end of the upload.
        waitUntil("the photo uploaded") { form.findViewById<ImageView>(ViewIds.imagePhoto).scaleType == ImageView.ScaleType.FIT_XY }
        // The sign-in reads its location from this system property during the test; finally
        // removes it even if the wait fails.
        System.setProperty("baidu.location", "22.55,114.12")
        try {
            form.findViewById<View>(ViewIds.textSignIn).performClick()
            waitUntil("the sign-in", { screen.shownTexts() }) { "签到成功" in screen.shownTexts() }
        } finally {
            System.clearProperty("baidu.location")
        }

        // Erasing the remark after photo and sign-in are done shows that the remark check still
        // applies on a complete training form.
        remark.setText("")
        Thread.sleep(600)
        screen.binding.btSave.performClick()
        assertEquals("请填写跟进备注", ShadowToast.getTextOfLatestToast())
        remark.setText("讲解星河湾佣金政策")
        Thread.sleep(600)
        screen.binding.btSave.performClick()
        waitUntil("the follow to be saved") { screen.isFinishing }
        val saved = server.list("storeFollows").single { it["Remark"] == "讲解星河湾佣金政策" }
        // The saved row holds each of these values as a string, so a number stored in their place
        // would fail the list comparison.
        assertEquals(listOf("D201", "项目培训", "102", "1", "12"), listOf("StoreId", "FollowType", "RuleId", "TrainType", "EmpCount").map { saved[it] })
        // FileNo on the follow links it to one upload record, whose FileUrl ends in the key of the
        // stored bytes.
        val upload = server.list("uploads").single { it["FileId"].toString() == saved["FileNo"] }
        @Suppress("UNCHECKED_CAST")
        assertTrue(photo.readBytes().contentEquals((server.data["fileBytes"] as Map<String, ByteArray>)[(upload["FileUrl"] as String).substringAfterLast('/')]))
    }

    @Test
    fun aVisitIsRefusedWithoutAPhoto() {
        // Index 0 is the visit type, whose save requires a photo first.
        val screen = openWithFollowType(0)
        screen.fill("上门拜访", "介绍新盘")
        assertEquals("请先拍照上传附件", ShadowToast.getTextOfLatestToast())
        assertEquals(false, screen.isFinishing)
    }
}
