/*
 * Wraps one XFSearchData entry as a cell for the cell-list framework, supplying its view type,
 * identity strings and holder. The holder inflates a three-text row and binds the estate name, the
 * commission text and the company name. It reports throttled clicks by position through
 * support.onItemClick.
 */
package search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.update.setOnSingleClickListener as setThrottledClick
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.res.LayoutIds
import app.ui.binding.TripleTextItemBinding
import com.jalratix.fangyouquan.main.data.response.XFSearchData

class XfSearchCell(val data: XFSearchData) : CellFactory {
    override val viewType: Int get() = LayoutIds.K9

    override fun createHolder(
        parent: ViewGroup,
        support: CellSupport
    ): CellViewHolder {
        val binding = TripleTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return XfSearchCellViewHolder(binding, support)
    }

    /**
     * Joins the name and ruleId; for example, name "A" with ruleId 5 gives "A:5".
     */
    override val cellName: String get() {
        return "${data.estateExtName}:${data.ruleId}"
    }

    /**
     * Uses only the estate name, so two entries with the same name share an id.
     */
    override val cellId: String get() {
        return data.estateExtName.toString()
    }

    class XfSearchCellViewHolder(
        private val binding: TripleTextItemBinding,
        support: CellSupport
    ) : CellViewHolder(binding, support) {
        init {
            binding.root.setThrottledClick {
                support.onItemClick?.invoke(adapterPosition)
            }
        }

        override fun bind(
            itemCell: CellFactory,
            payloads: MutableList<Any>
        ) {
            // The base bind runs before the type check, so it also runs for cells of other types.
            super.bind(itemCell, payloads)
            if (itemCell !is XfSearchCell) {
                return
            }
            binding.thirdText.text = itemCell.data.estateExtName
            binding.secondText.text = itemCell.data.commssionAmountText
            binding.firstText.text = itemCell.data.ydCompanyName
            // Unlike XfSearchAdapter, only a null or empty name hides the company line.
            binding.firstText.isVisible = itemCell.data.ydCompanyName.isNullOrEmpty().not()
        }
    }
}
