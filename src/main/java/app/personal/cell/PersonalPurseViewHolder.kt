/*
 * Fills four fixed text slots from a PersonalPurseCell's icon list. Each filled slot shows the
 * icon and name and reports taps through support.itemClickCallback. Slots beyond the list's length
 * are emptied.
 */
package app.personal.cell

import androidx.appcompat.widget.AppCompatTextView
import app.cell2.CellFactory
import cellholder.CellSupport
import cellholder.CellViewHolder
import databinding.LayoutPersonalPurseBinding
import app.dialog.PersonalIcon
import app.activity.ktx.setTopDrawable

class PersonalPurseViewHolder(
    private val binding: LayoutPersonalPurseBinding, support: CellSupport
) : CellViewHolder(binding, support) {

    override fun bind(itemCell: CellFactory, payloads: MutableList<Any>) {
        (itemCell as? PersonalPurseCell)?.run {
            // Only the first four icons are shown and later ones are ignored. With fewer than
            // four, the remaining text views are cleared.
            data.forEachIndexed { index, personalIcon ->
                when (index) {
                    0 -> bindViewHolder(binding.text1, personalIcon)
                    1 -> bindViewHolder(binding.text2, personalIcon)
                    2 -> bindViewHolder(binding.text3, personalIcon)
                    3 -> bindViewHolder(binding.text4, personalIcon)
                }
            }
            // The slots after the bound ones are cleared. With 2 icons, drop(2) clears text3 and
            // text4; with 6 icons, drop(6) leaves nothing to clear.
            listOf(binding.text1, binding.text2, binding.text3, binding.text4)
                .drop(data.count())
                .forEach { clearViewHolder(it) }
        }
    }

    private fun clearViewHolder(textView: AppCompatTextView) {
        // Zero for all four resources removes every compound drawable.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        textView.text = null
        // The listener is removed so that a recycled slot stops reporting an icon it no longer
        // shows.
        textView.setOnClickListener(null)
    }

    private fun bindViewHolder(textView: AppCompatTextView, data: PersonalIcon) {
        textView.setTopDrawable(data.iconId)
        textView.text = data.iconName
        // The tap reports the icon itself and the position read at tap time.
        textView.setOnClickListener {
            this.support.itemClickCallback?.invoke(data, position)
        }
    }
}
