/*
 * Extension functions that connect screens to system services and image libraries: they read phone
 * contacts into a flow, set up the toolbar action bar, ask for permissions before opening the
 * PictureSelector camera or gallery, share a downloaded picture, measure the status bar and show a
 * date picker. The picker helpers all follow one path: requestPermissionActivity runs
 * allGrantedCallback, which builds a selector, and forResult passes the chosen paths to the
 * caller's lambda. Every deniedCallback is empty, so a refused permission produces no callback at
 * all. Results arrive later and asynchronously, only after permission is granted and the user
 * finishes picking.
 */
package app.activity.ktx

import android.annotation.SuppressLint
import android.app.Activity
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.provider.ContactsContract
import android.text.format.DateFormat
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.image.GlideImageLoader
import app.image.PictureSelectorConfig
import app.nav.BitmapUtils
import app.nav.DensityConverter
import app.nav.ShareHelper
import app.permission.requestPermissionActivity
import app.report.ReportCustomInfoFactory
import app.res.ViewIds
import com.jalratix.fangyouquan.main.data.response.ReportCustomInfo
import com.jalratix.fangyouquan.main.permission.PermissionTipsFragment
import com.luck.picture.lib.entity.LocalMedia
import picker.DatePickerBuilder
import com.jalratix.fangyouquan.main.widgetKTX.withStorageWritePermissionActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import com.luck.picture.lib.listener.OnResultCallbackListener

/**
 * 获取全部手机联系方式
 */
fun Activity.contacts(keyword: String?) = flow {
    val list = arrayListOf<ReportCustomInfo>()
    // No selection is given, so every phone-number row is read. A contact with several numbers can
    // be added once per matching number. The flow builder runs this query in the collector's
    // context, so it runs on the main thread unless the collector moves it with flowOn.
    val cursor: Cursor? = contentResolver.query(
        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
        arrayOf("_id", "display_name", "data1", "data2", "data3"),
        null,
        null,
        null
    )
    // A null cursor reaches the collector as this exception, while an empty cursor just produces
    // an empty list.
    if (cursor == null) throw RuntimeException("通讯录暂无联系人")
    try {
        with(cursor) {
            while (this.moveToNext()) {
                val name = this.getString(getColumnIndex("display_name"))
                // Spaces, dashes and parentheses are stripped, so a stored "138 0013-8000" becomes
                // "13800138000".
                val number = this.getString(getColumnIndex("data1"))
                    .replace(" ", "")
                    .replace("-", "")
                    .replace("(", "")
                    .replace(")", "")
                // Only 11-character strings starting with "1" are kept, so "+8613800138000" is
                // skipped: it starts with "+" and has 14 characters.
                if (number.indexOf("1") != 0 || number.length != 11) continue
                // A null or blank keyword keeps every number. Otherwise a case-sensitive substring
                // match on the name or the cleaned number decides, and "+86" is always added as a
                // fixed prefix.
                if (keyword.isNullOrBlank()) {
                    list.add(ReportCustomInfoFactory.fromFields("+86", name, number, null))
                } else if (name.contains(keyword) || number.contains(keyword)) {
                    list.add(ReportCustomInfoFactory.fromFields("+86", name, number, null))
                }
            }
        }
    } finally {
        // The cursor is closed before emitting, even if reading a row throws.
        if (!cursor.isClosed) cursor.close()
    }
    // The whole list is emitted once, so collectors get one list rather than one item per contact.
    emit(list)
}

/**
 * 添加默认title
 */
fun AppCompatActivity.setupActionBar(
    title: CharSequence? = null,
    subtitle: CharSequence? = null,
    showBack: Boolean = true
) {
    // The layout must contain a Toolbar with the ViewIds.toolbar id.
    setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
    supportActionBar?.apply {
        setDisplayHomeAsUpEnabled(showBack)
        setTitle(title)
        setSubtitle(subtitle)
        setDisplayShowTitleEnabled(true)
    }
}

fun AppCompatActivity.setupActionBarTitles(
    title: CharSequence? = null,
    subtitle: CharSequence? = null,
    showBack: Boolean = true
) {
    // Same body as setupActionBar, so either call gives the same toolbar state.
    setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
    supportActionBar?.apply {
        setDisplayHomeAsUpEnabled(showBack)
        setTitle(title)
        setSubtitle(subtitle)
        setDisplayShowTitleEnabled(true)
    }
}

/**
 * 设置标题
 */
fun AppCompatActivity.setupActionBarTitle(
    title: CharSequence? = null,
    showBack: Boolean = true
) {
    // Works like setupActionBar but never touches the subtitle, so any earlier subtitle stays.
    setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
    supportActionBar?.apply {
        setDisplayHomeAsUpEnabled(showBack)
    }
    supportActionBar?.setTitle(title)

    supportActionBar?.apply {
        setDisplayShowTitleEnabled(true)
    }
}

/**
 * 设置拍照
 */
fun AppCompatActivity.requestCameraPermission(cameraPicUrl: (String?) -> Unit) {
    // The CAMERA entry's permission list is turned into an array so it can be spread as varargs.
    val permissions = PermissionTipsFragment.Companion.PermissionType.CAMERA.permissions.toTypedArray()
    this.requestPermissionActivity(*permissions) {
        allGrantedCallback = {
            val selector = PictureSelector.create(this@requestCameraPermission)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideImageLoader.getInstance())
            selector.forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    // Gets the first captured image's path, or null if the result is null or
                    // empty. Cancelling calls nothing.
                    cameraPicUrl(result?.firstOrNull()?.path)
                }

                override fun onCancel() {
                }

            })
        }
        // A denial is silently ignored, and cameraPicUrl is never called.
        deniedCallback =  {  }
    }
}

/**
 * 申请文件写入权限
 */
fun AppCompatActivity.requestStoragePermission(
    showCamera: Boolean = true,
    maxSelectNum: Int = 1,
    index: Int = 0,
    block: (List<String>, Int) -> Unit
) {
    // Same flow as requestCameraPermission, but it opens the gallery selector from
    // PictureSelectorConfig with the given count and camera option.
    val permissions = PermissionTipsFragment.Companion.PermissionType.STORAGE_WRITE.permissions.toTypedArray()
    this.requestPermissionActivity(*permissions) {
        allGrantedCallback = {
            val selector: PictureSelectionModel? =
                PictureSelectorConfig.getInstance().createForActivity(this@requestStoragePermission, maxSelectNum, showCamera)
            selector?.apply {
                forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        result?.apply {
                            if (size > 0) {
                                block(map {
                                    // index is returned unchanged so the caller can tell which
                                    // slot this selection belongs to. A null or empty result never
                                    // calls block.
                                    it.path
                                }, index)
                            }
                        }

                    }

                    override fun onCancel() {
                    }
                })
            }
        }
        deniedCallback =  {  }
    }
}

/**
 * 申请文件写入权限
 */
fun Fragment.requestFragmentStoragePermission(
    showCamera: Boolean = true, maxSelectNum: Int = 1, block: (List<String>) -> Unit,
) {
    val activity = this.activity
    // If the fragment is detached or its host is not an AppCompatActivity, nothing happens and
    // block is never called. Permission is requested through the host, but the selector is created
    // for the fragment itself.
    if (activity is AppCompatActivity) {
        val permissions = PermissionTipsFragment.Companion.PermissionType.STORAGE_WRITE.permissions.toTypedArray()
        activity.requestPermissionActivity(*permissions) {
            allGrantedCallback = {
                val selector: PictureSelectionModel? =
                    PictureSelectorConfig.getInstance().createForFragment(this@requestFragmentStoragePermission, maxSelectNum, showCamera)
                selector?.apply {
                    forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: MutableList<LocalMedia>?) {
                            result?.apply {
                                if (size > 0) {
                                    block(map {
                                        it.path
                                    })
                                }
                            }

                        }

                        override fun onCancel() {
                        }
                    })
                }
            }
            deniedCallback =  {  }
        }
    }
}

/**
 * 申请文件写入权限
 */
fun AppCompatActivity.requestStoragePermissionWithCancel(
    showCamera: Boolean = true, maxSelectNum: Int = 1, block: (List<String>) -> Unit, onCancel: (() -> Unit)? = null
) {
    val permissions = PermissionTipsFragment.Companion.PermissionType.STORAGE_WRITE.permissions.toTypedArray()
    this.requestPermissionActivity(*permissions) {
        allGrantedCallback = {
            val selector: PictureSelectionModel? =
                PictureSelectorConfig.getInstance().createForActivity(this@requestStoragePermissionWithCancel, maxSelectNum, showCamera)
            selector?.apply {
                forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        result?.apply {
                            if (size > 0) {
                                block(map {
                                    it.path.run {
                                        if (startsWith("content://")) it.path else "file://" + it.path
                                    }
                                })
                            }
                        }

                    }

                    override fun onCancel() {
                        // Unlike the other picker helpers, this one passes cancellation on to the
                        // caller.
                        onCancel?.invoke()
                    }
                })
            }
        }
        deniedCallback =  {  }
    }
}

fun AppCompatActivity.shareBigPicture(url: String, scene: Int) {
    // Glide loads the picture asynchronously, and everything below runs only once the bitmap is
    // ready.
    ShareHelper.loadBitmap(this, url, object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // Launched in lifecycleScope, so the save and share steps are cancelled if the
            // activity is destroyed first.
            lifecycleScope.launch {
                withStorageWritePermissionActivity(this@shareBigPicture, resource) {
                    // The bitmap is saved to the gallery first, and the saved item's toString
                    // value is what gets shared, together with the unchanged scene.
                    BitmapUtils.saveBitmapToGallery(this@shareBigPicture, resource) {
                        ShareHelper.shareImage(
                            ShareHelper.createWxApi(this@shareBigPicture),
                            scene,
                            it.toString()
                        )
                    }
                }
            }
        }

        // Nothing here holds the bitmap, so there is nothing to release.
        override fun onLoadCleared(drawable: Drawable?) {
        }
    })
}

/**
 * 获取通知栏高度
 */
@SuppressLint("InternalInsetResource")
fun Activity.getStatusBarHeight(): Int {
    // The system dimension is looked up by name; if it is missing, resourceId is 0 and the height
    // stays 0.
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    var statusBarHeight = 0f
    if (resourceId > 0) {  //根据资源ID获取响应的尺寸值
        statusBarHeight = resources.getDimensionPixelSize(resourceId) * 1f
    }
    val converter = DensityConverter(this)
    // The result is in dp, not px, and toInt truncates it, so a converted 24.7 becomes 24.
    return converter.pxToDp(statusBarHeight).toInt()
}

fun AppCompatActivity.bindTimeText(textView: AppCompatTextView, timeStyle: String = "yyyy-MM-dd") {
    val listUnit = DatePickerBuilder
        .create(this)
        .setItems(if (timeStyle == "yyyy-MM-dd HH:mm") listOf(0, 1, 2, 3, 4) else listOf(0, 1, 2))
        .setSeparator(" ").setColumnCount(2).setLoop(false)
        .setLinkage(false).setDefaultIndex(0).setIndicator(false)
        .setPositiveButton {
            // The picked value is formatted with the same timeStyle and written to textView. The
            // negative button does nothing.
            textView.text = DateFormat.format(timeStyle, it).toString()
        }
        .setNegativeButton {}
    listUnit.build().show()
}

fun AppCompatActivity.setActionBarTitleRes(
    res: Int
) {
    // Does nothing if no support action bar has been set, for example when setupActionBar was not
    // called first.
    supportActionBar?.setTitle(res)
}


fun AppCompatActivity.setActionBarTitle(
    title: CharSequence?,
) {
    supportActionBar?.setTitle(title)
}
