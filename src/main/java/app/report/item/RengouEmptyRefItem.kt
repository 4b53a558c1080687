/*
 * Wraps a report as a rengou-type row. Unlike RengouItem, a missing referralId gives an empty
 * string instead of throwing.
 */
package app.report.item

import com.jalratix.fangyouquan.main.data.response.ReportData

class RengouEmptyRefItem(override val report: ReportData) : StoreManage.StoreManageItem {
    override val viewType: Int
        get() {
            return StoreManage.rengouType
        }

    override val referralId: String
        get() {
            return report.referralId ?: ""
        }
}
