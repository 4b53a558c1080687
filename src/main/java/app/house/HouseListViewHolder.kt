/*
 * Fills one house list row from a HouseListResponse with an image, title, price, a one-line
 * summary built from the HouseText formatters, commission text, a video or VR badge and up to six
 * tag chips. Views are looked up once per holder, and bind rewrites each of them. The badge
 * background and the tag layout are reset on every bind so that a reused row shows nothing from
 * its previous house.
 */
package app.house

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.activity.ktx.setTextOrHide
import app.network.GlideEngine
import app.res.DrawableIds
import app.res.ViewIds
import app.ui.ext.setGone
import app.ui.ext.setVisible
import com.jalratix.fangyouquan.main.data.response.HouseListResponse
import com.jalratix.fangyouquan.main.widget.HorizontalTagLayout

class HouseListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val estateImage = itemView.findViewById<AppCompatImageView>(ViewIds.imageEstate)
    private val audioTagIcon = itemView.findViewById<AppCompatImageView>(ViewIds.imageAudioTag)
    private val titleView = itemView.findViewById<AppCompatTextView>(ViewIds.textTitle)
    private val totalPriceView = itemView.findViewById<AppCompatTextView>(ViewIds.textTotalPrice)
    private val estateNameView = itemView.findViewById<AppCompatTextView>(ViewIds.textEstateName)
    private val infoView = itemView.findViewById<AppCompatTextView>(ViewIds.textEstateInformation)
    private val houseTypeView = itemView.findViewById<AppCompatTextView>(ViewIds.textHouseType)
    private val averagePriceView = itemView.findViewById<AppCompatTextView>(ViewIds.textAveragePrice)
    private val commissionView = itemView.findViewById<AppCompatTextView>(ViewIds.textCommission)
    private val tagLayout = itemView.findViewById<HorizontalTagLayout>(ViewIds.flexEstateTag)

    @SuppressLint("SetTextI18n")
    fun bind(houseResponse: HouseListResponse, requestBuilder: GlideEngine<Drawable>) {
        // The adapter passes the same request builder to every row, and the image is replaced on
        // each bind.
        requestBuilder.load(houseResponse.filePathUrl).into(estateImage)
        titleView.text = houseResponse.title
        totalPriceView.text = houseResponse.formatListTotalPrice()
        estateNameView.text = houseResponse.estateExtName
        val infoSb = StringBuilder()
        // The room segment and its trailing separator appear only when formatRoomCount is
        // non-empty. For example, counts 3 and 2 give "3室2厅 | area | orientation | district",
        // while zero counts give "area | orientation | district".
        if (houseResponse.formatRoomCount().isNotEmpty()) {
            infoSb.append("${houseResponse.formatRoomCount()} | ")
        }
        // When the area is missing, getListPropertyArea falls back to "暂无".
        infoSb.append("${houseResponse.getListPropertyArea()} | ${houseResponse.roomOrientation} | ${houseResponse.districtName}")
        infoView.text = infoSb.toString()
        houseTypeView.text = houseResponse.estType
        averagePriceView.text = houseResponse.priceText
        commissionView.setTextOrHide(houseResponse.formatCommission())
        val isHouseVideo = houseResponse.isVideo
        val isHouseVR = houseResponse.isVr
        // Video takes precedence over VR when both flags are true; comparing with true treats null
        // as false.
        if (isHouseVideo == true) {
            audioTagIcon.setBackgroundResource(DrawableIds.iconVideo)
        } else if (isHouseVR == true) {
            audioTagIcon.setBackgroundResource(DrawableIds.iconVr)
        } else {
            // Resource 0 clears the background, so a recycled row does not keep the previous
            // house's icon.
            audioTagIcon.setBackgroundResource(0)
        }

        val tags = houseResponse.selectTagList
        if (tags.isNullOrEmpty()) {
            tagLayout.setGone()
        } else {
            tagLayout.setVisible()
            // 标签显示 6个
            val flexTag = ArrayList<String>()
            // Only the first six tags are copied. For example, eight tags give six chips, and
            // count keeps running over the rest without adding any.
            var count = 0
            for (tag in tags) {
                if (count < 6) {
                    flexTag.add(tag)
                }
                count++
            }
            // Removes chips left by an earlier bind of this recycled row before the new ones are
            // added.
            tagLayout.removeAllViews()
            for (tag in flexTag) {
                val tagView = TextView(itemView.context)
                tagView.setBackgroundResource(DrawableIds.bgTag)
                tagView.text = tag
                tagView.setTextColor(Color.WHITE)
                tagView.textSize = 10f
                tagLayout.addView(tagView)
            }
        }
    }
}
