// Stand-in for the app's remote servers (market quotes, notes, media, alerts, chat, login, YouTube
// Data API, backend2 services): one local okhttp MockWebServer on 127.0.0.1 that hands each request
// to a list of route handlers computing the answer from the request and the data files in stubs/.
package standin.server

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList

/** One group of answers; returns null for a request it does not serve. */
interface Routes {
    fun handle(request: RecordedRequest): MockResponse?
}

object StandInServer {

    /** Asked in order; the first non-null answer wins, none gives 404. */
    val routes: MutableList<Routes> = CopyOnWriteArrayList()

    /** Folder of the data files: system property `standin.dir`, default "stubs/standin" (project root). */
    val dir: File
        get() = File(System.getProperty("standin.dir", "stubs/standin"))

    private var server: MockWebServer? = null

    /** Starts the server once; returns its base URL, ending in "/". */
    @Synchronized
    fun start(): String {
        server?.let { return it.url("/").toString() }
        val s = MockWebServer()
        s.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                for (r in routes) {
                    val answer = try {
                        r.handle(request)
                    } catch (e: Exception) {
                        MockResponse().setResponseCode(500).setBody(e.toString())
                    }
                    if (answer != null) return answer
                }
                return MockResponse().setResponseCode(404).setBody("no route: ${request.method} ${request.path}")
            }
        }
        s.start(InetAddress.getByName("127.0.0.1"), 0)
        server = s
        return s.url("/").toString()
    }

    /** Base URL joined with [path] (leading "/" optional); starts the server if needed. */
    fun url(path: String = ""): String = start() + path.removePrefix("/")

    @Synchronized
    fun stop() {
        server?.shutdown()
        server = null
    }

    /** A JSON answer with status 200. */
    fun json(body: String): MockResponse =
            MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body)
}
