// Stand-in for the YouTube Data API v3 (youtube/v3/playlistItems and youtube/v3/videos): pages of a
// playlist and videos by id with the requested parts, computed from
// stubs/standin/client/data/youtube.json (publish times relative to now, daysAgo).
package standin.client

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import standin.server.Routes
import standin.server.StandInServer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object YoutubeRoutes : Routes {

    class Video(
            val id: String = "", val title: String = "", val daysAgo: Double = 0.0, val privacyStatus: String = "public",
            val viewCount: Long = 0, val likeCount: Long = 0, val commentCount: Long = 0, val seconds: Long = 0
    ) {
        fun publishedMillis() = System.currentTimeMillis() - (daysAgo * 86400000).toLong()
    }

    internal class YoutubeFile(
            val channelTitle: String = "",
            val playlists: Map<String, List<String>> = emptyMap(),
            val videos: List<Video> = emptyList()
    )

    internal val data by lazy { Http.load("youtube.json", YoutubeFile::class.java) }

    override fun handle(request: RecordedRequest): MockResponse? {
        val url = request.requestUrl ?: return null
        return when (url.encodedPath) {
            "/youtube/v3/playlistItems" -> playlistItems(Http.params(request))
            "/youtube/v3/videos" -> videos(Http.params(request))
            else -> null
        }
    }

    private fun badRequest(message: String) =
            Http.json(mapOf("error" to mapOf("code" to 400, "message" to message))).setResponseCode(400)

    /** pageToken is the offset of the page's first item; the last page has no nextPageToken. */
    private fun playlistItems(p: Http.Params): MockResponse {
        val listId = p["playlistId"] ?: return badRequest("playlistId required")
        val ids = data.playlists[listId]
                ?: return Http.json(mapOf("error" to mapOf("code" to 404, "message" to "playlist $listId not found")))
                        .setResponseCode(404)
        val max = p.int("maxResults", 5).coerceIn(0, 50)
        val from = p["pageToken"]?.let { it.removePrefix("OFFSET").toIntOrNull() ?: return badRequest("bad pageToken") } ?: 0
        val page = ids.drop(from).take(max)
        val parts = parts(p)
        val items = page.mapNotNull { id -> data.videos.firstOrNull { it.id == id } }.map { v ->
            item("youtube#playlistItem", "$listId.${v.id}", v, parts, mapOf("videoId" to v.id))
        }
        // The next token is "OFFSET" plus the next page's first index, so from 0 with max 5 gives
        // OFFSET5 when more than five items remain. The real API's page tokens are opaque strings.
        val next = if (from + max < ids.size) "OFFSET${from + max}" else null
        return Http.json(linkedMapOf("kind" to "youtube#playlistItemListResponse", "etag" to "e$listId$from",
                "nextPageToken" to next, "items" to items,
                "pageInfo" to mapOf("totalResults" to ids.size, "resultsPerPage" to max)))
    }

    /** Ids with no video are left out. */
    private fun videos(p: Http.Params): MockResponse {
        val ids = p.list("id")
        val parts = parts(p)
        // The duration is always written in minutes and seconds. 3700 seconds gives PT61M40S and
        // 45 seconds gives PT0M45S, where YouTube writes PT1H1M40S and PT45S.
        val items = ids.mapNotNull { id -> data.videos.firstOrNull { it.id == id } }.map { v ->
            item("youtube#video", v.id, v, parts, mapOf("duration" to "PT${v.seconds / 60}M${v.seconds % 60}S"))
        }
        return Http.json(linkedMapOf("kind" to "youtube#videoListResponse", "etag" to "v${ids.joinToString("")}",
                "items" to items, "pageInfo" to mapOf("totalResults" to items.size, "resultsPerPage" to items.size)))
    }

    private fun parts(p: Http.Params) = p.list("part").toSet()

    private fun item(kind: String, id: String, v: Video, parts: Set<String>, contentDetails: Map<String, String>): Map<String, Any> {
        val item = linkedMapOf<String, Any>("kind" to kind, "etag" to "i$id", "id" to id)
        // Only the default thumbnail is given, while the real API also lists the medium and high
        // sizes.
        if ("snippet" in parts) item["snippet"] = mapOf(
                "publishedAt" to published(v), "title" to v.title, "channelTitle" to data.channelTitle,
                "thumbnails" to mapOf("default" to mapOf("url" to StandInServer.url("youtube/img/${v.id}/default.jpg"),
                        "width" to 120, "height" to 90)))
        if ("contentDetails" in parts) item["contentDetails"] = contentDetails
        if ("status" in parts) item["status"] = mapOf("privacyStatus" to v.privacyStatus)
        // The API sends counts as strings.
        if ("statistics" in parts) item["statistics"] = mapOf("viewCount" to v.viewCount.toString(),
                "likeCount" to v.likeCount.toString(), "favoriteCount" to "0", "commentCount" to v.commentCount.toString())
        return item
    }

    private fun published(v: Video): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(v.publishedMillis()))
}
