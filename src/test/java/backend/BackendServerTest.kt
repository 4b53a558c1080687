/*
 * Drives the test backend over real HTTP with OkHttp and decodes each reply into a plain map.
 * Every request carries an AuthToken header built the way the app builds it, and a JSON body turns
 * the request into a POST. The login test first checks the password and takes the token from the
 * reply's content. It then reuses that token on a later call and shows that a wrong token and an
 * unknown path are refused. Each test instance starts its own server, and the server is stopped
 * after each test.
 */
package backend

import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BackendServerTest {
    private val server = BackendServer().start()
    private val client = OkHttpClient()
    /**
     * The adapter has no type adapters of its own, so JSON numbers come back as Double; that is
     * why codes are compared as 200.0, 400.0 and 401.0.
     */
    private val json = Moshi.Builder().build().adapter(Map::class.java)

    @After fun stop() = server.stop()

    // The AuthToken text as buildRequestJson writes it (it ends with a comma before the brace).
    private fun authToken(token: String?) = "{\"Platform\":\"android\",\"ClientVersion\":\"6.3.10\",\"CompanyPath\":\"SZ\"," +
        "\"DeviceId\":\"\",\"PageName\":\"%E7%99%BB%E5%BD%95\"," + (if (token == null) "\"Token\":null," else "\"Token\":\"$token\",") +
        "\"UpdateCode\":1,\"statusHeight\":0,}"

    /**
     * Returns the HTTP status and the decoded body, or null for an empty body. Without a body the
     * request stays a GET, and use closes the response even if decoding throws.
     */
    private fun call(path: String, token: String? = null, body: String? = null): Pair<Int, Map<*, *>?> {
        val request = Request.Builder().url(server.url + path).header("AuthToken", authToken(token))
        if (body != null) request.post(body.toRequestBody("application/json; charset=UTF-8".toMediaType()))
        client.newCall(request.build()).execute().use { r ->
            return r.code to r.body!!.string().takeIf { it.isNotEmpty() }?.let { json.fromJson(it) }
        }
    }

    // The body UserApi.userLogin sends: LoginReq through LoginReqJsonAdapter.
    private fun login(password: String) =
        call("api/User/UserLogin", body = "{\"MobileValue\":\"13800000001\",\"Password\":\"$password\",\"MobileCode\":\"+86\"}").second!!

    @Test
    fun loginChecksPasswordAndHandsToken() {
        val wrong = login("wrong-pass")
        assertEquals(400.0, wrong["RtnCode"])
        assertEquals("手机号或密码错误", wrong["RtnMsg"])

        val right = login("abc123456")
        assertEquals(200.0, right["RtnCode"])
        val content = right["content"] as Map<*, *>
        val token = content["Token"] as String
        assertEquals("1001", (content["Employee"] as Map<*, *>)["EmpId"])
        assertEquals("SZ", content["CurrentCity"])

        // Later calls carry the token; without it the session is refused.
        val menu = call("api/user/GetMobileUserMenu", token).second!!
        assertEquals(200.0, menu["RtnCode"])
        assertEquals("张伟", ((menu["content"] as Map<*, *>)["EmpInfo"] as Map<*, *>)["EmpName"])
        // A made-up token gets RtnCode 401 inside the reply body.
        assertEquals(401.0, call("api/User/GetMobileUserMenu", "not-a-token").second!!["RtnCode"])
        // An unknown path is checked on the HTTP status itself, not on an RtnCode in the body.
        assertTrue(call("api/User/NoSuchEndpoint", token).first == 404)
    }
}
