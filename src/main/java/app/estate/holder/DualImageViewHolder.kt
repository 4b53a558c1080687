/*
 * Binds an estate record into a card with two cover images side by side, a description, a district
 * tag, a usage tag, the address, the average price and the agent's avatar, name and phone. bind
 * runs the base holder's bind before filling any of these views. It reads the bean's report image
 * list twice, taking its first and then its second entry.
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

class DualImageViewHolder(itemView: View, callback: SparseBooleanArray) :
    EstateDetailViewHolder(itemView, callback) {
    private val imageCover1: AppCompatImageView = itemView.findViewById(ViewIds.img_cover1)
    private val imageCover2: AppCompatImageView = itemView.findViewById(ViewIds.img_cover2)
    private val desc: AppCompatTextView = itemView.findViewById(ViewIds.tv_desc)
    private val hotTag1: AppCompatTextView = itemView.findViewById(ViewIds.tv_hotTag1)
    private val hotTag2: AppCompatTextView = itemView.findViewById(ViewIds.tv_hotTag2)
    private val address: AppCompatTextView = itemView.findViewById(ViewIds.tv_address)
    private val avgPrice: AppCompatTextView = itemView.findViewById(ViewIds.tv_avg)
    private val avatar: AppCompatImageView = itemView.findViewById(ViewIds.img_avatar)
    private val agentName: AppCompatTextView = itemView.findViewById(ViewIds.tv_name)
    private val callText: AppCompatTextView = itemView.findViewById(ViewIds.tv_call)

    @SuppressLint("SetTextI18n")
    override fun bind(emp: EmployeeData, bean: EstateDetailData, userCode: String?) {
        super.bind(emp, bean, userCode)
        val coverUrl1 = bean.getReportImage().getOrNull(0)?.FileUrl
        // getOrNull keeps a list with fewer than two images from throwing; in that case the second
        // cover gets a null URL.
        val coverUrl2 = bean.getReportImage().getOrNull(1)?.FileUrl

        PosterImageLoader.loadImageWithCorners(
            imageCover1, coverUrl1,
            12f,
            0f, 0f,
            12f
        )
        // This call takes the same four values as the call above, in mirrored order.
        PosterImageLoader.loadImageWithCorners(
            imageCover2,
            coverUrl2, 0f,
            12f,
            12f, 0f
        )
        desc.text = emptyIfNull(bean.describe)
        avgPrice.text = formatPrice(bean.aPriceText)

        bindDistrict(hotTag1, bean)

        bindUsage(hotTag2, bean)

        // The address is assigned as it is, without the emptyIfNull handling that the description
        // gets.
        address.text = bean.address
        PosterImageLoader.loadImage(avatar, emp.fileHeadUrl, true)
        agentName.text = getAgentName(emp)
        callText.text = getAgentPhone(emp)
    }
}
