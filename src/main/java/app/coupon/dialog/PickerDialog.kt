/*
 * Shows a two-option picker in a BaseDialog and reports the chosen option through a two-int
 * listener. Callers chain setListener and then call show, which rebuilds the content view and
 * click handlers each time before displaying the dialog. Each option tap passes a fixed pair to
 * the listener and dismisses the dialog.
 */
package app.coupon.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import app.res.LayoutIds
import app.res.ViewIds

class PickerDialog(private val context: Context) {
    private val dialog: BaseDialog = BaseDialog(context)
    /**
     * Stays null until setListener runs; taps before that still dismiss the dialog but report
     * nothing.
     */
    private var listener: ((Int, Int) -> Unit)? = null
    private var firstOption: AppCompatTextView? = null
    private var secondOption: AppCompatTextView? = null

    fun setListener(block: (Int, Int) -> Unit): PickerDialog {
        this.listener = block
        return this
    }

    private fun setupViews() {
        val contentView = View.inflate(context, LayoutIds.dialog_picker, null)
        firstOption = contentView.findViewById(ViewIds.tv_first_option)
        secondOption = contentView.findViewById(ViewIds.tv_second_option)

        firstOption?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0

            @Instrumented
            override fun onClick(v: View?) {
                VdsAgent.onClick(this, v)
                val currentTime = System.currentTimeMillis()
                // Debounce: with lastClickTime 0, a tap at 1000 ms passes, and a second tap at
                // 1300 ms is dropped because 300 is not above 500.
                if (currentTime - lastClickTime > 500) {
                    lastClickTime = currentTime
                    // The first option reports the pair (1, 0); the second reports (2, 1).
                    listener?.invoke(1, 0)
                    dialog.dismiss()
                }
            }
        })

        secondOption?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0

            @Instrumented
            override fun onClick(v: View?) {
                VdsAgent.onClick(this, v)
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime > 500) {
                    lastClickTime = currentTime
                    listener?.invoke(2, 1)
                    dialog.dismiss()
                }
            }
        })


        dialog.setContentView(contentView)
    }

    fun show(visible: Boolean = true) {
        // Runs on every show, so each show inflates a fresh view and resets both debounce timers.
        setupViews()
        secondOption?.let {
            val visibility = if (visible) View.VISIBLE else View.GONE
            it.visibility = visibility
            VdsAgent.onSetViewVisibility(it, visibility)
        }
        dialog.show()
        VdsAgent.showDialog(dialog)
    }

    companion object
}
