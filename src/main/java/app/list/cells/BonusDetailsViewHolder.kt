/*
 * Binds a bonus row's time, amount and source text. It then styles all three columns from the
 * holder's current adapter position, so the styling follows where the row sits and not what the
 * data holds.
 */
package app.list.cells

import android.graphics.Color
import android.graphics.Typeface
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import com.jalratix.fangyouquan.main.databinding.BonusDetailsItemBinding

class BonusDetailsViewHolder(private val binding: BonusDetailsItemBinding, support: CellSupport) : CellViewHolder(binding, support) {
    override fun bindItem(itemCell: CellFactory, payloads: MutableList<Any>) {
        if (itemCell is BonusDetailsCell) {
            val data = itemCell.data
            // A null createTime leaves the time column empty.
            binding.textTime.text = data.createTime?.timeText
            binding.textAmount.text = data.recordAmount
            binding.textSource.text = data.recordSourceStr
            bindRowStyle()
        }
    }

    private fun bindRowStyle() {
        // Backgrounds alternate by position, and only position 0 is bold. Position 0 gives #EEEEEE
        // bold, 1 gives #F7F7F7 regular and 2 gives #EEEEEE regular.
        val backgroundColor = Color.parseColor(if (adapterPosition() % 2 == 0) "#EEEEEE" else "#F7F7F7")
        val typeface = if (adapterPosition() == 0) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

        binding.textTime.setBackgroundColor(backgroundColor)
        binding.textAmount.setBackgroundColor(backgroundColor)
        binding.textSource.setBackgroundColor(backgroundColor)

        binding.textTime.typeface = typeface
        binding.textAmount.typeface = typeface
        binding.textSource.typeface = typeface
    }
}
