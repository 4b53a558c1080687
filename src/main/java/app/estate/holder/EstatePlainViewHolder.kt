/*
 * Fills a simpler estate row that has no tags, no agent head image and no city-district line.
 * After the base bind, it loads the first report image as the cover with corner values of 10F. It
 * then sets the average price, size and total price texts, the usage description and the agent
 * name and phone. No padding is adjusted here, and the title size depends only on whether the
 * estate name is longer than six characters.
 */
package app.estate.holder

import android.util.SparseBooleanArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.estate.list.EstateDetailViewHolder
import app.res.ViewIds
import com.jalratix.fangyouquan.main.data.response.EmployeeData
import com.jalratix.fangyouquan.main.data.response.EstateDetailData

class EstatePlainViewHolder constructor(itemView: View, callback: SparseBooleanArray) : EstateDetailViewHolder(itemView, callback)  {
    private val coverImage: AppCompatImageView = itemView.findViewById(ViewIds.img_cover)
    private val descText: AppCompatTextView= itemView.findViewById(ViewIds.tv_desc)
    private val averagePriceText: AppCompatTextView = itemView.findViewById(ViewIds.textAverageValue)
    private val squareText: AppCompatTextView = itemView.findViewById(ViewIds.textBuildingSurfacesValue)
    private val totalPriceText: AppCompatTextView = itemView.findViewById(ViewIds.textTotalPriceValue)
    private val nameText : AppCompatTextView = itemView.findViewById(ViewIds.tv_name)
    private val callText : AppCompatTextView = itemView.findViewById(ViewIds.tv_call)

    override fun bind(emp: EmployeeData, bean: EstateDetailData, keyword: String?) {
        super.bind(emp, bean, keyword)
        // With no report images, getOrNull returns null instead of throwing, and that null url
        // goes to the loader.
        val url = bean.getReportImage().getOrNull(0)?.FileUrl
        PosterImageLoader.loadImageWithCorners(coverImage, url, 10F, 10F)

            averagePriceText.text = formatPrice(bean.aPriceText)
            squareText.text = areaOrPlaceholder(bean.roomTypeSquareStr)
            totalPriceText.text = placeholderIfEmpty(bean.totalPriceText)

        bindUsage(descText, bean)
        nameText.text = getAgentName(emp)
        callText.text = getAgentPhone(emp)

    }

    override fun calcTitleTextSize(bean: EstateDetailData): Float {
         val len = bean.estateExtName.length
         // 7 or more characters give 14f; anything up to 6, including an empty name, gives 16f.
         return if(len > 6) 14f else 16f
    }
}
