/*
 * Shows a VR item as a clickable cover image with a caption. Both bind methods load imgUrl and set
 * desc the same way.
 */
package app.media.adapter

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.network.GlideEngine
import app.res.ViewIds
import com.jalratix.fangyouquan.main.ui.media2.MediaBean
import com.jalratix.fangyouquan.main.ui.media2.TypeMedia

class VrViewHolder(itemView: View, private val glide: GlideEngine<Drawable>, private var callback: (Int) -> Unit) :
    RecyclerView.ViewHolder(itemView) {
    private val imageView: AppCompatImageView = itemView.findViewById(ViewIds.imgVr)
    private val descView: AppCompatTextView = itemView.findViewById(ViewIds.tv_desc)

    init {
        // Set once at creation rather than on each bind. adapterPosition is read at tap time, so
        // the callback gets the item's current position, or RecyclerView.NO_POSITION if it has
        // none.
        imageView.setOnClickListener { callback.invoke(adapterPosition) }
    }

    fun bindMediaBean(bean: MediaBean) {
        glide.clone().load(bean.imgUrl)
            .into(imageView)
        descView.text = bean.desc
    }

    fun bindTypeMedia(bean: TypeMedia) {
        glide.clone().load(bean.imgUrl)
            .into(imageView)
        descView.text = bean.desc
    }
}
