/*
 * Shows a swipeable pager of images whose URLs come from the launching intent, opening at a given
 * index. The toolbar title reads "current/total". It is set once in init, then updated by the page
 * callback on every page selection. The download menu item asks for storage permission and then
 * queues a download of the URL on the current page. The callback is registered in init and removed
 * in onDestroy.
 */
package com.jalratix.fangyouquan.main.ui.gallery

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.viewpager2.widget.ViewPager2
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.work.ImageDownLoadWork
import app.ui.binding.PagerBinding
import app.image.GlideStringImageLoader
import app.activity.ktx.checkStoragePermission as withStorageWritePermissionActivity
import app.photo.PhotoAdapter
import app.res.MenuRes
import app.res.ViewIds
import app.prefs.ActivityUtil

class GalleryActivity : BaseVBActivity<PagerBinding>() {
    private lateinit var mAdapter: PhotoAdapter
    
    /**
     * An inner class, so it can reach binding and mAdapter. Positions are zero-based, so page 0 of
     * 5 shows as 1/5.
     */
    private inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.toolbar.title = "${position + 1}/${mAdapter.itemCount}"
        }
    }
    private val pageChangeListener = PageChangeListener()
    
    private fun downloadMedia(url: String?) {
        ImageDownLoadWork.enqueueDownload(this, url)
    }
    
    private fun setupAdapter() {
        mAdapter = PhotoAdapter(GlideStringImageLoader(this))
        binding.pager.adapter = mAdapter
    }
    
    private fun init() {
        ActivityUtil.setStatusBar(this)
        // The toolbar is the action bar, so it shows the download menu and the back button.
        ActivityUtil.setupTitleBar(this)
        setupAdapter()
        // A missing list is passed to addUrls as it is, and POSITION defaults to the first page.
        val mediaData = intent.getStringArrayListExtra("MEDIA_DATA")
        val position = intent.getIntExtra("POSITION", 0)
        
        mAdapter.addUrls(mediaData)
        
        // The title is set here directly because the callback is only registered below, after the
        // jump to the start page.
        binding.toolbar.title = "${position + 1}/${mAdapter.itemCount} "
        
        // Passing false jumps straight to the page without a scroll animation.
        binding.pager.setCurrentItem(position, false)
        binding.pager.registerOnPageChangeCallback(pageChangeListener)
    }
    
    override fun onViewBound(savedInstanceState: Bundle?) {
        init()
    }
    
    override fun genericViewBinding(): PagerBinding {
        return PagerBinding.inflate(layoutInflater)
    }
    
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuRes.gallery, menu)
        return super.onCreateOptionsMenu(menu)
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ViewIds.download -> {
                withStorageWritePermissionActivity("") {
                    // The URL is read inside the permission block, so it is the page shown when
                    // the block runs.
                    val position = binding.pager.currentItem
                    val url = mAdapter.getItem(position)
                    downloadMedia(url)
                }
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Detaches the callback, which holds this activity through its inner-class reference, from
        // the pager.
        binding.pager.unregisterOnPageChangeCallback(pageChangeListener)
    }
}
