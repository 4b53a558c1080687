/*
 * Binds a card's thumbnail, title and description from a SpecialSubjectCell3, and leaves any other
 * cell type unbound. Taps anywhere on the card go to the shared CellSupport callback.
 */
package app.list.cells

import android.view.View
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.ui.binding.CardItemBinding2

class SpecialSubjectViewHolder(
    private val binding: CardItemBinding2,
    support: CellSupport
): CellViewHolder(binding, support){
    init {
        itemView.setOnClickListener { v->
            onClick(support, this, v)
        }
    }

    companion object {
        private fun onClick(support: CellSupport, holder: SpecialSubjectViewHolder, v: View) {
            // The reported id is always itemView's own id, and the position is read at click time;
            // if itemClick is null, the tap is ignored.
            support.itemClick?.invoke(holder.adapterPosition(), holder.itemView.id)
        }
    }

    override fun bindItem(itemCell: CellFactory, payloads: MutableList<Any>) {
        if(itemCell is SpecialSubjectCell3 ){
            val bean =  itemCell.data
            // The thumbnail loads only when an image display is available, and a null name or
            // introduction shows as empty text.
            getImageHost().imageDisplay?.also { id ->
                id.displayUrl(binding.thumbnail, bean.iconUrl)
            }
            this.binding.titleText.text = bean.specialSubjectName ?: ""
            this.binding.descText.text = bean.introduction ?: ""
        }
    }
}
