/*
 * Binds one video row: it sets up the CoverVideoPlayer's controls, builds a GSYVideoHelper
 * configuration from the item's fileUrl with a thumbnail from imgUrl, and shows desc as the
 * caption. The two bind methods differ only in the fullscreen button: for a MediaBean it toggles
 * in and out of fullscreen, and for a TypeMedia it only enters.
 */
package app.media.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.network.GlideEngine
import app.res.ViewIds
import com.jalratix.fangyouquan.main.ui.media2.CoverVideoPlayer
import com.jalratix.fangyouquan.main.ui.media2.MediaBean
import com.jalratix.fangyouquan.main.ui.media2.TypeMedia
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper

class VideoViewHolder(itemView: View, private val glide: GlideEngine<Drawable>) :
    RecyclerView.ViewHolder(itemView) {

    private val player: CoverVideoPlayer = itemView.findViewById(ViewIds.video_player)
    private val descView: AppCompatTextView = itemView.findViewById(ViewIds.tv_desc)

    fun bindMediaBean(bean: MediaBean) {
        with(player) {
            titleTextView.visibility = View.GONE
            backButton.visibility = View.GONE
            // setOnClickListener replaces the listener from any earlier bind, so a recycled holder
            // never stacks handlers.
            fullscreenButton.setOnClickListener {
                if (isIfCurrentIsFullscreen) {
                    onBackFullscreen()
                } else {
                    startWindowFullscreen(it.context, true, true)
                }
            }
        }
        // Every row is given the same play tag, so the holder's layout position at bind time is
        // what sets rows apart in what the helper receives. A new ImageView is made on each bind
        // to carry the thumbnail.
        GSYVideoHelper.GSYVideoHelperBuilder()
            .setUrl(bean.fileUrl)
            .setThumbImageView(ImageView(itemView.context).apply {
                glide.clone().load(bean.imgUrl).into(this)
            })
            .setPlayTag("MediaTag")
            .setPlayPosition(layoutPosition)
            .setAutoFullWithSize(false)
            .setReleaseWhenLossAudio(false)
            .setShowFullAnimation(false)
            .setIsTouchWiget(false)
            .build(player)
        descView.text = bean.desc
    }

    fun bindTypeMedia(bean: TypeMedia) {
        with(player) {
            titleTextView.visibility = View.GONE
            backButton.visibility = View.GONE
            fullscreenButton.setOnClickListener {
                // Unlike bindMediaBean, there is no fullscreen check here, so each tap starts
                // window fullscreen.
                startWindowFullscreen(it.context, true, true)
            }
        }
        GSYVideoHelper.GSYVideoHelperBuilder()
            .setUrl(bean.fileUrl)
            .setThumbImageView(ImageView(itemView.context).apply {
                glide.clone().load(bean.imgUrl).into(this)
            })
            .setPlayTag("MediaTag")
            .setPlayPosition(layoutPosition)
            .setAutoFullWithSize(false)
            .setReleaseWhenLossAudio(false)
            .setShowFullAnimation(false)
            .setIsTouchWiget(false)
            .build(player)
        descView.text = bean.desc
    }
}
