/*
 * Exposes the tag text view so TagAdapter can fill and style it directly, and keeps the index the
 * holder was created with.
 */
package app.house

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds

class TagViewHolder(itemView: View, index: Int) : RecyclerView.ViewHolder(itemView) {
    val tagTextView: AppCompatTextView = itemView.findViewById(ViewIds.tagItem)
    private var tagIndex = index

}
