/*
 * Binds an estate record into a dated card with a month stamp, one tag line joining district,
 * usage and price, a description and a cover image. bind runs the base holder's bind first. It
 * then fills the agent line through this class's own getAgentName, which builds hotline text
 * instead of a bare name. formatEstateName is overridden as well, to wrap the name in brackets.
 */
package app.estate.holder

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.SparseBooleanArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.estate.list.EstateDetailViewHolder
import app.res.ViewIds
import com.jalratix.fangyouquan.main.data.response.EmployeeData
import com.jalratix.fangyouquan.main.data.response.EstateDetailData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TimeEstateViewHolder(itemView: View, callback: SparseBooleanArray) :
    EstateDetailViewHolder(itemView, callback) {
    private val timeText: AppCompatTextView = itemView.findViewById(ViewIds.tv_time)
    private val hotTag: AppCompatTextView = itemView.findViewById(ViewIds.tv_hotTag)
    private val desc: AppCompatTextView = itemView.findViewById(ViewIds.tv_desc)
    private val imageCover: AppCompatImageView = itemView.findViewById(ViewIds.img_cover)
    private val agentName: AppCompatTextView = itemView.findViewById(ViewIds.tv_name)

    override fun bind(emp: EmployeeData, bean: EstateDetailData, userCode: String?) {
        super.bind(emp, bean, userCode)
        val coverUrl = bean.getReportImage().getOrNull(0)?.FileUrl
        // The month comes from the device clock at bind time, not from the bean, and MM pads a
        // single-digit month to two digits.
        timeText.text = SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(Date())

        val tagText = SpannableStringBuilder(buildDistrictText(bean))
        val usageText = bean.propertyUsageString()
        if (usageText.isNotEmpty()) {
            // The separator goes in only when text is already there. So with an empty district,
            // usage A and price P, the line reads A | P.
            if (tagText.isNotEmpty()) tagText.append(" | ")
            tagText.append(usageText)
        }
        val priceText = bean.aPriceText
        if (priceText.isNotEmpty()) {
            if (tagText.isNotEmpty()) tagText.append(" | ")
            // start and end bracket just the price, so only the price takes the color. The
            // exclusive flags keep text inserted later at either edge uncolored.
            val start = tagText.length
            tagText.append(priceText)
            val end = tagText.length
            tagText.setSpan(
                ForegroundColorSpan(Color.parseColor("#C30E0E")),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        hotTag.text = tagText
        desc.text = emptyIfNull(bean.describe)
        agentName.text = getAgentName(emp)

        PosterImageLoader.loadImageWithCorners(imageCover, coverUrl)
    }

    override fun getAgentName(emp: EmployeeData): String {
        val builder = StringBuilder().append("联系热线：").append(emp.empName ?: "")
        // A null or empty mobile adds nothing, and a null name leaves only the label.
        emp.mobile?.takeIf { it.isNotEmpty() }?.let {
            builder.append(" ").append(it)
        }
        return builder.toString()
    }

    override fun formatEstateName(estateName: String): String {
        return "【$estateName】"
    }
}
