package station

import com.jalratix.fangyouquan.main.data.response.UserReportRulesData

/** The rows of the station list and the commands a row sends back. */
class StationItems {

    /** One estate rule of the signed-in user. */
    class RuleItem(val data: UserReportRulesData)

    /**
     * The row commands: -1 reload (the retry row), 0 open the estate, 1 open the rule's visitor
     * reports, 2 open them filtered to the MingYuan exceptions.
     */
    class ReportSupport(val callback: (position: Int, cmd: Int) -> Unit)
}
