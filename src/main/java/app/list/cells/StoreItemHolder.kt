/*
 * Binds a StoreCell2's labels, colors and icons onto a StoreItemBinding row and routes three click
 * targets. The icon and the right name are wired once in init and report only the position through
 * positionListener. The action image is rewired on each bind so it sees the current cell, and it
 * reports the position plus the data's imageClickType through itemClickListener.
 */
package app.list.cells

import android.graphics.Color
import android.view.View
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.ui.binding.StoreItemBinding

class StoreItemHolder(
    private val binding: StoreItemBinding,
    support: CellSupport
) : CellViewHolder(binding, support) {
    init {
        binding.iconImage.setOnClickListener {
            onStoreClick(support, this, it)
        }
        binding.rightNameText.setOnClickListener {
            onStoreDetailClick(support, this, it)
        }
    }

    override fun bindItem(itemCell: CellFactory, payloads: List<Any>) {
        if (itemCell !is StoreCell2) return

        binding.leftNameText.text = itemCell.data.leftName
        binding.rightNameText.text = itemCell.data.rightName
        // colorId goes straight to setTextColor, so it must be a color int, not a resource id.
        binding.rightNameText.setTextColor(itemCell.data.colorId)
        binding.extendText.text = itemCell.data.extendString
        // Only this exact status string gets the dark background; any other value gets the grey
        // one.
        binding.extendText.setBackgroundColor(Color.parseColor(if (itemCell.data.extendString == "已入库") "#131313" else "#B8B8B8"))
        // A null or empty extendString hides the label, whatever background was set above.
        binding.extendText.visibility = if (itemCell.data.extendString.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.iconImage.setImageResource(itemCell.data.iconId)

        binding.actionImage.apply {
            setImageResource(itemCell.data.imageIcon)
            setOnClickListener {
                onStoreCellClick(this@StoreItemHolder,itemCell,it)
            }
        }
    }

    companion object {
        private fun onStoreClick(
            support: CellSupport,
            holder: StoreItemHolder,
            it: View
        ) {


            support.positionListener?.invoke(holder.position)
        }

        private fun onStoreDetailClick(
            support: CellSupport,
            holder: StoreItemHolder,
            it: View
        ) {


            support.positionListener?.invoke(holder.position)
        }

        private fun onStoreCellClick(
            holder: StoreItemHolder,
            itemCell: CellFactory,
            it: View
        ) {


            holder.support.itemClickListener?.invoke(holder.position, (itemCell as StoreCell2).data.imageClickType)
        }
    }
}
