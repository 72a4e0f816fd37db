// Stand-in for the app's servers: one HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver) that
// answers the app API (app/home/remote/HomeApi.kt, app/auth/ApiService.kt, app/home/remote/NoticeApi.kt)
// and the auth API (auth/AuthApi.kt) from in-memory state (StandInState). The app's start (AppLauncher)
// and the tests call start() and hand the base URL on.
package standin

import com.sun.net.httpserver.HttpServer
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.net.InetAddress
import java.net.InetSocketAddress

object StandInServer {
    private var server: HttpServer? = null
    private var baseUrl = ""
    /** The state behind the running server, for tests that set what it answers (versions, under-age accounts). */
    @JvmStatic
    @Volatile
    var state = StandInState()
        private set

    /** Seeds the state afresh on the same server; the app's sessions stay signed in. */
    @JvmStatic
    fun reset() {
        state = StandInState().also { it.baseUrl = baseUrl; it.keepSessions(state) }
    }

    /** Refuses the app calls routed as [route] (e.g. "PATCH users/me/pushconfig") until the next reset. */
    @JvmStatic
    fun refuse(route: String) {
        state.refused = route
    }

    /** Starts the server once per process (later calls return the same one); gives its base URL, ending in "/". */
    @JvmStatic
    @Synchronized
    fun start(): String {
        if (server != null) return baseUrl
        val started = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
        baseUrl = "http://127.0.0.1:${started.address.port}/"
        state.baseUrl = baseUrl
        started.createContext("/") { exchange ->
            exchange.use {
                val url = (baseUrl.removeSuffix("/") + it.requestURI.toString()).toHttpUrl()
                val body = it.requestBody.readBytes().toString(Charsets.UTF_8)
                val reply = state.handle(it.requestMethod, url, it.requestHeaders.getFirst("Authorization"), body)
                val bytes = reply.body?.toByteArray(Charsets.UTF_8)
                reply.contentType?.let { type -> it.responseHeaders.add("Content-Type", type) }
                it.sendResponseHeaders(reply.status, bytes?.size?.toLong() ?: -1L)
                bytes?.let { b -> it.responseBody.write(b) }
            }
        }
        started.start()
        server = started
        this.state = state
        return baseUrl
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }
}
