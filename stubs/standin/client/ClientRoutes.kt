// Stand-in for the servers of the own HTTP client (com.lorvono.android.cmoney.client) and of the
// app's YouTube client: all of this folder's routes as one entry of StandInServer.routes, and the
// forum posts' videos (placeholder files under stubs/standin/client/data/video/).
package standin.client

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import standin.media.VideoRoutes
import standin.server.Routes
import standin.server.StandInServer

object ClientRoutes : Routes {

    private val all: List<Routes> = listOf(QuoteRoutes, MediaRoutes, NotesRoutes, MonitorRoutes, ChatRoutes,
            LoginRoutes, YoutubeRoutes, Backend2Routes, VideoRoutes)

    override fun handle(request: RecordedRequest): MockResponse? = all.firstNotNullOfOrNull { it.handle(request) }
            ?: request.requestUrl?.encodedPath?.removePrefix("/")?.takeIf { it.startsWith("video/") }?.let { Http.file(it, "video/mp4") }

    /** Adds these routes to the server once and starts it; returns its base URL. */
    @Synchronized
    fun install(): String {
        if (this !in StandInServer.routes) StandInServer.routes += this
        return StandInServer.start()
    }
}
