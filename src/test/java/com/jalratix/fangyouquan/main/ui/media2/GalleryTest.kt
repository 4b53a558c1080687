/*
 * Goes from an estate's detail pager into the image browser and through a download. Native
 * graphics mode gives decoded pictures real sizes and matrices. Picture downloads are started
 * first. The pager's 1/3 counter confirms the pictures loaded, a click on its image's parent
 * starts SortMediaActivity, and that intent builds the browser. The browser's tabs follow picture
 * type while its title counts across all types, so selecting the second tab jumps to 3/3.
 */
package com.jalratix.fangyouquan.main.ui.media2

import android.content.Intent
import android.graphics.RectF
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.tabs.TabLayout
import com.jalratix.fangyouquan.main.ui.click
import com.jalratix.fangyouquan.main.ui.estate.EstateBackend
import com.jalratix.fangyouquan.main.ui.estate.detail.ProjectDetailActivity
import com.jalratix.fangyouquan.main.ui.findText
import com.jalratix.fangyouquan.main.ui.findView
import com.jalratix.fangyouquan.main.ui.waitOrFail
import com.jalratix.fangyouquan.main.ui.waitUntil
import com.jalratix.fangyouquan.main.work.startPictureDownloads
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** An estate's pictures: the detail's pager counts them, a tap opens the image browser by picture type; 下载 saves the shown one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryTest {
    @Test
    fun thePicturesOpenInTheBrowserGroupedByTypeAndDownload() {
        EstateBackend.signIn()
        startPictureDownloads()
        // 104 前海湾花园 has two 效果图 and one 实景图.
        val intent = Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity::class.java).putExtra("rule_id", 104)
        val detail = Robolectric.buildActivity(ProjectDetailActivity::class.java, intent).setup().get()
        val root = detail.window.decorView
        // 1/3 means three pictures in all, with the first one shown.
        assertTrue(waitUntil { root.findText("1/3") != null })
        val pager = root.findView<androidx.viewpager2.widget.ViewPager2>()!!
        assertTrue(waitUntil { pager.findView<AppCompatImageView>() != null })
        // 200dp converted to pixels with the display density and truncated. For example, a density
        // of 1.0 gives 200 px.
        assertEquals((200 * detail.resources.displayMetrics.density).toInt(), pager.height)
        // The image's parent is clicked, not the image view itself.
        click(pager.findView<AppCompatImageView>()!!.parent as View)
        val next = shadowOf(detail).nextStartedActivity
        assertEquals(SortMediaActivity::class.java.name, next.component!!.className)

        // visible() attaches the window so the decor view gets the width the fit check compares
        // against.
        val browser = Robolectric.buildActivity(SortMediaActivity::class.java, next).setup().visible().get()
        val tabs = browser.window.decorView.findView<TabLayout>()!!
        assertEquals(listOf("效果图", "实景图"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(waitUntil { browser.supportActionBar?.title == "1/3" })
        // The shown picture is drawn across the screen's width.
        val photo = browser.binding.viewPager.findView<PhotoView>()!!
        assertTrue(waitUntil { (photo.drawable?.intrinsicWidth ?: 0) > 0 })
        // The drawable's bounds, mapped through the image matrix, give the on-screen rectangle.
        // Its width must match the window's within 1 px, so the picture is fit to width.
        val drawn = RectF(photo.drawable.bounds).also { photo.imageMatrix.mapRect(it) }
        assertEquals(browser.window.decorView.width.toFloat(), drawn.width(), 1f)
        tabs.getTabAt(1)!!.select()
        // The two 效果图 come first, so the first 实景图 is picture 3 of 3.
        assertTrue(waitUntil { browser.supportActionBar?.title == "3/3" })
        shadowOf(browser).clickMenuItem(res.R.id.action_download)
        // The download's result is read from the latest toast's text.
        waitOrFail("the saved picture", 100) { ShadowToast.getTextOfLatestToast() == "保存至相册成功!" }
    }
}
