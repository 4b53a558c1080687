package app.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row holder that binds a ListItem and keeps the list's HolderSupport.
 */
abstract class SupportViewHolder(itemView: View, protected val support: HolderSupport) :
    RecyclerView.ViewHolder(itemView) {
    abstract fun bind(data: ListItem)
}
