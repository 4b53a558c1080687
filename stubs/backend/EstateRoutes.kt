// Stands in for the backend endpoints of the estate screens (EstateReportApi, the estate parts of
// ApiService, MainApi, HouseApi and ShopShareApi): the estate list with its rule menu and filter
// tabs (paged, filtered by name, region, price, type and menu), search by name with hot searches,
// an estate's detail with its prepayment plans, coupons and incentive, the micro shop, map search,
// and shares with who browsed them. Data from seed.json keys estates, estateRuleMenus,
// estateSearchConfig, estateHotSearches, estateCoupons, estateShareUsers, estateAds, estateHouses,
// estateSpecialSubjects; what the app saves (micro shop, browse records, coupons received, shares,
// subjects, ad clicks) is kept in memory.
package backend

import java.util.UUID

@Suppress("UNCHECKED_CAST")
private fun Call.req() = body as? Map<String, Any?> ?: emptyMap()

private fun Any?.num(): Double? = (this as? Number)?.toDouble() ?: (this as? String)?.toDoubleOrNull()

private fun Any?.int(): Int? = num()?.toInt()

private fun Any?.str(): String? = (this as? String)?.takeIf { it.isNotBlank() }

/** One page of rows, with the app's PageData: PageIndex, PageSize and Rows (the total). */
/** A date as the app reads it ({TimeStamp, TimeText}), from a time in ms or a "yyyy-MM-dd HH:mm" text. */
private fun dateOf(v: Any?): Json {
    val format = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA)
    val ms = (v as? Number)?.toLong() ?: (v as? String)?.let { runCatching { format.parse(it).time }.getOrNull() } ?: 0L
    return linkedMapOf("TimeStamp" to ms, "TimeText" to ((v as? String) ?: format.format(java.util.Date(ms))))
}

private fun paged(rows: List<Any?>, req: Map<String, Any?>, size: Int = 10): Reply {
    val index = req["PageIndex"].int() ?: 1
    val pageSize = req["PageSize"].int() ?: size
    val from = ((index - 1) * pageSize).coerceIn(0, rows.size)
    return ok(rows.subList(from, (from + pageSize).coerceAtMost(rows.size)),
        linkedMapOf("PageIndex" to index, "PageSize" to pageSize, "Rows" to rows.size))
}

@Suppress("UNCHECKED_CAST")
fun BackendServer.estateRoutes() {
    fun me(c: Call) = (c.user!!["Employee"] as Json)["EmpId"].toString()
    /** The estates in the signed-in agent's micro shop (RuleIds), kept per employee. */
    fun shop(c: Call) = (data.getOrPut("microShops") { LinkedHashMap<String, Any?>() } as MutableMap<String, Any?>)
        .getOrPut(me(c)) { ArrayList<Int>() } as MutableList<Int>
    fun estate(id: Int?) = list("estates").find { it["RuleId"].int() == id }
    /** An estate as the agent sees it: InMicroShop is whether it is in the agent's shop. */
    fun view(c: Call, e: Json): Json = LinkedHashMap(e).apply { put("InMicroShop", e["RuleId"].int() in shop(c)) }

    // The rule menu above the list: one chip per ad; a chip filters the list by its ADID.
    route("GET", "api/RuleMenu/GetRuleMenu") { ok(list("estateRuleMenus")) }

    // The filter tabs of a list (pageType RuleList, MapRuleList, HouseList, ShopList) and the choices behind them.
    route("GET", "api/ConfigManager/GetAppSearchConfig") { c ->
        val config = data["estateSearchConfig"] as Json
        val pages = (config["PageConfigs"] as List<Json>).filter { it["Type"] == c.query["pageType"] }
        ok(linkedMapOf("SearchConfigs" to config["SearchConfigs"], "RailWayInfos" to config["RailWayInfos"], "PageConfigs" to pages))
    }

    /** The estates a list or map query picks: name (SearchTest), region (CityName, DistrictName, GscopeName),
     *  price ("min^max" in APriceRange), type (PropertyUsage), sale status, rule menu chip (AdId) and subject (SpecialSubjectId). */
    fun filtered(q: Map<String, Any?>): List<Json> {
        val key = q["SearchTest"].str()
        val price = q["APriceRange"].str()?.split("^")?.map { it.toDoubleOrNull() }
        val subject = q["SpecialSubjectId"].int()?.let { id -> list("estateSpecialSubjects").find { it["SpecialSubjectId"].int() == id } }
        return list("estates").filter { e ->
            (key == null || listOf("EstateExtName", "Address", "CompanyDev").any { (e[it] as? String).orEmpty().contains(key) }) &&
                listOf("CityName", "DistrictName", "GscopeName", "EstSaleStatus").all { k -> q[k].str()?.let { it == e[k] } ?: true } &&
                (q["PropertyUsage"].str()?.let { (e["PropertyUsage"] as? String).orEmpty().contains(it) } ?: true) &&
                (price == null || e["APrice"].num().let { p -> p != null && p >= (price[0] ?: 0.0) && p <= (price.getOrNull(1) ?: Double.MAX_VALUE) }) &&
                (q["AdId"].int().let { ad -> ad == null || ad == 0 || ad in (e["AdIds"] as? List<*>).orEmpty().map { it.int() } }) &&
                (q["SpecialSubjectId"] == null || e["RuleId"].int() in (subject?.get("RuleIds") as? List<*>).orEmpty().map { it.int() })
        }
    }
    // The estate list (QueryParams.buildQueryMap, or a subject's estates); paged.
    route("POST", "api/ReportRule/GetAppEstateReportRuleList") { c -> paged(filtered(c.req()).map { view(c, it) }, c.req()) }

    // Sub-areas of a district (GscopeReq {CityName, DistrictName}).
    route("POST", "api/Estate/GetGscopeList") { c ->
        val q = c.req()
        ok(list("estates").filter { it["CityName"] == q["CityName"] && it["DistrictName"] == q["DistrictName"] && it["GscopeName"] != null }
            .map { it["GscopeName"] }.distinct()
            .map { linkedMapOf("CityName" to q["CityName"], "DistrictName" to q["DistrictName"], "GscopeName" to it) })
    }

    // Adds an estate to the agent's micro shop (RuleId); the answer is the shop's size.
    route("GET", "api/Shop/SaveShop") { c ->
        val id = c.query["RuleId"].int()
        if (estate(id) == null) return@route fail(400, "楼盘不存在")
        val shop = shop(c)
        if (id!! in shop) return@route fail(400, "该楼盘已在微店中")
        shop += id
        ok(shop.size)
    }

    // Search by name (SearchKey, length): the first matches as XFSearchData.
    route("POST", "api/reportrule/GetAppEstateRule") { c ->
        val key = c.req()["SearchKey"].str() ?: return@route ok(emptyList<Json>())
        ok(list("estates").filter { (it["EstateExtName"] as String).contains(key) }.take(c.req()["length"].int() ?: 15))
    }
    route("GET", "api/reportrule/GetHotSearchRule") { ok(list("estateHotSearches")) }
    // The most browsed estates of the last Day days (browse records kept by SaveRuleBrowseHis).
    route("POST", "api/reportrule/GetHotRuleList") { c ->
        val since = System.currentTimeMillis() - (c.req()["Day"].int() ?: 7) * 86_400_000L
        val counts = list("estateBrowses").filter { (it["Time"] as Long) >= since }.groupingBy { it["RuleId"].int() }.eachCount()
        val rules = list("estates").sortedByDescending { counts[it["RuleId"].int()] ?: 0 }.take(5)
        ok(listOf(linkedMapOf("Title" to "人气楼盘", "Rules" to rules)))
    }
    // Takes the tapped name (ruleName) off the hot searches.
    route("GET", "api/reportrule/DeleteEstateRule") { c -> ok(list("estateHotSearches").removeIf { it["SearchKey"] == c.query["ruleName"] }) }

    // An estate's detail (EstateDetailReq {RuleId}).
    route("POST", "api/ReportRule/GetAppEstateReportRuleDetail") { c ->
        val e = estate(c.req()["RuleId"].int()) ?: return@route fail(400, "楼盘不存在")
        ok(view(c, e))
    }
    // All parameters of an estate (RuleId): its MoreDetailList rows.
    route("POST", "api/reportrule/GetAppBaseReportRuleDetail") { c ->
        val e = estate(c.req()["RuleId"].int()) ?: return@route fail(400, "楼盘不存在")
        ok(linkedMapOf("MoreDetailList" to e["MoreDetailList"]))
    }
    route("POST", "api/ReportRule/GetValidPrepaymentPlanByRuleId") { c ->
        ok(estate(c.req()["RuleId"].int())?.get("PrepaymentPlans") ?: emptyList<Json>())
    }
    route("POST", "api/ReportRule/SaveRuleBrowseHis") { c ->
        val id = c.req()["RuleId"].int() ?: return@route fail(400, "RuleId")
        list("estateBrowses") += linkedMapOf("RuleId" to id, "EmpId" to me(c), "Time" to System.currentTimeMillis())
        ok(true)
    }
    // Coupons of an estate, with what this agent has received (ReceiveCount; CouponState 1 = received, 2 = none left, 3 = can be claimed).
    route("POST", "api/Coupon/GetAvailableCoupon") { c ->
        val id = c.req()["RuleId"].int()
        val got = list("estateCouponsReceived").filter { it["EmpId"] == me(c) }.map { it["CouponId"].int() }
        ok(list("estateCoupons").filter { it["RuleId"].int() == id }.map { cp ->
            LinkedHashMap(cp).apply {
                val n = got.count { it == cp["CouponId"].int() }
                val left = (cp["CouponNumber"].int() ?: 0) - list("estateCouponsReceived").count { it["CouponId"].int() == cp["CouponId"].int() }
                put("ReceiveCount", n); put("CouponState", if (n >= (cp["MaxReceiveCount"].int() ?: 1)) 1 else if (left <= 0) 2 else 3)
                put("ResidueCount", left)
            }
        })
    }
    route("GET", "api/Coupon/ReceiveCoupon") { c ->
        val cp = list("estateCoupons").find { it["CouponId"].int() == c.query["couponId"].int() } ?: return@route fail(400, "优惠券不存在")
        val taken = list("estateCouponsReceived").filter { it["CouponId"].int() == cp["CouponId"].int() }
        if (taken.any { it["EmpId"] == me(c) } && taken.count { it["EmpId"] == me(c) } >= (cp["MaxReceiveCount"].int() ?: 1))
            return@route fail(400, "已领取")
        if (taken.size >= (cp["CouponNumber"].int() ?: 0)) return@route fail(400, "优惠券已领完")
        list("estateCouponsReceived") += linkedMapOf("CouponId" to cp["CouponId"], "EmpId" to me(c),
            "CouponCardNo" to "${cp["CouponNo"]}-${taken.size + 1}", "ReceiveTime" to System.currentTimeMillis())
        ok(true)
    }
    route("GET", "api/reportrule/GetInspireDetailByRuleId") { c ->
        val inc = estate(c.query["ruleId"].int())?.get("Incentive") ?: return@route fail(404, "暂无激励")
        ok(inc)
    }
    // Estates worth showing next to this one: the others of its district first (Order 0), then the rest (Order 1).
    route("POST", "api/reportrule/GeSeeRecommendRule") { c ->
        val e = estate(c.req()["RuleId"].int()) ?: return@route ok(emptyList<Json>())
        ok(list("estates").filter { it !== e }.map { o ->
            view(c, o).apply { put("Order", if (o["DistrictName"] == e["DistrictName"]) 0 else 1) }
        })
    }
    // Incentive policies (IncentiveReq {RuleId, SearchKey, TagName, PageIndex, PageSize}): one estate's, or all of them
    // filtered by tag and by a word in the title or estate name; the tags are those the policies carry.
    fun incentives() = list("estates").mapNotNull { it["Incentive"] as? Json }
    route("POST", "api/reportrule/GetRuleInspireByRuleId") { c ->
        paged(incentives().filter { it["RuleId"].int() == c.req()["RuleId"].int() }, c.req())
    }
    route("POST", "api/reportrule/GetRuleInspireList") { c ->
        val q = c.req()
        paged(incentives().filter { i ->
            (q["TagName"].str()?.let { it in (i["RuleInspireTag"] as? List<*>).orEmpty() } ?: true) &&
                (q["SearchKey"].str()?.let { k -> listOf("Title", "EstateExtName").any { (i[it] as? String).orEmpty().contains(k) } } ?: true)
        }, q)
    }
    route("GET", "api/ConfigManager/GetRuleInspireTag", false) {
        ok(incentives().flatMap { (it["RuleInspireTag"] as? List<*>).orEmpty() }.distinct()
            .map { linkedMapOf("Checked" to false, "Name" to it, "Value" to it) })
    }
    // Thematic-house subjects (seed estateSpecialSubjects): public ones (Category 1) or the agent's own (Category 2); a click counts a browse.
    route("POST", "api/EstateAd/ListSpecialSubjects") { c ->
        val q = c.req()
        paged(list("estateSpecialSubjects").filter { it["IsDelete"].int() != 1 && (q["Category"].int()?.let { k -> k == it["Category"].int() } ?: true) &&
            (it["Category"].int() != 2 || it["EmpId"] == me(c)) }, q)
    }
    route("POST", "api/EstateAd/SaveSpecialSubjectClick") { c ->
        val subject = list("estateSpecialSubjects").find { it["SpecialSubjectId"].int() == c.req()["SpecialSubjectId"].int() } ?: return@route fail(400, "专题不存在")
        subject["BrowseCnt"] = (subject["BrowseCnt"].int() ?: 0) + 1
        ok(true)
    }
    // Subject writes: the agent's own subjects (Category 2) are created, edited, put on or off line and deleted;
    // estates (Rules: [{RuleId}]) are added to or taken from a subject.
    fun mySubject(c: Call) = list("estateSpecialSubjects").find { it["SpecialSubjectId"].int() == c.req()["SpecialSubjectId"].int() && it["IsDelete"].int() != 1 && it["EmpId"] == me(c) }
    route("POST", "api/EstateAd/AddOrUpdateSpecialSubject") { c ->
        val s = mySubject(c) ?: linkedMapOf<String, Any?>("SpecialSubjectId" to 800 + list("estateSpecialSubjects").size + 1, "Category" to 2, "IsOnline" to 1,
            "IsDelete" to 0, "BrowseCnt" to 0, "ShareCnt" to 0, "EmpId" to me(c), "EmpName" to (c.user!!["Employee"] as Json)["EmpName"], "RuleIds" to ArrayList<Int>())
                .also { list("estateSpecialSubjects") += it }
        listOf("SpecialSubjectName", "Introduction", "IconUrl", "ShareIconUrl").forEach { k -> s[k] = c.req()[k] }
        ok(true)
    }
    route("POST", "api/EstateAd/SetSpecialSubjectOnlineStatus") { c ->
        val s = mySubject(c) ?: return@route fail(400, "专题不存在")
        s["IsOnline"] = c.req()["IsOnLine"].int()
        ok(true)
    }
    route("POST", "api/EstateAd/DeleteSpecialSubject") { c ->
        val s = mySubject(c) ?: return@route fail(400, "专题不存在")
        s["IsDelete"] = 1
        ok(true)
    }
    fun subjectRules(c: Call, add: Boolean): Reply {
        val s = mySubject(c) ?: return fail(400, "专题不存在")
        val ids = (s["RuleIds"] as? List<*>).orEmpty().map { it.int() }.toMutableList()
        val picked = (c.req()["Rules"] as? List<*>).orEmpty().map { (it as Map<*, *>)["RuleId"].int() }
        if (add) ids += picked.filter { it !in ids } else ids -= picked.toSet()
        s["RuleIds"] = ids
        s["IsRelationRule"] = ids.isNotEmpty()
        return ok(true)
    }
    route("POST", "api/EstateAd/AddSpecialSubjectRule") { c -> subjectRules(c, true) }
    route("POST", "api/EstateAd/DeleteSpecialSubjectRule") { c -> subjectRules(c, false) }
    // The channel contacts of a department (deptId): its employees.
    route("GET", "api/Employee/GetEmployeeByDept") { c ->
        ok(list("users").filter { (it["Employee"] as? Json)?.get("DeptId") == c.query["deptId"] }
            .map { u -> LinkedHashMap(u["Employee"] as Json).apply { put("Accid", u["Accid"]) } })
    }
    // Ad clicks and pushed slots are recorded per agent; the ads of the asked slots (PushLocation codes, seed estateAds).
    route("POST", "api/EstateAD/SaveEstateAdClick") { c ->
        list("estateAdClicks") += linkedMapOf("ADID" to c.req()["ADID"], "EmpId" to me(c), "Time" to System.currentTimeMillis())
        ok(true)
    }
    // What an agent tapped on an estate's detail page (copy, analysis, phone or chat with a docker), recorded per agent.
    route("POST", "api/reportrule/SaveEstateDetailClick") { c ->
        val q = c.req()
        estate(q["RuleId"].int()) ?: return@route fail(400, "楼盘不存在")
        list("estateDetailClicks") += linkedMapOf("RuleId" to q["RuleId"].int(), "RuleName" to q["RuleName"], "ClickSource" to q["ClickSource"],
            "ClickType" to q["ClickType"], "DockerStaffId" to q["DockerStaffId"], "DockerEmpName" to q["DockerEmpName"], "EmpId" to me(c),
            "Time" to System.currentTimeMillis())
        ok(true)
    }
    route("POST", "api/User/PushLocation") { c ->
        list("pushLocations") += linkedMapOf("PushLocation" to c.req()["PushLocation"], "EmpId" to me(c))
        ok(true)
    }
    route("POST", "api/EstateAd/GetEstateAdList") { c ->
        val slots = (c.req()["PushLocation"] as? List<*>).orEmpty().map { it.int() }
        ok(list("estateAds").filter { it["PushLocationCode"].int() in slots })
    }
    // Selected houses (seed estateHouses): of one estate (RuleId) or all, by a word (SearchTest) in title or estate name; paged.
    route("POST", "api/House/GetAppHouseList") { c ->
        val q = c.req()
        val key = q["SearchTest"].str()
        paged(list("estateHouses").filter { h ->
            (q["RuleId"].int()?.let { it == h["RuleId"].int() } ?: true) &&
                (q["TagName"].str()?.let { it in (h["SelectTagList"] as? List<*>).orEmpty() } ?: true) &&
                (key == null || listOf("Title", "EstateExtName").any { (h[it] as? String).orEmpty().contains(key) })
        }, q)
    }
    // The tags the seed's houses carry.
    route("GET", "api/House/GetHouseTags") {
        ok(list("estateHouses").flatMap { (it["SelectTagList"] as? List<*>).orEmpty() }.distinct()
            .mapIndexed { i, t -> linkedMapOf("TagId" to i + 1, "TagName" to t) })
    }
    // A house's detail (HouseId), with its estate's contacts and whether it can be reported; a view is recorded.
    route("POST", "api/House/GetAppHouseDetail") { c ->
        val h = list("estateHouses").find { it["HouseId"].int() == c.req()["HouseId"].int() } ?: return@route fail(400, "房源不存在")
        val e = estate(h["RuleId"].int())
        ok(LinkedHashMap(h).apply {
            listOf("ReportDockerList", "DistinctDockerList", "CityName", "OwnStatus", "DeleteStatus").forEach { k -> putIfAbsent(k, e?.get(k)) }
            put("ReportStatus", e?.get("Status"))
        })
    }
    route("POST", "api/House/SaveHouseBrowseHis") { c ->
        list("houseBrowses") += linkedMapOf("HouseId" to c.req()["HouseId"].int(), "EmpId" to me(c), "Time" to System.currentTimeMillis())
        ok(true)
    }

    // Map search: clusters per district, estates in view (the map's bounds, Baidu{Min,Max}{X,Y}point) and one estate's card.
    route("POST", "api/reportrule/GetMapDistinctRuleList") { c ->
        ok(filtered(c.req()).groupBy { it["CityName"] to it["DistrictName"] }.map { (k, es) ->
            linkedMapOf("CityName" to k.first, "DistrictName" to k.second, "RuleTotal" to es.size,
                "BaiduXPoint" to es.mapNotNull { it["Xpoint"].num() }.average(), "BaiduYPoint" to es.mapNotNull { it["Ypoint"].num() }.average())
        })
    }
    route("POST", "api/reportrule/GetMapReportRuleList") { c ->
        val q = c.req()
        val box = listOf("BaiduMinXpoint", "BaiduMaxXpoint", "BaiduMinYpoint", "BaiduMaxYpoint").map { q[it].num() }
        ok(filtered(q).filter { e ->
            val x = e["Xpoint"].num() ?: return@filter false
            val y = e["Ypoint"].num() ?: return@filter false
            (box[0] == null || x >= box[0]!!) && (box[1] == null || x <= box[1]!!) && (box[2] == null || y >= box[2]!!) && (box[3] == null || y <= box[3]!!)
        }.map { e ->
            linkedMapOf("APriceText" to e["APriceText"], "CommssionAmountText" to e["CommssionAmountText"], "EstateExtName" to e["EstateExtName"],
                "EstateID" to e["EstateId"], "PropertyUsage" to e["PropertyUsage"], "RuleId" to e["RuleId"], "SettlementType" to e["SettlementType"],
                "BaiduXPoint" to e["Xpoint"], "BaiduYPoint" to e["Ypoint"])
        })
    }
    route("POST", "api/reportrule/GetMapRuleDetail") { c ->
        val e = estate(c.req()["RuleId"].int()) ?: return@route fail(400, "楼盘不存在")
        ok(linkedMapOf("APriceText" to e["APriceText"], "EstateExtName" to e["EstateExtName"], "OnlineWeight" to e["OnlineWeight"],
            "RuleId" to e["RuleId"], "SettlementType" to e["SettlementType"], "EstateFeatureList" to e["EstateFeatureList"],
            "JumpCommissionList" to e["JumpCommissionList"]))
    }

    // ---- shares (ShopShareApi) ----
    /** Saves a share; the answer carries its code, link and mini program QR code. */
    /** target: the channel the share went out through, the text the app's share sheet sends ("分享给微信好友"). */
    fun share(c: Call, type: Int, id: Any?, title: String?, remark: String?, target: String? = remark): Json {
        val code = UUID.randomUUID().toString().substring(0, 8)
        val e = if (type == 1) estate(id.int()) else null
        val row: Json = linkedMapOf("SHId" to list("estateShares").size + 1, "ShareEmpId" to me(c), "DataId" to id, "ShareType" to type,
            "ShareTitle" to (title ?: e?.get("EstateExtName")), "Title" to e?.get("EstateExtName"), "ShareMark" to title,
            "Describe" to remark, "DistrictName" to e?.get("DistrictName"), "ShareCode" to code, "RuleId" to e?.get("RuleId"),
            "FilePath" to e?.get("FileUrl"), "ShareUrl" to "${url}share/$code", "ShareDate" to System.currentTimeMillis(),
            "BrowseCnt" to 0, "CustCnt" to 0, "DeleteStatus" to 1, "ShareTarget" to target.orEmpty())
        list("estateShares") += row
        // The share's QR code picture, served under /files/ (the seed's poster picture stands in for it).
        @Suppress("UNCHECKED_CAST")
        (data["fileBytes"] as? MutableMap<String, ByteArray>)?.let { f -> f["poster-estate.png"]?.let { f["qr-$code.png"] = it } }
        return linkedMapOf("ShareCode" to code, "ShareUrl" to row["ShareUrl"], "QRCodeUrl" to "${url}files/qr-$code.png",
            "WebPageUrl" to row["ShareUrl"], "UserName" to "gh_estate", "Path" to "pages/share?code=$code", "WithShareTicket" to false,
            "MiniProgramType" to 0, "ShareTitle" to row["ShareTitle"], "Description" to remark, "Scene" to 0)
    }
    route("POST", "api/Shop/SaveShareShop") { c ->
        val q = c.req()
        ok(share(c, q["ShareType"].int() ?: 1, q["DataId"], q["ShareMark"].str(), q["Remark"].str()))
    }
    route("POST", "api/Shop/SaveInternalShare") { c ->
        val q = c.req()
        val bean = share(c, q["Target"].int() ?: 4, q["TargetValue"], q["ShareTitle"].str(), q["ShareDescription"].str(), q["ShareTarget"].str())
        ok(linkedMapOf("CityCode" to c.auth["CompanyPath"], "ShareCode" to bean["ShareCode"],
            "ShareJson" to linkedMapOf("title" to bean["ShareTitle"], "path" to bean["Path"], "userName" to bean["UserName"])))
    }
    route("POST", "api/Shop/GetShareLink") { c ->
        val s = list("estateShares").find { it["ShareCode"] == c.req()["ShareCode"] } ?: return@route fail(400, "分享不存在")
        s["Describe"] = c.req()["Remark"]
        s["ShareTarget"] = c.req()["Remark"].str() ?: s["ShareTarget"]
        ok(linkedMapOf("ShareCode" to s["ShareCode"], "ShareUrl" to s["ShareUrl"], "WebPageUrl" to s["ShareUrl"],
            "ShareTitle" to s["ShareTitle"], "Description" to s["Describe"], "Scene" to 0))
    }
    /** The 渠道 menu's pick (a value of the seed's ShareTarget config, "" all): a row's ShareTarget names that item's text. */
    fun ofChannel(c: Call): (Json) -> Boolean {
        val v = c.req()["Channel"].str() ?: return { true }
        val text = configText("ShareTarget", v) ?: v
        return { it["ShareTarget"].str()?.contains(text) == true }
    }
    route("POST", "api/Shop/GetShareList") { c ->
        val channel = ofChannel(c)
        // ShareDate is kept as a time in ms (the older ShareApi sends it so) and sent here as the app's date object.
        paged(list("estateShares").filter { it["ShareEmpId"] == me(c) && channel(it) }.reversed()
            .map { LinkedHashMap(it).apply { put("ShareDate", dateOf(it["ShareDate"])) } }, c.req())
    }
    // Who browsed my shares (seed estateShareUsers: visits to the RuleIds of my shares, each through a channel,
    // ShareTarget); HasVisit (只看有访问) keeps the visitors who also came to visit (Visited).
    route("POST", "api/Shop/GetShopBrows") { c ->
        val mine = list("estateShares").filter { it["ShareEmpId"] == me(c) }.mapNotNull { it["RuleId"].int() }
        val channel = ofChannel(c)
        paged(list("estateShareUsers").filter { it["RuleId"].int() in mine && channel(it) && (c.req()["HasVisit"] != true || it["Visited"] == true) }.map { u ->
            linkedMapOf("EstateID" to estate(u["RuleId"].int())?.get("EstateId"), "BrowseDate" to dateOf(u["BrowseDate"]), "UserId" to u["UserId"],
                "NickName" to u["NickName"], "AgentUrl" to u["AgentUrl"], "RID" to u["RuleId"], "TargetSource" to "楼盘",
                "ShareTarget" to u["ShareTarget"], "Content" to "浏览了 ${estate(u["RuleId"].int())?.get("EstateExtName")}")
        }, c.req())
    }
    // One visitor's records (Type 0: UserBrowse rows, paged) or their analysis (Type 1: counts per kind, UserBrowseNumber).
    route("POST", "api/Shop/GetUserBrowse") { c ->
        val q = c.req()
        val visits = list("estateShareUsers").filter { it["UserId"].int() == q["UserId"].int() }
        val user = visits.firstOrNull() ?: return@route fail(400, "未获取到用户相关信息")
        val rows = visits.map { v ->
            val e = estate(v["RuleId"].int())
            linkedMapOf("Content" to "浏览了楼盘", "RuleId" to v["RuleId"].int(), "RuleName" to e?.get("EstateExtName"),
                "BrowseDate" to dateOf(v["BrowseDate"]), "TargetSource" to "楼盘",
                "RulePrice" to e?.get("APrice"), "RulePriceText" to e?.get("APriceText"), "HouseId" to 0)
        }
        val head: Json = linkedMapOf("User" to linkedMapOf("UserId" to user["UserId"], "NickName" to user["NickName"], "Mobile" to user["Mobile"],
            "AgentUrl" to user["AgentUrl"]), "UserBrowseCount" to visits.size)
        // The head tells where the visitor came from and what they did last (their latest visit).
        rows.maxBy { (it["BrowseDate"] as Json)["TimeStamp"] as Long }.let { v ->
            head["TargetSource"] = v["TargetSource"]; head["Content"] = "最近浏览了 ${v["RuleName"]}" }
        if (q["Type"].int() == 1) ok(head + linkedMapOf("AnalysisContent" to "最近90天",
            "UserBrowseNumber" to listOf(linkedMapOf("Name" to "浏览楼盘", "CountStr" to "${visits.map { it["RuleId"] }.distinct().size}个"),
                linkedMapOf("Name" to "浏览次数", "CountStr" to "${visits.size}次"))))
        else paged(rows, q).let { r -> Reply(r.code, r.msg, head + linkedMapOf("UserBrowse" to r.content), r.page) }
    }
}
