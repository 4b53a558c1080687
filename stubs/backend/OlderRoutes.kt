// Stands in for the backend endpoints the older Java screens call (com.jalratix.fangyouquan.api.*):
// their requests carry the data in vJsonData. SMS codes are kept per mobile number and purpose
// (data "mobileCodes"); a password reset needs the last code sent for FindPassWord.
package backend

import kotlin.random.Random

@Suppress("UNCHECKED_CAST")
fun BackendServer.olderRoutes() {
    fun vJson(c: Call) = ((c.body as? Map<*, *>)?.get("vJsonData") as? Map<String, Any?>).orEmpty()
    fun userByMobile(mobile: Any?) = list("users").find { (it["Employee"] as? Map<*, *>)?.get("Mobile") == mobile }
    val codes = data.getOrPut("mobileCodes") { LinkedHashMap<String, Any?>() } as MutableMap<String, Any?>

    // ApiService2.sendMobileCode {Mobile, MobileCodeEnum}: FindPassWord needs a registered number.
    route("POST", "api/User/SendMobileCode", needsLogin = false) { c ->
        val req = vJson(c)
        val mobile = req["Mobile"] as? String ?: return@route fail(400, "请输入手机号")
        val purpose = req["MobileCodeEnum"] as? String ?: ""
        if (purpose == "FindPassWord" && userByMobile(mobile) == null) return@route fail(400, "该手机号未注册")
        codes["$purpose:$mobile"] = (100000 + Random.nextInt(900000)).toString()
        ok(null)
    }
    // ApiService2.resetPassword {Mobile, Code, NewPwd, CheckNewPwd, MobileCodeEnum}: content is the employee.
    route("POST", "api/User/ForgetPassword", needsLogin = false) { c ->
        val req = vJson(c)
        val user = userByMobile(req["Mobile"]) ?: return@route fail(400, "该手机号未注册")
        val key = "${req["MobileCodeEnum"]}:${req["Mobile"]}"
        if (codes[key] == null || codes[key] != req["Code"]) return@route fail(400, "验证码错误")
        val pwd = req["NewPwd"] as? String
        if (pwd.isNullOrEmpty() || pwd != req["CheckNewPwd"]) return@route fail(400, "2次输入密码不一致")
        codes.remove(key)
        user["Password"] = pwd
        ok(linkedMapOf("EmpID" to (user["Employee"] as Map<*, *>)["EmpId"]))
    }
    // ApiService2.uploadRegisterFiles {vJsonData: [{FileType, FileContent (base64)}]}: the registering agent's pictures,
    // served under /files/ and kept with the employee ("RegisterFiles"), answered as RegisterUploadResponse.
    route("POST", "api/User/UploadRegisterFiles") { c ->
        val files = ((c.body as? Map<*, *>)?.get("vJsonData") as? List<Map<String, Any?>>).orEmpty()
        if (files.isEmpty() || files.any { (it["FileContent"] as? String).isNullOrEmpty() }) return@route fail(400, "请选择图片")
        val store = data["fileBytes"] as MutableMap<String, ByteArray>
        val saved = files.map {
            val name = "register_${java.util.UUID.randomUUID()}.jpg"
            store[name] = java.util.Base64.getDecoder().decode(it["FileContent"] as String)
            linkedMapOf("FileType" to it["FileType"], "FileName" to name, "FileUrl" to "${url}files/$name")
        }
        (c.user!!["Employee"] as MutableMap<String, Any?>)["RegisterFiles"] = saved
        ok(saved)
    }
    // CityApi.getH5Config {ColName, Desc}: the dictionary rows of that column (of that Desc when given), the
    // share link templates among them (VAL2 the page, VAL3 the address with {sharecode} and {ruleid}).
    route("POST", "api/ConfigManager/GetH5Config") { c ->
        val req = vJson(c)
        ok(list("dict").filter { it["COL_NAME"] == req["ColName"] && (req["Desc"] == null || it["COL_DESC"] == req["Desc"]) })
    }
    olderEstateRoutes()
    olderInfoRoutes()
    olderReportRoutes()
}

// The older estate screens: their requests carry the estate id in vJsonData; the data is
// the seed's estates, in the shapes the older entities read.
@Suppress("UNCHECKED_CAST")
fun BackendServer.olderEstateRoutes() {
    fun estateOf(c: Call) = list("estates").find { it["EstateId"] == (c.body as? Map<*, *>)?.get("vJsonData") }

    // The estate's room types grouped by bedroom count, as RoomType / RoomTypeDetail.
    fun roomTypes(estate: Map<String, Any?>) = (estate["RoomTypeList"] as? List<Map<String, Any?>>).orEmpty().map { g ->
        val types = (g["RoomTypeList"] as? List<Map<String, Any?>>).orEmpty()
        linkedMapOf("CountF" to g["CountF"], "Count" to types.size, "RoomTypes" to types.map { t ->
            linkedMapOf("RoomTypeID" to t["RoomTypeId"], "RoomTypeName" to t["RoomTypeName"],
                "CountF" to t["CountF"], "CountT" to t["CountT"], "CountW" to t["CountW"],
                "RoomTypeInfo" to "${t["CountF"]}室${t["CountT"]}厅${t["CountW"]}卫",
                "Squares" to t["SquareText"], "Aprice" to estate["APrice"], "SystemCalculatePrices" to t["TotalPriceText"],
                "FaceDesc" to t["Facedesc"], "FirstPayMent" to "${t["FirstPrice"]}万", "AvilStatus" to t["AvilStatus"], "LoanPlanDes" to t["LoanPlanHtmlList"],
                "RoomeTypeImages" to t["Images"], "EstateID" to estate["EstateId"], "EstateName" to estate["EstateExtName"])
        })
    }
    fun photos(estate: Map<String, Any?>) = (data["olderEstatePhotos"] as? Map<String, Any?>)?.get(estate["EstateId"]) ?: emptyList<Any>()
    fun ruleOf(c: Call) = ((c.body as? Map<*, *>)?.get("vJsonData") as? Number)?.toLong()
    fun shop(c: Call) = (data.getOrPut("olderShopEstates") { LinkedHashMap<String, Any?>() } as MutableMap<String, Any?>)
        .getOrPut(((c.user?.get("Employee") as? Map<*, *>)?.get("EmpId")).toString()) { ArrayList<Long>() } as MutableList<Long>

    // ApiService.getRoomTypes {vJsonData: estate id}.
    route("POST", "api/Estate/GetRoomTypes") { c ->
        val estate = estateOf(c) ?: return@route fail(400, "楼盘不存在")
        ok(roomTypes(estate))
    }
    // ApiService.getEstateDetail {vJsonData: rule id}: EstateDetailContent (EstateInfo, RoomTypes, EstatePhotoList).
    route("POST", "api/Estate/GetEstateDetail") { c ->
        val rule = ruleOf(c)
        val e = list("estates").find { (it["RuleId"] as? Number)?.toLong() == rule } ?: return@route ok(null)
        ok(linkedMapOf("EstateInfo" to linkedMapOf("RuleId" to e["RuleId"], "EstateID" to e["EstateId"],
            "EstateName" to e["EstateExtName"], "EstateExtName" to e["EstateExtName"], "CityName" to e["CityName"],
            "DistrictName" to e["DistrictName"], "Address" to e["Address"], "APrice" to e["APrice"], "APriceText" to e["APriceText"],
            "CommissionId" to e["CommissionId"], "CommssionAmount" to e["CommssionAmount"], "CommssionAmountText" to e["CommssionAmountText"],
            "DeleteStatus" to e["DeleteStatus"], "IsOpen" to (if (e["Status"] == 1L) 1 else 0), "EstateSalePoint" to e["EstateSalePoint"],
            "IsAddCurrentEmpShop" to shop(c).contains(rule)),
            "RoomTypes" to roomTypes(e), "EstatePhotoList" to photos(e)))
    }
    // ReportApi.getDockers {vJsonData: {CRID}}: the on-site contacts of the estate with that commission id.
    route("POST", "api/Estate/GetEstateDockers") { c ->
        val crid = (((c.body as? Map<*, *>)?.get("vJsonData") as? Map<*, *>)?.get("CRID") as? Number)?.toLong()
        val e = list("estates").find { (it["CommissionId"] as? Number)?.toLong() == crid }
        ok((e?.get("ReportDockerList") as? List<Map<String, Any?>>).orEmpty().map { linkedMapOf("EmpName" to it["EmpName"], "Mobile" to it["Mobile"]) })
    }
    // AddStoreApi.addStore {vJsonData: rule id}: the estate joins the signed-in agent's shop.
    route("POST", "api/Estate/AddStoreEstate") { c ->
        val rule = ruleOf(c) ?: return@route fail(400, "楼盘不存在")
        if (list("estates").none { (it["RuleId"] as? Number)?.toLong() == rule }) return@route fail(400, "楼盘不存在")
        if (shop(c).contains(rule)) return@route fail(400, "该楼盘已在微店中")
        shop(c).add(rule)
        ok("添加成功")
    }
    // ShareCodeApi.fetchShareCode: a new share code, remembered as handed out ("olderShareCodes").
    val shareCodes = data.getOrPut("olderShareCodes") { ArrayList<String>() } as MutableList<String>
    route("POST", "api/Share/GetShareCode") { ok(java.util.UUID.randomUUID().toString().take(8).also { shareCodes.add(it) }) }
    // SaveShareApi.saveShare {vJsonData: {RId, ShareTitle, ShareCode, ShareTarget}}: a handed-out code, once,
    // kept with the agent in "olderShares"; content is the saved code.
    route("POST", "api/Share/SaveShare") { c ->
        val req = (c.body as? Map<*, *>)?.get("vJsonData") as? Map<String, Any?> ?: return@route fail(400, "参数错误")
        if (!shareCodes.remove(req["ShareCode"].toString())) return@route fail(400, "分享码无效")
        list("olderShares").add(LinkedHashMap(req).apply { put("EmpId", (c.user?.get("Employee") as? Map<*, *>)?.get("EmpId")) })
        ok(req["ShareCode"])
    }
    // CustomerApi.getCustomerList {vPageAttribute: {PageIndex, PageSize}}: the signed-in agent's own customers, paged, as PhoneBook rows.
    route("POST", "api/Cust/GetPhoneBookCustomers") { c ->
        val page = ((c.body as? Map<*, *>)?.get("vPageAttribute") as? Map<*, *>).orEmpty()
        val index = (page["PageIndex"] as? Number)?.toInt() ?: 1
        val size = (page["PageSize"] as? Number)?.toInt() ?: 20
        val own = list("customers").filter { it["EmpId"] == (c.user?.get("Employee") as? Map<*, *>)?.get("EmpId") }
        ok(own.drop((index - 1) * size).take(size).map { linkedMapOf("CustName" to it["CustName"], "ContactNumber" to it["Mobile"]) },
            linkedMapOf<String, Any?>("PageIndex" to index, "PageSize" to size, "Rows" to own.size))
    }
    // ApiService.getEstates (EstateRequest): the open estates for a report, filtered by the search
    // fields (one group matches if any of its fields does; "alllike" is a substring match) and paged;
    // with vFlagMenu the envelope carries the drop-down Menus (status and district).
    route("POST", "api/Estate/GetReportEstates") { c ->
        val body = c.body as? Map<*, *> ?: emptyMap<String, Any?>()
        val fields = ((body["vSearchFields"] as? Map<*, *>)?.get("Fields") as? List<Map<*, *>>).orEmpty()
        fun value(e: Map<String, Any?>, name: Any?): String? = when (name) {
            "EstateName" -> e["EstateExtName"]; "IsOpen" -> if ((e["Status"] as? Number)?.toInt() == 1) 1 else 0; else -> e[name.toString()] }?.toString()
        val rows = list("estates").filter { e -> fields.groupBy { it["GroupName"] }.values.all { group -> group.any { f ->
            val v = value(e, f["FieldName1"]) ?: ""; val want = f["SearchValue"]?.toString() ?: ""
            if (f["MLogicWhere"] == "alllike") v.contains(want) else v == want } } }
        val page = body["vPageAttribute"] as? Map<*, *>
        val index = (page?.get("PageIndex") as? Number)?.toInt() ?: 1
        val size = (page?.get("PageSize") as? Number)?.toInt() ?: 20
        val from = ((index - 1) * size).coerceIn(0, rows.size)
        fun item(dn: String, fd: String? = null, v: String? = null) = linkedMapOf("Dn" to dn, "Fd1" to fd, "V1" to v, "Vwl" to "=", "Vwdt" to "string")
        val menus = if (body["vFlagMenu"] != true) null else listOf(
            linkedMapOf("Dn" to "状态", "DefaultIndex" to 1, "MenuItems" to listOf(item("不限"), item("在售", "IsOpen", "1"))),
            linkedMapOf("Dn" to "区域", "DefaultIndex" to -1, "MenuItems" to listOf(item("不限")) +
                list("estates").map { it["DistrictName"].toString() }.distinct().map { item(it, "DistrictName", it) }))
        Reply(200, "成功", rows.subList(from, (from + size).coerceAtMost(rows.size)).map { linkedMapOf("RuleId" to it["RuleId"],
            "CRID" to it["CommissionId"], "EstateName" to it["EstateExtName"], "Address" to it["Address"]) },
            linkedMapOf("PageIndex" to index, "PageSize" to size, "Rows" to rows.size), extra = linkedMapOf("Menus" to menus))
    }
    // ReportApi.createReports {vJsonData: [CustomerReportSaveReq {CustomerName, Mobile, RuleId, EmpNo, PhoneShowFlag}]}:
    // each customer reported to an estate joins "reports", holding the agent's customer of that mobile (made when
    // there is none); a missing name or mobile, an unknown estate or an open report of that mobile to that estate
    // is refused. The answer lists the refusals.
    route("POST", "api/Referral/CreateReports") { c ->
        val emp = (c.user?.get("Employee") as? Map<*, *>).orEmpty()
        val refused = ArrayList<String>()
        for (req in ((c.body as? Map<*, *>)?.get("vJsonData") as? List<Map<String, Any?>>).orEmpty()) {
            val name = req["CustomerName"] as? String; val mobile = req["Mobile"] as? String
            val estate = list("estates").find { (it["RuleId"] as? Number)?.toLong() == (req["RuleId"] as? Number)?.toLong() }
            val label = "${name ?: ""}(${mobile ?: ""})"
            when {
                name.isNullOrBlank() || mobile.isNullOrBlank() -> refused += "$label：客户姓名和手机号不能为空"
                estate == null -> refused += "$label：报备的楼盘不存在"
                list("reports").any { it["ContactNumberValue"] == mobile && it["RuleId"] == estate["RuleId"] && ((it["FYQStatus"] as? Number)?.toInt() ?: 0) < 70 } ->
                    refused += "$label：该客户已报备${estate["EstateExtName"]}"
                else -> customerOf(emp, name, mobile, req).let { cust -> list("reports").add(linkedMapOf("ReferralId" to nextReferralId(), "RuleId" to estate["RuleId"],
                    "CustomerId" to cust["CustomerId"], "CustomerCode" to cust["CustomerCode"], "EstateExtName" to estate["EstateExtName"], "CustName" to name, "ContactNumber" to mobile.replaceRange(3, 7, "****"),
                    "ContactNumberValue" to mobile, "ContactNumberCode" to "+86", "EmpId" to emp["EmpId"], "EmpName" to emp["EmpName"],
                    "Mobile" to emp["Mobile"], "CompanyName" to emp["CompanyName"], "Name" to emp["StoreName"], "FYQStatus" to 10,
                    "FYQStatusStr" to "报备中", "IsShowAllPhoneNumber" to true, "RecordDate" to linkedMapOf("TimeStamp" to System.currentTimeMillis(),
                    "TimeText" to java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA).format(java.util.Date())),
                    "ReportStatusContentList" to arrayListOf<Json>()).apply { this["ModDate"] = this["RecordDate"] }) }
            }
        }
        ok(refused)
    }
    // ApiService.getEstateImages {vJsonData: estate id}: the estate's photo groups (seed "olderEstatePhotos").
    route("POST", "api/Estate/GetEstateImages") { c ->
        val estate = estateOf(c) ?: return@route fail(400, "楼盘不存在")
        ok(photos(estate))
    }
}

// The older information, deal and share screens. A list request (ListRequest) carries
// vSearchFields.Fields (FieldName1 / SearchValue) and vPageAttribute (PageIndex, PageSize).
@Suppress("UNCHECKED_CAST")
fun BackendServer.olderInfoRoutes() {
    fun body(c: Call) = c.body as? Map<String, Any?> ?: emptyMap()
    fun filter(c: Call, name: String) = ((body(c)["vSearchFields"] as? Map<*, *>)?.get("Fields") as? List<Map<*, *>>)
        .orEmpty().find { it["FieldName1"] == name }?.get("SearchValue")?.toString()
    fun paged(rows: List<Any?>, c: Call): Reply {
        val page = body(c)["vPageAttribute"] as? Map<*, *>
        val index = (page?.get("PageIndex") as? Number)?.toInt() ?: 1
        val size = (page?.get("PageSize") as? Number)?.toInt() ?: 20
        val from = ((index - 1) * size).coerceIn(0, rows.size)
        return ok(rows.subList(from, (from + size).coerceAtMost(rows.size)),
            linkedMapOf("PageIndex" to index, "PageSize" to size, "Rows" to rows.size))
    }
    // The signed-in agent's current contracts (achievements.deals of their Empid).
    fun deals(c: Call) = ((data["achievements"] as Json)["deals"] as List<Json>).filter { it["Empid"] == (c.user?.get("Employee") as? Map<*, *>)?.get("EmpId") }

    // ApiService3.getTotalAchievement: the agent's contract totals.
    route("POST", "api/Contract/GetTotalAchievement") { c -> ok(achievementTotals(deals(c))) }
    // ApiService3.getAchievementList: the agent's contracts of one TradeStatus, paged.
    route("POST", "api/Contract/GetAchievementList") { c ->
        val status = filter(c, "TradeStatus")
        paged(deals(c).filter { status == null || it["TradeStatus"].toString() == status }, c)
    }
    // ApiService3.getNoticeDetail {Id}: the notice as AppNotice, with its detail page on this server.
    route("POST", "api/Notice/GetNewNoticeDetail") { c ->
        val id = ((body(c)["vJsonData"] as? Map<*, *>)?.get("Id") as? Number)?.toLong()
        val notice = list("notices").find { (it["NId"] as? Number)?.toLong() == id } ?: return@route fail(400, "公告不存在")
        ok(LinkedHashMap(notice).apply { put("NID", notice["NId"]); put("NewDetailPageUrl", "${url}notice/${notice["NId"]}.html") })
    }
    // ApiService4 (UpComingDealActivity): the signing / commission-change to-dos ("todoBills" of that FlowType, their
    // number as QianYueNo / TiaoyongNo), paged by PageIndex / PageSize.
    for ((path, flow) in listOf("api/QianYue/GetTodoQianYue" to "QianYue", "api/TiaoYong/GetTodoTiaoYong" to "TiaoYong")) route("POST", path) { c ->
        val rows = list("todoBills").filter { it["FlowType"] == flow }.map { LinkedHashMap(it).apply { put("QianYueNo", it["WfBillNo"]); put("TiaoyongNo", it["WfBillNo"]) } }
        val index = (body(c)["PageIndex"] as? Number)?.toInt() ?: 1
        val size = (body(c)["PageSize"] as? Number)?.toInt() ?: 10
        ok(rows.drop((index - 1) * size).take(size), linkedMapOf<String, Any?>("PageIndex" to index, "PageSize" to size, "Rows" to rows.size))
    }
    // ApiService4.submitSignAudit {BillId: QianYueNo, AuditResult 1 pass / 2 reject, Remark}: the to-do leaves the list.
    route("POST", "api/QianYue/AuditQianYue") { c ->
        val q = body(c)
        val bill = list("todoBills").find { it["FlowType"] == "QianYue" && (it["WfBillNo"] as? Number)?.toInt() == (q["BillId"] as? Number)?.toInt() }
            ?: return@route fail(400, "单据不存在或已处理")
        list("todoBills").remove(bill)
        bill["AuditResult"] = q["AuditResult"]
        bill["Remark"] = q["Remark"] ?: bill["Remark"]
        list("auditedBills").add(bill)
        ok(true)
    }
    // ApiService3.getComplaintFastUI: the complaint form's fields (fast UI LibField: dt "t" text, "mt" long text, "photo" photos; mf "1" required).
    route("POST", "api/Complaint/GetComplaintFastUI") {
        fun field(dt: String, fd: String, name: String) = linkedMapOf("dt" to dt, "fd1" to fd, "dn" to name, "ph1" to "请输入$name", "mf" to "1")
        ok(linkedMapOf("Fields" to listOf(field("t", "CustomerName", "客户姓名"), field("t", "CustomerPhone", "客户电话"),
            field("mt", "CustomerInfo", "投诉内容"), field("photo", "Photos", "投诉图片") + ("mf" to "0"))))
    }
    // ApiService3.createComplaint {vJsonData: the form's values and UploadFiles}: kept in "olderComplaints"; content is its id.
    route("POST", "api/Complaint/CreateComplaint") { c ->
        val values = (body(c)["vJsonData"] as? Map<String, Any?>).orEmpty()
        if (listOf("CustomerName", "CustomerPhone", "CustomerInfo").any { (values[it] as? String).isNullOrBlank() }) return@route fail(400, "请填写完整")
        val saved = list("olderComplaints")
        saved.add(LinkedHashMap(values).apply { put("Id", 9001 + saved.size); put("EmpId", (c.user?.get("Employee") as? Map<*, *>)?.get("EmpId")) })
        ok(9000 + saved.size)
    }
    // ShareApi.getShareList {EmpId}: the employee's shares (those ShopShareApi saved, "estateShares"), newest first, as Share.
    route("POST", "api/Share/GetShareList") { c ->
        val emp = (body(c)["vJsonData"] as? Map<*, *>)?.get("EmpId")?.toString()
        paged(list("estateShares").filter { it["ShareEmpId"]?.toString() == emp }.reversed().map {
            linkedMapOf("Shid" to it["SHId"], "RID" to it["RuleId"], "DataId" to it["DataId"], "ShareType" to it["ShareType"],
                "ShareCode" to it["ShareCode"], "ShareTitle" to it["ShareTitle"], "ShowTitle" to it["Title"],
                "ShowImgUrl" to it["FilePath"], "ShareEmpID" to it["ShareEmpId"], "ShareDate" to it["ShareDate"],
                "BrowseCnt" to it["BrowseCnt"], "SignCnt" to it["CustCnt"], "DeleteStatus" to it["DeleteStatus"],
                "ShareTarget" to it["ShareTarget"])
        }, c)
    }
}

// The older report-judging screen (ScanPageActivity): the seed's reports in the older Report shape.
@Suppress("UNCHECKED_CAST")
fun BackendServer.olderReportRoutes() {
    fun body(c: Call) = c.body as? Map<String, Any?> ?: emptyMap()
    fun older(r: Json) = linkedMapOf("ReferralID" to r["ReferralId"], "CustName" to r["CustName"], "ContactNumber" to r["ContactNumber"],
        "CustomerCode" to (r["CustomerCode"] ?: r["ContactNumberValue"]), "EstateExtName" to r["EstateExtName"], "EmpName" to r["EmpName"],
        "Mobile" to r["Mobile"], "CompanyName" to r["CompanyName"], "Name" to r["Name"], "FYQStatus" to r["FYQStatus"])
    // ReportApi.getReportMenus: the report list's drop-down menus (status, estate).
    route("POST", "api/Referral/GetReportMenus") {
        fun item(dn: String, fd: String? = null, v: String? = null) = linkedMapOf("Dn" to dn, "Fd1" to fd, "V1" to v, "Vwl" to "=", "Vwdt" to "string")
        ok(listOf(linkedMapOf("Dn" to "状态", "DefaultIndex" to 0, "MenuItems" to listOf(item("全部状态")) +
                listOf(10 to "报备中", 11 to "有效报备", 1 to "有效到访", 70 to "无效报备").map { item(it.second, "FYQStatus", it.first.toString()) }),
            linkedMapOf("Dn" to "楼盘", "DefaultIndex" to -1, "MenuItems" to listOf(item("全部楼盘")) +
                list("estates").map { item(it["EstateExtName"].toString(), "EstateExtName", it["EstateExtName"].toString()) })))
    }
    // ListRequest {vJsonData: {CheckEmpID, MaxStatus}, vSearchFields.Fields: {FieldName1, MLogicWhere = or !=, SearchValue}}:
    // with CheckEmpID the reports on the rules that employee looks after (seed ruleLookers).
    route("POST", "api/Referral/GetCheckReportList") { c ->
        val max = ((body(c)["vJsonData"] as? Map<*, *>)?.get("MaxStatus") as? Number)?.toInt() ?: Int.MAX_VALUE
        val fields = ((body(c)["vSearchFields"] as? Map<*, *>)?.get("Fields") as? List<Map<*, *>>).orEmpty()
        // CustomerOfEstateActivity also sends LookerEmpID (only that agent's reports) and groups of
        // fields (GroupName: one of a group must match; "alllike" is a substring match).
        val looker = (body(c)["vJsonData"] as? Map<*, *>)?.get("LookerEmpID")
        val checker = (body(c)["vJsonData"] as? Map<*, *>)?.get("CheckEmpID")
        val checked = list("ruleLookers").filter { it["EmpId"] == checker }.map { (it["RuleId"] as Number).toLong() }
        val rows = list("reports").filter { (looker == null || it["EmpId"] == looker) &&
            (checker == null || (it["RuleId"] as? Number)?.toLong() in checked) }.map { it to older(it) }.filter { (report, r) ->
            (r["FYQStatus"] as Number).toInt() <= max && fields.groupBy { it["GroupName"] ?: it["FieldName1"] }.values.all { g -> g.any { f ->
                // A ContactNumber filter matches the full number, not the masked one shown.
                val v = (if (f["FieldName1"] == "ContactNumber") report["ContactNumberValue"] else r[f["FieldName1"]])?.toString()
                val same = v == f["SearchValue"]?.toString()
                when (f["MLogicWhere"]) { "!=" -> !same; "alllike" -> v.orEmpty().contains(f["SearchValue"].toString()); else -> same }
            } }
        }.map { it.second }
        val page = body(c)["vPageAttribute"] as? Map<*, *>
        val index = (page?.get("PageIndex") as? Number)?.toInt() ?: 1
        val size = (page?.get("PageSize") as? Number)?.toInt() ?: 20
        val from = ((index - 1) * size).coerceIn(0, rows.size)
        ok(rows.subList(from, (from + size).coerceAtMost(rows.size)), linkedMapOf("PageIndex" to index, "PageSize" to size, "Rows" to rows.size))
    }
    // NormalRequest {vJsonData: {ReferralID, CurStatus, NextStatus, DoEmpId}}: 0 when moved (the report keeps
    // DoEmpId), -1001 when the report is no longer in CurStatus.
    route("POST", "api/Referral/UpdateReportStatus") { c ->
        val q = body(c)["vJsonData"] as? Map<*, *> ?: emptyMap<String, Any?>()
        val report = list("reports").find { it["ReferralId"] == q["ReferralID"] } ?: return@route fail(400, "报备不存在")
        if ((report["FYQStatus"] as? Number)?.toInt() != (q["CurStatus"] as? Number)?.toInt()) return@route ok(-1001)
        report["FYQStatus"] = (q["NextStatus"] as? Number)?.toInt() ?: return@route fail(400, "缺少状态")
        report["FYQStatusStr"] = statusNames[report["FYQStatus"]] // the status's name goes with it
        report["DoEmpId"] = q["DoEmpId"] // who judged it last
        ok(0)
    }
}
