/*
 * Holds a growing list of reason strings shown one per row with ReasonViewHolder. addReason
 * appends one entry and rebinds the whole list.
 */
package app.house

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds

class ReasonAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val reasons = ArrayList<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ReasonViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.itemReason, parent, false))
    }

    fun addReason(reasonItem: String?) {
        // Null becomes an empty string, so the row still appears and bind always receives a
        // non-null value.
        reasons.add(reasonItem ?: "")
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return reasons.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ReasonViewHolder) {
            holder.bind(reasons[position])
        }
    }
}
