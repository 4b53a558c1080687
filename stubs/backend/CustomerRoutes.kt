// Stands in for the backend endpoints of the agent's own customers: the customer list (and his colleagues') with its
// filters, saving a customer (one or several), the customer's detail, follow records (saving and
// listing them, the follow-up calendar's day marks and the schedule), the customer's focus items,
// intention records, and the tasks handed to the agent with their day reports. Data from seed.json
// keys customers, aplusCustomers, customerFollows, customerFocusConfigs, customerDropItemConfig, workTasks and
// ruleDayReports; a customer belongs to the employee whose EmpId it holds.
package backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Suppress("UNCHECKED_CAST")
private fun Call.map() = body as? Map<String, Any?> ?: emptyMap()

private fun Any?.int(): Int? = (this as? Number)?.toInt() ?: (this as? String)?.toIntOrNull()

private fun Any?.text(): String? = (this as? String)?.takeIf { it.isNotBlank() }

private fun paged(items: List<Any?>, body: Map<String, Any?>, size: Int = 10): Reply {
    val index = body["PageIndex"].int() ?: 1
    val pageSize = body["PageSize"].int() ?: size
    val from = ((index - 1) * pageSize).coerceIn(0, items.size)
    return ok(items.subList(from, (from + pageSize).coerceAtMost(items.size)),
        linkedMapOf("PageIndex" to index, "PageSize" to pageSize, "Rows" to items.size))
}

private fun format(pattern: String, date: Date = Date()) = SimpleDateFormat(pattern, Locale.CHINA).format(date)

private fun dateTime(text: String?): Json? = text.text()?.let { t ->
    val date = listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd").firstNotNullOfOrNull {
        runCatching { SimpleDateFormat(it, Locale.CHINA).parse(t) }.getOrNull()
    }
    linkedMapOf("TimeStamp" to (date?.time ?: 0L), "TimeText" to t)
}

/** A customer the agent [empId] enters (自行录入), added to the list without name or mobile yet. */
fun BackendServer.newCustomer(empId: Any?): Json = ("C" + nextId("customers") { (it["CustomerId"] as? String)?.drop(1)?.toIntOrNull() }).let { id ->
    linkedMapOf<String, Any?>("CustomerId" to id, "CustomerCode" to id, "EmpId" to empId,
        "ChannelName" to "自行录入", "Tags" to ArrayList<Any?>(), "CreateTime" to format("yyyy-MM-dd HH:mm"),
        "CustomerIntention" to linkedMapOf<String, Any?>()).also { list("customers").add(it) }
}

/** The agent [empId]'s customer with [mobile]. */
fun BackendServer.agentCustomer(empId: Any?, mobile: Any?) = list("customers").find { it["EmpId"] == empId && it["Mobile"] == mobile }

/** The agent's customer with [mobile], or a new one entered with the report. */
fun BackendServer.customerOf(emp: Map<*, *>, name: String, mobile: String, req: Map<String, Any?>) = agentCustomer(emp["EmpId"], mobile)
    ?: newCustomer(emp["EmpId"]).apply { putAll(mapOf("CustName" to name, "Mobile" to mobile, "MobileCode" to (req["MobileCode"] ?: "+86"), "Sex" to req["Sex"])) }

/** The next report's ReferralId: R and a number. */
fun BackendServer.nextReferralId() = "R" + nextId("reports") { (it["ReferralId"] as? String)?.drop(1)?.toIntOrNull() }
/** A report's file groups (FileRelations): those it holds, else the seed's reportFileTypes, none with files yet, given to it. */
@Suppress("UNCHECKED_CAST")
fun BackendServer.reportFiles(r: Json) = r.getOrPut("FileRelations") { list("reportFileTypes").map { LinkedHashMap(it) } } as List<Json>

@Suppress("UNCHECKED_CAST")
fun BackendServer.customerRoutes() {
    fun employee(c: Call) = c.user!!["Employee"] as Json
    fun customers(c: Call) = list("customers").filter { it["EmpId"] == employee(c)["EmpId"] }
    fun customer(c: Call, id: Any?, code: Any? = null) = customers(c).find {
        (id.text() != null && it["CustomerId"] == id) || (code.text() != null && it["CustomerCode"] == code)
    }
    /** The customer's latest report (same mobile) gives its status; none yet is status 0. */
    fun latestReport(cust: Json) = list("reports").lastOrNull { it["ContactNumberValue"] == cust["Mobile"] }
    /** A customer as a row of the list (the app reads ReportData there; the 同事客户 picker reads CustomerAllData's CustomerName). */
    fun row(cust: Json): Json {
        val report = latestReport(cust)
        val mobile = cust["Mobile"] as String
        return linkedMapOf("CustomerId" to cust["CustomerId"], "CustomerCode" to cust["CustomerCode"],
            "CustName" to cust["CustName"], "CustomerName" to cust["CustName"], "Sex" to cust["Sex"], "ContactNumber" to mobile,
            "ContactNumberValue" to mobile, "ContactNumberCode" to cust["MobileCode"], "Mobile" to mobile,
            "FYQStatus" to (report?.get("FYQStatus") ?: 0), "FYQStatusStr" to (report?.get("FYQStatusStr") ?: "未报备"),
            "RuleId" to report?.get("RuleId"), "ReferralId" to report?.get("ReferralId"),
            "EstateExtName" to report?.get("EstateExtName"), "ModDate" to dateTime(cust["CreateTime"] as String?),
            "ContractDate" to report?.get("ContractDate"), "PaperDate" to report?.get("PaperDate"), "LastAmountDate" to report?.get("LastAmountDate"),
            "IsShowAllPhoneNumber" to true, "CanEdit" to 1)  // GetCustomers' rows are the caller's own customers: editable
    }

    // CustomerReq: status range MinStatus..MaxStatus or FYQStatus, the search CustomerMobileStr (name or
    // mobile), CustLevel and ChannelName; newest first, paged. GetMateCustomers: the same over the customers of
    // the other employees of the agent's company (ComName), never the agent's own.
    for (path in listOf("api/Referral/GetCustomers", "api/Cust/GetMateCustomers")) route("POST", path) { c ->
        val q = c.map()
        val me = employee(c)
        val mates = list("users").map { it["Employee"] as Json }.filter { it["ComName"] == me["ComName"] && it["EmpId"] != me["EmpId"] }.map { it["EmpId"] }
        val rows = (if ("Mate" in path) list("customers").filter { it["EmpId"] in mates } else customers(c)).filter { cust ->
            val status = latestReport(cust)?.get("FYQStatus").int() ?: 0
            (q["MinStatus"].int()?.let { status >= it } ?: true) && (q["MaxStatus"].int()?.let { status <= it } ?: true) &&
                (q["FYQStatus"].int()?.let { status == it } ?: true) &&
                (q["CustomerMobileStr"].text()?.let { (cust["CustName"] as String).contains(it) || (cust["Mobile"] as String).contains(it) } ?: true) &&
                (q["CustLevel"].text()?.let { (cust["CustomerIntention"] as? Json)?.get("CustLevel") == it } ?: true) &&
                (q["ChannelName"].text()?.let { cust["ChannelName"] == it } ?: true)
        }.reversed().map { row(it) }
        paged(rows, q)
    }

    /** Creates a customer, or changes the one named by CustomerCode; the answer is its id or a refusal. */
    fun save(c: Call, req: Map<String, Any?>): Pair<String?, String?> {
        val name = req["CustName"].text() ?: return null to "请输入客户姓名"
        val mobile = req["MobileValue"].text() ?: return null to "请输入客户手机号"
        val code = req["CustomerCode"].text()
        val same = customers(c).find { it["Mobile"] == mobile && it["CustomerCode"] != code }
        if (same != null) return null to "$name($mobile)：该客户已存在"
        val cust = if (code == null) {
            newCustomer(employee(c)["EmpId"])
        } else customer(c, null, code) ?: return null to "客户不存在"
        cust["CustName"] = name
        cust["Mobile"] = mobile
        cust["MobileCode"] = req["MobileCode"].text() ?: "+86"
        req["Sex"].int()?.takeIf { it != 0 || cust["Sex"] == null }?.let { cust["Sex"] = it }
        return cust["CustomerId"] as String to null
    }
    // CustomerSaveReq {MobileCode, MobileValue, CustName, Sex, CustomerCode}: content is the customer id.
    route("POST", "api/Referral/SaveCustomer") { c ->
        val (id, refused) = save(c, c.map())
        if (id == null) fail(400, refused!!) else ok(id)
    }
    // A list of CustomerSaveReq (the contacts picked): content lists the refusals, empty when all saved.
    route("POST", "api/Referral/SaveCustomers") { c ->
        ok((c.body as? List<*>).orEmpty().filterIsInstance<Map<String, Any?>>().mapNotNull { save(c, it).second })
    }

    // CustomerDeleteReq {CustomerId} (the customer's id or code): the customer leaves the agent's list.
    route("POST", "api/Referral/DeleteCustomer") { c ->
        val id = c.map()["CustomerId"]
        val cust = customer(c, id, id) ?: return@route fail(400, "客户不存在")
        list("customers").remove(cust)
        ok(true)
    }

    // MoCustomerReq {PageIndex, SearchKey}: my customers to pick for a report (CustomerData), by name or mobile.
    route("POST", "api/Referral/GetMoCustomer") { c ->
        val key = c.map()["SearchKey"].text()
        paged(customers(c).filter { key == null || (it["CustName"] as String).contains(key) || (it["Mobile"] as String).contains(key) }
            .map { linkedMapOf("CustName" to it["CustName"], "ContactNumber" to it["Mobile"], "ContactNumberCode" to it["MobileCode"],
                "ContactNumberValue" to it["Mobile"], "Sex" to it["Sex"]) }, c.map())
    }

    // ACustomerReq {PageIndex, PageSize, SecretKey}: my A+ customers (CustomerAllData) to pick for a report, by name or mobile.
    route("POST", "api/cust/GetAplusCustomer") { c ->
        val key = c.map()["SecretKey"].text()
        paged(list("aplusCustomers").filter { it["EmpId"] == employee(c)["EmpId"] &&
            (key == null || (it["CustomerName"] as String).contains(key) || (it["MobileValue"] as String).contains(key)) }, c.map())
    }

    // GET ?customerCode=&customerId=: CustomerDetailInfo.
    route("GET", "api/Cust/GetCustomerInfo") { c ->
        val cust = customer(c, c.query["customerId"], c.query["customerCode"]) ?: return@route fail(400, "客户不存在")
        ok(linkedMapOf("ChannelName" to cust["ChannelName"], "CustName" to cust["CustName"], "CustomerId" to cust["CustomerId"],
            "CustomerCode" to cust["CustomerCode"], "CustomerIntention" to intention(cust), "IsNeedImport" to false,
            "Mobile" to cust["Mobile"], "CustMobile2" to (cust["CustomerIntention"] as? Json)?.get("CustMobile2"),
            "Sex" to cust["Sex"], "Age" to cust["Age"], "Tags" to cust["Tags"], "ContractNumberCode" to cust["MobileCode"],
            "ContractNumberValue" to cust["Mobile"], "UserId" to (cust["UserId"] ?: 0), "IsCanEditCustomerName" to true))
    }

    // SaveFollowReq: the follow is stored for the customer, written by the signed-in employee.
    route("POST", "api/Cust/SaveCustomerFollow") { c ->
        val q = c.map()
        val cust = customer(c, q["CustomerId"]) ?: return@route fail(400, "客户不存在")
        if (q["FollowContent"].text() == null) return@route fail(400, "请输入跟进内容")
        val follow = LinkedHashMap<String, Any?>(q)
        follow["FollowId"] = 1 + (list("customerFollows").maxOfOrNull { it["FollowId"].int() ?: 0 } ?: 0)
        follow["CustomerId"] = cust["CustomerId"]
        follow["FollowType"] = q["FollowType"].text() ?: "私客跟进"
        follow["FollowEmpId"] = employee(c)["EmpId"]
        follow["FollowEmpName"] = employee(c)["EmpName"]
        list("customerFollows").add(follow)
        ok(true)
    }
    fun followsOf(customerId: Any?, type: String?) = list("customerFollows")
        .filter { it["CustomerId"] == customerId && (type == null || it["FollowType"] == type) }
        .sortedByDescending { it["FollowTime"] as? String ?: "" }
    /** FollowInfo: the follow with its lines (Follows {Name, Value}); the newest one is the last follow. */
    fun info(f: Json, last: Boolean) = LinkedHashMap(f).apply {
        this["IsLastFollow"] = if (last) 1 else 0
        this["Follows"] = listOf("跟进方式" to f["FollowMode"], "跟进事由" to f["FollowReason"], "跟进内容" to f["FollowContent"])
            .filter { it.second.text() != null }.map { linkedMapOf("Name" to it.first, "Value" to it.second) }
    }
    // 渠道获客明细 {CustLevel, CustomerChanner, HasReport 1/0, FollowStatus 1 followed/2 not, PageIndex, PageSize}: my
    // customers as ResultData, newest first; the page names the levels a customer can be given (CustomerLevelConfig).
    route("POST", "api/Cust/GetChannerCustomer") { c ->
        val q = c.map()
        fun level(cust: Json) = (cust["CustomerIntention"] as? Json)?.get("CustLevel")
        val rows = customers(c).filter { cust ->
            (q["CustLevel"].text()?.let { level(cust) == it } ?: true) && (q["CustomerChanner"].text()?.let { cust["ChannelName"] == it } ?: true) &&
                (q["HasReport"].text()?.let { (latestReport(cust) != null) == (it == "1") } ?: true) &&
                (q["FollowStatus"].text()?.let { followsOf(cust["CustomerId"], null).isNotEmpty() == (it == "1") } ?: true)
        }.reversed().map { cust ->
            row(cust).apply { this["CustLevel"] = level(cust); this["ChannelName"] = cust["ChannelName"]
                this["HasReport"] = if (latestReport(cust) == null) 0 else 1; this["CreateTime"] = dateTime(cust["CreateTime"] as String?) }
        }
        val page = paged(rows, q, 15)
        Reply(page.code, page.msg, page.content, LinkedHashMap(page.page!!).apply { this["CustomerLevelConfig"] = listOf("A", "B", "C", "D").map { linkedMapOf("Name" to "${it}级", "Value" to it) } })
    }
    // {CustomerLevel, CustomerId}: the customer's level changes.
    route("POST", "api/Cust/ChangeCustomerLevel") { c ->
        val q = c.map()
        val cust = customer(c, q["CustomerId"]) ?: return@route fail(400, "客户不存在")
        (cust.getOrPut("CustomerIntention") { linkedMapOf<String, Any?>() } as MutableMap<String, Any?>)["CustLevel"] = q["CustomerLevel"]
        ok(true)
    }

    // {CustomerId, FollowType, PageIndex, PageSize}: the customer's follows, newest first.
    route("POST", "api/Cust/GetCustomerAllFollows") { c ->
        val q = c.map()
        val follows = followsOf(q["CustomerId"], q["FollowType"].text())
        paged(follows.mapIndexed { i, f -> info(f, i == 0) }, q)
    }

    /** Follows of my customers with a next follow time, as the calendar's FollowData. */
    fun planned(c: Call) = customers(c).flatMap { cust ->
        followsOf(cust["CustomerId"], null).filter { (it["NextTime"] as? String).text() != null }.map { f ->
            val next = f["NextTime"] as String
            LinkedHashMap(f).apply {
                this["CustomerName"] = cust["CustName"]; this["CustName"] = cust["CustName"]; this["Mobile"] = cust["Mobile"]
                this["YearMonth"] = next.take(7); this["DayText"] = next.take(10); this["TimeText"] = next.drop(11).take(5)
            }
        }
    }.sortedBy { it["NextTime"] as String }
    // {StartTime, SelectDay, EndTime}: FollowHintNew - the days in the range that have a follow due
    // (DayFollowStat {Day, YearMonth}) and the follows due on the selected day.
    route("POST", "api/Cust/GetDailysCountStat") { c ->
        val q = c.map()
        val start = q["StartTime"].text() ?: ""
        val end = q["EndTime"].text() ?: "9999"
        val due = planned(c)
        val days = due.map { it["DayText"] as String }.filter { it >= start && it <= end }.distinct()
        ok(linkedMapOf("DayFollowStat" to days.map { linkedMapOf("Day" to "$it 00:00:00", "YearMonth" to it.take(7)) },
            "Follows" to due.filter { it["DayText"] == q["SelectDay"] }))
    }
    // The schedule: follows due, grouped by day (FollowDataGroup {YearMonth, DayText, Follows}), paged.
    route("POST", "api/Cust/GetCustomerFollows") { c ->
        val groups = planned(c).groupBy { it["DayText"] as String }.map { (day, follows) ->
            linkedMapOf("YearMonth" to day.take(7), "DayText" to day, "Follows" to follows)
        }
        paged(groups, c.map(), 15)
    }

    // The customer's focus items: every configured item, with the value and tick this customer has.
    route("GET", "api/Cust/GetCustomerFocus") { c ->
        val cust = customer(c, c.query["customerId"]) ?: return@route fail(400, "客户不存在")
        val mine = cust["Focus"] as? List<Json> ?: emptyList()
        ok(list("customerFocusConfigs").map { cfg ->
            val saved = mine.find { it["ConfigId"].int() == cfg["ConfigId"].int() }
            linkedMapOf("ConfigId" to cfg["ConfigId"], "ConfigName" to cfg["ConfigName"], "ConfigValue" to saved?.get("ConfigValue"),
                "IsCheck" to (saved?.get("IsCheck") ?: 0), "RecordId" to saved?.get("RecordId"))
        })
    }
    route("POST", "api/Cust/SaveOrUpdateCustomerFocus") { c ->
        val cust = customer(c, c.map()["CustomerId"]) ?: return@route fail(400, "客户不存在")
        cust["Focus"] = (c.map()["CustomerFocus"] as? List<*>).orEmpty().filterIsInstance<Json>()
            .mapIndexed { i, it -> LinkedHashMap(it).apply { this["RecordId"] = i + 1 } }
        ok(true)
    }

    // Intention records: the customer's intention (IntentRegistrationDara) with the drop-down configs.
    route("POST", "api/Cust/GetCustomerIntentions") { c ->
        val cust = customer(c, c.map()["CustomerId"])
        paged(listOfNotNull(cust?.let { intention(it) }?.takeIf { (it["IntentionId"].int() ?: 0) > 0 }), c.map())
    }
    route("GET", "api/Cust/GetCustomerIntentionDetail") { c ->
        val cust = customer(c, c.query["customerid"]) ?: return@route fail(400, "客户不存在")
        ok(intention(cust))
    }
    route("POST", "api/Cust/SaveOrUpdateCustomerIntention") { c ->
        val q = c.map()
        val cust = customer(c, q["CustomerId"]) ?: return@route fail(400, "客户不存在")
        val kept = cust.getOrPut("CustomerIntention") { linkedMapOf<String, Any?>() } as Json
        q.filterKeys { it !in setOf("SaveOrUpdateCustomer", "DropItemConfig", "IsImportInsert") }.forEach { (k, v) -> kept[k] = v }
        (q["DropItemConfig"] as? Json)?.forEach { (k, v) ->
            (v as? List<*>)?.firstOrNull()?.let { kept[k.removeSuffix("Config")] = (it as Json)["Name"] }
        }
        kept["IntentionId"] = kept["IntentionId"].int()?.takeIf { it > 0 } ?: 1
        (q["SaveOrUpdateCustomer"] as? Json)?.let { info ->
            info["CustName"].text()?.let { cust["CustName"] = it }
            info["Age"].int()?.let { cust["Age"] = it }
        }
        ok(true)
    }
    // The estates whose starting total price ("585万起") lies in the customer's wished range (HopeTotalPrice "300-500万").
    route("GET", "api/Cust/GetRecommendEstateRule") { c ->
        val cust = customer(c, c.query["customerId"]) ?: return@route fail(400, "客户不存在")
        val range = Regex("\\d+").findAll(((cust["CustomerIntention"] as? Json)?.get("HopeTotalPrice") as? String).orEmpty()).map { it.value.toInt() }.toList()
        ok(if (range.size < 2) emptyList<Json>() else list("estates").filter { e ->
            Regex("\\d+").find((e["TotalPriceText"] as? String).orEmpty())?.value?.toInt()?.let { it in range[0]..range[1] } == true
        }.map { e -> LinkedHashMap(e).apply { this["InMicroShop"] = ((data["microShops"] as? Map<*, *>)?.get(employee(c)["EmpId"].toString()) as? List<*>)
            .orEmpty().any { it.int() == e["RuleId"].int() } } })  // whether it is in the agent's micro shop
    }
    // The app user behind a customer (UserId): the agent's customer of that user, else the visitor's own record (UCustomerInfo).
    route("POST", "api/Shop/GetCustInfo") { c ->
        val id = c.map()["UserId"].int()
        val cust = customers(c).find { it["UserId"].int() == id }
        val visitor = list("estateShareUsers").find { it["UserId"].int() == id }
        if (cust == null && visitor == null) return@route fail(400, "未获取到用户相关信息")
        val intention = cust?.get("CustomerIntention") as? Json
        // The share the user came through: the caller's newest share (estateShares) of an estate the user browsed.
        val browsed = list("estateShareUsers").filter { it["UserId"].int() == id }.map { it["RuleId"].int() }
        val share = list("estateShares").lastOrNull { it["ShareEmpId"] == employee(c)["EmpId"].toString() && it["RuleId"].int() in browsed }
        ok(linkedMapOf("CustomerID" to cust?.get("CustomerId"), "UserId" to id, "Mobile" to (cust?.get("Mobile") ?: visitor?.get("Mobile")),
            "CreateTime" to cust?.get("CreateTime"), "ChannelRemark" to intention?.get("ChannelRemark"), "CustLevel" to intention?.get("CustLevel"),
            "CustTag" to cust?.get("Tags"), "ShareCode" to share?.get("ShareCode")))
    }
    // ShareCode: the share saved under that code (estateShares, which the share saving of EstateRoutes keeps), as ShareHisData;
    // its DataId is the notice of a notice share (ShareType 3) and the house of a house share (4).
    route("GET", "api/Shop/GetShareHisByCode") { c ->
        val s = list("estateShares").find { it["ShareCode"] == c.query["ShareCode"] } ?: return@route fail(400, "分享不存在")
        val type = s["ShareType"].int()
        ok(linkedMapOf("DataId" to s["DataId"]?.toString(), "FileUrl" to s["FilePath"], "RID" to s["RuleId"], "ShareEmpID" to s["ShareEmpId"],
            "NoticeId" to s["DataId"].int()?.takeIf { type == 3 }, "HouseId" to s["DataId"].int()?.takeIf { type == 4 },
            "ShareMark" to s["ShareMark"], "ShareTitle" to s["ShareTitle"], "ShareType" to type))
    }
    // {UserId, Target, PageIndex, PageSize}: what that user browsed of the asked Target (none: every kind), newest first:
    // estates (seed estateShareUsers, Target "Rule") and the houses, micro shops, notices and subjects of seed custBrowses.
    route("POST", "api/Shop/GetCustBrowseInfo") { c ->
        val q = c.map()
        val rules = list("estateShareUsers").map { v ->
            val e = list("estates").find { it["RuleId"].int() == v["RuleId"].int() }
            linkedMapOf("UserId" to v["UserId"], "BrowseDate" to v["BrowseDate"], "Target" to "Rule", "RuleId" to v["RuleId"],
                "Title" to e?.get("EstateExtName"), "PriceText" to e?.get("APriceText"), "FileUrl" to e?.get("FileUrl"),
                "CommssionAmountText" to e?.get("CommssionAmountText"))
        }
        val rows = (rules + list("custBrowses")).filter { it["UserId"].int() == q["UserId"].int() && q["Target"].text().let { t -> t == null || it["Target"] == t } }
            .sortedByDescending { it["BrowseDate"] as? String ?: "" }.map { LinkedHashMap(it).apply { put("BrowseDate", dateTime(it["BrowseDate"] as? String)) } }
        paged(rows, q)
    }
    // OnLineSeeReq {ReferralId}: the online viewing of one of my reports, or of a report on a rule I look after (ruleLookers),
    // as OnLineSeeReportReq: customer, estate, agent with his company and store, the estate's dockers, and once started
    // (IsStartOnlineSee 1) its meeting time and the text to copy.
    route("POST", "api/Referral/GetOnlineSeeReport") { c ->
        val me = employee(c)["EmpId"]
        val r = list("reports").find { it["ReferralId"] == c.map()["ReferralId"] && (it["EmpId"] == me ||
            list("ruleLookers").any { l -> l["EmpId"] == me && l["RuleId"].int() == it["RuleId"].int() }) } ?: return@route fail(400, "报备不存在")
        val rule = list("reportRules").find { it["RuleId"].int() == r["RuleId"].int() }
        val agent = list("users").map { it["Employee"] as Json }.find { it["EmpId"] == r["EmpId"] }
        val start = dateTime(r["MeetingStartTime"] as? String)
        val end = dateTime(r["MeetingEndTime"] as? String)
        ok(linkedMapOf("ReferralId" to r["ReferralId"], "CustName" to r["CustName"], "ContactNumber" to r["ContactNumber"],
            "EstateExtName" to r["EstateExtName"], "EmpName" to r["EmpName"], "Mobile" to r["Mobile"],
            "CompanyName" to (r["CompanyName"] ?: agent?.get("ComName")), "Name" to (r["Name"] ?: agent?.get("StoreName")),
            "ExpectedVisitTime" to r["ExpectedVisitTime"], "OnlineStatus" to (r["OnlineStatus"] ?: 0), "SeeDisputeUrl" to disputeUrl(r),
            "CompanyDockers" to (rule?.get("ReportDockerList") ?: emptyList<Json>()), "IsStartOnlineSee" to (r["IsStartOnlineSee"] ?: 0),
            "MeetingStartTime" to start, "MeetingEndTime" to end,
            "CopyContent" to start?.let { "${r["EstateExtName"]}\n客户：${r["CustName"]} ${r["ContactNumber"]}\n经纪人：${r["EmpName"]}(${r["Mobile"]})\n" +
                "线上带看时间：${it["TimeText"]} 至 ${end?.get("TimeText") ?: ""}" }))
    }
    // The other cities' projects the caller looks after (seed ruleLookers, LookerRuleType 2): the companies sharing them (YDRuleCityData).
    route("GET", "api/reportrule/GetOwnReceiveShareRule") { c ->
        val mine = list("ruleLookers").filter { it["EmpId"] == employee(c)["EmpId"] && it["LookerRuleType"].int() == 2 }.map { it["RuleId"].int() }
        ok(list("reportRules").filter { it["RuleId"].int() in mine }
            .map { linkedMapOf("YdCompanyPath" to (it["YdCompanyPath"] ?: it["YdCompanyName"]), "YdCompanyName" to it["YdCompanyName"]) }.distinct())
    }
    // A project as EstateRule {RuleId, EstateExtName, Number: its reports}.
    fun estateRule(r: Json) = linkedMapOf("RuleId" to r["RuleId"], "EstateExtName" to r["EstateExtName"],
        "Number" to list("reports").count { it["RuleId"].int() == r["RuleId"].int() })
    // The projects to pick by key (propertykey, a word of the name; none: all), as EstateRule.
    route("POST", "api/reportrule/GetEstateRuleByKey") { c ->
        val key = c.map()["propertykey"].text()
        ok(list("reportRules").filter { key == null || (it["EstateExtName"] as String).contains(key) }
            .map(::estateRule))
    }
    // The projects a 项目培训 follow picks from (SearchKey, a word of the name; none: all), as EstateRule.
    route("POST", "api/reportrule/GetHtEstateReportRuleInfo") { c ->
        val key = c.map()["SearchKey"].text()
        ok(list("reportRules").filter { key == null || (it["EstateExtName"] as String).contains(key) }.map(::estateRule))
    }
    // VisitEntryReq {VisitTime, RuleId, CustomerName, Mobile, StaffId}: a visit recorded for the project, kept in customerVisits.
    route("POST", "api/Referral/CustomerVisit") { c ->
        val q = c.map()
        val rule = list("reportRules").find { it["RuleId"].int() == q["RuleId"].int() } ?: return@route fail(400, "请搜索选择盘源")
        if (q["CustomerName"].text() == null || q["Mobile"].text() == null || q["VisitTime"].text() == null || q["StaffId"].int() == null)
            return@route fail(400, "请填写完整的到访信息")
        list("customerVisits").add(LinkedHashMap(q).apply { this["EstateExtName"] = rule["EstateExtName"]; this["EntryEmpId"] = employee(c)["EmpId"] })
        ok(true)
    }
    // The channel dockers one level under SelectEmpId (none: the top managers), as DockerData.
    route("POST", "api/Employee/GetDockerManagerInfo") { c ->
        val under = c.map()["SelectEmpId"].text()
        ok(list("dockerManagers").filter { it["ParentEmpId"].text() == under })
    }
    // Store follows (机构跟进, saved by Department/SaveMiveNo), newest first: by store (DeptId), store type, follow day range and,
    // with IsSelectOwnFollow, only the caller's own; paged. Each names its StoreType as the 部门类型 filter does (StoreTypeStr).
    route("POST", "api/Department/GetMiveNoList") { c ->
        val q = c.map()
        fun day(f: Json) = ((f["FollowTime"] as? Json)?.get("TimeText") as? String).orEmpty().take(10)
        paged(list("storeFollows").filter { f ->
            (q["DeptId"].text()?.let { f["StoreId"] == it } ?: true) &&
                (q["StoreType"].text()?.let { f["StoreType"]?.toString() == it } ?: true) &&
                (q["FollowTimeStart"].text()?.let { day(f) >= it.take(10) } ?: true) && (q["FollowTimeEnd"].text()?.let { day(f) <= it.take(10) } ?: true) &&
                (q["IsSelectOwnFollow"] != "true" || f["EmpName"] == employee(c)["EmpName"])
        }.reversed().map { f -> LinkedHashMap(f).apply { this["StoreTypeStr"] = configText("StoreType", f["StoreType"]?.toString()) } }, q)
    }
    route("GET", "api/Referral/GetReferralStatus") { c ->
        ok(list("reports").find { it["ReferralId"] == c.query["referralId"] }?.get("ReportStatusContentList") ?: emptyList<Json>())
    }

    // A report's files (ReportFileReq {ReferralIds, IsShowAllFile, FileConfig}): one entry per asked
    // referral, with the report's file groups (reportFiles; the scanned customers' list pairs them).
    route("POST", "api/Referral/GetReportFile") { c ->
        val ids = (c.map()["ReferralIds"] as? List<*>).orEmpty()
        ok(ids.mapNotNull { id -> list("reports").find { it["ReferralId"] == id } }.map { r ->
            linkedMapOf("ReferralId" to r["ReferralId"], "FileRelations" to reportFiles(r))
        })
    }
    // One report's file relations (ReportFileByIdReq {ReferralId, IsShowAllFile, IsLookFile, FileConfig}); looked at
    // (IsLookFile), its new uploads are no longer new (StaffNewUploadFile 0).
    route("POST", "api/Referral/GetReportFileById") { c ->
        val r = list("reports").find { it["ReferralId"] == c.map()["ReferralId"] } ?: return@route fail(400, "报备不存在")
        if (c.map()["IsLookFile"] == true) r["StaffNewUploadFile"] = 0
        ok(reportFiles(r))
    }
    // Saving a report's files (UpdateReportFileReq {ReferralId, FileRelations, UploadPermission}), by its agent
    // (UploadPermission 1, the reports GetReports lists him) or one who looks after its estate (2, ruleLookers):
    // each of the report's groups takes the files sent for it (by Id), those marked IsDel left out. StaffUploadFile
    // tells whether files remain; the agent's adding files makes them new (StaffNewUploadFile 1), none left none new.
    route("POST", "api/Referral/SaverReportFile") { c ->
        val q = c.map()
        val r = list("reports").find { it["ReferralId"] == q["ReferralId"] } ?: return@route fail(400, "报备不存在")
        val me = employee(c)["EmpId"]
        val allowed = when (q["UploadPermission"].int()) {
            1 -> me in listOf(r["EmpId"], r["ApplyStaffId"]?.toString())
            2 -> list("ruleLookers").any { it["EmpId"] == me && it["RuleId"].int() == r["RuleId"].int() }
            else -> false
        }
        if (!allowed) return@route fail(400, "无权修改该报备资料")
        fun fileIds() = reportFiles(r).flatMap { (it["Files"] as? List<Json>).orEmpty() }.map { it["FileId"] }
        val before = fileIds()
        val sent = (q["FileRelations"] as? List<Json>).orEmpty()
        r["FileRelations"] = reportFiles(r).map { g -> LinkedHashMap(g).apply {
            sent.find { it["Id"].int() == g["Id"].int() }?.let { s -> this["Files"] = (s["Files"] as? List<Json>).orEmpty().filter { it["IsDel"] != true } }
        } }
        val after = fileIds()
        r["StaffUploadFile"] = if (after.isEmpty()) 0 else 1
        if (after.isEmpty()) r["StaffNewUploadFile"] = 0
        else if (q["UploadPermission"].int() == 1 && after.any { it !in before }) r["StaffNewUploadFile"] = 1
        ok(true)
    }
    // The project rules the signed-in employee looks after (seed ruleLookers): type 0 local, 5 other
    // cities; estateName narrows by name. Number: the rule's reports, all of which its visitor list
    // (GetReports, VisitorManager) shows the looker.
    route("GET", "api/ReportRule/GetReportRulesFilter") { c ->
        val type = if (c.query["type"].int() == 5) 2 else 1
        val mine = list("ruleLookers").filter { it["EmpId"] == employee(c)["EmpId"] && it["LookerRuleType"].int() == type }
        ok(list("reportRules").filter { r -> mine.any { it["RuleId"].int() == r["RuleId"].int() } &&
            (c.query["estateName"].text()?.let { (r["EstateExtName"] as String).contains(it) } ?: true) }
            .map(::estateRule))
    }

    // Tasks handed to the agent (JobDistributionReq {Status, SearchKey, StartTime, EndTime}), newest first.
    fun tasks(c: Call) = list("workTasks").filter { it["EmpId"] == employee(c)["EmpId"] }
    route("POST", "api/reportrule/GetWorkDistributeList") { c ->
        val q = c.map()
        paged(tasks(c).filter { t ->
            val sent = ((t["SendTime"] as? Json)?.get("TimeText") as? String).orEmpty().take(10)
            (q["Status"].int()?.let { t["Status"].int() == it } ?: true) &&
                (q["SearchKey"].text()?.let { (t["TaskName"] as String).contains(it) } ?: true) &&
                (q["StartTime"].text()?.let { sent >= it } ?: true) && (q["EndTime"].text()?.let { sent <= it } ?: true)
        }.reversed(), q)
    }
    route("POST", "api/reportrule/GetWorkTaskDetail") { c ->
        tasks(c).find { it["TaskId"].int() == c.map()["TaskId"].int() }?.let { ok(it) } ?: fail(400, "任务不存在")
    }
    route("POST", "api/reportrule/GetRuleDayReport") { c ->
        ok(list("ruleDayReports").filter { it["TaskId"].int() == c.map()["TaskId"].int() })
    }
    // Submitting the day report finishes the task: done now, by the signed-in employee.
    route("POST", "api/reportrule/DayReportSubmit") { c ->
        val task = tasks(c).find { it["TaskId"].int() == c.map()["TaskId"].int() } ?: return@route fail(400, "任务不存在")
        val now = linkedMapOf<String, Any?>("TimeStamp" to System.currentTimeMillis(), "TimeText" to format("yyyy-MM-dd HH:mm"))
        if (task["DoingTime"] == null) task["DoingTime"] = now
        task["DoneTime"] = now
        task["Status"] = 3
        task["IsSubmit"] = false
        task["DoneEmpName"] = employee(c)["EmpName"]
        ok(true)
    }
}

/** The customer's intention as IntentRegistrationDara, carrying the drop-down configs. */
@Suppress("UNCHECKED_CAST")
private fun BackendServer.intention(cust: Json): Json = LinkedHashMap(cust["CustomerIntention"] as? Json ?: emptyMap()).apply {
    this["CustomerId"] = cust["CustomerId"]
    this["DropItemConfig"] = data["customerDropItemConfig"]
    putIfAbsent("IntentionId", 0)
}
