/*
 * Shows a growing list of TypeMedia items with the same image, video and VR holders, chosen by
 * fileType as in MediaBeanAdapter. Items are only appended through addItems and never removed.
 * Callers can look up a row's position by id or by relationId.
 */
package app.media.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.network.GlideEngine
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.ui.media2.TypeMedia

class TypeMediaAdapter(
    private val glide: GlideEngine<Drawable>,
    private var clickListener: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so the adapter can be attached before any data arrives.
     */
    private var items = ArrayList<TypeMedia>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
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

    /**
     * Scans the list in order and returns the first matching position, or -1 if there is none. A
     * null id matches the first item whose id is also null.
     */
    fun indexOfId(id: String?): Int {
        items.withIndex().find { it.value.id == id }?.also {
            return it.index
        }
        return -1
    }

    /**
     * Same scan on relationId; duplicates resolve to the earliest position, and -1 means no match.
     */
    fun indexOfRelationId(relationId: String): Int {
        items.withIndex().find { it.value.relationId == relationId }?.also {
            return it.index
        }
        return -1
    }

    fun getItem(position: Int): TypeMedia? = items.getOrNull(position)

    /**
     * A null or empty list returns without notifying. Otherwise the items are appended after the
     * existing ones, duplicates included, and every row is refreshed.
     */
    fun addItems(list: List<TypeMedia>?) {
        if (list == null || list.isEmpty())
            return
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].fileType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = items[position]
        when (holder) {
            is VideoViewHolder -> holder.bindTypeMedia(bean)
            is VrViewHolder -> holder.bindTypeMedia(bean)
            is ImageViewHolder -> holder.bindTypeMedia(bean)
        }
    }

    companion object
}
