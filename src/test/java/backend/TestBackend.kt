package backend

/**
 * The one backend stand-in of a test JVM's sandbox: app.fyq.ApiClient builds Retrofit once, on the first
 * fyq.baseUrl it reads, so each use points the setting back at this sandbox's server.
 */
object TestBackend {
    private val instance: BackendServer by lazy { BackendServer().start() }
    val server: BackendServer get() = instance.also { System.setProperty("fyq.baseUrl", it.url) }
}
