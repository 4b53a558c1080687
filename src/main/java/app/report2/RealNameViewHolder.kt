/*
 * Fills one certification-record row. It looks up the four text views once, when the holder is
 * created. bind then picks which timestamp to show, formats it into a time and a date, sets the
 * status text and shows a reason line only when a remark exists.
 */
package app.report2

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.nav.DateFormatter
import app.res.ViewIds
import app.ui.ext.setGone
import app.ui.ext.setVisible
import com.jalratix.fangyouquan.main.data.response.RealNameRecord

class RealNameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val timeText: AppCompatTextView = itemView.findViewById<AppCompatTextView>(ViewIds.tv_certification_time)
    private val dateText: AppCompatTextView = itemView.findViewById<AppCompatTextView>(ViewIds.tv_certification_date)
    private val statusText: AppCompatTextView = itemView.findViewById<AppCompatTextView>(ViewIds.tv_certification_status)
    private val reasonText: AppCompatTextView = itemView.findViewById<AppCompatTextView>(ViewIds.tv_certification_reason)

    @SuppressLint("SetTextI18n")
    fun bind(realNameRecord: RealNameRecord) {
        // Status 1 shows startTime, and any other status shows AuditTime; the chosen field is
        // split into an HH:mm:ss text and a yyyy-MM-dd text.
        if (realNameRecord.auditStatus == 1) {
            timeText.text = DateFormatter.reformatDateTime(
                realNameRecord.startTime,
                "HH:mm:ss"
            )
            dateText.text = DateFormatter.reformatDateTime(
                realNameRecord.startTime,
                "yyyy-MM-dd"
            )
        } else {
            timeText.text = DateFormatter.reformatDateTime(
                realNameRecord.AuditTime,
                "HH:mm:ss"
            )
            dateText.text = DateFormatter.reformatDateTime(
                realNameRecord.AuditTime,
                "yyyy-MM-dd"
            )
        }

        statusText.text = realNameRecord.auditStatusStr
        // The reason view is hidden explicitly for an empty remark because holders are reused and
        // could still show an earlier record's reason.
        if (realNameRecord.AuditRemark.isNullOrEmpty()) {
            setGone(reasonText)
        } else {
            setVisible(reasonText)
            reasonText.text = "理由:" + realNameRecord.AuditRemark
        }
    }
}
