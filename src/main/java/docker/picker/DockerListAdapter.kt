/*
 * Displays a plain, non-checkable list of docker entries and reports a tapped row's view and
 * position to an ItemSelectListener. New lists are merged by DiffUtil matching entries on empId,
 * while an empty or null list clears every row at once.
 */
package docker.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemSelectListener
import app.res.LayoutIds
import app.res.ViewIds
import com.jalratix.fangyouquan.main.data.response.DockerData
import kotlin.jvm.internal.Ref

class DockerListAdapter(private val itemCallback: ItemSelectListener) : RecyclerView.Adapter<DockerListAdapter.DockerListViewHolder>() {

    private val items = mutableListOf<DockerData>()

    /**
     * Returns null for any position outside the list, such as -1, rather than throwing.
     */
    fun getItem(position: Int): DockerData? {
        return items.getOrNull(position)
    }

    /**
     * The diff runs against the old contents before items is replaced, and the updates are
     * dispatched only after the swap, so the adapter already reports the new size when notified.
     */
    private fun applyItems(newItems: List<DockerData>) {
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = items.size
            override fun getNewListSize(): Int = newItems.size
            override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
                return items[oldPos].empId == newItems[newPos].empId
            }

            // Returning false marks every entry kept by empId as changed, so each surviving row is
            // rebound and shows fresh name and mobile text.
            override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean = false

        })
        items.clear()
        items.addAll(newItems)
        diff.dispatchUpdatesTo(this)
    }

    /**
     * The empty case skips the diff and refreshes everything in one step.
     */
    fun setItems(list: List<DockerData>?) {
        if (list.isNullOrEmpty()) {
            items.clear()
            notifyDataSetChanged()
        } else {
            applyItems(list)
        }
    }

    override fun onBindViewHolder(holder: DockerListViewHolder, position: Int) {
        val bean = items[position]
        holder.bind(bean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DockerListViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(LayoutIds.item_docker_list_lp, parent, false)
        return DockerListViewHolder(itemView, itemCallback)
    }

    override fun getItemCount(): Int = items.size

    class DockerListViewHolder(itemView: View, private val callback: ItemSelectListener) : RecyclerView.ViewHolder(itemView) {

        private val nameText: AppCompatTextView = itemView.findViewById(ViewIds.tvDocker)

        fun bind(bean: DockerData) {
            nameText.text = "${bean.empName} ${bean.mobile}"
        }

        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                private val lastClickTime = Ref.LongRef().apply { element = 0L }

                override fun onClick(v: View) {
                    // ignore repeated clicks within 500 ms
                    val now = System.currentTimeMillis()
                    // Clicks within 500 ms of the last accepted one are dropped; the first click
                    // passes because the timestamp starts at 0.
                    if (now - lastClickTime.element <= 500) {
                        return
                    }
                    lastClickTime.element = now
                    // The listener receives the clicked view and the position from
                    // bindingAdapterPosition.
                    callback.onItemSelected(v, bindingAdapterPosition)
                }
            })
        }
    }
}
