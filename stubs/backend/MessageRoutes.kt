// Stands in for the backend endpoints of the message screens: the message centre (my messages,
// their history, marking one read), notices and news (tags, list, detail; opening one marks it read
// for the user), left messages and complaints (types, create, list, detail, replies, submit again),
// the IM users the chat and call screens show, and the chat's 举报 page. Data from
// seed.json keys messages, noticeTags, notices, leaveMessageTypes, leaveMessages, complaintTypes,
// complaints, imContacts, evaluationTags, evaluations (reportRules, estates, reports, ruleLookers and users are read too). Left messages and complaints are kept
// per employee (EmpId); replies go under the message they answer.
package backend

import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Locale

@Suppress("UNCHECKED_CAST")
private fun Call.fields() = body as? Map<String, Any?> ?: emptyMap()

@Suppress("UNCHECKED_CAST")
private fun Json.sub(key: String) = this[key] as Json

private fun Any?.asInt() = (this as? Number)?.toInt() ?: this?.toString()?.toIntOrNull()

private fun Any?.asLong() = (this as? Number)?.toLong() ?: 0L

/** The envelope's DateTime {TimeStamp, TimeText} for a time in ms. */
private fun dateTime(ms: Any?): Json = linkedMapOf("TimeStamp" to ms.asLong(),
    "TimeText" to SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(ms.asLong()))

/** One page of rows (PageIndex from 1, PageSize default 10) and the Page the app reads. */
private fun <T> page(rows: List<T>, req: Map<String, Any?>): Pair<List<T>, Json> {
    val index = maxOf(req["PageIndex"].asInt() ?: 1, 1)
    val size = maxOf(req["PageSize"].asInt() ?: 10, 1)
    return rows.drop((index - 1) * size).take(size) to linkedMapOf("PageIndex" to index, "PageSize" to size, "Rows" to rows.size)
}

fun BackendServer.messageRoutes() {
    fun me(c: Call) = c.user!!.sub("Employee")
    fun myId(c: Call) = me(c)["EmpId"]

    // ---- message centre (MessageApi.msgList / getHistoryMsg / setMsgReadById / setMsgReadByPush) ----
    fun message(m: Json): Json = LinkedHashMap(m).apply {
        this["SendDate"] = dateTime(m["SendDate"])
        this["ReadDate"] = m["ReadDate"]?.let { dateTime(it) }
    }
    fun myMessages(c: Call) = list("messages").filter { it["EmpID"] == null || it["EmpID"] == myId(c) }
        .sortedByDescending { it["SendDate"].asLong() }
    // QueryType (a tab of config MyMsgReadListStatus): 1 unread, 2 read, anything else all.
    route("POST", "api/Msg/GetMyMsgList") { c ->
        val req = c.fields()
        val rows = myMessages(c).filter {
            when (req["QueryType"].asInt()) {
                1 -> it["IsRead"].asInt() != 1
                2 -> it["IsRead"].asInt() == 1
                else -> true
            }
        }
        val (rowsOfPage, page) = page(rows, req)
        ok(rowsOfPage.map { message(it) }, page)
    }
    // HistoryMsgReq: keyword in title or content, sent between StartTime and EndTime (yyyy.MM.dd, both days included).
    route("POST", "api/Msg/GetMyHistoryMsgList") { c ->
        val req = c.fields()
        val day = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)
        val start = (req["StartTime"] as? String)?.let { runCatching { day.parse(it)!!.time }.getOrNull() } ?: 0L
        val end = (req["EndTime"] as? String)?.let { runCatching { day.parse(it)!!.time + 86_400_000L }.getOrNull() } ?: Long.MAX_VALUE
        val key = (req["SearchKey"] as? String).orEmpty()
        val rows = myMessages(c).filter {
            val sent = it["SendDate"].asLong()
            sent in start until end && (key.isEmpty() || "${it["Mes_Title"]}${it["Mes_Con"]}".contains(key))
        }
        val (rowsOfPage, page) = page(rows, req)
        ok(rowsOfPage.map { message(it) }, page)
    }
    fun markRead(m: Json) {
        if (m["IsRead"].asInt() != 1) {
            m["IsRead"] = 1
            m["ReadDate"] = System.currentTimeMillis()
        }
    }
    route("POST", "api/Msg/SetMsgReadById") { c ->
        val m = myMessages(c).find { it["MesId"]?.toString() == c.fields()["MesId"]?.toString() }
            ?: return@route fail(400, "消息不存在")
        markRead(m)
        ok(true)
    }
    route("POST", "api/Msg/SetMsgReadByPush") { c ->
        val m = myMessages(c).find { it["MessageIdentifier"] != null && it["MessageIdentifier"] == c.fields()["MessageIdentifier"] }
            ?: return@route fail(400, "消息不存在")
        markRead(m)
        ok(true)
    }

    // ---- notices and news (MessageApi.getNoticeTagList / getNoticeList / noticeClick / noticeDetail) ----
    fun notice(n: Json, c: Call): Json = LinkedHashMap(n).apply {
        remove("ReadBy")
        this["AddDate"] = dateTime(n["AddDate"])
        this["AddDateStr"] = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(n["AddDate"].asLong())
        this["NewDetailPageUrl"] = n["NewDetailPageUrl"] ?: "${url}notice/${n["NId"]}"
        this["IsRead"] = (n["ReadBy"] as? List<*>).orEmpty().contains(myId(c))
    }
    // Opening or clicking a notice marks it read for this employee.
    fun markNoticeRead(n: Json, c: Call) {
        val readBy = n.getOrPut("ReadBy") { ArrayList<Any?>() } as MutableList<Any?>
        if (myId(c) !in readBy) readBy += myId(c)
    }
    // ReqNoticesTag {TagType: 1 notices, 2 news}.
    route("POST", "api/Notice/GetNoticeTagList") { c ->
        val type = c.fields()["TagType"].asInt()
        ok(list("noticeTags").filter { type == null || it["NoticeType"].asInt() == type }
            .map { linkedMapOf("TagName" to it["TagName"], "IsUsed" to (it["IsUsed"] ?: 1)) })
    }
    // ReqNotices {NoticeType, NoticeTitle (search text), TagName (empty: every tag), RuleId, PageIndex, PageSize}, newest first.
    route("POST", "api/Notice/GetNoticeList") { c ->
        val req = c.fields()
        val title = (req["NoticeTitle"] as? String).orEmpty()
        val tag = (req["TagName"] as? String).orEmpty()
        val rows = list("notices").filter {
            (req["NoticeType"].asInt() == null || it["NoticeType"].asInt() == req["NoticeType"].asInt()) &&
                (tag.isEmpty() || it["TagName"] == tag) && (title.isEmpty() || (it["NoticeTitle"] as? String).orEmpty().contains(title)) &&
                (req["RuleId"] == null || it["TargetValue"]?.toString() == req["RuleId"]?.toString())
        }.sortedByDescending { it["AddDate"].asLong() }
        val (rowsOfPage, page) = page(rows, req)
        ok(rowsOfPage.map { notice(it, c) }, page)
    }
    route("POST", "api/Notice/SaveNoticeClick") { c ->
        val n = list("notices").find { it["NId"].asInt() == c.fields()["NId"].asInt() } ?: return@route fail(400, "公告不存在")
        n["ClickCount"] = (n["ClickCount"].asInt() ?: 0) + 1
        markNoticeRead(n, c)
        ok(true)
    }
    route("GET", "api/Notice/GetNoticeDetail") { c ->
        val n = list("notices").find { it["NId"].asInt() == c.query["Nid"].asInt() } ?: return@route fail(400, "公告不存在")
        markNoticeRead(n, c)
        ok(notice(n, c))
    }

    // ---- left messages and complaints: the same thread shape, under two keys ----
    fun reply(r: Json): Json = linkedMapOf("RMId" to r["RMId"], "OutId" to r["OutId"], "ReplayEmpName" to r["ReplayEmpName"],
        "ReplayDate" to dateTime(r["ReplayDate"]), "ReplayMes" to r["ReplayMes"], "ReplayEmpPath" to r["ReplayEmpPath"],
        "ReplayEmpNameStr" to (r["ReplayEmpNameStr"] ?: r["ReplayEmpName"]))
    fun files(m: Json): List<Json> = (m["FileId"] as? List<*>).orEmpty().mapNotNull { id ->
        list("uploads").find { it["FileId"]?.toString() == id?.toString() }?.let { linkedMapOf("FileId" to id.asInt(), "FileUrl" to it["FileUrl"]) }
    } + (m["Files"] as? List<Json>).orEmpty()
    fun replies(m: Json) = m.getOrPut("Replys") { ArrayList<Any?>() } as MutableList<Json>
    fun leaveMsg(m: Json): Json = linkedMapOf("MId" to m["MesId"], "MesTitle" to m["MesTitle"], "MesInfo" to m["MesInfo"],
        "AddEmpName" to m["AddEmpName"], "AddDate" to dateTime(m["AddDate"]), "RePlayCnt" to replies(m).size,
        "IsCanSaveAgain" to (m["IsCanSaveAgain"] == true), "MesReplys" to replies(m).map { reply(it) }, "MesFiles" to files(m))
    fun complaint(m: Json): Json = linkedMapOf("CMId" to m["MesId"], "RuleId" to m["RuleId"], "CustomerPhone" to m["CustomerPhone"],
        "CustomerName" to m["CustomerName"], "CustomerInfo" to m["CustomerInfo"], "CustomerEmpId" to m["EmpId"],
        "CustomerDate" to dateTime(m["AddDate"]), "EstateExtName" to m["EstateExtName"], "RepCount" to replies(m).size,
        "MesReplys" to replies(m).map { reply(it) }, "MesFiles" to files(m), "IsCanSaveAgain" to (m["IsCanSaveAgain"] == true))
    fun thread(key: String, path: String, shape: (Json) -> Json) {
        fun mine(c: Call) = list(key).filter { it["EmpId"] == myId(c) }
        fun find(c: Call, id: Any?) = mine(c).find { it["MesId"].asInt() == id.asInt() }
        route("POST", "api/$path/Get${path}List") { c ->
            val (rows, page) = page(mine(c).sortedByDescending { it["AddDate"].asLong() }, c.fields())
            ok(rows.map(shape), page)
        }
        route("GET", "api/$path/Get${path}Detail") { c ->
            find(c, c.query["MesId"])?.let { ok(shape(it)) } ?: fail(400, "记录不存在")
        }
        // MessageReplyReq {OutId, ReplayMes}: the employee's own reply under the thread.
        route("POST", "api/$path/SaveMesReplyMes") { c ->
            val req = c.fields()
            val text = (req["ReplayMes"] as? String).orEmpty()
            if (text.isBlank()) return@route fail(400, "回复内容不能为空")
            val m = find(c, req["OutId"]) ?: return@route fail(400, "记录不存在")
            val emp = me(c)
            replies(m) += linkedMapOf("RMId" to (list(key).sumOf { replies(it).size } + 1), "OutId" to m["MesId"],
                "ReplayEmpName" to emp["EmpName"], "ReplayDate" to System.currentTimeMillis(), "ReplayMes" to text,
                "ReplayEmpPath" to emp["FileHeadUrl"])
            ok(shape(m))
        }
        // Submitting again reopens the thread once: it can't be submitted again until answered anew.
        route("GET", "api/$path/SaveMesReplyMesAgain") { c ->
            val m = find(c, c.query["MesId"]) ?: return@route fail(400, "记录不存在")
            if (m["IsCanSaveAgain"] != true) return@route fail(400, "不可重复提交")
            m["IsCanSaveAgain"] = false
            m["SubmitCount"] = (m["SubmitCount"].asInt() ?: 1) + 1
            ok(m["SubmitCount"])
        }
    }
    thread("leaveMessages", "LeavingMes") { leaveMsg(it) }
    thread("complaints", "ComplaintMes") { complaint(it) }
    route("POST", "api/LeavingMes/GetLeavingMesTypeList") { ok(list("leaveMessageTypes")) }
    route("POST", "api/ComplaintMes/GetComplaintMesTypeList") { ok(list("complaintTypes")) }
    // CreateLeaveMsgReq {FileId, MesType, MesTitle, MesInfo} (MesType 6 asks to cancel the account).
    route("POST", "api/LeavingMes/SaveLeavingMes") { c ->
        val req = c.fields()
        if ((req["MesTitle"] as? String).isNullOrEmpty() || (req["MesInfo"] as? String).isNullOrEmpty()) return@route fail(400, "标题或内容不能为空")
        val msgs = list("leaveMessages")
        val id = (msgs.maxOfOrNull { it["MesId"].asInt() ?: 0 } ?: 0) + 1
        msgs += linkedMapOf("MesId" to id, "EmpId" to myId(c), "AddEmpName" to me(c)["EmpName"], "MesType" to req["MesType"],
            "MesTitle" to req["MesTitle"], "MesInfo" to req["MesInfo"], "FileId" to req["FileId"], "AddDate" to System.currentTimeMillis(),
            "Replys" to ArrayList<Any?>(), "IsCanSaveAgain" to false)
        ok(id)
    }
    // CreateComplaintReq {FileId, RuleId, ComplaintFlag (type), CustomerPhone, CustomerName, CustomerInfo}: every field but the files is required.
    route("POST", "api/ComplaintMes/SaveComplaintMes") { c ->
        val req = c.fields()
        val rule = list("reportRules").find { it["RuleId"].asInt() == req["RuleId"].asInt() } ?: return@route fail(400, "请选择楼盘")
        if (listOf("CustomerName", "CustomerPhone", "CustomerInfo").any { (req[it] as? String).isNullOrBlank() }) return@route fail(400, "申诉信息不完整")
        val msgs = list("complaints")
        val id = (msgs.maxOfOrNull { it["MesId"].asInt() ?: 0 } ?: 0) + 1
        msgs += linkedMapOf("MesId" to id, "EmpId" to myId(c), "RuleId" to rule["RuleId"], "EstateExtName" to rule["EstateExtName"],
            "ComplaintFlag" to req["ComplaintFlag"], "CustomerPhone" to req["CustomerPhone"], "CustomerName" to req["CustomerName"],
            "CustomerInfo" to req["CustomerInfo"], "FileId" to req["FileId"], "AddDate" to System.currentTimeMillis(),
            "Replys" to ArrayList<Any?>(), "IsCanSaveAgain" to false)
        ok(id)
    }
    // MainApi.uploadImage {vFiles: [{BelongID, ImageDataBase64, ImageName, FileType}]}: the pictures a left message or
    // complaint carries, served under files/ and kept in "uploads"; answered as ImageFileData {Id, FileType, FileUrl}.
    // ApiService/DepartmentApi.uploadImage send one picture as a multipart file part instead, answered as UpLoadFileData;
    // DepartmentApi.uploadFile (api/UploadData/UploadFile) sends and is answered the same way.
    for (path in listOf("api/UploadData/UploadCommImages", "api/UploadData/UploadFile")) route("POST", path) { c ->
        val store = data["fileBytes"] as MutableMap<String, ByteArray>
        val uploads = list("uploads")
        if (c.type.startsWith("multipart/")) {
            // ISO-8859-1 keeps one char per byte, so the part's content comes back as the bytes sent.
            val part = String(c.raw, Charsets.ISO_8859_1).split("--" + c.type.substringAfter("boundary=").trim('"'))
                .find { it.contains("filename=") }?.substringAfter("\r\n\r\n")?.removeSuffix("\r\n")
            if (part.isNullOrEmpty()) return@route fail(400, "请选择图片")
            return@route ok(synchronized(uploads) {
                val id = (uploads.maxOfOrNull { u -> u["FileId"].asInt() ?: 0 } ?: 0) + 1
                store["upload_$id.jpg"] = part.toByteArray(Charsets.ISO_8859_1)
                uploads += linkedMapOf("FileId" to id, "FileUrl" to "${url}files/upload_$id.jpg")
                linkedMapOf("FileId" to id.toString(), "FileUrl" to "${url}files/upload_$id.jpg", "IsCanDelete" to true, "IsDel" to false,
                    "UpdateTime" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(System.currentTimeMillis()), "UploadEmpName" to me(c)["EmpName"])
            })
        }
        val files = (c.fields()["vFiles"] as? List<Json>).orEmpty()
        if (files.isEmpty() || files.any { (it["ImageDataBase64"] as? String).isNullOrEmpty() }) return@route fail(400, "请选择图片")
        ok(synchronized(uploads) { files.map {
            val id = (uploads.maxOfOrNull { u -> u["FileId"].asInt() ?: 0 } ?: 0) + 1
            store["upload_$id.jpg"] = Base64.getMimeDecoder().decode(it["ImageDataBase64"] as String)
            uploads += linkedMapOf("FileId" to id, "FileType" to it["FileType"], "FileUrl" to "${url}files/upload_$id.jpg")
            linkedMapOf("Id" to id.toString(), "FileType" to it["FileType"], "FileUrl" to "${url}files/upload_$id.jpg")
        } })
    }

    // ---- reviews (CommentApi): tags by type (1 on-site, 2 channel), add one, list and read them ----
    route("POST", "api/evaluation/GetEvaluateTagConfig") { c ->
        ok(list("evaluationTags").find { it["Type"].asInt() == c.fields()["EvaluateTagType"].asInt() }
            ?.let { linkedMapOf("OneToThree" to it["oneToThree"], "FourToFive" to it["fourToFive"]) })
    }
    // EditCommentReq: a rate of 1 to 5 is required; the reviewer is the signed-in employee.
    route("POST", "api/evaluation/AddEvaluation") { c ->
        val req = c.fields()
        if ((req["Rate"].asInt() ?: 0) !in 1..5) return@route fail(400, "请选择评分")
        val all = list("evaluations")
        all += LinkedHashMap(req).apply {
            this["EvaluationId"] = (all.maxOfOrNull { it["EvaluationId"].asInt() ?: 0 } ?: 0) + 1
            this["EmpId"] = myId(c); this["EmpName"] = me(c)["EmpName"]; this["CompanyName"] = me(c)["ComName"]; this["StoreName"] = me(c)["StoreName"]
            this["SourceStr"] = mapOf(2 to "报备记录（驻场）发起", 4 to "报备记录（渠道）发起", 8 to "项目详情页发起", 16 to "我的渠道专员发起")[req["Source"].asInt()] ?: ""
            // 写评价's customer: name/phone with all but the phone's first 3 and last 4 digits masked.
            val m = req["ReferralCustMobile"] as? String
            this["CustInfo"] = if (m == null) "" else "${req["ReferralCustName"]}/${m.take(3)}${"*".repeat(maxOf(m.length - 7, 0))}${m.takeLast(4)}"
            this["Tags"] = (req["EvalutionTags"] as? List<*>).orEmpty().joinToString(",")
            this["CreateTime"] = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(System.currentTimeMillis())
        }
        ok(true)
    }
    // CommentListReq {QueryType, PageIndex, PageSize}: my own reviews, newest first.
    route("POST", "api/evaluation/ListEvaluation") { c ->
        val req = c.fields()
        val (rows, page) = page(list("evaluations").filter { it["EmpId"] == myId(c) }.reversed(),
            req)
        ok(rows, page)
    }
    // ReportToBeCommentReq {EmpId, PageIndex, PageSize}: my reports that reached a visit (有效到访 1,
    // 已认购 30) with a review still to write, newest first: 驻场评价 (Source 2) offers whoever confirmed
    // the visit (the status log's DoEmp) else the estate's lookers (ruleLookers), 渠道评价 (Source 4) its dockers.
    fun staff(id: Any?) = list("users").find { it.sub("Employee")["EmpId"] == id }?.let { u -> val e = u.sub("Employee")
        linkedMapOf("EmpId" to e["EmpId"], "EmpName" to e["EmpName"], "Mobile" to e["Mobile"], "IconUrl" to e["FileHeadUrl"], "Accid" to u["Accid"],
            "DeptName" to e["StoreName"], "ParentDeptName" to e["ComName"], "FlagLeave" to 0, "StaffId" to e["EmpId"].asInt()) }
    route("POST", "api/evaluation/ReportWaitEvaluation") { c ->
        val reviewed = list("evaluations").filter { it["EmpId"] == myId(c) }.map { it["ReferralId"] to it["Source"].asInt() }.toSet()
        fun done(r: Json, source: Int) = r["ReferralId"] to source in reviewed
        val (rows, page) = page(list("reports").filter { it["EmpId"] == myId(c) && it["FYQStatus"].asInt() in setOf(1, 30) &&
            !(done(it, 2) && done(it, 4)) }.reversed(), c.fields())
        ok(rows.map { r -> linkedMapOf("ReferralID" to r["ReferralId"], "RuleId" to r["RuleId"], "EstateExtName" to r["EstateExtName"],
            "CustName" to r["CustName"], "CustMobile" to r["ContactNumber"], "FYQStatus" to r["FYQStatus"], "FYQStatusStr" to r["FYQStatusStr"],
            "RecordDate" to r["RecordDate"], "EvaluationStatus" to 0, "IsShowReportEvaluation" to !done(r, 2), "IsShowChannelEvaluation" to !done(r, 4),
            "CompanyDockers" to list("estates").find { it["RuleId"].asInt() == r["RuleId"].asInt() }?.get("ReportDockerList"),
            "DoEmp" to (r["ReportStatusContentList"] as? List<Json>)?.lastOrNull { it["NextStatus"].asInt() == 1 }?.let { staff(it["DoEmpId"]) },
            "CheckPersons" to list("ruleLookers").filter { it["RuleId"].asInt() == r["RuleId"].asInt() }.mapNotNull { staff(it["EmpId"]) }.distinct()) }, page)
    }
    route("GET", "api/evaluation/GetEvaluationDetail") { c ->
        list("evaluations").find { it["EvaluationId"].asInt() == c.query["evaluationId"].asInt() }?.let { ok(it) } ?: fail(400, "评价不存在")
    }

    // ---- IM users (UserApi.getNIMUser {Accids}): the app's users with an IM account and the other IM contacts ----
    route("POST", "api/MiniPro/GetMiniEmployeeList") { c ->
        val ids = (c.fields()["Accids"] as? List<*>).orEmpty()
        val people = list("users").filter { it["Accid"] != null }.map { u ->
            val e = u.sub("Employee")
            linkedMapOf("EmpId" to e["EmpId"], "EmpNo" to e["EmpNo"], "EmpName" to e["EmpName"], "Mobile" to e["Mobile"],
                "UserType" to e["UserType"], "DeptId" to e["DeptId"], "DeptName" to e["StoreName"], "ParentDeptName" to e["ComName"],
                "FilePath" to e["FileHeadUrl"], "StaffId" to e["EmpNo"], "City" to u["City"], "Accid" to u["Accid"])
        } + list("imContacts")
        ok(people.filter { it["Accid"] in ids })
    }
    // The chat's 举报 page (the menu's ReportReasonUrl): the reasons a chat can be reported for.
    page("h5/report-reason") {
        "<html><head><meta charset=\"utf-8\"><title>举报</title></head><body><h3>请选择举报原因</h3>" +
            listOf("垃圾广告", "欺诈骗钱", "骚扰辱骂", "其他").joinToString("") { "<p><label><input type=\"radio\" name=\"reason\">$it</label></p>" } +
            "</body></html>"
    }
}
