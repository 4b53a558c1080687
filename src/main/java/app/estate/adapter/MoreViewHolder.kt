/*
 * Reports any tap on the whole row as the fixed pair 0 and -1, ignoring the row's position.
 */
package app.estate.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MoreViewHolder(
    itemView: View, private val listener: (Int, Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.setOnClickListener { v -> onMoreClick(v) }
    }

    private fun onMoreClick(v: View) {
        listener(0, -1)
    }

}
