// Stands in for the backend endpoints of reports, deals and business records: the estates an agent
// may report to and their rules, saving reports and changing their status, report lists, deal
// to-dos and records with their audit, other business, pending counts, broker review and the
// agent's commission figures. Data from seed.json keys reportRules, reports, dealMenus, todoBills,
// dealRecords, menuGroups, jsBatches, syBatches, otherBills, brokers, auditDepts, configurations, achievements,
// storeContracts, contractTypes, capitalRecords, otherTodos, reportTexts.
package backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Suppress("UNCHECKED_CAST")
private fun Call.map() = body as? Map<String, Any?> ?: emptyMap()

private fun Any?.int(): Int? = (this as? Number)?.toInt() ?: (this as? String)?.toIntOrNull()

private fun Any?.text(): String? = (this as? String)?.takeIf { it.isNotBlank() }

/** One page of items, as the app's PageData: PageIndex, PageSize and Rows (the total). */
private fun paged(items: List<Json>, body: Map<String, Any?>): Reply {
    val index = body["PageIndex"].int() ?: 1
    val size = body["PageSize"].int() ?: 20
    val from = ((index - 1) * size).coerceIn(0, items.size)
    return ok(items.subList(from, (from + size).coerceAtMost(items.size)),
        linkedMapOf("PageIndex" to index, "PageSize" to size, "Rows" to items.size))
}

/** A date of the seed ({TimeStamp, TimeText}) as its text. */
internal fun dayText(date: Any?) = (date as? Map<*, *>)?.get("TimeText")

private fun now(): Json {
    val date = Date()
    return linkedMapOf("TimeStamp" to date.time, "TimeText" to SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date))
}

/** The status names the app shows (ReportStatusUtils.getActionLabel). */
internal val statusNames = mapOf(1 to "有效到访", 10 to "报备中", 11 to "有效报备", 70 to "无效报备", 76 to "无效到访", 30 to "已认购")

/** GetReports' order (ReferralOrderBy) over [rows], which come newest first: ModDateDesc the last
 *  changed first (ModDate, stamped by a status change; rows never changed keep their order below),
 *  UploadFileTimeDesc/Asc by the newest file uploaded to the report (FileRelations' Files'
 *  UpdateTime; none last), VisitExpireDaysAsc the fewest days left first (none last); any other
 *  value keeps [rows] as they are. */
private fun sortReports(rows: List<Json>, orderBy: String?): List<Json> {
    fun uploaded(r: Json): String? = (r["FileRelations"] as? List<*>).orEmpty()
        .flatMap { ((it as? Map<*, *>)?.get("Files") as? List<*>).orEmpty() }
        .mapNotNull { (it as? Map<*, *>)?.get("UpdateTime") as? String }.maxOrNull()
    return when (orderBy) {
        "ModDateDesc" -> rows.sortedByDescending { ((it["ModDate"] as? Map<*, *>)?.get("TimeStamp") as? Number)?.toLong() ?: 0L }
        "UploadFileTimeDesc" -> rows.sortedWith(compareBy<Json, String?>(nullsLast(reverseOrder())) { uploaded(it) })
        "UploadFileTimeAsc" -> rows.sortedWith(compareBy<Json, String?>(nullsLast()) { uploaded(it) })
        "VisitExpireDaysAsc" -> rows.sortedWith(compareBy<Json, Int?>(nullsLast()) { it["VisitExpireDays"].int() })
        else -> rows
    }
}

/** The dispute page (SeeDisputeUrl) of a report whose online viewing is done (OnlineStatus 2); none before. */
fun BackendServer.disputeUrl(r: Json) = if (r["OnlineStatus"].int() == 2) "${url}h5/dispute?referralId=${r["ReferralId"]}" else null

@Suppress("UNCHECKED_CAST")
fun BackendServer.reportRoutes() {
    fun rule(id: Int?) = list("reportRules").find { it["RuleId"].int() == id }
    fun employee(c: Call) = c.user!!["Employee"] as Json

    // ReferralReportApi.getReportRuleList: the rules of the estates picked (EstateReportRule {RuleIds}).
    route("POST", "api/reportrule/GetReportRuleList") { c ->
        val ids = (c.map()["RuleIds"] as? List<*>).orEmpty().map { it.int() }
        ok(list("reportRules").filter { it["RuleId"].int() in ids })
    }
    // DealApi.searchRule: estate rules by name, paged.
    route("POST", "api/EstateRule/QueryAllRule") { c ->
        val name = c.map()["EstateExtName"].text()
        paged(list("reportRules").filter { name == null || (it["EstateExtName"] as String).contains(name) }
            .map { linkedMapOf("RuleId" to it["RuleId"], "EstateId" to it["EstateId"], "EstateExtName" to it["EstateExtName"]) }, c.map())
    }
    // The dockers of a rule: GetDistinctDockers (ReportDocketReq {RuleId}).
    route("POST", "api/Referral/GetDistinctDockers") { c ->
        ok(rule(c.map()["RuleId"].int())?.get("ReportDockerList") ?: emptyList<Json>())
    }
    route("POST", "api/reportrule/GetRuleEstateReportFieldInCompany") { c ->
        ok(rule(c.map()["RuleId"].int())?.get("ReportOtherRemarkList") ?: emptyList<Json>())
    }
    // The risk tips of the picked projects (RiskReq {ProjectIds}), joined.
    route("POST", "api/reportrule/GetRuleRiskTip") { c ->
        val ids = (c.map()["ProjectIds"] as? List<*>).orEmpty().map { it.int() }
        ok(linkedMapOf("RiskTip" to ids.mapNotNull { rule(it)?.get("RiskTip").text() }.joinToString("\n")))
    }

    // SaveCustomerReport / YDSaveCustomerReport: a list of CustomerReportSaveReq. Each one names a
    // rule and a customer; an unknown rule, a missing name or mobile, or the same mobile already
    // reported to that estate and still open is refused. The answer has a line for each: saved or why refused.
    // A saved report is dated now (RecordDate, and ModDate, its latest change) and holds the agent's customer of that mobile (made when there is none) and the
    // agent it was entered for (ApplyStaffId, ApplyEmpName, ApplyEmpMobile, EnterReportRemark), which marks it 代 (ShowEnterReportWord);
    // that agent has his own customer of that mobile too (made when there is none).
    for (path in listOf("api/Referral/SaveCustomerReport", "api/Referral/YDSaveCustomerReport")) route("POST", path) { c ->
        val emp = employee(c)
        val lines = ArrayList<String>()
        for (req in (c.body as? List<*>).orEmpty().filterIsInstance<Map<String, Any?>>()) {
            val name = req["CustomerName"].text()
            val mobile = req["MobileValue"].text()
            val estate = rule(req["RuleId"].int())
            val label = "${name ?: ""}(${mobile ?: ""})"
            when {
                name == null || mobile == null -> lines += "$label：客户姓名和手机号不能为空"
                estate == null -> lines += "$label：报备的楼盘不存在"
                list("reports").any { it["ContactNumberValue"] == mobile && it["RuleId"].int() == estate["RuleId"].int() &&
                    (it["FYQStatus"].int() ?: 0) < 70 } -> lines += "$label：该客户已报备${estate["EstateExtName"]}"
                else -> customerOf(emp, name, mobile, req).let { cust -> list("reports").add(linkedMapOf(
                    "ReferralId" to nextReferralId(), "RuleId" to estate["RuleId"],
                    "CustomerId" to cust["CustomerId"], "CustomerCode" to cust["CustomerCode"],
                    "EstateExtName" to estate["EstateExtName"], "CustName" to name, "Sex" to req["Sex"],
                    "ContactNumber" to mobile.replaceRange(3, (mobile.length - 4).coerceAtLeast(3), "****"),
                    "ContactNumberValue" to mobile, "ContactNumberCode" to (req["MobileCode"] ?: "+86"),
                    "EmpId" to emp["EmpId"], "EmpName" to emp["EmpName"], "Mobile" to emp["Mobile"],
                    "CompanyName" to emp["CompanyName"], "Name" to emp["StoreName"],
                    "FYQStatus" to 10, "FYQStatusStr" to statusNames[10], "RecordDate" to now(), "IsShowAllPhoneNumber" to true,
                    "VisitEmpName" to req["VisitEmpName"], "VisitEmpMobile" to req["VisitMobileValue"],
                    "ExpectedVisitTime" to req["ExpectedVisitTime"], "RecordRemark" to req["RecordRemark"],
                    "ApplyStaffId" to req["ApplyStaffId"], "ApplyEmpName" to req["ApplyEmpName"], "ApplyEmpMobile" to req["ApplyEmpMobile"],
                    "EnterReportRemark" to req["EnterReportRemark"], "ShowEnterReportWord" to req["ApplyStaffId"]?.let { "代报备" },
                    "ReportStatusContentList" to arrayListOf<Json>()).apply { this["ModDate"] = this["RecordDate"] }) }
                    .also { req["ApplyStaffId"]?.let { id -> customerOf(linkedMapOf<String, Any?>("EmpId" to "$id"), name, mobile, req) } }
                    .also { lines += "$label：报备${estate["EstateExtName"]}成功" }
            }
        }
        ok(lines)
    }
    // Report lists (CustomerApi2/ReferralReportApi GetReports, ReportReq): the signed-in agent's
    // reports and those entered for him (ApplyStaffId), newest first, by status, customer mobile, customer (CustomerCode: its mobile), estate or referral id; paged.
    route("POST", "api/Referral/GetReports") { c ->
        val q = c.map()
        val empId = employee(c)["EmpId"]
        val statuses = (q["FYQStatusList"] as? List<*>).orEmpty().mapNotNull { it.int() } + listOfNotNull(q["FYQStatus"].int())
        // With LookerEmpId (project customers) the reports on the rules that employee looks after
        // (seed ruleLookers, LookerRuleType 1 local / 2 other cities) instead of the agent's own.
        val looked = q["LookerEmpId"].text()?.let { e -> list("ruleLookers").filter { it["EmpId"] == e &&
            it["LookerRuleType"].int() == (q["LookerRuleType"].int() ?: 1) }.mapNotNull { it["RuleId"].int() } }
            // VisitorManager (来客管理): the reports on every rule the caller looks after.
            ?: if (q["ReportType"] == "VisitorManager") list("ruleLookers").filter { it["EmpId"] == empId }
                .mapNotNull { it["RuleId"].int() } else null
        val items = list("reports").filter { r ->
            val status = r["FYQStatus"].int() ?: 0
            (looked?.contains(r["RuleId"].int()) ?: (empId in listOf(r["EmpId"], r["ApplyStaffId"]?.toString()))) &&
                (q["StaffMobileStr"].text()?.let { (r["Mobile"] as? String).orEmpty().contains(it) } ?: true) &&
                (statuses.isEmpty() || status in statuses) &&
                (q["MinStatus"].int()?.let { status >= it } ?: true) && (q["MaxStatus"].int()?.let { status <= it } ?: true) &&
                (q["CustomerMobileStr"].text()?.let { (r["ContactNumberValue"] as String).contains(it) } ?: true) &&
                (q["CustomerCode"].text()?.let { code -> list("customers").find { it["CustomerCode"] == code }?.get("Mobile") == r["ContactNumberValue"] } ?: true) &&
                (q["EstateExtNameStr"].text()?.let { (r["EstateExtName"] as String).contains(it) } ?: true) &&
                (q["ReferralID"].text()?.let { r["ReferralId"] == it } ?: true) &&
                (q["RuleId"].int()?.let { r["RuleId"].int() == it } ?: true) &&
                // StaffUploadPhotos: of the reports with files uploaded (StaffUploadFile 1), 1 those with new files not yet
                // looked at (StaffNewUploadFile 1), 2 those looked at, 3 both.
                (q["StaffUploadPhotos"].int()?.let { p -> r["StaffUploadFile"].int() == 1 &&
                    (p == 3 || (r["StaffNewUploadFile"].int() == 1) == (p == 1)) } ?: true)
        }.reversed().let { sortReports(it, q["ReferralOrderBy"].text()) }
        // The rows' detail lines (ReportKeyValueContent: Key, StyleName, Value), as the server renders them.
        // IsCompanyDockerBtnShow: the estate has agents of the company who look after it (ruleLookers).
        // CustomerId/CustomerCode: the report's own, else the agent's customer with the report's mobile; the agent it
        // was entered for (ApplyStaffId) gets his own customer's.
        paged(items.map { r -> LinkedHashMap(r).apply {
            if (r["ApplyStaffId"]?.toString() == empId) agentCustomer(empId, r["ContactNumberValue"])?.let { cust ->
                putAll(mapOf("CustomerId" to cust["CustomerId"], "CustomerCode" to cust["CustomerCode"])) }
            putIfAbsent("IsCompanyDockerBtnShow", list("ruleLookers").any { it["RuleId"].int() == r["RuleId"].int() })
            putIfAbsent("SeeDisputeUrl", disputeUrl(r))
            agentCustomer(r["EmpId"], r["ContactNumberValue"])?.let { cust ->
                putIfAbsent("CustomerId", cust["CustomerId"])
                putIfAbsent("CustomerCode", cust["CustomerCode"])
            }
            if (r["ReportKeyValueContent"] == null) this["ReportKeyValueContent"] = listOf(linkedMapOf("Key" to "客户", "StyleName" to "CustNameSex", "Value" to r["CustName"]),
                linkedMapOf("Key" to "项目", "StyleName" to "OneLine", "Value" to r["EstateExtName"]),
                linkedMapOf("Key" to "经纪人", "StyleName" to "OneLine", "Value" to "${r["EmpName"]} ${r["Mobile"]}"),
                linkedMapOf("Key" to "状态", "StyleName" to "OneLine", "Value" to r["FYQStatusStr"]))
        } }, q)
    }
    // The dispute page: the online viewing the agent disputes.
    page("h5/dispute") { q ->
        list("reports").find { it["ReferralId"] == q["referralId"] && it["OnlineStatus"].int() == 2 }?.let { r ->
            "<html><head><meta charset=\"utf-8\"><title>带看申诉</title></head><body><h3>线上带看申诉</h3>" +
                "<p>项目：${r["EstateExtName"]}</p><p>客户：${r["CustName"]} ${r["ContactNumber"]}</p><p>经纪人：${r["EmpName"]} ${r["Mobile"]}</p>" +
                "<p>带看时间：${r["MeetingStartTime"] ?: ""} 至 ${r["MeetingEndTime"] ?: ""}</p></body></html>"
        }
    }
    // The scanned code is a referral id: its report.
    route("GET", "api/Referral/GetReportsByReferralId") { c ->
        ok(list("reports").filter { it["ReferralId"] == c.query["referralId"] })
    }
    // Whether a referral code (CheckReferral?referralId=) is one of the caller's reports, before its QR code is shared.
    route("GET", "api/Referral/CheckReferral") { c ->
        if (list("reports").any { it["ReferralId"] == c.query["referralId"] && it["EmpId"] == employee(c)["EmpId"] }) ok(true)
        else fail(400, "推荐码不存在")
    }
    // UpdateRepStatusReq {ReferralId, CurStatus, NextStatus}: 0 when changed, -1001 when the report
    // is no longer in CurStatus (someone changed it first).
    route("POST", "api/Referral/ChangeReferralStatus") { c ->
        val q = c.map()
        val report = list("reports").find { it["ReferralId"] == q["ReferralId"] } ?: return@route fail(400, "报备不存在")
        val next = q["NextStatus"].int() ?: return@route fail(400, "缺少状态")
        if (report["FYQStatus"].int() != q["CurStatus"].int()) return@route ok(-1001)
        (report.getOrPut("ReportStatusContentList") { arrayListOf<Json>() } as MutableList<Json>).add(linkedMapOf(
            "Id" to (report["ReportStatusContentList"] as List<*>).size + 1, "ReferralId" to report["ReferralId"],
            "CurStatus" to report["FYQStatus"], "NextStatus" to next, "NextStatusStr" to statusNames[next],
            "DoEmpId" to employee(c)["EmpId"], "DoEmpName" to employee(c)["EmpName"], "DoTime" to now()["TimeText"],
            "DoTimeStr" to now()["TimeText"], "DoRemark" to (q["DoContent"] ?: q["InvalidRemark"])))
        if (q["InvalidRemark"] != null) report["InvalidRemark"] = q["InvalidRemark"]
        // 有效报备 on a report still to be confirmed (MustConfirmReg 1) confirms it: its visit comes next.
        if (next == 11 && report["MustConfirmReg"].int() == 1) report["MustConfirmReg"] = 0
        report["FYQStatus"] = next
        report["FYQStatusStr"] = statusNames[next]
        report["ModDate"] = now()
        ok(0)
    }
    // The receipt of a scanned report.
    route("GET", "api/Referral/ReportReceive") { c ->
        val report = list("reports").find { it["ReferralId"] == c.query["referralId"] } ?: return@route fail(400, "报备不存在")
        report["IsReceive"] = 1
        report["ReceiveEmpName"] = employee(c)["EmpName"]
        report["ReceiveTime"] = now()["TimeText"]
        ok(true)
    }
    // MingYuan (the developer's system): syncing a report ({referralId}) hands it to MingYuan
    // (MingYuanDoStatus 2, HanderType 2: followed there); cancelling (?referralId=) hands it back
    // (MingYuanDoStatus 4, HanderType 1). Each step is logged; the log lists them (MingYuanLogData).
    fun mingYuan(c: Call, id: Any?, status: Int, handler: Int, event: String): Reply {
        val report = list("reports").find { it["ReferralId"] == id } ?: return fail(400, "报备不存在")
        report["MingYuanDoStatus"] = status
        report["HanderType"] = handler
        (report.getOrPut("MingYuanLogs") { arrayListOf<Json>() } as MutableList<Json>).add(linkedMapOf(
            "ReferralId" to id, "EventName" to event, "Remark" to event, "DoEmpName" to employee(c)["EmpName"],
            "CreateTime" to now()["TimeText"], "LogSource" to "房友圈"))
        return ok(true)
    }
    route("POST", "api/MingYuanReferral/FYQBrokerRecommend") { c -> mingYuan(c, c.map()["referralId"], 2, 2, "同步明源") }
    route("POST", "api/MingYuanReferral/RemoveSyncReferralStatus") { c -> mingYuan(c, c.query["referralId"], 4, 1, "取消同步明源") }
    route("GET", "api/MingYuanReferral/ListMingYuanReferralLog") { c ->
        ok(list("reports").find { it["ReferralId"] == c.query["referralId"] }?.get("MingYuanLogs") ?: emptyList<Json>())
    }
    // The online viewing's meeting time of a report (SaveOnLineReq).
    route("POST", "api/Referral/SaveOnlineSeeReport") { c ->
        val q = c.map()
        val report = list("reports").find { it["ReferralId"] == q["ReferralId"] } ?: return@route fail(400, "报备不存在")
        report["MeetingStartTime"] = q["MeetingStartTime"]
        report["MeetingEndTime"] = q["MeetingEndTime"]
        report["IsStartOnlineSee"] = 1
        ok(true)
    }
    // A report's text to copy (IsCopyOrShare 1, or none) or to share (2): seed reportTexts' template of
    // that kind with the report's fields in its {Field}s (a time as its text).
    route("POST", "api/ConfigManager/GetConfigString") { c ->
        val q = c.map()
        val report = list("reports").find { it["ReferralId"] == q["ReferralId"] } ?: return@route fail(400, "报备不存在")
        val template = (data["reportTexts"] as Json)[(q["IsCopyOrShare"].int() ?: 1).toString()] as? String ?: return@route fail(400, "没有该类文本")
        ok(Regex("\\{(\\w+)}").replace(template) { m -> report[m.groupValues[1]].let { (it as? Map<*, *>)?.get("TimeText") ?: it ?: "" }.toString() })
    }

    // A copied report text (CopyReportReq {Content}) read back, one "标签：值" a line: 报备项目 (matched
    // by name to a rule), 客户, 电话, 带看人, 带看人电话 and 报备人电话 (an agent of the seed's, whose
    // name, store and company come along). Text without these labels gives an empty answer.
    route("POST", "api/Referral/IdentifyReportCustInfo") { c ->
        val fields = (c.map()["Content"] as? String).orEmpty().lines().mapNotNull { line ->
            line.split('：', ':', limit = 2).takeIf { it.size == 2 }?.let { it[0].trim() to it[1].trim() } }.toMap()
        val estate = list("reportRules").find { it["EstateExtName"] == fields["报备项目"] }
        val agent = list("users").map { it["Employee"] as Json }.find { it["Mobile"] == fields["报备人电话"] }
        ok(linkedMapOf("RuleId" to estate?.get("RuleId"), "EstateExtName" to estate?.get("EstateExtName"),
            "CustomerName" to fields["客户"], "Mobile" to fields["电话"], "MobileCode" to "+86", "MobileValue" to fields["电话"],
            "VisitEmpName" to fields["带看人"], "VisitEmpMobile" to fields["带看人电话"], "VisitMobileCode" to "+86",
            "VisitMobileValue" to fields["带看人电话"], "ApplyStaffId" to agent?.get("EmpId").int(), "ApplyEmpName" to agent?.get("EmpName"),
            "ApplyEmpMobile" to agent?.get("Mobile"), "ApplyEmpMobileCode" to agent?.get("MobileCode"),
            "StoreName" to agent?.get("StoreName"), "ComName" to agent?.get("ComName")))
    }

    // Deals. The tabs of a screen: DealApi.getAppConfigMenus?type=&subType= (ComingMenuData).
    route("GET", "api/Common/GetAppConfigMenus") { c ->
        val menus = data["dealMenus"] as Json
        menus["${c.query["type"]}/${c.query["subType"]}"]?.let { ok(it) } ?: fail(400, "没有菜单")
    }
    // A menu's Parameters come back in the body and pick the rows: every Parameter key that a row
    // also has must match; EstateExtName, TransactionNumber, CustKey and RuleId narrow further.
    fun matches(row: Json, q: Map<String, Any?>, params: Set<String>): Boolean {
        for (key in params) if (row.containsKey(key) && row[key].toString() != q[key].toString()) return false
        q["RuleId"].int()?.let { if (row["RuleId"].int() != it) return false }
        q["EstateExtName"].text()?.let { if ((row["EstateExtName"] as? String)?.contains(it) != true) return false }
        q["TransactionNumber"].text()?.let { if ((row["TransactionNumber"] as? String)?.contains(it) != true) return false }
        q["DealBatchNo"].text()?.let { if ((row["DealBatchNo"] as? String)?.contains(it) != true) return false }
        q["CustKey"].text()?.let { key ->
            if ((row["PropertyCustomer"] as? List<Json>).orEmpty().none { "${it["CustName"]}${it["CustMobile"]}".contains(key) }) return false
        }
        return true
    }
    fun listRoute(path: String, key: String, params: Set<String>) = route("POST", path) { c ->
        paged(list(key).filter { matches(it, c.map(), params) }, c.map())
    }
    listRoute("api/RenGou/GetTodoBills", "todoBills", setOf("FlowType"))
    listRoute("api/RenGou/GetPropertyBills", "dealRecords", setOf("Status"))
    listRoute("api/JieSuan/GetJieSuanHandle", "jsBatches", emptySet())
    listRoute("api/ShouYong/QueryShouYong", "syBatches", emptySet())
    listRoute("api/FYQDealBill/GetHandelDealBillServiceList", "otherBills", setOf("Status"))
    listRoute("api/FYQDealBill/GetDealBillServiceList", "otherBills", setOf("SettlementType"))
    // Passing or rejecting a cancellation (AuditBoHui) or an abandonment (AuditQiGou):
    // UpCommingPassReq {Remark, AuditResult, BillId}; the to-do leaves the list.
    for ((path, flow) in listOf("api/RenGou/AuditBoHui" to "BoHui", "api/RenGou/AuditQiGou" to "QiGou")) route("POST", path) { c ->
        val q = c.map()
        val bill = list("todoBills").find { it["WfBillNo"].int() == q["BillId"].int() && it["FlowType"] == flow }
            ?: return@route fail(400, "单据不存在或已处理")
        list("todoBills").remove(bill)
        bill["AuditResult"] = q["AuditResult"]
        bill["Remark"] = q["Remark"] ?: bill["Remark"]
        bill["AuditTime"] = now()["TimeText"]
        list("auditedBills").add(bill)
        ok(true)
    }
    // A menu group of the user (HomeMenuReq {MenuType, GroupName}), e.g. the deal screen's, with its menus.
    route("POST", "api/User/GetMobileMenuByType") { c ->
        val q = c.map()
        list("menuGroups").find { it["MenuType"].int() == q["MenuType"].int() && (q["GroupName"].text() ?: it["GroupName"]) == it["GroupName"] }
            ?.let { ok(it) } ?: fail(400, "没有菜单")
    }
    // Reminders of the deal screen (OperationRemindData), counted from the to-dos.
    route("GET", "api/FlowStataus/GetOperationRemind") {
        val bills = list("todoBills")
        fun flow(name: String, tab: String, type: Int, count: Int) =
            linkedMapOf("FlowName" to name, "TabType" to tab, "ToDoType" to type, "Count" to count, "IsH5Url" to false)
        ok(linkedMapOf(
            "AuditBacklog" to bills.groupBy { it["FlowType"] }.map { (t, b) -> flow("待审批$t", "${t}".lowercase() + "ing", 1, b.size) },
            "RejectBacklog" to listOf(flow("驳回待处理", "bohuiing", 2, bills.count { it["FlowType"] == "BoHui" })),
            "H5MenuDealRemindCount" to emptyList<Json>(),
            "BuchongBiYaoJian" to flow("必要件", "biyaojian", 3, bills.count { it["FileStatus"].int() == 1 }),
            "WarningWaitForQianYue" to flow("待签约", "qianyueing", 4, bills.count { it["FlowType"] == "QianYue" }),
            "ShouKuanDaiShouYongCount" to flow("收佣", "shouyonging", 5, list("syBatches").size)))
    }
    // Pending counts (PendingTodoApi): deal to-dos by flow, and other business under review.
    fun pending(title: String, tab: String, count: Int) = linkedMapOf("Title" to title, "TabType" to tab,
        "FlowNumber" to count, "FlowNumberString" to count.toString(), "ParentLevel" to 1, "TodoType" to 1)
    route("GET", "api/FlowStataus/GetDealToDoNumber") {
        val names = mapOf("RenGou" to "认购", "BoHui" to "撤单", "QiGou" to "弃购", "TiaoYong" to "调佣", "QianYue" to "签约")
        // DealPendingData: the deal flows and other business under review, and the rejected ones.
        ok(linkedMapOf("DealAuditList" to names.filterKeys { it != "BoHui" }.map { (flow, name) ->
                pending("待审$name", flow.lowercase() + "ing", list("todoBills").count { it["FlowType"] == flow }) } +
                pending("待审其他业务", "OtherIng", list("otherBills").count { it["Status"].int() == 1 }),
            "DealBoHuiAuditList" to listOf(pending("驳回待处理", "chedaning", list("todoBills").count { it["FlowType"] == "BoHui" }))))
    }
    // Contract, estate/rule and invoice to-dos (seed otherTodos: Kind, List the answer names, Title,
    // TabType, H5Url), counted per list and title.
    for ((path, kind) in listOf("api/FlowStataus/GetContractToDoCount" to "Contract", "api/FlowStataus/GetEstateRuleToDoCount" to "EstateRule",
            "api/FlowStataus/GetFaPiaoManagerTodoCount" to "FaPiao")) route("GET", path) {
        ok(list("otherTodos").filter { it["Kind"] == kind }.groupBy { it["List"] as String }.mapValues { (_, rows) ->
            rows.groupBy { it["Title"] as String }.map { (title, same) ->
                LinkedHashMap<String, Any?>(pending(title, same[0]["TabType"] as String, same.size)).apply { put("H5Url", same[0]["H5Url"]) } } })
    }

    // Broker review: the caller's company's registrations waiting (BrokerReq {AuditStatus, Keyword, FlagBelong}), paged;
    // any other body (ShopOwnerReq {DeptId, EmpNameStr}) lists the users of that department by name or mobile part.
    route("POST", "api/Employee/GetEmployees") { c ->
        val q = c.map()
        if (!q.containsKey("AuditStatus")) {
            return@route ok(list("users").map { it["Employee"] as Json }.filter { (q["DeptId"].text() == null || it["DeptId"] == q["DeptId"]) &&
                q["EmpNameStr"].text()?.let { k -> "${it["EmpName"]}${it["Mobile"]}".contains(k) } != false })
        }
        val key = q["Keyword"].text()
        paged(list("brokers").filter { b ->
            b["ComName"] == employee(c)["ComName"] &&
                b["AuditStatus"].int() == q["AuditStatus"].int() && (q["FlagBelong"].int()?.let { b["FlagBelong"].int() == it } ?: true) &&
                (key == null || "${b["EmpName"]}${b["Mobile"]}".contains(key))
        }, q)
    }
    // EmplolytStatusReq {EmpId, DeptId, AuthStatus (1 pass, 3 reject), Remark}.
    route("POST", "api/Employee/AuditEmployee") { c ->
        val q = c.map()
        val broker = list("brokers").find { it["EmpId"] == q["EmpId"] } ?: return@route fail(400, "经纪人不存在")
        broker["AuditStatus"] = q["AuthStatus"].int()
        q["DeptId"].text()?.let { broker["DeptId"] = it }
        broker["Remark"] = q["Remark"]
        ok(true)
    }
    // The departments a broker may be approved into, level by level (AuditReq {ParentId}).
    route("POST", "api/Department/GetDepts") { c ->
        val parent = c.map()["ParentId"].text()
        val depts = list("auditDepts")
        // IsHaveNext: the department has departments under it.
        ok(depts.filter { it["ParentDeptId"] == parent }.map { d -> LinkedHashMap(d).apply { put("IsHaveNext", depts.any { it["ParentDeptId"] == d["DeptId"] }) } })
    }
    // Named configuration lists (GET ?type=), e.g. the reject reasons "StaffRegister"; a type kept
    // per user (EnterReport: may he report for another agent) is a map of EmpId to the caller's list.
    route("GET", "api/ConfigManager/GetConfiguration") { c ->
        val config = (data["configurations"] as Json)[c.query["type"]]
        ok((if (config is Map<*, *>) config[(c.user?.get("Employee") as? Json)?.get("EmpId")] else config) ?: emptyList<Json>())
    }

    // The agent's commission totals and the paged deals behind them (by TradeStatus).
    // Current deals or past ones (IsHistory: achievements.history); the totals are summed from them
    // by TradeStatus (8 started, 14 not started, 7 paid in).
    // Only the caller's own deals (their Empid).
    fun deals(c: Call, history: Boolean) = ((data["achievements"] as Json)[if (history) "history" else "deals"] as List<Json>)
        .filter { it["Empid"] == (c.user?.get("Employee") as? Json)?.get("EmpId") }
    route("GET", "api/Contract/GetMyReportComissionInfo") { c -> ok(achievementTotals(deals(c, c.query["IsHistory"] == "true"))) }
    route("POST", "api/Contract/GetMyContractComissionList") { c ->
        val status = c.map()["TradeStatus"].int()
        paged(deals(c, c.map()["IsHistory"] == true).filter { status == null || it["TradeStatus"].int() == status }, c.map())
    }
    // A store's contracts (StoreDetailData {DeptId}): the storeContracts rows (ContractData) of that store, each with its
    // validity today against StartDate/EndDate (ContractStatusStr) and its type's name (contractTypes, ContractFrameName).
    route("POST", "api/Department/GetStoreContract") { c ->
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        ok(list("storeContracts").filter { it["DeptId"] == c.map()["DeptId"] }.map { k -> LinkedHashMap(k).apply {
            put("ContractStatusStr", when { today < "${dayText(k["StartDate"])}" -> "未生效"; today > "${dayText(k["EndDate"])}" -> "已失效"; else -> "有效" })
            put("ContractFrameName", list("contractTypes").find { it["ContractType"].int() == k["ContractType"].int() }?.get("Name"))
        } })
    }
    // The contract progress of the stores under a department ({DeptPath, PageSize}): their storeContracts rows
    // (ContractDynamicsData), newest (StartDate) first, at most PageSize, each with its detail page (H5ContractDetailUrl).
    route("POST", "api/DepartmentContract/GetContractNotice") { c ->
        val path = "${c.map()["DeptPath"]}"
        val stores = list("stores").filter { it["DeptPath"] == path || "${it["DeptPath"]}".startsWith("$path/") }.map { it["DeptId"] }
        ok(list("storeContracts").filter { it["DeptId"] in stores }
            .sortedByDescending { "${dayText(it["StartDate"])}" }.take(c.map()["PageSize"].int() ?: 20)
            .map { LinkedHashMap(it).apply { put("H5ContractDetailUrl", "${url}h5/contract-detail?contractId=${it["ContractId"]}") } })
    }
    // A contract's detail page (H5ContractDetailUrl): its number, store, term and progress.
    page("h5/contract-detail") { q ->
        list("storeContracts").find { "${it["ContractId"]}" == q["contractId"] }?.let { k ->
            "<html><head><meta charset=\"utf-8\"><title>合同详情</title></head><body><h3>${k["ContractNo"]} 合同详情</h3>" +
                "<p>门店：${k["StoreName"] ?: list("stores").find { it["DeptId"] == k["DeptId"] }?.get("Name") ?: ""}</p>" +
                "<p>合同期限：${dayText(k["StartDate"]) ?: ""} 至 ${dayText(k["EndDate"]) ?: ""}</p><p>状态：${k["StatusStr"] ?: ""}</p>" +
                "<p>进度：${(k["ContractProcess"] as? List<*>)?.joinToString(">") { "${(it as Map<*, *>)["Name"]}" } ?: ""}</p></body></html>"
        }
    }
    // The agent's bonus records (BonusDetailsReq {PageIndex, PageSize}): capitalRecords
    // (BonusDetailsData) of the signed-in EmpId, newest first, paged.
    route("POST", "api/Coupon/GetEmpCapitalRecord") { c ->
        paged(list("capitalRecords").filter { it["EmpId"] == employee(c)["EmpId"] }.reversed(), c.map())
    }
}

/** The commission totals of these deals, summed by TradeStatus (8 started, 14 not started, 7 paid in). */
fun achievementTotals(deals: List<Json>): Json {
    fun sum(key: String, status: Int? = null) = deals.filter { status == null || it["TradeStatus"].int() == status }
        .sumOf { (it[key] as? Number)?.toDouble() ?: 0.0 }
    return linkedMapOf("TotaAmountTotal" to sum("InComeAmount") + sum("StartAmount") + sum("UnStartAmount"),
        "InComeAmountTotal" to sum("InComeAmount"), "StartAmountTotal" to sum("StartAmount"), "UnStartAmountTotal" to sum("UnStartAmount"),
        "CustCommissionTotal" to sum("CustCommission"), "InComeCommissionTotal" to sum("CustCommission", 7),
        "StartCommissionTotal" to sum("CustCommission", 8), "UnStartCommissionTotal" to sum("CustCommission", 14))
}
