// Stands in for the backend endpoints of the personal tab and the background parts: change password
// (the old one is checked) and phone (the SMS code is checked), push settings, the avatar and WeChat
// QR code uploads, WeChat bind/unbind, personal tags, the company's dockers, the poster templates,
// share statistics, and files: uploaded pictures and the files
// listed under seed key "files" are served as they are at {server}files/<name> (the app's
// downloads read them). Data from seed.json keys personalTags, posterTemplates, files; per-user
// values (Setting, Tags) are kept on the signed-in user.
package backend

import com.sun.net.httpserver.HttpServer
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

@Suppress("UNCHECKED_CAST")
private fun Call.map() = body as? Map<String, Any?> ?: emptyMap()

@Suppress("UNCHECKED_CAST")
private fun Json.obj(key: String) = this[key] as Json

/** The LoginData the upload and bind endpoints answer with: the signed-in user's employee. */
private fun loginData(c: Call) = linkedMapOf("Token" to c.auth["Token"], "NeedUploadCard" to (c.user!!["NeedUploadCard"] ?: 0),
    "Employee" to c.user.obj("Employee"), "Accid" to c.user["Accid"], "YunxinToken" to c.user["YunxinToken"], "NeedChangePwd" to false)

fun BackendServer.personalRoutes() {
    // name -> bytes of the files served under /files/ (uploads, and seed "files" given as base64).
    @Suppress("UNCHECKED_CAST")
    val store = data.getOrPut("fileBytes") { ConcurrentHashMap<String, ByteArray>() } as MutableMap<String, ByteArray>
    @Suppress("UNCHECKED_CAST")
    (data["files"] as? Map<String, String>)?.forEach { (name, b64) -> store[name] = Base64.getDecoder().decode(b64) }
    // The route table answers in the JSON envelope; files go out as raw bytes through their own context.
    val http = BackendServer::class.java.getDeclaredField("http").apply { isAccessible = true }.get(this) as HttpServer
    http.createContext("/files/") { ex ->
        try {
            val bytes = store[ex.requestURI.path.removePrefix("/files/")]
            // "Range: bytes=N-" (a resumed download) gets 206 with the bytes from N and their Content-Range.
            val range = ex.requestHeaders.getFirst("Range")?.let { Regex("bytes=(\\d+)-").matchEntire(it) }
            val from = range?.groupValues?.get(1)?.toInt() ?: 0
            if (bytes == null) ex.sendResponseHeaders(404, -1) else {
                if (range != null) ex.responseHeaders.add("Content-Range", "bytes $from-${bytes.size - 1}/${bytes.size}")
                ex.sendResponseHeaders(if (range == null) 200 else 206, (bytes.size - from).toLong())
                ex.responseBody.write(bytes, from, bytes.size - from)
            }
        } finally {
            ex.close()
        }
    }

    // UserApi.updatePassword {OldPwd, NewPwd, CheckNewPwd}; a token given for a forced change (login's
    // needChangePwd) signs the call.
    route("POST", "api/User/UpdatePassword") { c ->
        val req = c.map()
        val pwd = req["NewPwd"] as? String
        when {
            req["OldPwd"] != c.user!!["Password"] -> fail(400, "原密码错误")
            pwd == null || pwd.length < 6 -> fail(400, "密码至少6位")
            pwd != req["CheckNewPwd"] -> fail(400, "两次输入的密码不一致")
            else -> {
                c.user["Password"] = pwd
                ok(true)
            }
        }
    }
    // UserApi.updateMobile {MobileCode, Code, MobileValue}: the code sent by GetCheckCode (type 3) to the new number.
    route("POST", "api/User/UpdateMobile") { c ->
        val req = c.map()
        val mobile = req["MobileValue"] as? String ?: return@route fail(400, "请输入手机号")
        val taken = list("users").any { it.obj("Employee")["Mobile"] == mobile }
        when {
            taken -> fail(400, "该手机号已注册")
            req["Code"] == null || smsCode(mobile) != req["Code"] -> fail(400, "验证码错误")
            else -> {
                (data["smsCodes"] as Json).remove(mobile)
                c.user!!.obj("Employee")["Mobile"] = mobile
                if (req["MobileCode"] != null) c.user["MobileCode"] = req["MobileCode"]
                ok(loginData(c))
            }
        }
    }
    // MainApi.getUserSetting ?userType= / updateSpeech {IsOpen, UserType}: one switch per userType.
    fun setting(c: Call, type: Any?) = (c.user!!.getOrPut("Setting") { LinkedHashMap<String, Any?>() } as Json)
        .getOrPut(type.toString()) { linkedMapOf<String, Any?>("IsOpen" to true, "IsHave" to true) } as Json
    route("GET", "api/User/GetUserSetting") { c -> ok(setting(c, c.query["userType"] ?: "0")) }
    route("POST", "api/User/UpdateSpeech") { c ->
        val req = c.map()
        val isOpen = req["IsOpen"] as? Boolean ?: return@route fail(400, "参数错误")
        setting(c, (req["UserType"] as? Number)?.toLong() ?: 0L)["IsOpen"] = isOpen
        Reply(200, if (isOpen) "已开启推送" else "已关闭推送", true)
    }
    // UserApi.upLoadWXCode / uploadAvatar {BelongID, ImageDataBase64, ImageName, FileType}: the picture is
    // kept under files/; FileType 13 is the avatar, 16 the WeChat QR code.
    for (path in listOf("api/Upload/UploadWeixinCodeImage", "api/Upload/UploadHeadImage")) route("POST", path) { c ->
        val req = c.map()
        val base64 = req["ImageDataBase64"] as? String
        if (base64.isNullOrEmpty()) return@route fail(400, "请选择图片")
        val name = "${UUID.randomUUID()}.jpg"
        store[name] = Base64.getMimeDecoder().decode(base64)
        val emp = c.user!!.obj("Employee")
        emp[if ((req["FileType"] as? Number)?.toInt() == 16) "WeixinPicUrl" else "FileHeadUrl"] = "${url}files/$name"
        ok(loginData(c))
    }
    // UserApi.wxBinding ?weiXinCode= / wxUnBinding: the code WeChat handed the app binds its account.
    route("GET", "api/User/WxBinding") { c ->
        val code = c.query["weiXinCode"]
        if (code.isNullOrEmpty()) return@route fail(400, "微信授权失败")
        val emp = c.user!!.obj("Employee")
        emp["WeiXinUnionid"] = "wx-$code"
        emp["WeiXinNickname"] = emp["EmpName"]
        ok(loginData(c))
    }
    route("GET", "api/User/WxUnBinding") { c ->
        val emp = c.user!!.obj("Employee")
        emp["WeiXinUnionid"] = null
        emp["WeiXinNickname"] = null
        ok(loginData(c))
    }
    // ApiService personal tags: all tags, mine, and saving mine (a list of {TagId, TagName}).
    route("GET", "api/user/GetFYQEmployeeTagConfig") { ok(list("personalTags")) }
    route("GET", "api/user/GetFYQEmployeeTag") { c -> ok(c.user!!["Tags"] ?: emptyList<Json>()) }
    route("POST", "api/user/SaveMyPersonalTag") { c ->
        val ids = (c.body as? List<*>).orEmpty().mapNotNull { (it as? Map<*, *>)?.get("TagId") }
        c.user!!["Tags"] = list("personalTags").filter { it["TagId"] in ids }
        ok(true)
    }
    // ApiService.getCompanyDocker: the other employees of the user's company, as EmpData.
    route("GET", "api/Employee/GetCompanyDocker") { c ->
        val me = c.user!!.obj("Employee")
        ok(list("users").filter { it.obj("Employee")["ComName"] == me["ComName"] && it.obj("Employee")["EmpId"] != me["EmpId"] }
            .map { u -> val it = u.obj("Employee"); linkedMapOf("EmpId" to it["EmpId"], "EmpName" to it["EmpName"], "Mobile" to it["Mobile"],
                "IconUrl" to it["FileHeadUrl"], "ComName" to it["ComName"], "StoreName" to it["StoreName"], "Accid" to u["Accid"]) })
    }
    route("GET", "api/ConfigManager/GetPosterTemplate") { ok(data["posterTemplates"]) }
    // ApiService.getShareTookeenStatInfo: the user's shares so far (kept by EstateRoutes' share saving), the browses of their items
    // and the browsing visitors with a phone (as the visitor's estate browses give it). A share with no DataId is of the sharer's card
    // (名片, Shop), whatever its ShareType; the others count by ShareType (the app's ShareViewModel: 1 estate, 4 house, 3 notice,
    // 5 special subject, 8 a special subject's mini program share). The browses: of estates (estateShareUsers by RuleId, as
    // GetShopBrows relates them) and custBrowses' houses (HouseId), notices (NoticeId), subjects (MSID) and micro shops (its owner's EmpId).
    route("GET", "api/Cust/GetShareTookeenStatInfo") { c ->
        val me = c.user!!.obj("Employee")["EmpId"].toString()
        val mine = list("estateShares").filter { it["ShareEmpId"] == me }
        val kinds = mapOf("Estate" to listOf(1), "House" to listOf(4), "Notice" to listOf(3), "Shop" to emptyList(), "SpecialSubject" to listOf(5, 8))
        fun kind(s: Json) = if ("${s["DataId"] ?: 0}" == "0") "Shop" else kinds.entries.find { (s["ShareType"] as? Number)?.toInt() in it.value }?.key
        val shared = mine.map { kind(it) to if (kind(it) == "Shop") me else "${it["DataId"]}" }.toSet()
        val keys = mapOf("House" to "HouseId", "Notice" to "NoticeId", "SpecialSubject" to "MSID", "MicShop" to "EmpId")
        val browses = (list("estateShareUsers").map { Triple("Estate", "${it["RuleId"]}", it) } + list("custBrowses").map {
            Triple(if (it["Target"] == "MicShop") "Shop" else it["Target"], "${it[keys["${it["Target"]}"]]}", it)
        }).filter { (it.first to it.second) in shared }
        fun custs(of: List<Triple<Any?, String, Json>>) = of.map { it.third }.filter { b ->
            !((b["Mobile"] ?: list("estateShareUsers").find { it["UserId"] == b["UserId"] }?.get("Mobile")) as? String).isNullOrEmpty()
        }.map { it["UserId"] }.distinct().size
        ok(linkedMapOf<String, Any?>("TotalShareCnt" to mine.size, "TotalShareCustCnt" to custs(browses), "TotalShareBrowseCnt" to browses.size).apply {
            kinds.keys.forEach { kind ->
                this["${kind}ShareCnt"] = mine.count { kind(it) == kind }
                this["${kind}ShareBrowseCnt"] = browses.count { it.first == kind }
                this["${kind}ShareCustCnt"] = custs(browses.filter { it.first == kind })
            }
        })
    }
}
