/*
 * Forwards taps on the row's detail text to the adapter's listener as the holder's position plus
 * the code 500.
 */
package app.estate.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds

class DetailViewHolder(
    itemView: View, private val listener: (Int, Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val detailText: AppCompatTextView = itemView.findViewById(ViewIds.tv_hkDetail)

    init {
        detailText.setOnClickListener { v -> onDetailClick(v) }
    }

    private fun onDetailClick(v: View) {
        // Position is read at click time, not bind time, so it follows later moves of the row.
        listener(adapterPosition, 500)
    }

}
