/*
 * Shows one image whose address arrives in the "FILE_HEAD_URL" intent extra and lets the user save
 * it from the options menu. onViewBound stores the extra in fileHeadUrl and passes it to the image
 * loader. onOptionsItemSelected later reads that same field, so the download action needs the
 * extra to have been present. Saving starts behind a storage-write permission check and goes
 * through ImageDownLoadWork.enqueueDownload.
 */
package com.jalratix.fangyouquan.main.ui.company

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.work.ImageDownLoadWork
import app.ui.binding.PhotoViewBinding
import app.activity.ktx.setupActionBar as setupActionBarDefault
import com.jalratix.fangyouquan.main.widgetKTX.withStorageWritePermissionActivity
import app.image.GlideStringImageLoader
import app.res.MenuRes
import app.res.ViewIds

internal class PhotoActivity : BaseVBActivity<PhotoViewBinding>() {

    /**
     * Stays empty until onViewBound runs; the menu handler tests it for emptiness.
     */
    private var fileHeadUrl: String = ""

    private fun loadImage(fileHeadUrl: String?) {
        // Null and empty both return early, so the photo view is left without an image.
        if (fileHeadUrl.isNullOrEmpty()) {
            return
        }

        GlideStringImageLoader(
            activity = this
        ).load(
            view = binding.photoView,
            source = fileHeadUrl,
            0,
            0
        )

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(MenuRes.photo, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This returns true as soon as the permission helper is called, whatever the permission
        // outcome; an empty URL falls through to the default handling instead.
        return if (item.itemId == ViewIds.download && fileHeadUrl.isNotEmpty()) {
            withStorageWritePermissionActivity(this, null) {
                ImageDownLoadWork.enqueueDownload(this@PhotoActivity, fileHeadUrl)
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        setupActionBarDefault()

        // orEmpty turns a missing extra into "", which matches the field's default.
        fileHeadUrl = intent.getStringExtra("FILE_HEAD_URL").orEmpty()

        loadImage(fileHeadUrl)
    }

    override fun genericViewBinding(): PhotoViewBinding {
        return PhotoViewBinding.inflate(layoutInflater)
    }
}
