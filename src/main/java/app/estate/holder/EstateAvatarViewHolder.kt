/*
 * Fills one estate list row from an EstateDetailData and the EmployeeData of its agent. The base
 * bind runs first. This holder then loads the agent head image and the first report image as the
 * cover. It fills the tag group, the price, size and city-district texts, the usage text and the
 * agent name and phone through inherited helpers. Once everything is set, it reads the tag group's
 * visibility and, if the group is hidden, shifts the title and numeric texts down.
 * calcTitleTextSize replaces the base title size with one chosen by estate name length.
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

class EstateAvatarViewHolder constructor(itemView: View, callback: SparseBooleanArray) : EstateDetailViewHolder(itemView, callback) {
    private val coverImage: AppCompatImageView = itemView.findViewById(ViewIds.img_cover)
    private val descText: AppCompatTextView= itemView.findViewById(ViewIds.tv_desc)
    private val tagGroup: ChipGroup = itemView.findViewById(ViewIds.tagGroup)
    private val headImage: AppCompatImageView = itemView.findViewById(ViewIds.imgHead)
    private val averagePriceText: AppCompatTextView = itemView.findViewById(ViewIds.textAverageValue)
    private val squareText: AppCompatTextView = itemView.findViewById(ViewIds.textBuildingSurfacesValue)
    private val totalPriceText: AppCompatTextView = itemView.findViewById(ViewIds.textTotalPriceValue)
    private val areaText : AppCompatTextView = itemView.findViewById(ViewIds.textArea)
    private val nameText : AppCompatTextView = itemView.findViewById(ViewIds.tv_name)
    private val callText : AppCompatTextView = itemView.findViewById(ViewIds.tv_call)

    override fun bind(emp: EmployeeData, bean: EstateDetailData, keyword: String?) {
        super.bind(emp, bean, keyword)
        PosterImageLoader.loadImage(headImage, emp.fileHeadUrl)

        // getOrNull keeps an empty report image list from throwing; the url is then null and is
        // passed to the loader as it is.
        val url = bean.getReportImage().getOrNull(0)?.FileUrl
        // No corner radii are passed, unlike the other two holders, so the loader's own values for
        // them apply.
        PosterImageLoader.loadImageWithCorners(coverImage, url)

        bindFeatureTags(tagGroup, bean)

            averagePriceText.text = formatPrice(bean.aPriceText)
            squareText.text = areaOrPlaceholder(bean.roomTypeSquareStr)
            totalPriceText.text = placeholderIfEmpty(bean.totalPriceText)
            areaText.text = SpanUtils.joinWithSymbol(bean.cityName, "-", bean.districtName)

        bindUsage(descText, bean)

        nameText.text = getAgentName(emp)
        callText.text = getAgentPhone(emp)
        // Without tags, push the texts down by 4dp
        if(!tagGroup.isVisible){
            // Converts 4dp to pixels for this screen and truncates with toInt, e.g. 11 px at a
            // density of 2.75. setPadding also sets the left, right and bottom padding of each
            // view to 0.
            val v4Dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                4f, itemView.context.resources.displayMetrics).toInt()
            titleView.setPadding(0, v4Dp, 0, 0)
            areaText.setPadding(0, v4Dp, 0, 0)
            averagePriceText.setPadding(0, v4Dp, 0, 0)
            squareText.setPadding(0, v4Dp, 0, 0)
            totalPriceText.setPadding(0, v4Dp, 0, 0)
        }
    }

    /**
     * Longer names get smaller text: 10 characters give 14f, 7 or 8 give 16f, and 6 or fewer give
     * 19f.
     */
    override fun calcTitleTextSize(bean: EstateDetailData): Float {
        return when {
            bean.estateExtName.length > 8 -> 14f
            bean.estateExtName.length in 7..8 -> 16f
            else -> 19f
        }
    }
}
