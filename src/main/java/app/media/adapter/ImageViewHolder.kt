/*
 * Holds a zoomable PhotoView and a caption for an image item and fills them from either a
 * MediaBean or a TypeMedia. Both paths load imgUrl through the shared Glide engine and show desc
 * as the caption.
 */
package app.media.adapter

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.network.GlideEngine
import app.res.ViewIds
import com.jalratix.fangyouquan.main.ui.media2.MediaBean
import com.jalratix.fangyouquan.main.ui.media2.TypeMedia
import com.github.chrisbanes.photoview.PhotoView

class ImageViewHolder(itemView: View, private val glide: GlideEngine<Drawable>) :
    RecyclerView.ViewHolder(itemView) {
    private val photoView: PhotoView = itemView.findViewById(ViewIds.photoView)
    private val descView: AppCompatTextView = itemView.findViewById(ViewIds.tv_desc)
    /**
     * Read once from the freshly inflated layout, before any bind changes it. This lets
     * bindTypeMedia undo a START gravity set for an earlier item when this holder is recycled.
     */
    private val defaultDescGravity: Int = descView.gravity

    /**
     * Leaves the caption gravity as it is.
     */
    fun bindMediaBean(bean: MediaBean) {
        glide.clone().load(bean.imgUrl)
            .into(photoView)
        descView.text = bean.desc
    }

    fun bindTypeMedia(bean: TypeMedia) {
        glide.clone().load(bean.imgUrl)
            .into(photoView)
        // Gravity is set to START for left items and restored to the layout's original
        // gravity otherwise.
        if (bean.isLeft)
            descView.gravity = Gravity.START
        else
            descView.gravity = defaultDescGravity
        descView.text = bean.desc
    }
}
