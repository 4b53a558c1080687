/*
 * Shows one advertising image in a dialog: setEstateAd must store the ad before the first show,
 * because onCreate reads it only once. onCreate inflates the layout, loads the ad's filePath into
 * the image with Glide and wires the clicks. Tapping the image passes the stored ad to
 * saveNoticeClick and closes the dialog; the close icon only closes it.
 */
package app.report2

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageView
import app.res.LayoutIds
import app.res.ViewIds
import com.bumptech.glide.Glide
import com.jalratix.fangyouquan.main.data.response.EstateAdData

/**
 * 活动图片
 */
class EstateAdDialog(
    context: Context,
    themeResId: Int,
    private val saveNoticeClick: ((estateAdData: EstateAdData) -> Unit)
) : AppCompatDialog(context, themeResId) {

    private var estateAdData: EstateAdData? = null

    fun setEstateAd(estateAd: EstateAdData) {
        this.estateAdData = estateAd
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = View.inflate(context, LayoutIds.dialog_estate_ad, null)
        val baseImage = view.findViewById<AppCompatImageView>(ViewIds.image_ad)
        val closeImage = view.findViewById<AppCompatImageView>(ViewIds.image_ad_close)
        // With no ad set, nothing is loaded and no listener is attached, so neither image reacts
        // to taps.
        estateAdData?.run {

            Glide.with(context).asDrawable()
                .load(filePath)
                .into(baseImage)
            baseImage.setOnClickListener {
                saveNoticeClick.invoke(estateAdData!!)
                dismiss()
            }
            closeImage.setOnClickListener {
                dismiss()
            }
        }
        setContentView(view)
    }

}
