/*
 * Wraps a report as a rengou-type row whose referralId getter throws NullPointerException when the
 * report has no referralId.
 */
package app.report.item

import com.jalratix.fangyouquan.main.data.response.ReportData

class RengouItem(override val report: ReportData) : StoreManage.StoreManageItem {
    override val viewType: Int
        get() {
            return StoreManage.rengouType
        }

    override val referralId: String
        get() {
            return report.referralId!!
        }
}
