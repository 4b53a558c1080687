/*
 * Binds an estate record into a card with a single cover image, a district tag, a usage tag, the
 * average price, a description and the agent's avatar, name and phone. bind hands the call to the
 * base holder before touching these views, so anything the base sets is already in place. The
 * layout matches the average-price card, minus its price label.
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

class HotEstateViewHolder(itemView: View, callback: SparseBooleanArray) :
    EstateDetailViewHolder(itemView, callback) {
    private val imageCover: AppCompatImageView = itemView.findViewById(ViewIds.img_cover)

    private val hotTag1: AppCompatTextView = itemView.findViewById(ViewIds.tv_hotTag1)
    private val hotTag2: AppCompatTextView = itemView.findViewById(ViewIds.tv_hotTag2)
    private val avgPrice: AppCompatTextView = itemView.findViewById(ViewIds.tv_avg)
    private val desc: AppCompatTextView = itemView.findViewById(ViewIds.tv_desc)
    private val avatar: AppCompatImageView = itemView.findViewById(ViewIds.img_avatar)
    private val agentName: AppCompatTextView = itemView.findViewById(ViewIds.tv_name)
    private val callText: AppCompatTextView = itemView.findViewById(ViewIds.tv_call)

    @SuppressLint("SetTextI18n")
    override fun bind(emp: EmployeeData, bean: EstateDetailData, userCode: String?) {
        super.bind(emp, bean, userCode)
        val coverUrl = bean.getReportImage().getOrNull(0)?.FileUrl
        // Only the view and the URL are passed. The URL comes from the first report image, and an
        // empty list gives a null URL.
        PosterImageLoader.loadImageWithCorners(
            imageCover,
            coverUrl
        )
        bindDistrict(hotTag1, bean)

        bindUsage(hotTag2, bean)
        avgPrice.text = formatPrice(bean.aPriceText)
        desc.text = emptyIfNull(bean.describe)

        PosterImageLoader.loadImage(avatar, emp.fileHeadUrl)
        agentName.text = getAgentName(emp)
        callText.text = getAgentPhone(emp)
    }
}
