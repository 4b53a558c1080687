package mediapreview

import android.view.View
import android.widget.ImageView
import app.image.GlideStringImageLoader
import app.res.LayoutIds
import app.res.ViewIds
import com.jalratix.fangyouquan.main.ui.media.MediaData

/**
 * Draws one page of the media preview: the layout a page inflates and how an item fills it.
 */
sealed class MediaPreviewBinder {
    abstract val layoutId: Int

    abstract fun bind(itemView: View, item: Any)

    /** A picture page: the item's url loaded into the page's photo view. */
    class Image(private val imageLoader: GlideStringImageLoader) : MediaPreviewBinder() {
        override val layoutId: Int get() = LayoutIds.itemPhoto

        override fun bind(itemView: View, item: Any) {
            imageLoader.load(itemView.findViewById<ImageView>(ViewIds.photoView), (item as MediaData).url)
        }
    }
}
