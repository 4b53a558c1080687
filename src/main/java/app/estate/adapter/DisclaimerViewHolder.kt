/*
 * Holds the disclaimer text view of a row and sets its text; a null value leaves the view showing
 * no text.
 */
package app.estate.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds

class DisclaimerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val textView: AppCompatTextView = itemView.findViewById(ViewIds.tvDisclaimer)

    fun setDisclaimer(value: String?) {
        textView.text = value
    }
}
