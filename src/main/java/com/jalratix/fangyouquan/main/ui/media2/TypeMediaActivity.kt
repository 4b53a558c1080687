/*
 * Shows a swipeable pager of media entries above a tab strip of groups, all passed in through
 * Intent extras, and keeps pager and tabs pointing at the same relationId. A page change updates
 * the toolbar counter and selects the tab whose tag equals the page's relationId. A tab selection
 * moves the pager to that relationId's entry, returning early when the current page already
 * matches. Video playback follows the activity lifecycle through VideoPlayerManager, and the
 * download menu item queues the current entry's image URL.
 */
package com.jalratix.fangyouquan.main.ui.media2

import app.media.adapter.TypeMediaAdapter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.ui.WebActivity
import com.jalratix.fangyouquan.main.work.ImageDownLoadWork
import com.google.android.material.tabs.TabLayout
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import app.ui.binding.ToolbarPagerBinding
import app.network.ImageLoader
import app.nav.ActivityNavigator
import com.jalratix.fangyouquan.main.widgetKTX.withStorageWritePermissionActivity
import res.Drawables
import app.res.MenuRes
import app.res.ViewIds
import videoplayer.VideoPlayerManager
import app.prefs.ActivityUtil

class TypeMediaActivity : BaseVBActivity<ToolbarPagerBinding>() {

    /**
     * Assigned in setupPager. The page and tab listeners both read it, so it must exist before any
     * tab or page event fires.
     */
    private lateinit var pagerAdapter: TypeMediaAdapter

    private val pageChangeCallback = PageChangeCallback()

    private inner class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
        // A playPosition below zero means nothing is playing, so the callback does nothing then.
        // Otherwise notifyItemChanged asks the adapter to rebind the visible page after the player
        // is released.
        override fun onPageScrollStateChanged(state: Int) {
            // Dragging away from a playing video releases the player
            if (state == ViewPager2.SCROLL_STATE_DRAGGING && VideoPlayerManager.instance()
                    .playPosition >= 0
            ) {
                VideoPlayerManager.releaseAllVideos()
                pagerAdapter.notifyItemChanged(binding.viewPager.currentItem)
            }
        }

        override fun onPageSelected(position: Int) {
            if (pagerAdapter.itemCount > 0) {
                // The counter is one-based: position 2 of 10 items shows 3/10.
                val pager = "${position + 1}/${pagerAdapter.itemCount}"
                ActivityUtil.setToolbarTitle(this@TypeMediaActivity, pager)
                val typeMedia = pagerAdapter.getItem(position) ?: return
                val relationId = typeMedia.relationId
                // If no tab tag equals the page's relationId, i stays 0 and the first tab gets
                // selected. With no tabs at all, getTabAt returns null and nothing is selected.
                var i = 0
                for (numIndex in 0 until binding.tabLayout.tabCount) {
                    val child = binding.tabLayout.getTabAt(numIndex)
                    if (child?.tag?.toString() == relationId) {
                        i = numIndex
                        break
                    }
                }
                if (i != binding.tabLayout.selectedTabPosition) {
                    binding.tabLayout.getTabAt(i)?.select()
                }
            }
        }
    }

    override fun genericViewBinding(): ToolbarPagerBinding {
        return ToolbarPagerBinding.inflate(layoutInflater)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuRes.menu_download, menu)
        return super.onCreateOptionsMenu(menu)
    }

    @Instrumented
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        VdsAgent.onOptionsItemSelected(this, item)
        if (item.itemId == ViewIds.action_download) {
            // The download runs only inside the permission callback and uses whichever page is
            // current at that moment. A missing entry passes a null URL to enqueueDownload.
            withStorageWritePermissionActivity(this, null) {
                val typeMedia = pagerAdapter.getItem(binding.viewPager.currentItem)
                ImageDownLoadWork.enqueueDownload(this@TypeMediaActivity, typeMedia?.imgUrl)
            }
            VdsAgent.handleClickResult(true)
            return true
        }
        val onOptionsItemSelected = super.onOptionsItemSelected(item)
        VdsAgent.handleClickResult(onOptionsItemSelected)
        return onOptionsItemSelected
    }

    override fun onBackPressed() {
        // When the player was in full screen, back only leaves full screen and the activity stays
        // open.
        if (VideoPlayerManager.backFromFullScreen(this)) return
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        VideoPlayerManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        VideoPlayerManager.onResume(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        VideoPlayerManager.releaseAllVideos()
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        init()
    }

    private fun init() {
        ActivityUtil.initToolbar(this)
        val mediaTag = intent.getParcelableArrayListExtra<MediaTag>("MEDIA_TAB")
        val typeMedia = intent.getParcelableArrayListExtra<TypeMedia>("MEDIA_EXTRAS")
        val position = intent.getIntExtra("MEDIA_POSITION", -1)
        val mediaId = intent.getStringExtra("MEDIA_LOCAL_ID")
        val isRoom = intent.getBooleanExtra("MEDIA_PLACEHOLDER", false)

        // Order matters. setupPager assigns pagerAdapter before bindMedia adds tabs and items. The
        // tab listener, which reads pagerAdapter, is in place before those tabs exist.
        setupTabListener()
        setupPager(isRoom)
        bindMedia(mediaTag, typeMedia, position, mediaId)
    }

    private fun setupTabListener() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val relationId = tab?.tag?.toString() ?: return
                val typeMedia = pagerAdapter.getItem(binding.viewPager.currentItem) ?: return
                // Returning when the current page already has this relationId stops a tab
                // selection made by onPageSelected from pulling the pager away from the page just
                // shown.
                if (typeMedia.relationId == relationId) return
                val newIndex = pagerAdapter.indexOfRelationId(relationId)
                if (newIndex != RecyclerView.NO_POSITION) {
                    binding.viewPager.setCurrentItem(newIndex)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    private fun setupPager(isRoom: Boolean) {
        // isRoom only picks the placeholder, error and fallback drawables for the adapter's image
        // requests.
        val builder = if (isRoom) {
            ImageLoader.with(this).asDrawable()
                .placeholder(Drawables.room_placeholder)
                .error(Drawables.room_placeholder)
                .fallback(Drawables.room_placeholder)
        } else {
            ImageLoader.with(this).asDrawable()
                .placeholder(Drawables.media_placeholder)
                .error(Drawables.media_error)
                .fallback(Drawables.media_fallback)
        }
        // The click callback acts only when the current entry has fileType 2 and a non-empty
        // fileUrl. It then opens WebActivity with that URL under WEB_URL.
        pagerAdapter = TypeMediaAdapter(builder) {
            val typeMedia = pagerAdapter.getItem(binding.viewPager.currentItem)
            if (typeMedia?.fileType == 2) {
                if (!typeMedia.fileUrl.isNullOrEmpty()) {
                    ActivityNavigator.start(
                        this@TypeMediaActivity,
                        WebActivity::class.java,
                        "WEB_URL" to typeMedia.fileUrl
                    )
                }
            }
        }
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        binding.viewPager.adapter = pagerAdapter
    }

    private fun bindMedia(
        mediaTag: List<MediaTag>?,
        typeMedia: List<TypeMedia>?,
        position: Int,
        mediaId: String?
    ) {
        mediaTag?.forEach {
            // Tabs are added unselected, each tagged with its relationId so both listeners can
            // match it via toString.
            binding.tabLayout.addTab(
                binding.tabLayout.newTab().setText(it.title).setTag(it.relationId), false
            )
        }
        pagerAdapter.addItems(typeMedia)
        // A valid position wins. Otherwise the entry with mediaId is looked up, falling back to
        // page 0 when the id is empty or not found. For example, the default position -1 with an
        // id found at index 4 opens page 4.
        if (position in 0 until pagerAdapter.itemCount) {
            binding.viewPager.setCurrentItem(position)
        } else {
            val find = if (mediaId.isNullOrEmpty()) {
                0
            } else {
                pagerAdapter.indexOfId(mediaId)
            }
            binding.viewPager.setCurrentItem(if (find == RecyclerView.NO_POSITION) 0 else find)
        }
    }
}
