// Stands in for the app's backend (the HTTP API behind app/api/*.kt): a small server on the
// loopback address, started in the same JVM by the tests and the start command. Its data lives in
// memory, seeded from /backend/seed.json (stubs/backend/seed.json); "{server}" there becomes this
// server's own URL. Every answer is the envelope the app reads (Response: RtnCode, RtnMsg, content,
// Page, RequestId). Later areas add their endpoints with route(...) in a file of their own.
package backend

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

typealias Json = MutableMap<String, Any?>

/** One request: path is lower case without outer slashes; auth holds the AuthToken header's fields; a
 *  multipart request has no body but its Content-Type and raw bytes. */
class Call(val method: String, val path: String, val query: Map<String, String>, val body: Any?,
           val auth: Map<String, String>, val user: Json?, val type: String = "", val raw: ByteArray = ByteArray(0))

/** One answer: an envelope, or a bare HTTP status when http is not 200. */
class Reply(val code: Int, val msg: String?, val content: Any? = null, val page: Json? = null, val http: Int = 200, val extra: Json? = null)

fun ok(content: Any?, page: Json? = null) = Reply(200, "成功", content, page)
fun fail(code: Int, msg: String) = Reply(code, msg)

@Suppress("UNCHECKED_CAST")
class BackendServer(port: Int = 0) {
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val json = Moshi.Builder().build().adapter(Any::class.java).lenient()
    private val routes = HashMap<String, Pair<String, (Call) -> Reply>>()
    /** token → signed-in user */
    val sessions = ConcurrentHashMap<String, Json>()
    /** Base URL of this server, ending with "/". */
    val url = "http://${http.address.address.hostAddress}:${http.address.port}/"
    /** The in-memory data, read from seed.json. */
    val data: Json = norm(json.fromJson(javaClass.getResourceAsStream("/backend/seed.json")!!
        .reader(Charsets.UTF_8).readText().replace("{server}/", url))) as Json

    init {
        http.executor = Executors.newFixedThreadPool(4)
        http.createContext("/") { ex -> try { answer(ex) } finally { ex.close() } }
        startRoutes()
        reportRoutes()
        startHomeRoutes()
        companyRoutes()
        customerRoutes()
        personalRoutes()
        messageRoutes()
        estateRoutes()
        olderRoutes()
    }

    /** List [name] of the data, made empty on first use (by the server's threads or a test's, so made under a lock). */
    fun list(name: String) = synchronized(data) { data.getOrPut(name) { ArrayList<Any?>() } } as MutableList<Json>
    private val lastIds = HashMap<String, Int>()
    /** The number of a new record of list [name]: past every one [number] reads there and every one given before, so none repeats after a removal. */
    fun nextId(name: String, number: (Json) -> Int?) = (maxOf(lastIds[name] ?: 0, list(name).maxOfOrNull { number(it) ?: 0 } ?: 0) + 1).also { lastIds[name] = it }
    /** The text the app's search settings (seed estateSearchConfig's SearchConfigs) give value v of the config type. */
    fun configText(type: String, v: Any?) = ((data["estateSearchConfig"] as Json)["SearchConfigs"] as List<Json>).find { it["Type"] == type }
        ?.let { (it["Items"] as List<Json>).find { i -> i["Value"] == v } }?.get("Text") as? String

    /** Adds an endpoint; method "*" takes any method. Paths match without case and outer slashes. */
    fun route(method: String, path: String, needsLogin: Boolean = true, handler: (Call) -> Reply) {
        routes[path.trim('/').lowercase()] = method to { c -> if (needsLogin && c.user == null) fail(401, "登录已过期，请重新登录") else handler(c) }
    }

    fun start() = apply { http.start() }
    fun stop() = http.stop(0)

    private fun answer(ex: HttpExchange) {
        val path = ex.requestURI.path.trim('/').lowercase()
        val route = routes[path]?.takeIf { it.first == "*" || it.first == ex.requestMethod }
        // A client older than data["minUpdateCode"] (its AuthToken's UpdateCode) is refused with 1000, as the server does.
        val min = data["minUpdateCode"] as? Long
        val version = Regex("\"UpdateCode\":(\\d+)").find(ex.requestHeaders.getFirst("AuthToken").orEmpty())?.groupValues?.get(1)?.toLong()
        val reply = if (route == null) Reply(404, null, http = 404) else if (min != null && version != null && version < min) fail(1000, "当前版本过旧！") else try {
            val raw = ex.requestBody.readBytes()
            val text = String(raw, Charsets.UTF_8)
            val type = ex.requestHeaders.getFirst("Content-Type").orEmpty()
            val query = query(ex)
            // The AuthToken header is a JSON-like text (it may end with a comma), so fields are read one by one.
            val auth = Regex("\"(\\w+)\":\"([^\"]*)\"").findAll(ex.requestHeaders.getFirst("AuthToken").orEmpty())
                .associate { it.groupValues[1] to it.groupValues[2] }
            val body = if (text.isBlank() || type.startsWith("multipart/")) null else norm(json.fromJson(text))
            route.second(Call(ex.requestMethod, path, query, body, auth, auth["Token"]?.let { sessions[it] }, type, raw))
        } catch (e: Exception) {
            e.printStackTrace()
            Reply(500, e.toString(), http = 500)
        }
        val bytes = if (reply.http != 200) ByteArray(0) else json.toJson(linkedMapOf("RtnCode" to reply.code,
            "RtnMsg" to reply.msg, "content" to reply.content, "Page" to reply.page,
            "RequestId" to UUID.randomUUID().toString()).apply { reply.extra?.let { putAll(it) } }).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(reply.http, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
    }

    private fun query(ex: HttpExchange) = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val kv = it.split('=', limit = 2).map { s -> URLDecoder.decode(s, "UTF-8") }
        kv[0] to kv.getOrElse(1) { "" }
    }

    /** Serves at /[path] the HTML page [html] writes from the request's query (null: 404). */
    fun page(path: String, html: (Map<String, String>) -> String?) {
        http.createContext("/$path") { ex ->
            try {
                val bytes = html(query(ex))?.toByteArray(Charsets.UTF_8)
                ex.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
                ex.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
                bytes?.let { ex.responseBody.write(it) }
            } finally {
                ex.close()
            }
        }
    }

    /** Mutable maps and lists; whole numbers as Long so they are written without ".0". */
    private fun norm(v: Any?): Any? = when (v) {
        is Map<*, *> -> v.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key as String to norm(it.value) }
        is List<*> -> v.mapTo(ArrayList()) { norm(it) }
        is Double -> if (v % 1.0 == 0.0 && Math.abs(v) < 1e15) v.toLong() else v
        else -> v
    }
}
