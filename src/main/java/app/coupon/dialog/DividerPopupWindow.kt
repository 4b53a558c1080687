/*
 * ListPopupWindow that applies the list_divider drawable, with a height of 4 pixels, to its list
 * every time it is shown.
 */
package app.coupon.dialog

import android.content.Context
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import app.res.R

class DividerPopupWindow(private val context: Context) : ListPopupWindow(context) {

    override fun show() {
        super.show()

        // listView is only available once the popup is showing, which is why the divider is set
        // after super.show().
        val view = listView
        view?.apply {

            val drawable = ContextCompat.getDrawable(context, R.drawable.list_divider)
            divider = drawable
            dividerHeight = 4
        }

    }
}
