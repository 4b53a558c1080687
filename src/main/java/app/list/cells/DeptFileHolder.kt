/*
 * Shows one department file group as a type title above a horizontal file list. The nested adapter
 * and layout manager are set up once per holder, and each bind only replaces the title and the
 * files.
 */
package app.list.cells

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.image.GlideStringImageLoader
import app.res.ViewIds
import app.ui.binding.ItemFileRyBinding
import store.ui.DeptFileAdapter

class DeptFileHolder(
    private val binding: ItemFileRyBinding,
    support: CellSupport
) : CellViewHolder(binding, support) {

    private val titleView = itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(
        ViewIds.file_type_name)
    private val recyclerView = itemView.findViewById<RecyclerView>(ViewIds.file_list)

    // 内嵌adapter
    private val fileAdapter = DeptFileAdapter(
        imageLoad = binding.root.let { root ->
            GlideStringImageLoader(root)
        },
        callback = { _, _ -> }
    ).apply {
        // The adapter gets an image loader built on this row's root view and a callback that does
        // nothing. setEditable(false, 20) is applied when the adapter is created.
        setEditable(false, 20)
    }

    init {
        with(binding.list) {
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        }
        recyclerView.adapter = fileAdapter
    }

    override fun bind(itemCell: CellFactory, payloads: List<Any>) {
        if (itemCell is DeptFileCell) {
            itemCell.file.let { file ->
                // 设置分类名称
                titleView.text = file.fileTypeName
                // 设置文件列表
                fileAdapter.setFiles(file.files)
            }
        }
    }
}
