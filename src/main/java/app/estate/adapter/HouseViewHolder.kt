/*
 * Binds one house row: it loads the house picture with a placeholder, an error image and a rounded
 * crop, and fills room count, area, type line and total price from HouseListResponse extension
 * functions.
 */
package app.estate.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.house.formatListTotalPrice
import app.house.formatRoomCount
import app.house.getListPropertyArea
import app.network.ImageLoader
import app.res.DrawableIds
import app.res.ViewIds
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jalratix.fangyouquan.main.data.response.HouseListResponse

class HouseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val imageView: AppCompatImageView = itemView.findViewById(ViewIds.imageHouse)
    private val specificationView: AppCompatTextView = itemView.findViewById(ViewIds.textHouseSpecification)
    private val areaView: AppCompatTextView = itemView.findViewById(ViewIds.textArea)
    private val typeView: AppCompatTextView = itemView.findViewById(ViewIds.textHouseType)
    private val priceView: AppCompatTextView = itemView.findViewById(ViewIds.textTotalPrice)

    /**
     * Built once per holder on first use and reused for every later load; only the URL changes
     * between binds.
     */
    private val imageRequest by lazy {
        ImageLoader.with(itemView.context)
            .asDrawable()
            .placeholder(DrawableIds.imagePlaceholder)
            .error(DrawableIds.imageError)
            .transform(CenterCrop(), RoundedCorners(6))
    }

    @SuppressLint("SetTextI18n")
    fun bind(houseDetail: HouseListResponse) {

        imageRequest.load(houseDetail.filePathUrl)
            .into(imageView)

        specificationView.text = houseDetail.formatRoomCount()
        areaView.text = houseDetail.getListPropertyArea()
        // For example, estType "A" and fullPropertyName "B" give "A | B"; if either value is null,
        // the template writes the word null.
        typeView.text = "${houseDetail.estType} | ${houseDetail.fullPropertyName}"
        priceView.text = houseDetail.formatListTotalPrice()
    }
}
