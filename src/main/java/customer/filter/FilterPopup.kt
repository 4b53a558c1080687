package customer.filter

import ae.a_2
import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import app.ui.binding.FrameDetailBinding2

class FilterPopup(
    private val context: Context,
    private val backOnclick: (String, String, Boolean) -> Unit,
) : PopupWindow(context) {

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        setBackgroundDrawable(null)
        val bind = FrameDetailBinding2.inflate(LayoutInflater.from(context))
        contentView = bind.root

        // Tapping the divider closes the popup without reporting anything.
        bind.dividerView.setOnClickListener {
            dismiss()
        }
        bind.textStartTime.setOnClickListener {
            showDatePicker(bind.textStartTime)
        }
        bind.textEndTime.setOnClickListener {
            showDatePicker(bind.textEndTime)
        }
        bind.labelFive.setOnClickListener {
            // Sends the field text as shown, which is empty if no date was picked. true marks a
            // confirm, and the popup closes.
            backOnclick.invoke(bind.textStartTime.text.toString(),bind.textEndTime.text.toString(),true)
            dismiss()
        }
        bind.labelThree.setOnClickListener {
            // Reset clears both fields and reports false, but the popup stays open.
            bind.textStartTime.text = ""
            bind.textEndTime.text = ""
            backOnclick.invoke(bind.textStartTime.text.toString(),bind.textEndTime.text.toString(),false)
        }
    }

    private fun showDatePicker(view: AppCompatTextView) {
        // The same picker serves both fields. Its confirm callback writes into whichever view was
        // tapped.
        val calendarView = a_2.z.a(context)
            .i(listOf(0, 1, 2))
            .p(" ")
            .h(2)
            .r(false)
            .s(false)
            .o(0)
            .t(false)
            .m("确定") {
                // Four-digit year, then two-digit month and day.
                view.text = DateFormat.format("yyyy-MM-dd",it).toString()
            }
            .k("关闭") {

            }
            .a()
        calendarView.show()
    }
}
