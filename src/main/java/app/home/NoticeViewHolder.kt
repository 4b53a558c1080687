/*
 * Base holder for notice cards, with helpers that build the extra link lines. appendTag colours a
 * bracketed tag and makes it open the notice screen. setLinkText shows the line and makes a tap on
 * it open the item's web page. Subclasses override bind and, for each extra item, call appendTag
 * when a tag exists and then setLinkText.
 */
package app.home

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.network.GlideEngine
import com.jalratix.fangyouquan.main.data.response.NoticeData
import com.jalratix.fangyouquan.main.ui.WebActivity
import com.jalratix.fangyouquan.main.ui.notice.AppNoticeActivity

open class NoticeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun appendTag(
        noticeData: NoticeData,
        spannableStringBuilder: SpannableStringBuilder
    ) {
        // Expects an empty builder, so spans from 0 to the current length cover just the tag. With
        // SPAN_EXCLUSIVE_EXCLUSIVE, the spaces and title appended later stay outside both spans.
        spannableStringBuilder.append("⌈" + noticeData.tagName + "⌋")
        spannableStringBuilder.setSpan(
            NoticeTagSpan(noticeData),
            0,
            spannableStringBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFFF8763")),
            0,
            spannableStringBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    fun setLinkText(
        textView: AppCompatTextView,
        spannableStringBuilder: SpannableStringBuilder,
        url: String
    ) {
        textView.visibility = View.VISIBLE
        // LinkMovementMethod is needed for the tag's ClickableSpan to receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = spannableStringBuilder
        textView.setOnClickListener {
            val context = textView.context
            // url is an empty string when the item had no detail page link.
            WebActivity.start(context, url)
        }
    }

    open fun bind(list: List<NoticeData>?, requestBuilder: GlideEngine<Drawable>) {

    }

    class NoticeTagSpan(private val noticeData: NoticeData) : ClickableSpan() {
        override fun onClick(widget: View) {
            val context: Context = widget.context
            AppNoticeActivity.start(context, noticeData)
        }

        /**
         * super is not called, so neither the link colour nor the underline is applied; the colour
         * comes from the ForegroundColorSpan instead.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

}
