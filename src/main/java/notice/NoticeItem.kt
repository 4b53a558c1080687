/*
 * Wraps one NoticeData as a list row that uses the estate layout view type and is keyed by its nId
 * as text.
 */
package notice

import com.jalratix.fangyouquan.main.data.response.NoticeData

class NoticeItem(override val notice: NoticeData) : NoticeListItems.ListItem {

    override val viewType: Int
        get() = NoticeListItems.getEstateViewType()

    override val key: String
        get() = notice.nId.toString()

    fun getNoticeData(): NoticeData {
        return notice
    }
}
