/*
 * Builds a bottom-sheet share dialog that shows employee poster cards in a swipeable ViewPager2,
 * and sends WeChat shares as a web link or an image. In showPosterDialog, the page transformer
 * records the centred page in a local variable. Each dialog action checks that the current item's
 * image has loaded before it dismisses the dialog and calls the caller's callback. The page-change
 * callback is removed when the dialog is dismissed. shareToWeChat picks a bundled logo or a
 * downloaded head image as the thumbnail; shareWithPoster picks a bundled logo or a capture of the
 * given view, depending on scene.
 */
package app.home.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.R
import app.browse.ShareBottomSheetDialog
import app.nav.BitmapUtils
import app.nav.ShareHelper
import app.ui.ext.showToastRes
import com.jalratix.fangyouquan.main.data.response.EmployeeData
import com.jalratix.fangyouquan.main.data.response.ShareBean
import com.jalratix.fangyouquan.main.widget.CirclePageIndicator
import com.tencent.mm.opensdk.openapi.IWXAPI

internal class PosterShare {

    companion object {

        /**
         * Acts as a gate for the dialog actions: if the adapter reports the image at this position
         * as not loaded, it shows the noloaded toast and returns false, so the caller neither
         * dismisses the dialog nor calls back.
         */
        private fun checkPosition(context: Context, adapter: EmployeeCardAdapter, position: Int): Boolean {
            if (adapter.isImageLoaded(position)) {
                return true
            }
            context.showToastRes(R.string.noloaded)
            return false
        }

        fun showPosterDialog(context: Context,
                             emp: EmployeeData,
                             shareBean: ShareBean,
                             downLoadListener: (View) -> Unit,
                             wxListener: (Int, String, View) -> Unit,
                             forwardListen: (Int, String) -> Unit) {
            // Page currently shown in the centre, set by the page transformer
            var contentView: View? = null

            val view = View.inflate(context, R.layout.dialog_share, null)
            val viewPager = view.findViewById<ViewPager2>(R.id.viewPage_poster)
            val circlePageIndicator = view.findViewById<CirclePageIndicator>(R.id.indicator)

            val adapter = EmployeeCardAdapter(emp, shareBean.qrCodeUrl)
            circlePageIndicator.pageCount = adapter.itemCount

            //设置两侧的填充距离，padding + clipToPadding + PageTransformer
            val childAt = viewPager.getChildAt(0) as RecyclerView
            val distance = 50f
            // Converts 50dp to pixels using the screen density, e.g. 100px at density 2.0, and
            // applies it to both sides so neighbouring cards show in the padded area.
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, distance, childAt.resources.displayMetrics).toInt()
            childAt.clipToPadding = false
            childAt.setPadding(padding, 0, padding, 0)

            viewPager.setPageTransformer { page, position ->
                val absPosition = Math.abs(position)
                // Scale falls off with distance from centre but never goes below 0.78: position 0
                // gives 1, 0.1 gives 0.9, 0.5 gives 0.5 raised to 0.78, and beyond 1 gives 0
                // raised to 0.78.
                val scale = (if (absPosition > 1.0f) 0.0f else 1 - absPosition).coerceAtLeast(0.78f)

                page.scaleX = scale
                page.scaleY = scale
                // Uses exact float equality, so contentView holds the last page that settled fully
                // centred and stays unchanged during a swipe.
                if (position == 0.0f) {
                    contentView = page
                }
            }

            viewPager.adapter = adapter

            val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    circlePageIndicator.setCurrentItem(position)
                }
            }
            viewPager.registerOnPageChangeCallback(pageChangeCallback)

            val shareDialog = ShareBottomSheetDialog(context)
            shareDialog.setOnPosterClick {
                if (checkPosition(context, adapter, viewPager.currentItem)) {
                    shareDialog.dismiss()
                    // The download callback runs only when findContentView returns non-null for
                    // the tracked page.
                    adapter.findContentView(contentView)?.let { downLoadListener(it) }
                }
            }
            shareDialog.setOnShareCallback { index, shareLink ->
                if (checkPosition(context, adapter, viewPager.currentItem)) {
                    shareDialog.dismiss()
                    adapter.findContentView(contentView)?.let { wxListener(index, shareLink, it) }
                }

            }
            // Forwarding the share link needs no poster view, yet it still requires the current
            // card's image to be loaded.
            shareDialog.setShareLink(shareBean.shareUrl) { index, shareLink ->
                if (checkPosition(context, adapter, viewPager.currentItem)) {
                    shareDialog.dismiss()
                    forwardListen(index, shareLink)
                }
            }
            // Unregistering on dismiss stops the pager from calling back into the indicator after
            // the dialog is gone.
            shareDialog.setOnDismissListener { viewPager.unregisterOnPageChangeCallback(pageChangeCallback) }
            shareDialog.setContentView(view)
            shareDialog.show()
        }

        fun shareToWeChat(context: Context, api: IWXAPI, emp: EmployeeData, shareBean: ShareBean) {
            val headUrl = emp.fileHeadUrl
            if (headUrl.isNullOrEmpty()) {
                val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.share_logo)
                // Without a head image, the bundled logo is the thumbnail, a title built from the
                // employee name replaces a null title, and a null scene becomes 1.
                val shareTitle = shareBean.shareTitle?: "这是${emp.empName}的藤云微店"
                val shareLink = shareBean.shareUrl
                val description = shareBean.description
                val scene = shareBean.scene ?: 1
                ShareHelper.shareWebLink(api, shareTitle, shareLink, description, scene, bitmap, true)
            } else {
                // The first two entries of getSize(false) are passed as width and height; the
                // share happens in the load callback, after this method has returned.
                val posterSize = ShareHelper.getSize(false)
                ShareHelper.loadBitmap(context, headUrl, posterSize[0], posterSize[1]) { bitmap ->
                    ShareHelper.shareWebLink(api, shareBean.shareTitle ?: "",
                        shareBean.shareUrl, shareBean.description,
                        shareBean.scene ?: 1, bitmap, false)
                }
            }
        }

        fun shareWithPoster(context: Context, api: IWXAPI, scene: Int,
                                    emp: EmployeeData,
                                    shareBean: ShareBean,
                                    posterView: View) {
            // Scene 0 overwrites shareTitle on the caller's ShareBean and shares the bundled app
            // logo; any other scene shares a bitmap captured from posterView.
            if (scene == 0) {
                val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.share_app_logo)
                shareBean.shareTitle = "大家好，我是房产经纪人" + emp.empName
                ShareHelper.shareImage(api, shareBean, bitmap, true)
            } else {
                val bitmap = BitmapUtils.captureView(posterView)
                ShareHelper.shareImage(api, scene, bitmap, true)
            }
        }

    }
}
