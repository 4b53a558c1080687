/*
 * Wraps a report as a daofang-type row, and its referralId getter throws when the report's id is
 * null.
 */
package app.report.item

import com.jalratix.fangyouquan.main.data.response.ReportData

class ReportReferralItem(override val report: ReportData) : StoreManage.StoreManageItem {
    override val viewType: Int
        get() = StoreManage.daofangType
    override val referralId: String
        get() = report.referralId!!
}
