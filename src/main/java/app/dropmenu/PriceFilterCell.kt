/*
 * Binds one filter group to a list of preset options plus two inputs for a custom lower and upper
 * value. Each bind attaches text watchers that turn edits into a MenuQuery for
 * support.queryCallback, sent either as a scaled numeric range or as raw text. isClearing is
 * raised around programmatic clears so the watchers skip searching. Any searching edit first
 * toggles the preset at checkedPosition.
 */
package app.dropmenu

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.jalratix.fangyouquan.main.widgetKTX.showDatePicker
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.ui.binding.FormScreenBinding
import com.jalratix.fangyouquan.main.data.MenuQuery

class PriceFilterCell(
    val binding: FormScreenBinding,
    private val support: CellSupport
) : CellViewHolder(binding, support) {


    private val priceAdapter: SingleTextMenuAdapter by lazy {
        // The lambda given to the adapter empties both inputs with isClearing set, so the watchers
        // fired by clear() return without querying.
        SingleTextMenuAdapter(support){
            isClearing = true
            binding.nameInput.text?.clear()
            binding.emailInput.text?.clear()
            isClearing = false
        }
    }

    private var isClearing = false
    private var nameWatcher: TextWatcher? = null
    private var emailWatcher: TextWatcher? = null

    /**
     * Perform search using a defined numeric range.
     *
     * 执行按数字区间检索
     */
    private fun searchByRange(type: String) {
        val minValue = binding.nameInput.text
        val maxValue = binding.emailInput.text
        if (isClearing || (minValue.isNullOrEmpty() && maxValue.isNullOrEmpty())) return
        /**清除选中态*/
        priceAdapter.toggleItem(priceAdapter.checkedPosition)

        // Each bound is the typed number times 10000, as an Int. An empty lower bound becomes 0
        // and an empty upper bound 9999999999, while a non-numeric field ends the call with no
        // query. For example, min 1.5 and an empty max give the text 15000^9999999999 and the
        // label 15000-9999999999.
        var initialValue=0
        if (minValue .isNullOrEmpty()) {
            initialValue = 0
        } else {
            initialValue =(  (binding.nameInput.text.toString().toDoubleOrNull() ?: return)*10000).toInt()
        }
        var finalValue:Number=9999999999L
        if ( maxValue .isNullOrEmpty()) {
            finalValue = 9999999999L
        } else {
            finalValue =(  (binding.emailInput.text.toString().toDoubleOrNull() ?: return)*10000 ).toInt()
        }

        support.queryCallback?.invoke(
            MenuQuery(type, "$initialValue^$finalValue", "$initialValue-$finalValue"),
            1
        )
    }

    /**
     * Perform search using exact text input.
     *
     * 执行按输入文本检索
     */
    private fun searchByText(type: String) {
        val minValue = binding.nameInput.text
        val maxValue = binding.emailInput.text
        if (isClearing || (minValue.isNullOrEmpty() && maxValue.isNullOrEmpty())) return
        priceAdapter.toggleItem(priceAdapter.checkedPosition)

       // Values are forwarded as typed and joined with ^, and the group type serves as the label;
       // for example, 2020-01 and an empty max give 2020-01^.
       val  initialValue=  binding.nameInput.text.toString()
       val  finalValue=  binding.emailInput.text.toString()

        support.queryCallback?.invoke(
            MenuQuery(type, "$initialValue^$finalValue", type),
            1
        )
    }

    override fun bindCell(itemCell: CellFactory, payloads: List<Any>) {
        if (itemCell !is DropMenuGroupItem) return

        // The RESTY payload only resets the cell: it toggles the checked preset, clears both
        // inputs under isClearing, and skips the rest of the bind.
        if (payloads.firstOrNull() == "RESTY") {
            priceAdapter.toggleItem(priceAdapter.checkedPosition)
            isClearing = true
            binding.nameInput.text?.clear()
            binding.emailInput.text?.clear()
            isClearing = false
            return
        }

        val pair = itemCell.data

        // Only the 交房时间 group uses date pickers. Its inputs cannot take focus, so keyboard entry
        // is off, a tap opens a yyyy-MM picker, and the watcher routes its changes to
        // searchByText.
        val isCustomType = pair.first != "交房时间"
        binding.footerLabel.visibility = if (isCustomType) View.VISIBLE else View.GONE

        binding.nameInput.isFocusable = isCustomType
        binding.nameInput.isFocusableInTouchMode = isCustomType
        binding.nameInput.hint = if (isCustomType) "自定义" else "开始时间"

        binding.emailInput.isFocusable = isCustomType
        binding.emailInput.isFocusableInTouchMode = isCustomType
        binding.emailInput.hint = if (isCustomType) "自定义" else "结束时间"

        binding.nameInput.setOnClickListener {
            if (!isCustomType) {
                it.rootView.clearFocus()
                showDatePicker(binding.nameInput.context, binding.nameInput, "yyyy-MM")
            }
        }

        binding.emailInput.setOnClickListener(View.OnClickListener {
            if (!isCustomType) {
                it.rootView.clearFocus()
                showDatePicker(binding.emailInput.context, binding.emailInput, "yyyy-MM")
            }
        })

        // Holders are rebound, so the previous watcher is removed first. Otherwise watchers from
        // earlier binds would stack, and each edit would send several queries, some carrying an
        // old group's type.
        nameWatcher?.let { binding.nameInput.removeTextChangedListener(it) }
        nameWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The type comes from the group's first option, or is empty when the group has
                // none. A focused field means the user is typing, which leads to a numeric range;
                // otherwise the text path is used.
                val type = pair.second.firstOrNull()?.query?.type ?: ""
                if (binding.nameInput.isFocused) {
                    searchByRange(type)
                } else {
                    searchByText(type)
                }
            }
        }.also { binding.nameInput.addTextChangedListener(it) }

        emailWatcher?.let { binding.emailInput.removeTextChangedListener(it) }
        emailWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val type = pair.second.firstOrNull()?.query?.type ?: ""
                if (binding.emailInput.isFocused) {
                    searchByRange(type)
                } else {
                    searchByText(type)
                }
            }
        }.also { binding.emailInput.addTextChangedListener(it) }

        // The input form appears only for 单价, 总价 and 交房时间, while footerLabel shows for every group
        // except 交房时间.
        val isRangeType = listOf("单价", "总价", "交房时间").contains(pair.first)
        binding.formContainer.visibility = if (isRangeType) View.VISIBLE else View.GONE

        binding.emptyLabel.text = pair.first
        binding.itemList.adapter = priceAdapter
        priceAdapter.setItems(pair.second)
    }


}
