// Stand-in for the maker's login check service (/MobileService/ashx/LoginCheck/LoginCheck.ashx):
// the logout the client sends. Sign-in itself is the sign-in library's stand-in; this server only
// ends sessions: it keeps the guids logged out and refuses a logout without a token (Error 101).
package standin.client

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import standin.server.Routes
import java.util.concurrent.ConcurrentHashMap

object LoginRoutes : Routes {

    /** Guid to the time (ms) it logged out. */
    val loggedOut: MutableMap<String, Long> = ConcurrentHashMap()

    override fun handle(request: RecordedRequest): MockResponse? {
        if (!request.requestUrl!!.encodedPath.equals("/MobileService/ashx/LoginCheck/LoginCheck.ashx", true)) return null
        val p = Http.params(request)
        return when (p["action"]?.lowercase()) {
            "logout" -> {
                if (!Http.hasToken(request)) return Http.authFail()
                val guid = p["guid"]
                if (guid.isNullOrEmpty()) Http.json(mapOf("IsSuccess" to false))
                else {
                    loggedOut[guid] = System.currentTimeMillis()
                    Http.json(mapOf("IsSuccess" to true))
                }
            }
            else -> Http.error(1, "unknown action ${p["action"]}")
        }
    }
}
