/*
 * Keeps a growing list of image URL strings and shows each one in a zoomable PhotoView inside a
 * RecyclerView item. addUrls appends to the list, and getItemCount and onBindViewHolder read from
 * it. Every holder gets the one loader passed to the adapter and hands it its URL when bound.
 */
package app.photo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image.GlideStringImageLoader
import app.res.LayoutIds
import app.res.ViewIds
import com.github.chrisbanes.photoview.PhotoView

class PhotoAdapter(private val imageLoader: GlideStringImageLoader) : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

    private val urls = mutableListOf<String>()

    /**
     * Returns null, rather than throwing, for a position outside the list.
     */
    fun getItem(position: Int) = urls.getOrNull(position)

    fun addUrls(list: List<String>?) {
        // Null or empty input leaves the list as it is. Neither branch notifies the adapter, so
        // the RecyclerView is not refreshed here.
        if (list.isNullOrEmpty()) return
        urls.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(LayoutIds.itemPhoto, parent, false)
        return PhotoViewHolder(view, imageLoader)
    }

    override fun getItemCount() = urls.size

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        holder.bindUrl(urls[position])
    }

    class PhotoViewHolder(
            itemView: View,
            private val imageLoader: GlideStringImageLoader): RecyclerView.ViewHolder(itemView) {

        private val photoView: PhotoView = itemView.findViewById(ViewIds.photoView)

        fun bindUrl(url: String) {
            imageLoader.load(photoView, url, 0)
        }
    }
}
