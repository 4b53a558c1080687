/*
 * Binds an estate record into a card with a cover image, the agent's avatar, average price,
 * building area, total price, a city-district line, a usage line and the agent's name and phone.
 * bind calls the base holder's bind first, then fills these views from the bean and the employee.
 */
package app.estate.holder

import android.util.SparseBooleanArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.activity.ktx.SpanUtils
import app.estate.list.EstateDetailViewHolder
import app.res.ViewIds
import com.jalratix.fangyouquan.main.data.response.EmployeeData
import com.jalratix.fangyouquan.main.data.response.EstateDetailData

class TotalPriceViewHolder(itemView: View, callback: SparseBooleanArray) :
    EstateDetailViewHolder(itemView, callback) {
    private val imageCover: AppCompatImageView = itemView.findViewById(ViewIds.img_cover)
    private val desc: AppCompatTextView = itemView.findViewById(ViewIds.tv_desc)
    /**
     * The avatar is found under imgHead, not under img_avatar as in the other cards.
     */
    private val avatar: AppCompatImageView = itemView.findViewById(ViewIds.imgHead)
    private val avgPrice: AppCompatTextView = itemView.findViewById(ViewIds.textAverageValue)
    private val buildingSurface: AppCompatTextView =
        itemView.findViewById(ViewIds.textBuildingSurfacesValue)
    private val totalPrice: AppCompatTextView = itemView.findViewById(ViewIds.textTotalPriceValue)
    private val area: AppCompatTextView = itemView.findViewById(ViewIds.textArea)
    private val agentName: AppCompatTextView = itemView.findViewById(ViewIds.tv_name)
    private val callText: AppCompatTextView = itemView.findViewById(ViewIds.tv_call)

    override fun bind(emp: EmployeeData, bean: EstateDetailData, userCode: String?) {
        super.bind(emp, bean, userCode)

        PosterImageLoader.loadImage(avatar, emp.fileHeadUrl)
        val coverUrl = bean.getReportImage().getOrNull(0)?.FileUrl
        PosterImageLoader.loadImageWithCorners(imageCover, coverUrl)
        avgPrice.text = formatPrice(bean.aPriceText)
        buildingSurface.text = areaOrPlaceholder(bean.roomTypeSquareStr)
        // The total price goes through placeholderIfEmpty rather than formatPrice, which the
        // average price uses.
        totalPrice.text = placeholderIfEmpty(bean.totalPriceText)
        area.text = SpanUtils.joinWithSymbol(bean.cityName, "-", bean.districtName)
        // Here desc shows the usage rather than the description.
        bindUsage(desc, bean)
        agentName.text = getAgentName(emp)
        callText.text = getAgentPhone(emp)

    }
}
