/*
 * Binds one house-detail response into a row of text views. It wires a debounced "look more" link
 * that reports the view and response back, and rebuilds tag labels in the chip group. It also
 * fills summary fields, where each labelled line is a grey prefix followed by a darker value.
 * Views are looked up once at construction and rewritten on every bind.
 */
package app.house

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.update.setOnSingleClickListener as setDebouncedClick
import app.res.DrawableIds
import app.res.ViewIds
import com.jalratix.fangyouquan.main.data.response.HouseDetailResponse
import com.google.android.material.chip.ChipGroup
import com.growingio.android.sdk.autoburry.VdsAgent

class HouseDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val chipGroup: ChipGroup = itemView.findViewById(ViewIds.chipGroup)
    private val titleView: AppCompatTextView = itemView.findViewById(ViewIds.textTitle)
    private val specView: AppCompatTextView = itemView.findViewById(ViewIds.textHouseSpecification)
    private val areaView: AppCompatTextView = itemView.findViewById(ViewIds.textHouseAreaValue)
    private val totalPriceView: AppCompatTextView = itemView.findViewById(ViewIds.referenceTotalPriceValue)
    private val unitPriceView: AppCompatTextView = itemView.findViewById(ViewIds.referenceUnitPriceValue)
    private val floorView: AppCompatTextView = itemView.findViewById(ViewIds.textFloor)
    private val towardsView: AppCompatTextView = itemView.findViewById(ViewIds.textTowards)
    private val decorationView: AppCompatTextView = itemView.findViewById(ViewIds.textDecoration)
    private val areaNameView: AppCompatTextView = itemView.findViewById(ViewIds.textArea)
    private val estateNameView: AppCompatTextView = itemView.findViewById(ViewIds.textEstateName)
    private val yearsView: AppCompatTextView = itemView.findViewById(ViewIds.textYears)
    private val typeView: AppCompatTextView = itemView.findViewById(ViewIds.textType)
    private val lookMoreView: AppCompatTextView = itemView.findViewById(ViewIds.textLookMore)

    /**
     * Colours the first leftString.length characters #666666 and the rest #333333; a
     * three-character label plus a four-character value gives spans 0..3 and 3..7. An empty
     * rightString leaves the second span covering no characters.
     */
    private fun buildLabelSpan(leftString: String,  rightString: String): SpannableStringBuilder {
        val finalSpan = SpannableStringBuilder(leftString + rightString)

        val leftSpan = ForegroundColorSpan(Color.parseColor("#666666"))
        val rightSpan = ForegroundColorSpan(Color.parseColor("#333333"))
        finalSpan.setSpan(leftSpan, 0,     leftString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        finalSpan.setSpan(rightSpan, leftString.length,  finalSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        return finalSpan
    }

    @SuppressLint("SetTextI18n")
    fun bind(houseDetailResponse: HouseDetailResponse, callBackListener: (View, HouseDetailResponse) -> Unit) {
        // The listener is reattached on every bind, so a recycled holder reports the response it
        // currently shows rather than an earlier one.
        lookMoreView.setDebouncedClick {
            callBackListener.invoke(lookMoreView, houseDetailResponse)
        }
        // Only an explicit true hides the link, while false or null keeps it visible; VdsAgent
        // receives the same view and visibility value that was just set.
        val lookMoreVisibility = if (houseDetailResponse.isFromProject == true) View.GONE else View.VISIBLE
        lookMoreView.visibility = lookMoreVisibility
        VdsAgent.onSetViewVisibility(lookMoreView, lookMoreVisibility)

        val tagList = houseDetailResponse.selectTagList
        // Chips are cleared and rebuilt only when the list is non-null; a null list leaves the
        // group as it was.
        if (tagList != null) {
            chipGroup.removeAllViews()
            // Empty tags are dropped, and each remaining tag becomes a white 10sp text label on
            // the tag background.
            tagList.filter { it!!.isNotEmpty() }.forEach {
                val textView = TextView(itemView.context)
                textView.setBackgroundResource(DrawableIds.tagBackground)
                textView.text = it
                textView.setTextColor(Color.WHITE)
                textView.textSize = 10F
                chipGroup.addView(textView)
            }
        }

        titleView.text = houseDetailResponse.title
        specView.text = houseDetailResponse.formatDetailRoomCount()
        areaView.text = houseDetailResponse.getDetailPropertyArea()
        totalPriceView.text = houseDetailResponse.formatTotalPrice()
        unitPriceView.text = houseDetailResponse.priceText
        floorView.text = buildLabelSpan("楼层：", houseDetailResponse.formatFloor())

        // A null field binds as an empty value, so the line still shows its label alone.
        towardsView.text = buildLabelSpan("朝向：", houseDetailResponse.roomOrientation ?: "")
        decorationView.text = buildLabelSpan("装修：", houseDetailResponse.decoration ?: "")
        areaNameView.text = buildLabelSpan("区域：", houseDetailResponse.formatLocation())
        estateNameView.text = buildLabelSpan("楼盘名：", houseDetailResponse.estateExtName ?: "")
        yearsView.text = buildLabelSpan("年代：", houseDetailResponse.formatBuildYear())
        typeView.text = buildLabelSpan("类型：", houseDetailResponse.estType ?: "")
    }

}
