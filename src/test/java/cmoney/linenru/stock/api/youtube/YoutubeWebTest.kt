/*
 * Checks the app's YouTube client against a local server whose routes ClientRoutes installs,
 * reading a playlist page, view counts and video details through YoutubeWeb.
 */
package cmoney.linenru.stock.api.youtube

import cmoney.linenru.stock.di.youtubeServiceModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.dsl.koinApplication
import standin.client.ClientRoutes

/** The app's YouTube client, as youtubeServiceModule joins it, against the stand-in Data API. */
class YoutubeWebTest {

    /**
     * The lazy block sets the API base-URL property before Koin builds the client, so the client
     * is created against the local server; whichever test first touches web triggers it.
     */
    private companion object {
        // Koin 3.0 loads a module object into one application only, so the tests share it.
        val web: YoutubeWeb by lazy {
            System.setProperty("youtube.api.url", ClientRoutes.install())
            koinApplication { modules(youtubeServiceModule) }.koin.get()
        }
    }

    @Test
    fun aPlaylistComesInOrderAndVideosCarryTheirCounts() = runBlocking {
        // Expects the whole playlist on one page in server order, including a private entry, with
        // no next-page token.
        val page = web.getVideoList("PLstandin-market").getOrThrow()
        assertEquals(listOf("yt-mkt-0001", "yt-mkt-0002", "yt-mkt-0003", "yt-mkt-0004", "yt-mkt-0005"),
            page.itemList.map { it.content.videoId })
        assertEquals("private", page.itemList[3].status.privacyStatus)
        assertEquals(5, page.pageInfo.totalResults)
        assertNull(page.nextPageToken)
        assertTrue(page.itemList[0].snippet.imageUrl?.defaultPictureUrl?.url!!.endsWith("/default.jpg"))

        // An unknown id is left out of the counts rather than failing the call.
        val counts = web.getVideoViewCount(listOf("yt-les-0001", "no-such-video")).getOrThrow()
        assertEquals(listOf("yt-les-0001" to 40211L), counts.itemList.map { it.id to it.statistics.viewCount })
        // Details fetched by id also carry statistics, read here as view counts.
        val videos = web.getVideoList(listOf("yt-mkt-0003", "yt-mkt-0002")).getOrThrow()
        assertEquals(listOf(15023L, 8840L), videos.itemList.map { it.statistics?.viewCount })
    }

    @Test
    fun anUnknownPlaylistIsAFailedResult() = runBlocking {
        // The failure surfaces as a failed Result rather than a thrown exception.
        assertTrue(web.getVideoList("PL-missing").isFailure)
    }
}
