/*
 * Declares Retrofit suspend calls to the YouTube Data API v3 `videos` and `playlistItems`
 * endpoints. Each call returns the raw Response, so callers can check the HTTP status before
 * reading the body. Playlist items come in pages: one call fetches the first page, and another
 * passes the pageToken from a previous reply to fetch each page after it.
 */
package cmoney.linenru.stock.api.youtube

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface YoutubeService {

    /**
     * The `id` query takes video ids joined by commas. The default `part` adds `statistics` to the
     * fields the playlist calls use.
     */
    @GET("youtube/v3/videos")
    suspend fun getYoutubeVideoList(
        @Query("id") id: String,
        @Query("part") part: String = PART_VIDEO,
        @Query("key") key: String = "YOUR_YOUTUBE_API_KEY"
    ): Response<YoutubeApiData>

    @GET("youtube/v3/playlistItems")
    suspend fun getYoutubeVideoListFirstPage(
        @Query("playlistId") playlistId: String,
        @Query("part") part: String = PART,
        @Query("key") key: String = "YOUR_YOUTUBE_API_KEY",
        @Query("maxResults") maxResults: Int = 50
    ): Response<YoutubeApiData>

    @GET("youtube/v3/playlistItems")
    suspend fun getYoutubeVideoListFollowingPage(
        @Query("playlistId") playlistId: String,
        @Query("pageToken") pageToken: String,
        @Query("part") part: String = PART,
        @Query("key") key: String = "YOUR_YOUTUBE_API_KEY",
        @Query("maxResults") maxResults: Int = 50
    ): Response<YoutubeApiData>

    /**
     * This calls the same endpoint as getYoutubeVideoList but requests only `statistics`, so the
     * reply is parsed into the smaller YoutubeVideoStatisticData model.
     */
    @GET("youtube/v3/videos")
    suspend fun getYoutubeVideoStatistics(
        @Query("id") id: String,
        @Query("part") part: String = PART_STATISTICS,
        @Query("key") key: String = "YOUR_YOUTUBE_API_KEY"
    ): Response<YoutubeVideoStatisticData>

    /**
     * The `part` strings set which resource sections the API fills in each reply.
     */
    companion object {
        private const val PART = "snippet,contentDetails,status"
        private const val PART_VIDEO = "snippet,contentDetails,status,statistics"
        private const val PART_STATISTICS = "statistics"
    }
}
