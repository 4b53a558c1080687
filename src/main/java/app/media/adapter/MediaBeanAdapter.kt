/*
 * Shows a list of MediaBean items, such as those MediaMapper builds, and picks an image, video or
 * VR holder by each item's fileType. setItems replaces the whole list and refreshes every row. The
 * click callback goes only to VR holders, which report the clicked position.
 */
package app.media.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.network.GlideEngine
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.ui.media2.MediaBean

class MediaBeanAdapter(
    private val glide: GlideEngine<Drawable>,
    private var clickListener: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var items: List<MediaBean>
    /**
     * Starts at 0, so before setItems RecyclerView sees no rows and never reads the uninitialized
     * items. getItem must also wait until setItems has run.
     */
    private var count: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // viewType is the item's fileType: 1 builds a video holder, 2 a VR holder, and any other
        // value, 0 included, an image holder.
        return when (viewType) {
            1 -> VideoViewHolder(
                layoutInflater.inflate(
                    LayoutIds.item_media_video,
                    parent,
                    false
                ), glide
            )
            2 -> VrViewHolder(
                layoutInflater.inflate(
                    LayoutIds.item_media_vr,
                    parent,
                    false
                ), glide, clickListener
            )
            else -> ImageViewHolder(
                layoutInflater.inflate(LayoutIds.item_media_image, parent, false),
                glide
            )
        }
    }

    fun getItem(position: Int): MediaBean? = items.getOrNull(position)

    fun setItems(data: List<MediaBean>) {
        count = data.size
        items = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = count

    override fun getItemViewType(position: Int): Int = items[position].fileType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = items[position]
        // Every holder here came from onCreateViewHolder, so one of the three branches always
        // matches.
        when (holder) {
            is VideoViewHolder -> holder.bindMediaBean(bean)
            is VrViewHolder -> holder.bindMediaBean(bean)
            is ImageViewHolder -> holder.bindMediaBean(bean)
        }
    }

    companion object
}
