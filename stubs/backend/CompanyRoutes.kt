// Stands in for the backend endpoints of companies, stores and agents (DepartmentApi, EmployeeApi):
// the company list with its VIP level, company detail / save / delete, the store list, store
// detail / save, the file types a store keeps, the docker managers and dockers, and a store's
// agents (list, add, edit, principal, resign, delete). Data from seed.json keys companies, stores,
// agents (joined to users as employees without a login), deptFileTypes, dockerManagers.
package backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Suppress("UNCHECKED_CAST")
private fun Call.map() = body as? Map<String, Any?> ?: emptyMap()

private fun Any?.int(): Int? = (this as? Number)?.toInt() ?: (this as? String)?.toIntOrNull()

private fun Any?.text(): String? = (this as? String)?.takeIf { it.isNotBlank() }

private fun Any?.isTrue() = this == true || this == "true"

/** One page of items, as the app's PageData: PageIndex, PageSize and Rows (the total). */
private fun paged(items: List<Any?>, body: Map<String, Any?>): Reply {
    val index = body["PageIndex"].int() ?: 1
    val size = body["PageSize"].int() ?: 20
    val from = ((index - 1) * size).coerceIn(0, items.size)
    return ok(items.subList(from, (from + size).coerceAtMost(items.size)),
        linkedMapOf("PageIndex" to index, "PageSize" to size, "Rows" to items.size))
}

private fun today(ms: Long = System.currentTimeMillis()): Json {
    val date = Date(ms)
    return linkedMapOf("TimeStamp" to date.time, "TimeText" to SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date))
}

@Suppress("UNCHECKED_CAST")
fun BackendServer.companyRoutes() {
    // Agents are employees without a login: they join users, so every employee lookup finds them.
    list("users").addAll(list("agents").map { linkedMapOf<String, Any?>("Employee" to it) })
    list("agents").clear()

    fun employees() = list("users").map { it["Employee"] as Json }
    fun employee(id: Any?) = employees().find { it["EmpId"] == id }
    fun company(id: Any?) = list("companies").find { it["DeptId"] == id }
    fun store(id: Any?) = list("stores").find { it["DeptId"] == id }
    var next = 100
    // The caller's rights as the seed gives them: our own staff (UserType 1) manage every company,
    // store and agent; an outside company's manager (IsManagers 1) those under his own company.
    fun manages(c: Call, path: Any?): Boolean {
        val me = c.user?.get("Employee") as? Json ?: return false
        return me["UserType"].int() == 1 || me["IsManagers"].int() == 1 && "$path".startsWith("${me["DeptId"]}")
    }
    fun empPath(emp: Json) = store(emp["DeptId"])?.get("DeptPath") ?: company(emp["DeptId"])?.get("DeptPath") ?: emp["DeptId"]
    // A dept's buttons: those needing edit rights (IsEdit) only for its managers, and the cooperation switch as the store stands;
    // the sheet enables those answered with IsEdit true; a web page's button (H5Url) opens that page for the dept.
    fun buttons(c: Call, dept: Json, path: Any?, all: List<Json>) = all.filter {
        (it["IsEdit"] != true || manages(c, path)) && it["Name"] != if (dept["IsStopCooperate"].int() == 1) "StopCooperate" else "CancelStopCooperate"
    }.map { LinkedHashMap(it).apply { put("IsEdit", true); it["H5Url"]?.let { u -> put("H5Url", "$u?deptId=${dept["DeptId"]}") } } }

    // ---- companies

    // A level as answered: its state from today against its StartDate/EndDate (yyyy.MM.dd), LevelStatus 3 once it has ended.
    fun level(l: Json) = LinkedHashMap(l).apply {
        val today = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(Date())
        put("LevelStatusStr", when { today < "${dayText(l["StartDate"])}" -> "未生效"; today > "${dayText(l["EndDate"])}" -> "已失效"; else -> "有效" })
        put("LevelStatus", if (get("LevelStatusStr") == "已失效") 3 else 0)
    }
    // A company's levels as answered, latest end date first; its current level is the one in force, else the first.
    fun levels(id: Any?) = list("companyLevels").filter { it["DeptId"] == id }
        .sortedByDescending { ((it["EndDate"] as? Json)?.get("TimeText") as? String).orEmpty() }.map(::level)
    fun currentLevel(id: Any?) = levels(id).let { all -> all.find { it["LevelStatusStr"] == "有效" } ?: all.firstOrNull() }
    // ReqCompanyLevel: name part, docker manager (CurrentEmpId), contract status; RespCompanyLevelData rows.
    route("POST", "api/Department/GetCompanyLevelList") { c ->
        val q = c.map()
        val name = q["CompanyName"].text()
        val docker = q["CurrentEmpId"].text()
        val contract = q["ContractStatus"].text()
        paged(list("companies").filter {
            (name == null || (it["Name"] as String).contains(name)) && (docker == null || it["DockerEmpId"] == docker) &&
                (contract == null || it["ContractStatus"] == contract)
        }.map {
            val level = currentLevel(it["DeptId"])
            linkedMapOf("DeptId" to it["DeptId"], "DeptPath" to it["DeptPath"], "CompanyName" to it["Name"],
                "CompanyLevel" to level?.get("CompanyLevel"), "Discount" to level?.get("Discount"), "StartDate" to level?.get("StartDate"),
                "EndDate" to level?.get("EndDate"), "Icon" to level?.get("Icon"), "CanEdit" to manages(c, it["DeptPath"]),
                "CanDelete" to manages(c, it["DeptPath"]), "CanAdd" to manages(c, it["DeptPath"]),
                "ContractStatusStr" to it["ContractStatusStr"])
        }, q)
    }
    // The company with its current level (CompanyLevel, its companyLevels entry in force, else of the latest end date) and the buttons
    // of its detail's "更多" sheet (MoreBottons), for those who manage it.
    route("POST", "api/Department/GetCompanyById") { c ->
        val item = company(c.map()["DeptId"]) ?: return@route fail(400, "公司不存在")
        ok(LinkedHashMap(item).apply { put("CompanyLevel", currentLevel(item["DeptId"]))
            put("MoreBottons", if (!manages(c, item["DeptPath"])) emptyList() else
            listOf("AddStore" to "新增门店", "EditCompany" to "编辑公司", "DeleteCompany" to "删除公司", "CompanyLevel" to "公司等级")
                .map { (name, text) -> linkedMapOf("Name" to name, "ShowName" to text, "IsEdit" to true, "Status" to 1) }) })
    }
    // UpdateCompanyReq: with DeptId the company is edited, without it one is added.
    route("POST", "api/Department/SaveOrUpdateCompany") { c ->
        val q = c.map()
        val name = q["Name"].text() ?: return@route fail(400, "请输入公司名称")
        val item = company(q["DeptId"].text()) ?: linkedMapOf<String, Any?>("DeptId" to "C${next++}").also {
            it["DeptPath"] = it["DeptId"]
            list("companies").add(it)
        }
        item["Name"] = name
        for (key in listOf("Address", "ManagerEmpId", "ManagerMobileValue", "ManagerMobileCode", "Intro", "FileId")) item[key] = q[key]
        item["FilePathUrl"] = list("uploads").find { it["FileId"]?.toString() == q["FileId"].text() }?.get("FileUrl")
        q["CompanyType"].int()?.let { item["CompanyType"] = it }
        ok(item)
    }
    route("GET", "api/Department/DeleteDept") { c ->
        val id = c.query["deptid"]
        val dept = company(id) ?: store(id) ?: return@route fail(400, "部门不存在")
        if (!manages(c, dept["DeptPath"])) return@route fail(400, "无权删除该部门")
        ok(list("companies").removeIf { it["DeptId"] == id } or list("stores").removeIf { it["DeptId"] == id })
    }
    // The docker managers (no empid) or the dockers under one manager.
    route("GET", "api/Employee/GetShopDockerManager") { c ->
        val id = c.query["empid"].text()
        ok(list("dockerManagers").filter { it["ParentEmpId"].text() == id })
    }
    // DockerReq {EmpNameMobile}: dockers whose name or mobile holds the text.
    route("POST", "api/Employee/GetEstateDocker") { c ->
        val key = c.map()["EmpNameMobile"].text()
        ok(list("dockerManagers").filter { key == null || "${it["EmpName"]}${it["Mobile"]}".contains(key) })
    }

    // The agents to pick from (DockerData): name / mobile (EmpNameMobile) or also number (EmpNoNameMobile), at most PageSize.
    route("POST", "api/Employee/GetAllEmployee") { c ->
        val q = c.map()
        val key = q["EmpNameMobile"].text() ?: q["EmpNoNameMobile"].text()
        ok(employees().filter { key == null || "${it["EmpNo"]}${it["EmpName"]}${it["Mobile"]}".contains(key) }
            .take(q["PageSize"].int() ?: 20).map { linkedMapOf("EmpId" to it["EmpId"], "EmpName" to it["EmpName"], "Mobile" to it["Mobile"],
                "StaffId" to (it["StaffId"] ?: it["EmpId"]).int(), "DeptName" to it["StoreName"], "ParentDeptName" to it["ComName"]) })
    }
    // {searchKey}: the employee or agent of that name (DockerData), as the report form's visitor mobile reads it; none, no content.
    route("POST", "api/Employee/GetEmployeeByName") { c ->
        ok(employees().find { it["EmpName"] == c.map()["searchKey"] }?.let { linkedMapOf("EmpId" to it["EmpId"], "EmpName" to it["EmpName"],
            "Mobile" to it["Mobile"], "MobileValue" to it["Mobile"], "DeptName" to it["StoreName"], "ParentDeptName" to it["ComName"]) })
    }

    // ---- stores

    // StoreReq: the stores of a company (ParentDeptId / ParentId) whose store or company name holds the text.
    route("POST", "api/Department/GetStoreList") { c ->
        val q = c.map()
        val parent = q["ParentDeptId"].text() ?: q["ParentId"].text()
        val key = q["CompanyOrStoreNameStr"].text()
        val hroc = q["Hroc_Code"].text()
        val docker = q["EmpNameMobile"].text()
        val me = (c.user?.get("Employee") as? Json)?.get("EmpId")
        val month = SimpleDateFormat("yyyy-MM", Locale.CHINA)
        val months = listOf(Date(), java.util.Calendar.getInstance().apply { add(java.util.Calendar.MONTH, -1) }.time).map { month.format(it) }
        // Follow chips: "1"/"2" followed this / last month, "3"/"4" not followed then (storeFollows' FollowTime).
        fun followed(store: Json, chip: String) = list("storeFollows").any { f -> f["StoreId"] == store["DeptId"] &&
            ((f["FollowTime"] as? Json)?.get("TimeText") as? String).orEmpty().startsWith(months[(chip.int()!! - 1) % 2]) }
        paged(list("stores").filter {
            (parent == null || it["ParentDeptId"] == parent) &&
                (key == null || "${it["Name"]}${it["ParentName"]}".contains(key)) &&
                (hroc == null || "${it["Hroc_Code"]}".contains(hroc)) &&
                (docker == null || (it["CompanyDockers"] as? List<Json>).orEmpty().any { d -> "${d["EmpName"]}${d["Mobile"]}".contains(docker) }) &&
                (!q["IsOwnDockerStore"].isTrue() || (it["CompanyDockers"] as? List<Json>).orEmpty().any { d -> d["EmpId"] == me }) &&
                (q["ContractStatus"].text()?.let { v -> it["ContractStatus"] == v } ?: true) &&
                (q["SignStatus"].int()?.let { v -> it["SignStatus"].int() == v } ?: true) &&
                (q["StoreType"].text()?.let { v -> "${it["StoreType"] ?: 1}" == v } ?: true) &&
                (q["MonthFollow"] as? List<*>).orEmpty().all { v -> followed(it, "$v") } &&
                (q["MonthNoFollow"] as? List<*>).orEmpty().none { v -> followed(it, "$v") }
        }.map {
            linkedMapOf("DeptId" to it["DeptId"], "DeptPath" to it["DeptPath"], "StoreName" to it["Name"],
                "CompanyName" to it["ParentName"], "ParentDeptId" to it["ParentDeptId"], "ParentPath" to it["ParentPath"],
                "CityName" to it["CityName"], "Hroc_Code" to it["Hroc_Code"], "Address" to it["Address"],
                "BaiduLat" to it["BaiduLat"], "BaiduLng" to it["BaiduLng"], "ContractStatusStr" to it["ContractStatusStr"],
                "IsStopCooperate" to it["IsStopCooperate"], "StoreDockers" to it["CompanyDockers"], "CanDelete" to manages(c, it["DeptPath"]),
                "IsEditStore" to manages(c, it["DeptPath"]), "IsSeeDetail" to true)
        }, q)
    }
    // {DeptId}: StoresDetailData whose StoreInfo is the store or third-level store (WFTypeValue its id; a third-level one's DeptPath under
    // its company, as GetDeptBtnConfig makes it, and FlagType 3 a store; buttons seed storeButtons), or the company a new store goes under.
    route("POST", "api/Department/GetAppStoreDetail") { c ->
        val id = c.map()["DeptId"]
        val info = (store(id) ?: list("tertiaryStores").find { it["DeptId"] == id })?.let { LinkedHashMap(it).apply { putIfAbsent("WFTypeValue", it["DeptId"])
            putIfAbsent("DeptPath", "${it["ParentDeptId"]}/$id"); putIfAbsent("FlagType", 3) } } ?: company(id)?.let {
            linkedMapOf("DeptId" to it["DeptId"], "DeptPath" to it["DeptPath"], "Name" to it["Name"], "FlagType" to 2)
        } ?: return@route fail(400, "门店不存在")
        // The 对接人 row: its dockers' names and mobiles (CompanyDockers).
        (info["CompanyDockers"] as? List<Json>)?.let { d -> info["DockerName"] = d.joinToString(",") { "${it["EmpName"]}" }
            info["DockerMobile"] = d.joinToString(",") { "${it["Mobile"] ?: ""}" } }
        val all = info["StoreBtnConfigs"] as? List<Json> ?: if (store(id) != null) list("storeButtons") else emptyList()
        // Its latest contract (storeContracts, the list open to its managers) and latest follow (storeFollows).
        val contract = list("storeContracts").filter { it["DeptId"] == id }.maxByOrNull { "${dayText(it["StartDate"])}" }?.let {
            linkedMapOf("ContractId" to it["ContractId"], "ContractNo" to it["ContractNo"], "StartDate" to dayText(it["StartDate"]), "EndDate" to dayText(it["EndDate"]),
                "StatusContent" to (it["StatusStr"] ?: it["ContractStatusStr"]), "IsCanLookList" to manages(c, info["DeptPath"]))
        }
        val follow = list("storeFollows").filter { it["StoreId"] == id }.maxByOrNull { "${(it["FollowTime"] as? Json)?.get("TimeText")}" }?.let {
            linkedMapOf("FollowTime" to it["FollowTime"], "FollowType" to it["FollowType"], "EmpName" to it["EmpName"])
        }
        ok(linkedMapOf("StoreInfo" to info, "StoreBtnConfigs" to buttons(c, info, info["DeptPath"], all),
            "StoreContractInfo" to contract, "MiveNoInfo" to follow))
    }
    // A store's referrals: its agents' reports, counted as reports, visits and deals.
    fun referrals(id: Any?) = employees().filter { it["DeptId"] == id }.map { it["EmpId"] }.let { staff -> list("reports").filter { it["EmpId"] in staff } }
    fun column(id: Any?, rows: List<Json>) = linkedMapOf("deptId" to id, "reptCnt" to rows.size,
        "visitCnt" to rows.count { it["FYQStatus"].int() in listOf(1, 30, 31, 40, 50) },
        "dealCnt" to rows.count { it["FYQStatus"].int() in listOf(30, 31, 40, 50) })
    // ?deptId=: the store's referral figures (ReferralData all / year) from the reports of its agents (DeptId): reported,
    // visited (有效到访 and on) and dealt (认购 and on), this year by RecordDate.
    route("GET", "api/Department/GetStoreReferral") { c ->
        val id = c.query["deptId"]
        val reports = referrals(id)
        val year = SimpleDateFormat("yyyy", Locale.CHINA).format(Date())
        ok(linkedMapOf("all" to column(id, reports),
            "year" to column(id, reports.filter { "${(it["RecordDate"] as? Json)?.get("TimeText")}".startsWith(year) }),
            "StoreScoreAnalysisUrl" to "${url}h5/store-analysis?deptId=$id"))
    }
    // The store's strength analysis (StoreScoreAnalysisUrl): its referral counts.
    page("h5/store-analysis") { q ->
        store(q["deptId"])?.let { s ->
            val all = column(s["DeptId"], referrals(s["DeptId"]))
            "<html><head><meta charset=\"utf-8\"><title>门店实力分析</title></head><body><h3>${s["Name"]} 门店实力分析</h3>" +
                "<p>报备量：${all["reptCnt"]}</p><p>到访量：${all["visitCnt"]}</p><p>成交量：${all["dealCnt"]}</p></body></html>"
        }
    }
    // The store's ancillary content (its AncillaryContent button): its company, address, owner and contract status.
    page("h5/store-ancillary") { q ->
        store(q["deptId"])?.let { s ->
            "<html><head><meta charset=\"utf-8\"><title>附属内容</title></head><body><h3>${s["Name"]} 附属内容</h3>" +
                "<p>所属公司：${s["ParentName"]}</p><p>门店地址：${s["Address"] ?: ""}</p><p>店长：${s["ShopOwnerName"] ?: ""}</p>" +
                "<p>签约状态：${s["ContractStatusStr"] ?: ""}</p></body></html>"
        }
    }
    route("POST", "api/FileConfig/Search") { ok(list("deptFileTypes")) }
    // The store list's 更多 choices (AncillaryConfigData: MainEstTypeList ... ManagementInfoList of {Name, Value}), seed ancillaryConfig.
    route("GET", "api/department/GetAncillaryContentConfig") { ok(data["ancillaryConfig"]) }
    // ReqUpdateStore: with a known DeptId the store is edited, without it one is added under ParentDeptId.
    route("POST", "api/Department/SaveOrUpdateStore") { c ->
        val q = c.map()
        val parent = company(q["ParentDeptId"]) ?: return@route fail(400, "请选择公司")
        val name = q["Name"].text() ?: return@route fail(400, "请填写门店名称")
        val item = store(q["DeptId"].text()) ?: linkedMapOf<String, Any?>("DeptId" to "S${next++}", "FlagType" to 3, "StoreType" to 1).also {
            list("stores").add(it)
        }
        item["Name"] = name
        item["ParentDeptId"] = parent["DeptId"]
        item["ParentPath"] = parent["DeptPath"]
        item["ParentName"] = parent["Name"]
        item["DeptPath"] = "${parent["DeptPath"]}/${item["DeptId"]}"
        for (key in listOf("Address", "ShopOwnerId", "ShopOwnerName", "ShopOwnerMobileValue", "ShopOwnerMobileCode",
                "CompanyDockers", "BaiduLat", "BaiduLng", "SignerEmpName", "SignerEmpMobile", "LegalPperson",
                "TaxIdentNumber", "BankAccountOwner", "BankName", "BankCard", "BankCity", "BankArea", "InvoiceType",
                "InvoiceTaxRatio", "FileRelations", "OldCyrotor")) if (q.containsKey(key)) item[key] = q[key]
        item["ShopOwnerMobile"] = item["ShopOwnerMobileValue"]
        ok(linkedMapOf("DeptId" to item["DeptId"], "DeptPath" to item["DeptPath"], "Name" to name,
            "ParentId" to parent["DeptId"], "ParentName" to parent["Name"], "DockerChangeDays" to 0))
    }

    // ThreeStoreReq: the third-level stores whose name holds Name, paged.
    route("POST", "api/Department/GetTertiaryStoreList") { c ->
        val q = c.map()
        val key = q["Name"].text()
        paged(list("tertiaryStores").filter { key == null || (it["Name"] as String).contains(key) }, q)
    }

    // ---- micro shop: the estates an agent keeps (microShops: EmpId -> RuleIds, filled by Shop/SaveShop);
    // an item's MSIId is its RuleId.

    fun shop(c: Call) = (data.getOrPut("microShops") { LinkedHashMap<String, Any?>() } as MutableMap<String, Any?>)
        .getOrPut((c.user!!["Employee"] as Json)["EmpId"].toString()) { ArrayList<Int>() } as MutableList<Int>
    // {SearchKey, District, EstSaleStatus, PageIndex, PageSize}: the shop's estates in their order, by name part,
    // city or district (District) and sale status.
    route("POST", "api/Shop/GetMyShopList") { c ->
        val q = c.map()
        val key = q["SearchKey"].text()
        paged(shop(c).mapNotNull { id -> list("estates").find { it["RuleId"].int() == id } }
            .filter { key == null || (it["EstateExtName"] as String).contains(key) }
            .filter { e -> q["District"].text().let { it == null || it == e["CityName"] || it == e["DistrictName"] } &&
                q["EstSaleStatus"].text().let { it == null || it == e["EstSaleStatus"] } }
            .map { LinkedHashMap(it).apply { put("MSIId", it["RuleId"]) } }, q)
    }
    // {MSIId}: the item moves to the top of the shop.
    route("POST", "api/Shop/ShopItemTop") { c ->
        val id = c.map()["MSIId"].int()
        val shop = shop(c)
        if (!shop.remove(id)) return@route fail(400, "微店中没有该楼盘")
        shop.add(0, id!!)
        ok(shop.size)
    }
    route("GET", "api/Shop/DeteleShop") { c ->
        val shop = shop(c)
        if (!shop.remove(c.query["MSIId"].int())) return@route fail(400, "微店中没有该楼盘")
        ok(shop.size)
    }

    // ---- real-name certification: realNameAudits rows (RealNameAudit), AuditStatus 2 waiting, 1 passed, 3 rejected.

    // {SearchKey, RealNameStatus, PageIndex, PageSize}: the audits of that status whose name or mobile holds the key.
    route("POST", "api/user/GetRealEmployee") { c ->
        val q = c.map()
        val key = q["SearchKey"].text()
        val status = q["RealNameStatus"].int()
        paged(list("realNameAudits").filter {
            (status == null || it["AuditStatus"].int() == status) && (key == null || "${it["EmpName"]}${it["Mobile"]}".contains(key))
        }, q)
    }
    // {StaffId, IsAuditPass, AuditRemark}: a rejection needs its remark; the employee's real-name status follows.
    route("POST", "api/user/AuditRealName") { c ->
        val q = c.map()
        val audit = list("realNameAudits").find { it["StaffId"].int() == q["StaffId"].int() } ?: return@route fail(400, "认证记录不存在")
        val pass = q["IsAuditPass"].isTrue()
        if (!pass && q["AuditRemark"].text() == null) return@route fail(400, "请填写驳回原因!")
        audit["AuditStatus"] = if (pass) 1 else 3
        audit["AuditRemark"] = q["AuditRemark"]
        audit["AuditTime"] = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())
        employee(audit["EmpId"])?.let {
            it["RealNameStatus"] = if (pass) 1 else 3
            it["RealNameStatusStr"] = if (pass) "已认证" else "未通过"
            if (pass) it["RealName"] = audit["RealName"]
        }
        ok(true)
    }

    // ---- store follows (机构跟进)

    // A follow's form (followId 0: a new one): the train types a 项目培训 follow picks from.
    route("GET", "api/Department/GetMiveNoDetail") { c ->
        val id = c.query["followId"].int() ?: 0
        val follow = list("storeFollows").find { it["FollowId"].int() == id }
        ok(LinkedHashMap(follow ?: emptyMap<String, Any?>()).apply {
            put("TrainTypes", list("trainTypes"))
            put("StoreTypeStr", configText("StoreType", follow?.get("StoreType")?.toString()))
        })
    }
    // The follow form's fields as strings: store (StoreType 1 outer store, 2 third-level store), follow type, reason, remark, ...
    route("POST", "api/Department/SaveMiveNo") { c ->
        val q = c.map()
        val store = store(q["StoreId"].text()) ?: list("tertiaryStores").find { it["DeptId"] == q["StoreId"] } ?: return@route fail(400, "请选择跟进门店")
        val type = q["FollowType"].text() ?: return@route fail(400, "请选择跟进方式")
        val item = LinkedHashMap<String, Any?>(q)
        item["FollowId"] = next++
        item["FollowType"] = type
        item["Content"] = q["Remark"] // the content line its list shows: the remark
        item["Name"] = store["Name"]
        item["ParentName"] = store["ParentName"]
        item["EmpName"] = (c.user?.get("Employee") as? Json)?.get("EmpName")
        item["FollowTime"] = today()
        item["IsLookDetail"] = true // the saver's own follow: he may open it
        list("storeFollows").add(item)
        ok(true)
    }

    // ---- agents

    // AgentReq: the employees of a store (DeptId) or company (ComPath) but those whose status is in RemoveStatus.
    route("POST", "api/Employee/GetEmployeesAndCompanyCount") { c ->
        val q = c.map()
        val dept = q["DeptId"].text()
        val path = q["ComPath"].text()
        val key = q["EmpNameStr"].text()
        val removed = (q["RemoveStatus"] as? List<*>).orEmpty().map { it.int() }
        // QueryType 1 (the report form's agent picker): the agents of the caller's own company.
        val own = if (q["QueryType"].int() == 1) (c.user?.get("Employee") as? Json)?.let { "${empPath(it)}".substringBefore("/") } else null
        paged(employees().filter {
            val inDept = dept != null && it["DeptId"] == dept ||
                path != null && "${empPath(it)}".startsWith(path) || own != null && "${empPath(it)}".startsWith(own)
            inDept && (it["EmpStatus"].int() ?: 0) !in removed && (key == null || "${it["EmpName"]}${it["Mobile"]}".contains(key))
        }.map {
            linkedMapOf("EmpId" to it["EmpId"], "EmpName" to it["EmpName"], "Mobile" to it["Mobile"],
                "MobileValue" to (it["MobileValue"] ?: it["Mobile"]), "MobileCode" to (it["MobileCode"] ?: "+86"),
                "StoreName" to it["StoreName"], "ComName" to it["ComName"], "EmpNo" to it["EmpNo"], "Accid" to it["Accid"],
                "EmpStatus" to (it["EmpStatus"] ?: 0), "IsShopOwner" to (it["IsShopOwner"] ?: 0), "CanEdit" to manages(c, empPath(it)),
                "CanDelete" to manages(c, empPath(it)), "CanManager" to manages(c, empPath(it)), "IsLeave" to true, "CanCallEmp" to false,
                "StaffId" to (it["StaffId"] ?: it["EmpId"]).int())
        }, q)
    }
    // AddAgentReq {EmpName, MobileValue, MobileCode, DeptId} adds; UpdateAgentReq {EmpId, EmpName, DeptId} renames.
    route("POST", "api/Employee/SaveOrUpdate") { c ->
        val q = c.map()
        val name = q["EmpName"].text() ?: return@route fail(400, "请填写经纪人姓名")
        q["EmpId"].text()?.let { id ->
            val emp = employee(id) ?: return@route fail(400, "经纪人不存在")
            emp["EmpName"] = name
            return@route ok(emp)
        }
        val mobile = q["MobileValue"].text() ?: return@route fail(400, "请填写经纪人手机号")
        val store = store(q["DeptId"]) ?: return@route fail(400, "部门信息有误")
        if (employees().any { it["Mobile"] == mobile }) return@route fail(400, "该手机号已存在")
        val emp = linkedMapOf<String, Any?>("EmpId" to "${5000 + next++}", "EmpName" to name, "Mobile" to mobile,
            "MobileValue" to mobile, "MobileCode" to (q["MobileCode"] ?: "+86"), "DeptId" to store["DeptId"],
            "StoreName" to store["Name"], "ComName" to store["ParentName"], "CityName" to store["CityName"],
            "Path" to store["DeptPath"], "RegDate" to today(), "EmpStatus" to 0, "IsShopOwner" to 0, "AuthStatus" to 0,
            "FlagBelong" to 2, "CanEdit" to true, "CanDelete" to true, "OtherImages" to emptyList<Json>())
        list("users").add(linkedMapOf("Employee" to emp))
        ok(emp)
    }
    // {EmpID, IsShopOwner}: the principal flag (2) is set or cleared; the store-manager flag (1) stays.
    route("POST", "api/Employee/ManagerSetUp") { c ->
        val q = c.map()
        val emp = employee(q["EmpID"]) ?: return@route fail(400, "经纪人不存在")
        val manager = (emp["IsShopOwner"].int() ?: 0) and 1
        emp["IsShopOwner"] = manager or (if (q["IsShopOwner"].isTrue()) 2 else 0)
        ok(true)
    }
    // {EmpId, IsLeave}: status 2 is resigned, 0 working.
    route("POST", "api/Employee/SetLeaveStatus") { c ->
        val q = c.map()
        val emp = employee(q["EmpId"]) ?: return@route fail(400, "经纪人不存在")
        emp["EmpStatus"] = if (q["IsLeave"].isTrue()) 2 else 0
        ok(true)
    }
    route("GET", "api/Employee/DeleteEmployee") { c ->
        val emp = employee(c.query["empId"]) ?: return@route fail(400, "经纪人不存在")
        if (!manages(c, empPath(emp))) return@route fail(400, "无权删除该经纪人")
        ok(list("users").removeIf { it["Password"] == null && (it["Employee"] as Json)["EmpId"] == c.query["empId"] })
    }

    // ---- VIP levels

    (data["configurations"] as Json).putIfAbsent("CompanyLevel", list("vipLevels"))
    // ReqNowVip {DeptId}: the company's levels, latest end date first.
    route("POST", "api/Department/GetCompanyLevels") { c ->
        ok(levels(c.map()["DeptId"]))
    }
    // ReqSetVip {DeptId, LevelId (0 adds), CompanyLevel, StartDate, EndDate}.
    route("POST", "api/Department/SaveOrUpdateCompanyLevel") { c ->
        val q = c.map()
        val name = q["CompanyLevel"].text() ?: return@route fail(400, "请选择公司等级")
        val start = q["StartDate"].text() ?: return@route fail(400, "请选择开始时间")
        val end = q["EndDate"].text() ?: return@route fail(400, "请选择结束时间")
        val choice = list("vipLevels").find { it["Name"] == name }
        val item = list("companyLevels").find { it["LevelId"].int() == q["LevelId"].int() && q["LevelId"].int() != 0 }
            ?: linkedMapOf<String, Any?>("LevelId" to next++, "DeptId" to q["DeptId"]).also { list("companyLevels").add(it) }
        item["CompanyLevel"] = name
        item["CompanyName"] = company(item["DeptId"])?.get("Name")
        item["Discount"] = choice?.get("Value").text()?.toDoubleOrNull()
        item["Icon"] = choice?.get("Icon")
        item["StartDate"] = linkedMapOf("TimeStamp" to 0L, "TimeText" to start)
        item["EndDate"] = linkedMapOf("TimeStamp" to 0L, "TimeText" to end)
        ok(true)
    }
    route("GET", "api/Department/DeleteCompanyLevel") { c ->
        ok(list("companyLevels").removeIf { it["LevelId"].int() == c.query["levelId"].int() })
    }

    // ---- flow pool allocations

    // GalvoTorReq: the flow pool customers (flowCustomers), filtered by area, budget and build style, one page;
    // a customer's demand (CustDemandId, the form GalvoTorEditActivity edits) is its QudaoCustId.
    route("POST", "api/Cust/GetAppCustomerGalvoTor") { c ->
        val q = c.map()
        paged(list("flowCustomers").filter { row -> listOf("IntentionReginName", "HopeTotalPrice", "BuildStyle")
            .all { k -> q[k].text()?.let { it == row[k] } ?: true } }
            .map { LinkedHashMap(it).apply { putIfAbsent("CustDemandId", it["QudaoCustId"]) } }, q)
    }
    // The flow pool's filter choices (seed customerDemandConfig): areas, budgets and build styles, whose values the list above filters on.
    route("GET", "api/Cust/GetCustomerDemandConfig") { ok(data["customerDemandConfig"]) }
    // RecordReq: a customer's allocation records (QudaoCustId / DeptCustId), newest first, within StartTime..EndTime.
    route("POST", "api/Cust/GetCustomerChannelForward") { c ->
        val q = c.map()
        val from = q["StartTime"].text()
        val to = q["EndTime"].text()
        paged(list("allocations").filter {
            (q["QudaoCustId"].int()?.takeIf { id -> id != 0 }?.let { id -> it["QudaoCustId"].int() == id } ?: true) &&
                (q["DeptCustId"].int()?.takeIf { id -> id != 0 }?.let { id -> it["DeptCustId"].int() == id } ?: true) &&
                (from == null || (it["CreateTime"] as String) >= from) && (to == null || (it["CreateTime"] as String).take(10) <= to)
        }.sortedByDescending { it["CreateTime"] as String }, q)
    }
    // AssignCustomerReq {QudaoCustId, DeptCustId, StaffIds}: one record for each broker the customer goes to.
    route("POST", "api/Cust/CustomerDistribution") { c ->
        val q = c.map()
        val staff = (q["StaffIds"] as? List<*>).orEmpty().map { it.int() }
        if (staff.isEmpty()) return@route fail(400, "请选择经纪人")
        for (id in staff) {
            val emp = employees().find { (it["StaffId"] ?: it["EmpId"]).int() == id }
            list("allocations").add(linkedMapOf("ForwardId" to next++, "QudaoCustId" to q["QudaoCustId"].int(),
                "DeptCustId" to q["DeptCustId"].int(), "CreateTime" to SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date()),
                "DeptName" to emp?.get("StoreName"), "EmpName" to emp?.get("EmpName"), "EmpMobile" to emp?.get("Mobile"),
                "ForwardType" to 1, "IsCanDistribution" to true, "IsCancel" to 0))
        }
        ok(true)
    }
    route("GET", "api/Cust/CancelCustomerDistribution") { c ->
        val record = list("allocations").find { it["ForwardId"].int() == c.query["forwardId"].int() } ?: return@route fail(400, "分配记录不存在")
        record["IsCancel"] = 1
        record["IsCanDistribution"] = false
        ok(true)
    }
    // The customer an allocation record is about (GalvoTorDetailData).
    route("GET", "api/Cust/GetCustPersonDetail") { c ->
        val record = list("allocations").find { it["ForwardId"].int() == c.query["forwardId"].int() } ?: return@route fail(400, "分配记录不存在")
        list("flowCustomers").find { it["QudaoCustId"].int() == record["QudaoCustId"].int() }
            ?.let { ok(LinkedHashMap(it).apply { put("ForwardId", record["ForwardId"]) }) } ?: fail(400, "客户不存在")
    }
    // ---- a store's dockers (对接人管理): the store's CompanyDockers; a signed store's change adds a step waiting for audit (operationProcesses).

    route("POST", "api/Department/GetCompanyDockerById") { c ->
        val store = store(c.map()["DeptId"]) ?: return@route fail(400, "门店不存在")
        ok(store["CompanyDockers"] ?: emptyList<Json>())
    }
    // {DeptId, Dockers, StoreType}: a signed store warns before its dockers change (the text is confirmed).
    route("POST", "api/Department/VerifyDockerContract") { c ->
        val store = store(c.map()["DeptId"]) ?: return@route fail(400, "门店不存在")
        ok(if (store["ContractStatus"] == "1") "该门店已签约，变更对接人将通知合同负责人，是否继续？" else "")
    }
    // {DeptId, Dockers}: the store's dockers become the list sent; an empty message (the screen shows its own).
    route("POST", "api/Department/SaveOrUpdateStoreDocker") { c ->
        val q = c.map()
        val store = store(q["DeptId"]) ?: return@route fail(400, "门店不存在")
        val dockers = (q["Dockers"] as? List<*>).orEmpty()
        if (dockers.isEmpty()) return@route fail(400, "请选择对接人")
        store["CompanyDockers"] = dockers
        if (store["ContractStatus"] == "1") list("operationProcesses").add(linkedMapOf("WFTypeValue" to store["DeptId"],
            "AuditTitle" to "对接人变更待审核", "AuditTime" to SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date())))
        Reply(200, null, true)
    }
    // {WFTypeValue, WFType, RecodeType}: the approval steps of the store's docker change; a signed store's change waits for audit.
    route("POST", "api/FlowStataus/GetOperationProgress") { c ->
        val id = c.map()["WFTypeValue"]
        ok(linkedMapOf("IsNeedAudit" to (store(id)?.get("ContractStatus") == "1"), "Process" to list("operationProcesses").filter { it["WFTypeValue"] == id }))
    }

    // ---- coupons (我的卡券): the coupons an agent (EmpId) received (estateCouponsReceived joined to estateCoupons) and
    // myCoupons rows (CouponData), cashOutRecords of an agent, couponCapitals, couponConfig.

    fun empId(c: Call) = (c.user!!["Employee"] as Json)["EmpId"]
    // {CouponType, CouponCardStatus: [..], PageIndex, PageSize}; a received coupon is valid ReceiveDay days from its receive day
    // (CouponCardStatus 1, then 9 = lapsed).
    route("POST", "api/Coupon/GetMyCouponCard") { c ->
        val q = c.map()
        val states = (q["CouponCardStatus"] as? List<*>).orEmpty().map { it.int() }
        val now = System.currentTimeMillis()
        val received = list("estateCouponsReceived").mapNotNull { r ->
            val cp = list("estateCoupons").find { it["CouponId"].int() == r["CouponId"].int() } ?: return@mapNotNull null
            val from = r["ReceiveTime"] as Long
            val to = from + (cp["ReceiveDay"].int() ?: 0) * 86_400_000L
            LinkedHashMap(cp).apply { putAll(linkedMapOf("EmpId" to r["EmpId"], "CouponCardNo" to r["CouponCardNo"], "Remark" to cp["CouponRemark"],
                "ReceiveTime" to today(from), "UsedStartDate" to today(from), "UsedEndDate" to today(to),
                "UsedDay" to ((to - now + 86_399_999L) / 86_400_000L).toInt(), "CouponCardStatus" to if (to < now) 9 else 1)) }
        }
        paged((list("myCoupons") + received).filter {
            it["EmpId"] == empId(c) && it["CouponType"].int() == q["CouponType"].int() && it["CouponCardStatus"].int() in states
        }, q)
    }
    // CouponApi.getCouponConfig: the withdrawal rule (CashOutRule {Name, Value}) the withdrawal box shows.
    route("GET", "api/Coupon/GetCouponConfig") { ok(data["couponConfig"]) }
    route("GET", "api/Coupon/GetMyCapital") { c ->
        val capital = list("couponCapitals").find { it["EmpId"] == empId(c) }
        ok(capital ?: linkedMapOf("TotalAmount" to 0, "CanCashOutAmount" to 0, "CashOutAmount" to 0))
    }
    route("POST", "api/Coupon/GetMyCashOutRecord") { c ->
        paged(list("cashOutRecords").filter { it["EmpId"] == empId(c) }.reversed(), c.map())
    }
    // {ApplyAmount}: moves the amount from what can be cashed out to what is cashed out; the record waits for audit (Status 1).
    route("POST", "api/Coupon/ApplyCashOut") { c ->
        val amount = (c.map()["ApplyAmount"] as? Number)?.toDouble() ?: return@route fail(400, "请输入提现金额")
        val capital = list("couponCapitals").find { it["EmpId"] == empId(c) }
        val can = (capital?.get("CanCashOutAmount") as? Number)?.toDouble() ?: 0.0
        if (capital == null || amount > can) return@route fail(400, "可提现金额不足")
        capital["CanCashOutAmount"] = can - amount
        capital["CashOutAmount"] = ((capital["CashOutAmount"] as? Number)?.toDouble() ?: 0.0) + amount
        list("cashOutRecords").add(linkedMapOf("EmpId" to empId(c), "Status" to 1, "ApplyAmount" to amount,
            "ApplyTime" to SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date())))
        ok(true)
    }

    // ---- real-name certification by the agent: the ID photos (FaceImageUrl, BackImageUrl) read into idCards.

    route("POST", "api/user/IDNumberIdentify") { c ->
        val card = list("idCards").find { it["FaceImageUrl"] == c.map()["FaceImageUrl"] } ?: return@route fail(400, "身份证图片无法识别")
        ok(linkedMapOf("IDNumber" to card["IDNumber"], "Name" to card["Name"], "StartDate" to "",
            "CurrentUserEmpName" to (c.user!!["Employee"] as Json)["EmpName"]))
    }
    // The caller's own real-name audits, newest first (RealNameRecord, whose AuditStatus the app reads as 1 waiting, 2 passed, 3 rejected).
    route("GET", "api/User/GetMyRealNameRecord") { c ->
        val me = (c.user!!["Employee"] as Json)["EmpId"]
        ok(list("realNameAudits").filter { it["EmpId"] == me }.reversed().map {
            val status = when (it["AuditStatus"].int()) { 2 -> 1; 1 -> 2; else -> 3 }
            linkedMapOf("RecordId" to it["StaffId"], "StartTime" to (it["StartTime"] ?: ""), "AuditStatus" to status, "AuditTime" to it["AuditTime"],
                "AuditStatusStr" to when (status) { 2 -> "已通过"; 3 -> "已驳回"; else -> "待审核" }, "AuditRemark" to it["AuditRemark"])
        })
    }
    // {RealName, RealCardNo, IsReplaceName}: an audit waits (status 2) with the ID's photos the agent uploaded (ImageType 10 front,
    // 11 back); "1" renames the employee too.
    route("POST", "api/User/UpdateRealEmployee") { c ->
        val q = c.map()
        val name = q["RealName"].text() ?: return@route fail(400, "请输入真实姓名")
        val card = q["RealCardNo"].text() ?: return@route fail(400, "请输入身份证号")
        val emp = c.user!!["Employee"] as Json
        emp["RealName"] = name
        emp["RealCardNo"] = card
        emp["RealNameStatus"] = 2
        if (q["IsReplaceName"] == "1") emp["EmpName"] = name
        fun photo(type: Int) = (emp["OtherImages"] as? List<Json>).orEmpty().find { it["ImageType"].int() == type }?.get("FilePath") ?: ""
        list("realNameAudits").add(linkedMapOf("StaffId" to next++, "EmpId" to emp["EmpId"], "EmpName" to emp["EmpName"],
            "Mobile" to emp["Mobile"], "RealName" to name, "CardNo" to card, "AuditStatus" to 2,
            "StartTime" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date()), "PortraitUrl" to photo(10), "NationalEmblemUrl" to photo(11)))
        ok(linkedMapOf("Token" to c.auth["Token"], "NeedUploadCard" to 0, "Employee" to emp))
    }

    // ---- signed stores, store cooperation, store buttons, logs

    // SignStoreReq {SearchKey, IsOwnDockerStore, PageIndex, PageSize}: the signed stores (ContractStatus "1") by name or code.
    route("POST", "api/Department/GetSignStoreList") { c ->
        val q = c.map()
        val key = q["SearchKey"].text()
        val me = (c.user?.get("Employee") as? Json)?.get("EmpId")
        paged(list("stores").filter {
            it["ContractStatus"] == "1" && (key == null || "${it["Name"]}${it["ParentName"]}${it["Hroc_Code"]}".contains(key)) &&
                (!q["IsOwnDockerStore"].isTrue() || (it["CompanyDockers"] as? List<Json>).orEmpty().any { d -> d["EmpId"] == me })
        }.map {
            linkedMapOf("DeptId" to it["DeptId"], "DeptPath" to it["DeptPath"], "StoreName" to it["Name"], "CompanyName" to it["ParentName"],
                "ParentDeptId" to it["ParentDeptId"], "ParentPath" to it["ParentPath"], "CityName" to it["CityName"], "Hroc_Code" to it["Hroc_Code"],
                "Address" to it["Address"], "ContractStatus" to it["ContractStatus"], "ContractStatusStr" to it["ContractStatusStr"],
                "IsStopCooperate" to it["IsStopCooperate"], "StoreDockers" to it["CompanyDockers"], "IsSeeDetail" to true)
        }, q)
    }
    // {StoreId, IsStop "1"/"0"}: the store stops or resumes cooperation.
    route("POST", "api/Department/StopStoreCooperate") { c ->
        val q = c.map()
        val store = store(q["StoreId"]) ?: return@route fail(400, "门店不存在")
        if (!manages(c, store["DeptPath"])) return@route fail(400, "无权操作该门店")
        store["IsStopCooperate"] = q["IsStop"].int() ?: return@route fail(400, "缺少合作状态")
        ok(true)
    }
    // {DeptId}: the buttons a store (or third-level store) offers, those needing edit rights only to its managers.
    route("POST", "api/Department/GetDeptBtnConfig") { c ->
        val id = c.map()["DeptId"]
        val dept = store(id) ?: list("tertiaryStores").find { it["DeptId"] == id } ?: return@route fail(400, "门店不存在")
        ok(buttons(c, dept, dept["DeptPath"] ?: "${dept["ParentDeptId"]}/$id", (dept["StoreBtnConfigs"] as? List<Json>).orEmpty()))
    }
    // SaveLogReq {DoTargetName, DoTargetValue, DoType, Platform}: kept with the caller and time.
    route("POST", "api/Department/SaveSystemLog") { c ->
        list("systemLogs").add(LinkedHashMap(c.map()).apply { put("EmpId", (c.user?.get("Employee") as? Json)?.get("EmpId")); put("Time", today()) })
        ok(true)
    }

    // ---- a report's detail (ReportDetailReq {ReportType, ReferralId, isHidePhone}): its lines as the server renders them.
    route("POST", "api/Referral/GetReportDetail") { c ->
        val q = c.map()
        val r = list("reports").find { it["ReferralId"] == q["ReferralId"] } ?: return@route fail(400, "报备不存在")
        val phone = if (q["isHidePhone"].isTrue()) r["ContactNumber"] else r["ContactNumberValue"] ?: r["ContactNumber"]
        ok(listOf(linkedMapOf("Key" to "客户", "StyleName" to "OneLine", "Value" to r["CustName"]),
            linkedMapOf("Key" to "电话", "StyleName" to "OneLine", "Value" to phone),
            linkedMapOf("Key" to "项目", "StyleName" to "OneLine", "Value" to r["EstateExtName"]),
            linkedMapOf("Key" to "经纪人", "StyleName" to "OneLine", "Value" to "${r["EmpName"]} ${r["Mobile"]}"),
            linkedMapOf("Key" to "状态", "StyleName" to "OneLine", "Value" to r["FYQStatusStr"]),
            linkedMapOf("Key" to "报备时间", "StyleName" to "OneLine", "Value" to (r["RecordDate"] as? Map<*, *>)?.get("TimeText"))))
    }

    // {RuleId}: the agents of the caller's company (ComName) who look after the estate (ruleLookers), as the visitor list's agent sheet shows them.
    route("POST", "api/reportrule/GetDockerInCompany") { c ->
        val rule = c.map()["RuleId"].int()
        val company = (c.user?.get("Employee") as? Json)?.get("ComName")
        ok(list("ruleLookers").filter { it["RuleId"].int() == rule }.mapNotNull { employee(it["EmpId"]) }.filter { it["ComName"] == company }.distinct().map {
            linkedMapOf("EmpId" to it["EmpId"], "EmpName" to it["EmpName"], "Mobile" to it["Mobile"], "Accid" to it["Accid"],
                "DeptName" to it["StoreName"], "ParentDeptName" to it["ComName"], "DockerEmpId" to it["EmpId"], "DockerEmpName" to it["EmpName"])
        })
    }

    // ---- a flow-pool customer's form (CustPersonDto; demandId is its QudaoCustId): the pickers' choices from the pool itself.
    fun flowCustomer(id: Any?) = list("flowCustomers").find { it["QudaoCustId"].int() == id.int() }
    fun choices(key: String, chosen: Any?) = list("flowCustomers").map { it[key] }.distinct()
        .map { linkedMapOf("Name" to it, "Value" to it, "SelectValue" to if (it == chosen) it else null) }
    route("GET", "api/Cust/GetCustPersonDto") { c ->
        val cust = flowCustomer(c.query["demandId"]) ?: return@route fail(400, "客户不存在")
        val channel = cust["CustomerChannel"] as? Json
        ok(linkedMapOf("CustDemandId" to cust["QudaoCustId"], "CustId" to cust["CustId"], "CustName" to cust["CustName"],
            "CustMobile" to cust["CustMobile"], "WechatCode" to cust["WechatCode"], "CustRemark" to cust["CustRemark"], "Sex" to cust["Sex"],
            "IntentionReginName" to cust["IntentionReginName"], "HopeTotalPrice" to cust["HopeTotalPrice"], "BuildStyle" to cust["BuildStyle"],
            "CustomerChannel" to linkedMapOf("QudaoRemark" to channel?.get("QudaoRemark")), "CustomerIntentionEstate" to (cust["IntentionEstates"] ?: emptyList<Json>()),
            "DropItemConfig" to linkedMapOf("IntentionReginNameConfig" to choices("IntentionReginName", cust["IntentionReginName"]),
                "HopeTotalPriceConfig" to choices("HopeTotalPrice", cust["HopeTotalPrice"]),
                "BuildStyleConfig" to list("flowCustomers").map { it["BuildStyle"] }.distinct()
                    .map { linkedMapOf("Name" to it, "Value" to it, "Checked" to (it == cust["BuildStyle"])) },
                "PhonePrefix" to list("phoneCodes").map { p -> linkedMapOf("Name" to p["Name"], "Value" to p["Value"], "SelectValue" to null) })))
    }
    // The edited form: name, mobile, WeChat, remarks, update time, region, price, build style and intended estates are stored.
    route("POST", "api/Cust/SaveOrUpdateCustPersonDto") { c ->
        val q = c.map()
        val cust = flowCustomer(q["CustDemandId"]) ?: return@route fail(400, "客户不存在")
        if (q["CustName"].text() == null) return@route fail(400, "请输入客户姓名")
        for (key in listOf("CustName", "CustMobile", "WechatCode", "CustRemark", "UpdateTime")) cust[key] = q[key]
        (q["CustomerIntentionEstate"] as? List<*>)?.let { cust["IntentionEstates"] = it }
        (q["CustomerChannel"] as? Map<*, *>)?.get("QudaoRemark")?.let { (cust["CustomerChannel"] as Json)["QudaoRemark"] = it }
        val config = q["DropItemConfig"] as? Map<*, *>
        fun picked(key: String) = (config?.get(key) as? List<Map<*, *>>).orEmpty().firstOrNull { it["SelectValue"].text() != null }?.get("Value")
        picked("IntentionReginNameConfig")?.let { cust["IntentionReginName"] = it }
        picked("HopeTotalPriceConfig")?.let { cust["HopeTotalPrice"] = it }
        ok(true)
    }
}
