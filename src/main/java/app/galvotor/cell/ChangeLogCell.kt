/*
 * Shows one ChangeLog record as a row of the info_row layout. createHolder inflates InfoRowBinding
 * under the parent without attaching it, and the holder's bind copies the record's createTime and
 * buildFullName() into the row's two text views.
 */
package app.galvotor.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell2.CellFactory
import app.cell2.CellSupport
import app.cell2.CellViewHolder
import app.res.LayoutIds
import app.ui.binding.InfoRowBinding
import com.jalratix.fangyouquan.main.ui.galvoTor.data.ChangeLog

class ChangeLogCell(val data: ChangeLog) : CellFactory {
    inner class ChangeLogViewHolder(
        private val binding: InfoRowBinding,
        support: CellSupport
    ) : CellViewHolder(binding, support) {

        override fun bind(
            itemCell: CellFactory,
            payloads: MutableList<Any>,
        ) {
            // bind receives the cell for the row rather than this holder's outer instance, so it
            // reads data from itemCell; a cell of any other type leaves the views untouched.
            if (itemCell is ChangeLogCell) {
                val data = itemCell.data
                binding.detailText.text = data.createTime
                binding.titleText.text = data.buildFullName()
            }
        }
    }

    override val cellName: String
        get() = "${data.logId}"
    override val cellId: String
        get() = data.toString()

    override fun createHolder(
        parent: ViewGroup,
        support: CellSupport,
    ): CellViewHolder {
        return ChangeLogViewHolder(
            InfoRowBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            support
        )
    }

    override val viewType: Int get() = LayoutIds.info_row
}
