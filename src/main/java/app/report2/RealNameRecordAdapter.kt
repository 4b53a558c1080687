/*
 * Shows a fixed list of certification records in a RecyclerView, one item_real_name_record row per
 * record, each filled by RealNameViewHolder.bind. The list is kept as given and there is no update
 * method, so showing a new list needs a new adapter.
 */
package app.report2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.data.response.RealNameRecord

class RealNameRecordAdapter(private val records: List<RealNameRecord>) :
    RecyclerView.Adapter<RealNameViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RealNameViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(LayoutIds.item_real_name_record, parent, false)
        return RealNameViewHolder(view)
    }

    override fun onBindViewHolder(holder: RealNameViewHolder, position: Int) {
        val realNameRecord = records[position]
        holder.bind(realNameRecord)
    }

    override fun getItemCount(): Int {
        return records.size
    }
}
