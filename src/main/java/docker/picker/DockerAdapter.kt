/*
 * Lists DockerData entries by empName in a RecyclerView and tracks one selected row, which is
 * drawn with a different text color and a visible check icon. A row click only passes the adapter
 * position to the callback and does not change the selection itself, so the caller decides whether
 * to call setSelectedPosition. setItems replaces the whole list and clears the selection.
 */
package docker.picker

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.ViewIds
import com.jalratix.fangyouquan.main.data.response.DockerData

class DockerAdapter(private val callback: (Int) -> Unit) :
    RecyclerView.Adapter<DockerAdapter.DockerViewHolder>() {

    private val dockers = ArrayList<DockerData>()
    /**
     * -1 means no row is selected; setItems resets it to this value.
     */
    private var selectedPosition = -1

    /**
     * Uses getOrNull, so positions such as -1 or positions past the end give null instead of
     * throwing.
     */
    fun getItem(position: Int): DockerData? {
        return dockers.getOrNull(position)
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun setItems(list: List<DockerData>) {
        selectedPosition = -1
        dockers.clear()
        dockers.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DockerViewHolder, position: Int) {
        holder.nameView.text = dockers[position].empName
        if (selectedPosition == position) {
            holder.nameView.setTextColor(Color.parseColor("#E95533"))
            holder.checkView.visibility = View.VISIBLE
        } else {
            holder.nameView.setTextColor(Color.parseColor("#666666"))
            holder.checkView.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DockerViewHolder {
        return DockerViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.itemDocker, parent, false),
            callback
        )
    }

    /**
     * Redraws both the old row and the new row so that only one row shows the check icon; moving
     * from 2 to 5, for example, notifies rows 2 and 5. Passing the current position does nothing.
     */
    fun setSelectedPosition(position: Int) {
        val oldPosition = selectedPosition
        if (selectedPosition != position) {
            selectedPosition = position
            notifyItemChanged(oldPosition)
            notifyItemChanged(selectedPosition)
        }
    }

    override fun getItemCount(): Int {
        return dockers.size
    }

    class DockerViewHolder(itemView: View, callback: (Int) -> Unit) :
        RecyclerView.ViewHolder(itemView) {
        val nameView: AppCompatTextView
        val checkView: AppCompatImageView

        init {
            nameView = itemView.findViewById(ViewIds.tvName)
            checkView = itemView.findViewById(ViewIds.imgSelect)

            itemView.setOnClickListener {
                // adapterPosition is RecyclerView.NO_POSITION (-1) while the holder is unbound or
                // an update is pending, and the callback receives that value unchanged.
                callback.invoke(adapterPosition)
            }
        }
    }
}
