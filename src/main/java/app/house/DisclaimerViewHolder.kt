/*
 * Holds one list row that shows a house detail response's disclaimers text; the text view is found
 * once when the holder is built, and bind only assigns its text.
 */
package app.house

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import com.jalratix.fangyouquan.main.data.response.HouseDetailResponse

class DisclaimerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val disclaimerView = itemView.findViewById<AppCompatTextView>(ViewIds.tvDisclaimer)

    fun bind(houseDetailResponse: HouseDetailResponse) {
        disclaimerView.text = houseDetailResponse.disclaimers
    }


}
