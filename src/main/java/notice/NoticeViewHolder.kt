/*
 * Shows one notice row's time, title and description, and reports taps on the row to the shared
 * listener along with the row's adapter position.
 */
package notice

import app.ui.binding.ItemEstateDynamicListBinding

class NoticeViewHolder(
    private val binding: ItemEstateDynamicListBinding,
    support: NoticeListItems.ItemSupport
) :
    NoticeListItems.BaseViewHolder(binding.root, support) {

    init {
        itemView.setOnClickListener {
            support.callback.onItemClick(
                itemView,
                adapterPosition
            )
        }
    }

    override fun bind(data: NoticeListItems.ListItem) {
        // Rows that are not a NoticeItem leave the views unchanged.
        if (data is NoticeItem) {
            val notice = data.getNoticeData()
            binding.tvTime.text = notice.addDate.timeText
            binding.tvTitle.text = notice.noticeTitle
            binding.tvDescription.text = notice.noticeDescription
        }
    }
}
