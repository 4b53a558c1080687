/*
 * Shows one reason string in the row's text view, which is found once when the holder is created.
 */
package app.house

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds

class ReasonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val reasonView = itemView.findViewById<AppCompatTextView>(ViewIds.textReason)

    fun bind(reason: String) {
        reasonView.text = reason
    }
}
