/*
 * Shows a list of docker entries with a checkbox per row and keeps a set of checked entries keyed
 * by empId. A row or checkbox click only passes the adapter position to the constructor callback;
 * the owner is expected to call toggleSelection, which flips the entry in selectedById and rebinds
 * just that row's checkbox through a payload. getSelectedItems copies out the checked set.
 */
package docker.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.ViewIds
import com.jalratix.fangyouquan.main.data.response.DockerData
import kotlin.jvm.internal.Ref

class CheckableDockerAdapter(private val checkCallback: (Int) -> Unit) : RecyclerView.Adapter<CheckableDockerAdapter.CheckableDockerViewHolder>() {

    /**
     * Rows currently displayed, replaced wholesale by setItems.
     */
    private val items = mutableListOf<DockerData>()
    /**
     * Checked entries keyed by empId, so two rows sharing an empId check and uncheck together;
     * setItems never clears this map, so checks survive a list swap when the empId returns.
     */
    private val selectedById = HashMap<String, DockerData>(20)

    /**
     * Returns a new list in HashMap iteration order, which need not match row order.
     */
    fun getSelectedItems(): ArrayList<DockerData> {
        return ArrayList<DockerData>(selectedById.size).apply {
            selectedById.forEach { entry ->
                add(entry.value)
            }
        }
    }

    /**
     * A null or empty list just leaves the adapter with zero rows.
     */
    fun setItems(list: List<DockerData>?) {
        items.clear()
        if (!list.isNullOrEmpty()) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun toggleSelection(position: Int) {
        val bean = items[position]
        if (selectedById[bean.empId] != null) {
            selectedById.remove(bean.empId)
        } else {
            selectedById[bean.empId] = bean
        }
        // The payload routes the rebind to the three-argument onBindViewHolder, which only updates
        // the checkbox instead of rebinding the whole row.
        notifyItemChanged(position, "update_checkbox")
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CheckableDockerViewHolder, position: Int) {
        val bean = items[position]
        holder.bind(bean, selectedById[bean.empId] != null)
    }

    /**
     * Any non-null first payload triggers the checkbox-only update; the payload's value is never
     * inspected.
     */
    override fun onBindViewHolder(holder: CheckableDockerViewHolder, position: Int, payloads: MutableList<Any>) {
        val payload = payloads.firstOrNull()
        if (payload != null) {
            val bean = items[position]
            holder.setChecked(selectedById[bean.empId] != null)
            return
        }
        // With no payload this falls back to the full two-argument bind.
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckableDockerViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(LayoutIds.item_label_list_lp, parent, false)
        return CheckableDockerViewHolder(itemView, checkCallback)
    }

    class CheckableDockerViewHolder(itemView: View, private val callback: (Int) -> Unit) : RecyclerView.ViewHolder(itemView) {

        private val checkBox: AppCompatCheckBox = itemView.findViewById(ViewIds.checkbox)
        private val nameText: AppCompatTextView = itemView.findViewById(ViewIds.tvDocker)

        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                // Starts at 0, so the first click always passes the 500 ms check.
                private val lastClickTime = Ref.LongRef().apply { element = 0L }

                override fun onClick(v: View) {
                    // ignore repeated clicks within 500 ms
                    val now = System.currentTimeMillis()
                    // Example: clicks accepted at 1000 ms, then 1400 ms is ignored (400 ≤ 500) and
                    // 1600 ms passes (600 > 500); ignored clicks do not move the timestamp.
                    if (now - lastClickTime.element <= 500) {
                        return
                    }
                    lastClickTime.element = now
                    callback.invoke(adapterPosition)
                }

            })

            // The checkbox click goes straight to the callback without the row's 500 ms filter.
            checkBox.setOnClickListener {
                callback.invoke(adapterPosition)
            }
        }


        fun bind(bean: DockerData, checked: Boolean) {
            checkBox.isChecked = checked
            nameText.text = "${bean.empName} ${bean.mobile}"
        }

        fun setChecked(checked: Boolean) {
            checkBox.isChecked = checked
        }
    }
}
