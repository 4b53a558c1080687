// Stands in for the backend endpoints of the app's start: privacy info, city list, phone area
// codes, login (password and WeChat), the user's menu and employee info.
package backend

import java.util.UUID

@Suppress("UNCHECKED_CAST")
private fun Json.obj(key: String) = this[key] as Json

fun BackendServer.startRoutes() {
    // ApiService.getPrivacyInfo GETs a full @Url; with no privacy address set it is the base URL itself.
    for (path in listOf("", "privacy")) route("GET", path, needsLogin = false) { ok(data["privacy"]) }
    // MainApi.cityList (CityReq body); the city's CityWebApiUrl points back at this server.
    route("*", "api/City/GetCityList", needsLogin = false) { ok(list("cities")) }
    route("GET", "api/ConfigManager/GetPhoneCode", needsLogin = false) { ok(list("phoneCodes")) }
    // UserApi.userLogin: body LoginReq {MobileValue, Password, MobileCode}.
    route("POST", "api/User/UserLogin", needsLogin = false) { c ->
        val req = c.body as? Map<*, *> ?: emptyMap<String, Any?>()
        val user = list("users").find {
            it.obj("Employee")["Mobile"] == req["MobileValue"] && (req["MobileCode"] == null || it["MobileCode"] == req["MobileCode"])
        }
        if (user == null || user["Password"] != req["Password"]) return@route fail(400, "手机号或密码错误")
        signIn(c, user)
    }
    // UserApi.wxLogin {WeiXinCode}: the user who bound that code (UserApi.wxBinding on the personal tab) logs in.
    route("POST", "api/User/UserWXLogin", needsLogin = false) { c ->
        val code = (c.body as? Map<*, *>)?.get("WeiXinCode")
        val user = list("users").find { it.obj("Employee")["WeiXinUnionid"] == "wx-$code" }
        if (user == null) fail(802, "该微信未绑定账号") else signIn(c, user)
    }
    // ApiService.homeMenu: UserMenuData {Configs, EmpInfo, IndexConfigs} of the signed-in user.
    route("GET", "api/User/GetMobileUserMenu") { c ->
        val menu = c.user!!.obj("Menu")
        ok(linkedMapOf("Configs" to menu["Configs"], "EmpInfo" to c.user["Employee"], "IndexConfigs" to menu["IndexConfigs"]))
    }
    // MainApi.getUserConfiguration: ConfigurationData {Configuration, Roles, Buttons} of the signed-in user (its switches).
    route("GET", "api/User/GetUserConfiguration") { c -> ok(c.user!!["UserConfiguration"]) }
    // DepartmentApi.getAgentDetail: GET ?empid= gives that employee (AgentData shares its field names); its AuthStatus
    // (1 已认证, 2 待认证, 3 认证不通过) is its RealNameStatus, where it has one.
    route("GET", "api/Employee/GetEmployee") { c ->
        val emp = list("users").map { it.obj("Employee") }.find { it["EmpId"] == c.query["empid"] }
        if (emp == null) fail(400, "员工不存在") else ok(emp + ("AuthStatus" to (emp["RealNameStatus"] ?: emp["AuthStatus"])))
    }
}

/** A new session for [user]: the LoginData both logins answer. */
private fun BackendServer.signIn(c: Call, user: Json): Reply {
    val token = UUID.randomUUID().toString().replace("-", "")
    sessions[token] = user
    return ok(linkedMapOf("Token" to token, "NeedUploadCard" to (user["NeedUploadCard"] ?: 0), "Employee" to user["Employee"],
        "CurrentCity" to c.auth["CompanyPath"], "Accid" to user["Accid"], "YunxinToken" to user["YunxinToken"],
        "NeedChangePwd" to (user["NeedChangePwd"] ?: false)))
}
