package mediapreview

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The pages of the media preview, each drawn by the one binder given.
 */
class MediaPreviewAdapter(private val binder: MediaPreviewBinder) :
    RecyclerView.Adapter<MediaPreviewAdapter.PageHolder>() {

    val items = ArrayList<Any>()

    /** Replaces every page with the given list. */
    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(list: List<Any>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(LayoutInflater.from(parent.context).inflate(binder.layoutId, parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        binder.bind(holder.itemView, items[position])
    }

    override fun getItemCount(): Int = items.size

    class PageHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
