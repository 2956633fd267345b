// Stand-in for the experts media video server route `GET api/v1/Video/{id}` (Retrofit VideoService on
// the backend2 address): one YouTube video of the backend2 store's data, 404 for an unknown id.
package standin.media

import com.google.gson.Gson
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import standin.backend2.Backend2Store
import standin.server.Routes
import standin.server.StandInServer

object VideoRoutes : Routes {

    private val store by lazy { Backend2Store() }
    private val gson = Gson()

    override fun handle(request: RecordedRequest): MockResponse? {
        val path = request.requestUrl?.encodedPath ?: return null
        if (request.method != "GET" || !path.startsWith(PREFIX)) return null
        val id = path.removePrefix(PREFIX)
        val video = synchronized(store) { store.youtube.firstOrNull { it.videoId == id } }
            ?: return MockResponse().setResponseCode(404).setBody("video $id not found")
        return StandInServer.json(
            gson.toJson(
                mapOf(
                    "youtubeVideoId" to video.videoId,
                    "title" to video.title,
                    "pubDate" to video.pubDate,
                    "thumbNail" to video.thumbNail,
                    "views" to video.views,
                    "seconds" to video.seconds
                )
            )
        )
    }

    /** Adds this route to the server once and starts it; returns its base URL. */
    @Synchronized
    fun install(): String {
        if (this !in StandInServer.routes) StandInServer.routes += this
        return StandInServer.start()
    }

    private const val PREFIX = "/api/v1/Video/"
}
