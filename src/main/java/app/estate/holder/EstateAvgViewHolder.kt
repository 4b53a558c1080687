/*
 * Binds an estate record into a card with one cover image, district and usage tags, an average
 * price with its label, a description and the agent's avatar, name and phone. bind calls the base
 * holder's bind first, then fills each view from the bean and the employee.
 */
package app.estate.holder

import android.annotation.SuppressLint
import android.util.SparseBooleanArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.estate.list.EstateDetailViewHolder
import app.res.ViewIds
import com.jalratix.fangyouquan.main.data.response.EmployeeData
import com.jalratix.fangyouquan.main.data.response.EstateDetailData

class EstateAvgViewHolder(itemView: View, callback: SparseBooleanArray) :
    EstateDetailViewHolder(itemView, callback) {

    private val imageCover: AppCompatImageView = itemView.findViewById(ViewIds.img_cover)
    private val hotTag1: AppCompatTextView = itemView.findViewById(ViewIds.tv_hotTag1)
    private val hotTag2: AppCompatTextView = itemView.findViewById(ViewIds.tv_hotTag2)
    private val avgText: AppCompatTextView = itemView.findViewById(ViewIds.tv_avgText)
    private val avgPrice: AppCompatTextView = itemView.findViewById(ViewIds.tv_avg)
    private val desc: AppCompatTextView = itemView.findViewById(ViewIds.tv_desc)
    private val avatar: AppCompatImageView = itemView.findViewById(ViewIds.img_avatar)
    private val agentName: AppCompatTextView = itemView.findViewById(ViewIds.tv_name)
    private val callText: AppCompatTextView = itemView.findViewById(ViewIds.tv_call)

    @SuppressLint("SetTextI18n")
    override fun bind(emp: EmployeeData, bean: EstateDetailData, userCode: String?) {
        super.bind(emp, bean, userCode)
        val coverUrl = bean.getReportImage().getOrNull(0)?.FileUrl

        desc.text = emptyIfNull(bean.describe)
        // The label depends on the numeric aPrice, but the value below comes from aPriceText. With
        // aPrice at 0 or below, the label is gone while the value view is still filled.
        avgText.visibility = if (bean.aPrice > 0) View.VISIBLE else View.GONE

        avgPrice.text = formatPrice(bean.aPriceText)

        bindDistrict(hotTag1, bean)
        bindUsage(hotTag2, bean)
        PosterImageLoader.loadImageWithCorners(
            imageCover,
            coverUrl,
            22f,
            22f
        )
        // This uses the two-argument form, unlike the dual-image card, which passes true as a
        // third argument.
        PosterImageLoader.loadImage(avatar, emp.fileHeadUrl)
        agentName.text = getAgentName(emp)
        callText.text = getAgentPhone(emp)
    }
}
