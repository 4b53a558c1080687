/*
 * Shows groups of uploaded files, each row holding a title and its own horizontal child list, and
 * forwards clicks on child items through `callback`. `addFile` and `removeFile` change a group's
 * `Files` and call `notifyItemChanged` with an `UpdateType` payload. The partial bind turns that
 * payload into a single insert or remove on the row's child adapter rather than rebinding the
 * whole row. `setGroups` replaces every group and rebinds the whole list. Changes made directly to
 * `groups` need their own notify call to reach the views.
 */
package report.list

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.SpacingDecoration
import app.network.GlideEngine
import app.res.DimenRes
import app.res.LayoutIds
import app.res.ViewIds
import com.jalratix.fangyouquan.main.data.response.FileRelationsReq
import com.jalratix.fangyouquan.main.data.response.UpLoadFileData

/**
 * Suppressed because `setGroups` uses `notifyDataSetChanged` instead of per-item notifications.
 */
@SuppressLint("NotifyDataSetChanged")
class FileGroupAdapter(
    private val glide: GlideEngine<Drawable>,
    private val callback: (Int, Int, Int) -> Unit
) :
    RecyclerView.Adapter<FileGroupAdapter.GroupViewHolder>() {
    val groups = arrayListOf<FileRelationsReq>()

    fun addFile(groupPosition: Int, index: Int, uploadFile: UpLoadFileData) {
        // An unknown group position is ignored without notifying.
        val group = groups.getOrNull(groupPosition) ?: return
        with(group.Files) {
            uploadFile.IsDel = false
            uploadFile.IsCanDelete = true
            // The file is appended to the end of the group's list, while the payload carries
            // `index` as the position the child adapter is told was inserted.
            add(uploadFile)
        }
        notifyItemChanged(groupPosition, UpdateType(index, 1))
    }

    fun removeFile(groupPosition: Int, index: Int) {
        val group = groups.getOrNull(groupPosition) ?: return
        with(group.Files) {
            // Only an index below the list size is removed and notified; anything at or past the
            // end is ignored.
            if (index < size) {
                removeAt(index)
                notifyItemChanged(groupPosition, UpdateType(index, -1))
            }
        }
    }

    fun getGroup(position: Int): FileRelationsReq? {
        return groups.getOrNull(position)
    }

    fun setGroups(list: List<FileRelationsReq>) {
        groups.clear()
        groups.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        holder.bind(groups[position])
    }

    override fun onBindViewHolder(
        holder: GroupViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload, the base call routes to the two-argument `onBindViewHolder`, so the row
        // is fully rebound through `bind`.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the first payload is read, so any further payloads queued for the same row are
            // not applied.
            payloads.getOrNull(0)?.let {
                if (it is UpdateType) {
                    // A type of 1 inserts the child at index, -1 removes it, and any other value
                    // is ignored.
                    when (it.type) {
                        -1 -> {
                            holder.updateChild(it.index, false)
                        }
                        1 -> {
                            holder.updateChild(it.index, true)
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_file_group, parent, false)
        return GroupViewHolder(view, glide, callback)
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    class GroupViewHolder(
        itemView: View,
        glideReq: GlideEngine<Drawable>,
        callback: (Int, Int, Int) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        private val titleView = itemView.findViewById<AppCompatTextView>(ViewIds.tvFileTitle)
        private val childRecycler = itemView.findViewById<RecyclerView>(ViewIds.ryChild)
        /**
         * Each holder owns one child adapter for its lifetime and reuses it across binds.
         */
        private val childAdapter = FileListAdapter(glideReq)

        init {
            with(childRecycler) {
                layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
                // `adapterPosition` is read at click time, so the group index stays current after
                // moves, and it is `NO_POSITION` (-1) if the holder is no longer attached.
                childAdapter.setItemCallback { position, index ->
                    callback(adapterPosition, position, index)
                }
                // The spacing dimension is resolved to whole pixels before it is handed to the
                // decoration.
                val spacing = itemView.context.resources.getDimensionPixelSize(DimenRes.file_child_spacing)
                addItemDecoration(
                    SpacingDecoration(
                        spacing,
                        1
                    ).apply {
                        setEdge(0)
                    }
                )
                adapter = childAdapter
            }
        }

        fun bind(file: FileRelationsReq) {
            titleView.text = file.FileTypeName
            // Binding replaces the child list's data with this group's file relations.
            childAdapter.setFileRelations(file)
        }

        /**
         * On add, the child adapter is only notified of an insert at `index`; on remove, the
         * removal goes through `removeChildAt`.
         */
        fun updateChild(index: Int, isAdd: Boolean) {
            if (isAdd) {
                childAdapter.notifyItemInserted(index)
            } else {
                childAdapter.removeChildAt(index)
            }
        }
    }

    /**
     * Partial-update payload: `index` is a position in the group's `Files`, and `type` is 1 for
     * added or -1 for removed.
     */
    data class UpdateType(val index: Int, val type: Int)
}
