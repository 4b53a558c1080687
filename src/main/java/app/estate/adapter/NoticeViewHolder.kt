/*
 * Shows the first rule notice of a list and forwards two taps to the adapter's listener: the all
 * button sends the bound position with 300, the group view sends 0 with 301.
 */
package app.estate.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.jalratix.fangyouquan.main.data.response.RuleNotice
import app.res.ViewIds

class NoticeViewHolder(
    itemView: View, private val listener: (Int, Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val allButton: AppCompatTextView = itemView.findViewById(ViewIds.tv_dynamicAll)

    private val titleView: AppCompatTextView = itemView.findViewById(ViewIds.tvDynamicTitle)

    private val descView: AppCompatTextView = itemView.findViewById(ViewIds.tvDynamicDesc)

    private val groupView: View = itemView.findViewById(ViewIds.vDynamicGroup)

    init {
        allButton.setOnClickListener { v -> onAllClick(v) }
        groupView.setOnClickListener { v -> onGroupClick(v) }
    }

    private fun onAllClick(v: View) {
        // bindingAdapterPosition is the position within the adapter that bound this holder, which
        // can differ from the absolute position under a ConcatAdapter.
        listener(bindingAdapterPosition, 300)
    }

    private fun onGroupClick(v: View) {
        listener(0, 301)
    }

    fun bindNotice(list: List<RuleNotice>?) {
        // A null or empty list leaves the previous title and description on screen.
        list?.getOrNull(0)?.let { item ->
            titleView.text = item.noticeTitle
            descView.text = item.noticeDescription
        }
    }

}
