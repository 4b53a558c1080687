/*
 * Makes a clickable text span that reports each click to VdsAgent before running the callback, and
 * draws its text in the given color without underline.
 */
package app.activity.ktx

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

class ClickSpan(

    private val click: () -> Unit,
    private val colorString: String

) : ClickableSpan() {

    @Instrumented
    override fun onClick(widget: View) {
        VdsAgent.onClick(this, widget)
        click()
    }

    override fun updateDrawState(ds: TextPaint) {
        // colorString must be a format Color.parseColor accepts.
        ds.color = Color.parseColor(colorString)
        ds.isUnderlineText = false //去掉下划线
    }

}
