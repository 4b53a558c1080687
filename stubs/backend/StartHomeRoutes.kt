// Stands in for the backend endpoints of the way from the start to the home screen beyond
// StartRoutes: the data dictionary (contact number), the app version, SMS codes, password reset,
// registration (mobile check, register, its photos, the institution lookup) and the home tables.
// Data from seed.json keys dict, appVersion, depts, appTables; SMS codes are kept in smsCodes.
package backend

import java.security.SecureRandom
import java.util.Base64
import java.util.UUID

@Suppress("UNCHECKED_CAST")
private fun Call.map() = body as? Map<String, Any?> ?: emptyMap()

@Suppress("UNCHECKED_CAST")
private fun Json.obj(key: String) = this[key] as Json

private val random = SecureRandom()

/** The company/department (CompanyName, Name, DeptPath) a registration code names; for our own staff ([ownStaff],
 *  userType 1) the code is a 工号: the company and store of the broker or employee of that EmpNo. */
private fun BackendServer.deptOf(code: Any?, ownStaff: Boolean): Json? = if (ownStaff) (list("brokers") + list("users").map { it.obj("Employee") })
    .find { it["EmpNo"] == code }?.let { linkedMapOf("CompanyName" to it["ComName"], "Name" to it["StoreName"], "DeptPath" to it["DeptId"]) }
else list("depts").find { it["Hroc_Code"] == code }

/** The user whose employee has this mobile (and, when given, this area code). */
private fun BackendServer.userByMobile(mobile: Any?, areaCode: Any?) = list("users").find {
    it.obj("Employee")["Mobile"] == mobile && (areaCode == null || it["MobileCode"] == null || it["MobileCode"] == areaCode)
}

/** The SMS code last sent to this mobile; null when none was sent. */
fun BackendServer.smsCode(mobile: String): String? = (data["smsCodes"] as? Map<*, *>)?.get(mobile) as? String

/** Checks and uses up the code sent to this mobile. */
private fun BackendServer.takeCode(mobile: Any?, code: Any?): Boolean {
    val codes = data.getOrPut("smsCodes") { LinkedHashMap<String, Any?>() } as Json
    if (code == null || codes[mobile] != code) return false
    codes.remove(mobile)
    return true
}

fun BackendServer.startHomeRoutes() {
    // MainApi.dict: GET ?colName=&colDesc= -> the dictionary rows of that column.
    route("GET", "api/ConfigManager/GetDict", needsLogin = false) { c ->
        ok(list("dict").filter {
            (c.query["colName"] == null || it["COL_NAME"] == c.query["colName"]) &&
                (c.query["colDesc"] == null || it["COL_DESC"] == c.query["colDesc"])
        })
    }
    // MainApi.getVersion: the newest version of the app.
    route("GET", "api/ConfigManager/GetAppVersion", needsLogin = false) { ok(data["appVersion"]) }
    // RuleInspireApi.getAppTables: the H5 tabs of the home pages (none: the native pages show).
    route("GET", "api/ConfigManager/GetAppTables") { ok(list("appTables")) }
    // UserApi.verifyCode {MobileCode, MobileValue, mobileCodeEnum}: 1 find password (mobile must be
    // registered), 2 register (must not be); the code is kept for the next check.
    route("POST", "api/User/GetCheckCode", needsLogin = false) { c ->
        val req = c.map()
        val mobile = req["MobileValue"] as? String ?: return@route fail(400, "请输入手机号")
        val registered = userByMobile(mobile, req["MobileCode"]) != null
        when ((req["mobileCodeEnum"] as? Number)?.toInt()) {
            1 -> if (!registered) return@route fail(400, "该手机号未注册")
            2 -> if (registered) return@route fail(400, "该手机号已注册")
        }
        val codes = data.getOrPut("smsCodes") { LinkedHashMap<String, Any?>() } as Json
        codes[mobile] = (100000 + random.nextInt(900000)).toString()
        ok(true)
    }
    // UserApi.resetPassword {MobileCode, MobileValue, Code, NewPwd, CheckNewPwd}.
    route("POST", "api/User/FindMyPassword", needsLogin = false) { c ->
        val req = c.map()
        val user = userByMobile(req["MobileValue"], req["MobileCode"]) ?: return@route fail(400, "该手机号未注册")
        val pwd = req["NewPwd"] as? String
        when {
            !takeCode(req["MobileValue"], req["Code"]) -> fail(400, "验证码错误")
            pwd == null || pwd.length < 6 -> fail(400, "密码至少6位")
            pwd != req["CheckNewPwd"] -> fail(400, "两次输入的密码不一致")
            else -> {
                user["Password"] = pwd
                ok(true)
            }
        }
    }
    // UserApi.checkRegisterMobile {MobileCode, MobileValue, Code}: a broker the seed knows (seed
    // "brokers") registers as its UserType and under its name; anyone else as an external broker (UserType 2).
    route("POST", "api/User/CheckRegisterMobile", needsLogin = false) { c ->
        val req = c.map()
        when {
            userByMobile(req["MobileValue"], req["MobileCode"]) != null -> fail(400, "该手机号已注册")
            !takeCode(req["MobileValue"], req["Code"]) -> fail(400, "验证码错误")
            else -> {
                val pending = data.getOrPut("registering") { LinkedHashMap<String, Any?>() } as Json
                pending[req["MobileValue"] as String] = req["MobileCode"]
                val broker = list("brokers").find { it["Mobile"] == req["MobileValue"] }
                ok(linkedMapOf("UserType" to (broker?.get("UserType") ?: 2), "EmpName" to (broker?.get("EmpName") ?: "")))
            }
        }
    }
    // UserApi.getDeptByHroccode ?hroccodeOrEmpNo=&userType= -> the company/department of that code.
    route("GET", "api/Department/GetDeptByHROCCode", needsLogin = false) { c ->
        val dept = deptOf(c.query["hroccodeOrEmpNo"], c.query["userType"] == "1")
        if (dept == null) fail(400, "未找到该机构") else ok(dept)
    }
    // UserApi.userRegister: the checked mobile becomes a user, of the type, card upload and registration kind
    // (RegisterType "Login": signed in at once) of the seed broker of that mobile; anyone else an external broker who logs in.
    // Its company, store and department are those its code (机构编码, or 工号 for our own staff) names.
    // A new user's switches (UserConfiguration) are all off.
    route("POST", "api/User/UserRegister", needsLogin = false) { c ->
        val req = c.map()
        val mobile = req["MobileValue"] as? String ?: return@route fail(400, "请输入手机号")
        val pending = data.getOrPut("registering") { LinkedHashMap<String, Any?>() } as Json
        if (!pending.containsKey(mobile)) return@route fail(400, "请先验证手机号")
        if (userByMobile(mobile, null) != null) return@route fail(400, "该手机号已注册")
        pending.remove(mobile)
        val broker = list("brokers").find { it["Mobile"] == mobile }.orEmpty()
        val empId = UUID.randomUUID().toString().substring(0, 8)
        val dept = deptOf(req["Code"], "${broker["UserType"]}" == "1").orEmpty()
        val employee: Json = linkedMapOf("EmpId" to empId, "EmpName" to (req["EmpName"] ?: ""), "Mobile" to mobile,
            "UserType" to (broker["UserType"] ?: 2), "DeptType" to (broker["DeptType"] ?: 2), "IsShopOwner" to 0, "IsManagers" to 0, "RealNameStatus" to 0,
            "Hroc_Code" to req["Code"], "ComName" to dept["CompanyName"], "CompanyName" to dept["CompanyName"], "StoreName" to dept["Name"], "DeptId" to dept["DeptPath"], "OtherImages" to ArrayList<Any?>())
        val card = broker["NeedUploadCard"] ?: 0
        val user: Json = linkedMapOf("MobileCode" to req["MobileCode"], "Password" to req["Pwd"], "NeedUploadCard" to card,
            "NeedChangePwd" to false, "Employee" to employee, "Menu" to linkedMapOf("Configs" to ArrayList<Any?>(),
            "IndexConfigs" to ArrayList<Any?>()), "UserConfiguration" to linkedMapOf("Configuration" to (listOf("IsHaveEditEstateRight",
            "IsHaveEditNotFyqEstateRight", "IsEditCommssionPlan", "IsHideReportTypeConfig", "IsEnableImportCommission", "IsMoDock",
            "IsAddCompany").associateWith { false } + ("DealCommissionTotal" to 0)), "Roles" to ArrayList<Any?>(), "Buttons" to ArrayList<Any?>()))
        list("users").add(user)
        val token = UUID.randomUUID().toString().replace("-", "")
        sessions[token] = user
        ok(linkedMapOf("RegisterType" to (broker["RegisterType"] ?: "Login"), "LoginInfo" to linkedMapOf("Token" to token, "NeedUploadCard" to card,
            "Employee" to employee, "NeedChangePwd" to false)))
    }
    // UserApi.registerInfoUpload {vFiles: [{BelongID, ImageDataBase64, ImageName, FileType}], empId}: the
    // pictures are kept with the employee (OtherImages: FileId, FileName, FilePath, ImageType; a new one takes the place of
    // the one of its ImageType) and served under files/; answered as ImageFileData.
    route("POST", "api/Upload/UploadCommImages", needsLogin = false) { c ->
        val req = c.map()
        val images = (req["vFiles"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
        val employee = list("users").map { it.obj("Employee") }.find { it["EmpId"] == req["empId"] }
            ?: return@route fail(400, "员工不存在")
        val store = data["fileBytes"] as MutableMap<String, ByteArray>
        val saved = images.map { val name = "${UUID.randomUUID()}.jpg"
            store[name] = Base64.getMimeDecoder().decode(it["ImageDataBase64"] as String)
            linkedMapOf("FileId" to UUID.randomUUID().toString(), "FileName" to it["ImageName"], "ImageType" to it["FileType"], "FilePath" to "${url}files/$name") }
        (employee.getOrPut("OtherImages") { ArrayList<Any?>() } as MutableList<Map<*, *>>).run {
            removeAll { old -> saved.any { "${it["ImageType"]}" == "${old["ImageType"]}" } }
            addAll(saved)
        }
        ok(saved.map { linkedMapOf("Id" to it["FileId"], "FileType" to it["ImageType"], "FileUrl" to it["FilePath"]) })
    }
}
