/*
 * Bottom sheet offering two options that reports "1" or "2" to the listener and then closes. The
 * binding is lazy, so highlightSelection can run before initViews. initViews must still be called
 * to set the content view and attach the click handlers.
 */
package app.coupon.dialog

import android.content.Context
import android.graphics.Color
import app.ui.binding.OptionDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class OptionDialog(context: Context) : BottomSheetDialog(context) {

    private val binding by lazy { OptionDialogBinding.inflate(layoutInflater) }
    private var onOptionSelected: ((String) -> Unit)? = null

    fun initViews() {
        setContentView(binding.root)
        binding.firstOption.setOnClickListener {
            // The listener runs before dismiss, while the dialog is still open.
            onOptionSelected?.invoke("1")
            dismiss()
        }

        binding.secondOption.setOnClickListener {
            onOptionSelected?.invoke("2")
            dismiss()
        }

    }

    /**
     * A selection other than "1" or "2", including null, leaves the current colours unchanged.
     */
    fun highlightSelection(selection: String?) {
        val selectedColor = Color.parseColor("#EC1B23")
        val unSelectedColor = Color.parseColor("#666666")
        if (selection == "1") {
            binding.firstOption.setTextColor(selectedColor)
            binding.secondOption.setTextColor(unSelectedColor)
        } else if (selection == "2") {
            binding.secondOption.setTextColor(selectedColor)
            binding.firstOption.setTextColor(unSelectedColor)
        }
    }

    fun setOnOptionSelected(black: (String) -> Unit) {
        this.onOptionSelected = black
    }

}
