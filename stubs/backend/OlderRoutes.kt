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
}
