// Stand-in for the maker's media service (/MobileService/ashx/Media/Media.ashx): video and live
// lists, play and purchase URLs and media info, computed from stubs/standin/client/data/media.json.
// Times are relative to now (HoursAgo), paid or VIP media have no authorization (nothing here sells).
package standin.client

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import standin.server.Routes
import standin.server.StandInServer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object MediaRoutes : Routes {

    class Tag(val TagId: Int = 0, val TagName: String = "")

    class Media(
            val Id: Long = 0, val MediaType: Int = 1, val Title: String = "", val Subtitle: String = "",
            val Description: String = "", val AuthorName: String = "", val Price: Int = 0,
            val IsVIP: Boolean = false, val HoursAgo: Double = 0.0, val DurationMinutes: Int = 0,
            val ViewCount: Int = 0, val OnlineCount: Int = 0, val RoomId: Int = 0,
            val Tags: List<Tag> = emptyList()
    ) {
        val isLive get() = MediaType == LIVE
        val hasAuth get() = Price == 0 && !IsVIP
        fun startSeconds(now: Long) = now / 1000 - (HoursAgo * 3600).toLong()
        fun endSeconds(now: Long) = startSeconds(now) + DurationMinutes * 60L
    }

    private class MediaFile(val media: List<Media> = emptyList())

    private const val LIVE = 3

    val media: List<Media> by lazy { Http.load("media.json", MediaFile::class.java).media }

    override fun handle(request: RecordedRequest): MockResponse? {
        val path = request.requestUrl?.encodedPath ?: return null
        if (path.equals("/MobileService/ashx/Media/Media.ashx", true)) return answer(Http.params(request))
        if (path.startsWith("/media/")) return page(path)
        return null
    }

    private fun answer(p: Http.Params): MockResponse {
        val now = System.currentTimeMillis()
        return when (p["action"]?.lowercase()) {
            "getlivevideolistbyappid" -> Http.json(list(p, live = true).map { liveVideo(it, now) })
            "getmedialistbyappid" -> Http.json(list(p, live = false).map { mediaByAppId(it, now) })
            // A live room's address is given to every member: the app's live room shows its own
            // VIP gate over it when the media info has no authorization.
            "getmediaplayurl" -> find(p) { m ->
                if (m.hasAuth || m.isLive) Http.json(mapOf("Url" to StandInServer.url("media/play/${m.Id}.m3u8")))
                else Http.error(2, "no authorization for media ${m.Id}")
            }
            "getmediapurchaseurl" -> find(p) { m -> Http.json(mapOf("Url" to StandInServer.url("media/purchase/${m.Id}"))) }
            "getmediainfo" -> find(p) { m -> Http.json(mediaInfo(m, now)) }
            else -> Http.error(1, "unknown action ${p["action"]}")
        }
    }

    /** Newest first; chargeType 1 keeps paid media, 2 free media, 0 all. */
    private fun list(p: Http.Params, live: Boolean): List<Media> {
        val now = System.currentTimeMillis()
        val charge = p.int("chargeType")
        return media.asSequence()
                .filter { it.isLive == live }
                .filter { charge == 0 || (charge == 1) == (it.Price > 0) }
                .sortedByDescending { it.startSeconds(now) }
                .drop(p.int("skipCount"))
                .take(p.int("fetchCount", Int.MAX_VALUE))
                .toList()
    }

    private fun find(p: Http.Params, answer: (Media) -> MockResponse): MockResponse {
        val id = p.long("mediaId")
        return media.firstOrNull { it.Id == id }?.let(answer) ?: Http.error(3, "no media $id")
    }

    private fun image(m: Media) = StandInServer.url("media/image/${m.Id}.png")

    private fun createTime(seconds: Long): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("Asia/Taipei") }.format(Date(seconds * 1000))

    private fun liveVideo(m: Media, now: Long) = mapOf(
            "Id" to m.Id, "Title" to m.Title, "SubTitle" to m.Subtitle, "Description" to m.Description,
            "CreateTime" to createTime(m.startSeconds(now)), "OnlineCount" to onlineCount(m, now),
            "Price" to m.Price.toDouble(), "PreviewImageUrl" to image(m), "HasAuth" to m.hasAuth,
            "StartTime" to m.startSeconds(now), "EndTime" to m.endSeconds(now), "AuthorName" to m.AuthorName,
            "isVIP" to m.IsVIP, "TagList" to m.Tags.map { mapOf("TagId" to it.TagId.toString(), "TagName" to it.TagName) })

    /** Only a live that is on now has viewers. */
    private fun onlineCount(m: Media, now: Long) =
            if (now / 1000 in m.startSeconds(now) until m.endSeconds(now)) m.OnlineCount else 0

    private fun mediaByAppId(m: Media, now: Long) = mapOf(
            "Id" to m.Id, "ViewCount" to m.ViewCount, "Price" to m.Price, "Title" to m.Title,
            "Subtitle" to m.Subtitle, "PreviewImageUrl" to image(m), "HasAuth" to m.hasAuth,
            "StartTime" to m.startSeconds(now), "AuthorName" to m.AuthorName,
            "TagList" to m.Tags.map { mapOf("TagId" to it.TagId, "TagName" to it.TagName) },
            "ExpireTime" to 0, "ReleaseTimeMills" to m.startSeconds(now) * 1000, "IsVIP" to m.IsVIP)

    private fun mediaInfo(m: Media, now: Long) = mapOf(
            "CreateTime" to createTime(m.startSeconds(now)), "Description" to m.Description,
            "DownloadFileUrl" to "", "EndTime" to m.endSeconds(now), "HasAuth" to m.hasAuth, "Id" to m.Id,
            "MediaOverview" to m.Subtitle, "MediaType" to m.MediaType, "OnlineCount" to onlineCount(m, now),
            "OriginalPrice" to m.Price.toDouble(), "PreviewImageUrl" to image(m), "Price" to m.Price.toDouble(),
            "PurchaseCount" to 0, "RoomId" to m.RoomId, "StartTime" to m.startSeconds(now), "Title" to m.Title)

    /** The purchase page the app opens: nothing can be bought from this stand-in. */
    private fun page(path: String): MockResponse? {
        val id = path.substringAfter("/media/purchase/", "").toLongOrNull() ?: return null
        val m = media.firstOrNull { it.Id == id } ?: return null
        return MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(
                "<html><body><h3>${m.Title}</h3><p>NT$${m.Price}</p><p>購買服務未開放（本機替代伺服器）</p></body></html>")
    }
}
