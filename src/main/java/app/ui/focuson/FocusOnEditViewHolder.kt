package app.ui.focuson

import android.text.Editable
import android.text.TextWatcher
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.ui.binding.FocusOnEditCellBinding

/**
 * One focus item in edit mode: ticking it sets isCheck (1 or 0) and the text is its value. Both
 * are written into the item, which FocusOnFragment sends back whole on save.
 */
class FocusOnEditViewHolder(private val binding: FocusOnEditCellBinding, support: CellSupport) :
    CellViewHolder(binding, support) {
    private var cell: FocusOnEditCell? = null

    init {
        binding.checkBox.setOnCheckedChangeListener { _, checked -> cell?.data?.isCheck = if (checked) 1 else 0 }
        binding.valueEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                cell?.data?.configValue = s.toString()
            }
        })
    }

    override fun bindCell(itemCell: CellFactory, payloads: List<Any>) {
        cell = null
        if (itemCell !is FocusOnEditCell) return
        binding.checkBox.text = itemCell.data.configName
        binding.checkBox.isChecked = itemCell.data.isCheck == 1
        binding.valueEdit.setText(itemCell.data.configValue)
        cell = itemCell
    }
}
