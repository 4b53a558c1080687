/*
 * Robolectric tests of the complaint form, a RecyclerView whose rows are the type, customer name,
 * estate, phone, reason and, at position 5, a picture slot. open waits for the first row to be
 * bound, and row scrolls a position into view and waits for its holder. fillAndSubmit drives rows
 * 0 to 4 in order and taps 提交. The tests then read what the message server saved: the chosen type
 * and flag, the uploaded picture's bytes, or no record when the reason is empty.
 */
package com.jalratix.fangyouquan.main.ui.create

import android.Manifest
import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import backend.BackendServer
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.message.startMessageServer
import com.jalratix.fangyouquan.main.ui.message.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import res.R
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CreateComplaintTest {
    private lateinit var server: BackendServer

    /**
     * The complaints list outlives a single test, as the cleanup at the end of
     * aComplaintCarriesItsPicture shows, so each test looks up its record by a distinct customer
     * name.
     */
    @Before fun start() {
        server = startMessageServer()
    }

    /** Row [i] of the form, scrolled into view. */
    private fun CreateComplaintActivity.row(i: Int): View = with(binding.recyclerView) {
        // A position off screen has no view holder, so the list must scroll there and wait before
        // the row can be read.
        scrollToPosition(i)
        waitFor("row $i") { findViewHolderForAdapterPosition(i) != null }
        findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** The row's text field. */
    private fun View.edit(): EditText = firstEdit(this)!!
    /**
     * Depth-first search: returns the view itself if it is an EditText, otherwise the first
     * EditText found among its children in order, or null if there is none.
     */
    private fun firstEdit(v: View): EditText? = v as? EditText
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstEdit(g.getChildAt(it)) } }

    private fun open(): CreateComplaintActivity {
        val form = Robolectric.buildActivity(CreateComplaintActivity::class.java).setup().get()
        waitFor("the form") { form.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        return form
    }

    /** Fills every field (type 2, estate 星河湾) for the customer [name] and submits. */
    private fun fillAndSubmit(form: CreateComplaintActivity, name: String) {
        // 申诉类型: the types come from the server, in a list dialog.
        form.row(0).performClick()
        waitFor("the types") { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
        val types = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Picks index 1, the second type; for it the saved complaint is expected to carry RuleId
        // 102 and ComplaintFlag 2.
        types.listView.performItemClick(null, 1, 1)
        form.row(1).edit().setText(name)
        // 盘源: a bottom sheet of the estates a complaint can name.
        form.row(2).performClick()
        waitFor("the estate sheet") { form.supportFragmentManager.findFragmentByTag("CreateEstateFragment") != null }
        val sheet = form.supportFragmentManager.findFragmentByTag("CreateEstateFragment") as DialogFragment
        waitFor("the estates") { sheet.view?.findText("星河湾") != null }
        var estate: View = sheet.view!!.findText("星河湾")!!
        // Climbs from the matched text view up to the view that sits directly in the sheet's
        // RecyclerView, which is the item view whose click chooses the estate.
        while (estate.parent !is androidx.recyclerview.widget.RecyclerView) estate = estate.parent as View
        estate.performClick()
        // Re-reading row 2 confirms that the choice reached the form before the other rows are
        // filled.
        waitFor("the estate chosen") { form.row(2).findText("星河湾") != null }
        form.row(3).edit().setText("13600001234")
        form.row(4).edit().setText("客户先由我报备，开发商却认定为他人客户。")
        click(form.window.decorView.findText("提交")!!)
    }

    @Test
    fun aComplaintIsFiled() {
        val form = open()
        fillAndSubmit(form, "周女士")

        waitFor("the complaint saved") { form.isFinishing }
        val saved = server.list("complaints").single { it["CustomerName"] == "周女士" }
        assertEquals(102L, (saved["RuleId"] as Number).toLong())
        assertEquals(2L, (saved["ComplaintFlag"] as Number).toLong())
        assertEquals("13600001234", saved["CustomerPhone"])
    }

    /** Job: a picture added through the screen's picker (and deleted and added again) is uploaded and the complaint carries it. */
    @Test
    fun aComplaintCarriesItsPicture() {
        val form = open()
        shadowOf(form.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // 3000 bytes counting up from 0 (wrapping past 127) give known content to compare with the
        // upload byte for byte.
        val picture = File(form.cacheDir, "complaintK.jpg").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        fun pick() {
            PictureSelectionConfig.listener = null
            // The add image must be laid out and have a drawable, so that the slot is shown and
            // can be tapped.
            assertTrue(form.row(5).findViewById<ImageView>(com.jalratix.fangyouquan.R.id.addImage).run { width > 0 && drawable != null })
            click(form.row(5))
            // The listener was reset above, so this wait can only succeed once this tap has opened
            // the picker.
            waitFor("the picker") { PictureSelectionConfig.listener != null }
            // What the gallery hands back when the user picks the picture.
            PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = picture.path }))
            // The form has six rows before and seven once the picture adds its own row; deleting
            // the picture brings it back to six.
            waitFor("the picture listed") { form.binding.recyclerView.adapter!!.itemCount == 7 }
        }
        pick()
        // Its delete button takes it off the list again; then it is picked once more.
        val delete = form.row(5).findViewById<ImageView>(app.res.ViewIds.deleteImage)
        assertTrue(delete.isShown && delete.width > 0 && delete.drawable != null)
        click(delete)
        waitFor("the picture deleted") { form.binding.recyclerView.adapter!!.itemCount == 6 }
        pick()
        fillAndSubmit(form, "郑先生")

        waitFor("the complaint saved") { form.isFinishing }
        // FileId is a list; single() asserts that exactly one picture is attached, although it was
        // picked twice.
        val fileId = (server.list("complaints").single { it["CustomerName"] == "郑先生" }["FileId"] as List<*>).single()
        val upload = server.list("uploads").single { it["FileId"].toString() == fileId.toString() }
        @Suppress("UNCHECKED_CAST")
        val bytes = (server.data["fileBytes"] as Map<String, ByteArray>)[(upload["FileUrl"] as String).substringAfterLast('/')]
        assertTrue(picture.readBytes().contentEquals(bytes))
        // Off the shared list again: the complaint list's test reads the agent's complaints.
        server.list("complaints").removeIf { it["CustomerName"] == "郑先生" }
    }

    @Test
    fun anEmptyReasonIsRefused() {
        val form = open()
        form.row(1).edit().setText("吴先生")
        form.row(3).edit().setText("13600005678")
        // With the reason empty and no type or estate chosen, submitting must show the
        // complaint_incomplete alert and save no record.
        form.row(4).edit().setText("")
        click(form.window.decorView.findText("提交")!!)

        val alert = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(alert.isShowing)
        assertEquals(form.getString(R.string.complaint_incomplete), shadowOf(alert).message.toString())
        assertFalse(form.isFinishing)
        assertTrue(server.list("complaints").none { it["CustomerName"] == "吴先生" })
    }
}
