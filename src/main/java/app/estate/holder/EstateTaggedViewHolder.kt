/*
 * Fills an estate row with a cover image, prices, a city-district line, feature tags, the usage
 * text and the agent contact. It follows the same steps as the avatar row, but without the agent
 * head image and with corner values of 35F for the cover. Tags are bound before the visibility
 * check at the end of bind, and a hidden tag group moves the title and numeric texts down by 4dp.
 * The title size uses wider length bands than the avatar row.
 */
package app.estate.holder

import android.util.SparseBooleanArray
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.activity.ktx.SpanUtils
import app.estate.list.EstateDetailViewHolder
import app.res.ViewIds
import app.ui.ext.isVisible
import com.jalratix.fangyouquan.main.data.response.EmployeeData
import com.jalratix.fangyouquan.main.data.response.EstateDetailData
import com.google.android.material.chip.ChipGroup

class EstateTaggedViewHolder constructor(itemView: View, callback: SparseBooleanArray) : EstateDetailViewHolder(itemView, callback) {
    private val coverImage: AppCompatImageView = itemView.findViewById(ViewIds.img_cover)
    private val descText: AppCompatTextView= itemView.findViewById(ViewIds.tv_desc)
    private val tagGroup: ChipGroup = itemView.findViewById(ViewIds.tagGroup)
    private val averagePriceText: AppCompatTextView = itemView.findViewById(ViewIds.textAverageValue)
    private val buildingSurfacesText: AppCompatTextView = itemView.findViewById(ViewIds.textBuildingSurfacesValue)
    private val totalPriceText: AppCompatTextView = itemView.findViewById(ViewIds.textTotalPriceValue)
    private val areaText : AppCompatTextView = itemView.findViewById(ViewIds.textArea)
    private val nameText : AppCompatTextView = itemView.findViewById(ViewIds.tv_name)
    private val callText : AppCompatTextView = itemView.findViewById(ViewIds.tv_call)
    override fun bind(emp: EmployeeData, bean: EstateDetailData, keyword: String?) {
        super.bind(emp, bean, keyword)
        // getOrNull avoids an index error when the report image list is empty; url is then null.
        val url = bean.getReportImage().getOrNull(0)?.FileUrl
        PosterImageLoader.loadImageWithCorners(coverImage, url, 35F, 35F)

        averagePriceText.text = formatPrice(bean.aPriceText)
        buildingSurfacesText.text = areaOrPlaceholder(bean.roomTypeSquareStr)
        totalPriceText.text = placeholderIfEmpty(bean.totalPriceText)
        areaText.text = SpanUtils.joinWithSymbol(bean.cityName, "-", bean.districtName)

        bindFeatureTags(tagGroup, bean)

        bindUsage(descText, bean)

        nameText.text = getAgentName(emp)
        callText.text = getAgentPhone(emp)
        // Without tags, push the texts down by 4dp
        if(!tagGroup.isVisible){
            // The same 4dp shift as in the avatar row, truncated to whole pixels (e.g. 12 px at
            // density 3.0). Left, right and bottom padding of each view become 0.
            val v4Dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                4f, itemView.context.resources.displayMetrics).toInt()
            titleView.setPadding(0, v4Dp, 0, 0)
            areaText.setPadding(0, v4Dp, 0, 0)
            averagePriceText.setPadding(0, v4Dp, 0, 0)
            buildingSurfacesText.setPadding(0, v4Dp, 0, 0)
            totalPriceText.setPadding(0, v4Dp, 0, 0)
        }
    }

    /**
     * Over 9 characters gives 14f, 7 to 9 gives 16f, and 6 or fewer gives 20f. A 9-character name
     * is therefore 16f here but 14f in the avatar row.
     */
    override fun calcTitleTextSize(bean: EstateDetailData): Float {
        return when {
            bean.estateExtName.length > 9 -> 14f
            bean.estateExtName.length in 7..9 -> 16f
            else -> 20f
        }
    }
}
