/*
 * Wraps YouTube lookups in Result values. The overloads either page through a playlist or look up
 * videos by their ids.
 */
package cmoney.linenru.stock.api.youtube

interface YoutubeWeb {
    suspend fun getVideoList(listId: String, pageToken: String): Result<YoutubeApiData>
    suspend fun getVideoList(listId: String): Result<YoutubeApiData>
    suspend fun getVideoList(videoIds: List<String>): Result<YoutubeApiData>
    suspend fun getVideoViewCount(videoIds: List<String>): Result<YoutubeVideoStatisticData>
}
