/*
 * Binds an estate record and its agent into a card with a cover image, feature chips, price, area
 * and room figures, and the agent's name and phone. Each view is looked up once at construction.
 * bind lets the base holder do its part first, then fills this layout's views from the same bean.
 * When the chip group ends up hidden, bind adds top padding to the title and the figure rows.
 * calcTitleTextSize picks a smaller title size for longer estate names.
 */
package app.estate.holder

import android.util.SparseBooleanArray
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.estate.list.EstateDetailViewHolder
import app.activity.ktx.SpanUtils
import app.res.ViewIds
import app.ui.ext.isVisible
import com.jalratix.fangyouquan.main.data.response.EmployeeData
import com.jalratix.fangyouquan.main.data.response.EstateDetailData
import com.google.android.material.chip.ChipGroup

class ChipTagViewHolder(itemView: View, callback: SparseBooleanArray) :
    EstateDetailViewHolder(itemView, callback) {

    private val imageCover: AppCompatImageView = itemView.findViewById(ViewIds.img_cover)
    private val desc: AppCompatTextView = itemView.findViewById(ViewIds.tv_desc)
    private val tagGroup: ChipGroup = itemView.findViewById(ViewIds.tagGroup)

    private val avgPrice: AppCompatTextView = itemView.findViewById(ViewIds.textAverageValue)
    private val buildingSurface: AppCompatTextView =
        itemView.findViewById(ViewIds.textBuildingSurfacesValue)
    private val roomCount: AppCompatTextView = itemView.findViewById(ViewIds.textRoomValue)
    private val area: AppCompatTextView = itemView.findViewById(ViewIds.textArea)

    private val agentName: AppCompatTextView = itemView.findViewById(ViewIds.tv_name)
    private val callText: AppCompatTextView = itemView.findViewById(ViewIds.tv_call)


    override fun bind(emp: EmployeeData, bean: EstateDetailData, userCode: String?) {
        super.bind(emp, bean, userCode)
        val coverUrl = bean.getReportImage().getOrNull(0)?.FileUrl
        PosterImageLoader.loadImageWithCorners(imageCover, coverUrl, 50f, 50f)
        avgPrice.text = formatPrice(bean.aPriceText)
        buildingSurface.text = areaOrPlaceholder(bean.roomTypeSquareStr)
        roomCount.text = roomCountOrPlaceholder(bean.roomTypeCountFStr)
        area.text = SpanUtils.joinWithSymbol(bean.cityName, "-", bean.districtName)

        bindFeatureTags(tagGroup, bean)
        // Here desc shows the usage through bindUsage, not emptyIfNull(bean.describe).
        bindUsage(desc, bean)
        agentName.text = getAgentName(emp)
        callText.text = getAgentPhone(emp)
        // This check must stay after bindFeatureTags, because it reads the chip group's visibility
        // as that call left it.
        if (!tagGroup.isVisible) {
            // The value is 5dp converted with the screen density and truncated: at density 2.75 it
            // comes to 13.75, so 13 pixels.
            val padding =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    itemView.context.resources.displayMetrics
                ).toInt()
            // The same padding goes on all five views so that the title and the figure rows shift
            // down together.
            titleView.setPadding(0, padding, 0, 0)
            area.setPadding(0, padding, 0, 0)
            avgPrice.setPadding(0, padding, 0, 0)
            buildingSurface.setPadding(0, padding, 0, 0)
            roomCount.setPadding(0, padding, 0, 0)
        }
    }

    override fun calcTitleTextSize(bean: EstateDetailData): Float {
        val titleLength = bean.estateExtName.length
        // This counts the characters of estateExtName: a 7-character name gets 16f and a
        // 6-character name gets 18f.
        return if (titleLength > 6) {
            16f
        } else {
            18f
        }
    }
}
