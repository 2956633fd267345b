package com.privovio.expertsmedia

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.di.backendBaseModule
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.expertsmedia.analytic.ExpertsMediaEventListener
import com.privovio.expertsmedia.analytic.ExpertsMediaLogger
import com.privovio.expertsmedia.analytic.event.article.NotesTabEvent
import com.privovio.expertsmedia.di.expertsMediaModule
import com.privovio.expertsmedia.domain.article.ArticleRepository
import com.privovio.expertsmedia.domain.article.HasNewArticleUseCase
import com.privovio.expertsmedia.domain.article.entity.ChargeType
import com.privovio.expertsmedia.domain.video.VideoRepository
import com.privovio.expertsmedia.domain.video.VideoService
import com.privovio.expertsmedia.domain.video.cmoney.HasNewCmoneyLiveStreamUseCase
import com.privovio.expertsmedia.domain.video.cmoney.entity.ChargeType as VideoChargeType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.media.VideoRoutes
import java.util.Calendar
import kotlin.time.Duration.Companion.days

/** Lib jobs 5.1-5.8: articles and videos of the experts media screens over the backend2 replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExpertsMediaTest {

    @Before
    fun setUp() {
        VideoRoutes.install()
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(listOf(backendBaseModule) + expertsMediaModule)
        }
        koin.get<Setting>(BACKEND2_SETTING).accessToken = AccessToken(token = "t", memberId = "1001")
    }

    @After
    fun tearDown() = stopKoin()

    private val koin get() = KoinJavaComponent.getKoin()

    @Test
    fun articleListBookmarkAndReadMarks() = runBlocking {
        val repository = koin.get<ArticleRepository>()
        val articles = repository.getArticles(noteId = 0, fetchCount = 10).getOrThrow()
        assertEquals(listOf(713L, 712L, 711L, 703L, 702L, 701L), articles.map { it.id })
        assertEquals(listOf(713L, 712L, 711L, 703L, 701L), repository.getArticles(0, 10, chargeType = ChargeType.FREE).getOrThrow().map { it.id })
        val vip = articles.first { it.id == 702L }
        assertTrue(vip.isVip)

        repository.addArticleBookmark(vip)
        repository.addArticleBookmark(vip)
        assertEquals(listOf(702L), koin.get<ArticleRepository>().articleBookmarkFlow().first().map { it.id })
        repository.removeArticleBookmark(702L)
        assertTrue(repository.articleBookmarkFlow().first().isEmpty())

        repository.addReadArticle(701L)
        assertEquals(setOf(701L), koin.get<ArticleRepository>().getReadArticleIds().first())
    }

    @Test
    fun newDotFollowsTheLastKnownReleaseTime() = runBlocking {
        // Each use case reads the last known times when it is made, as a new screen does.
        suspend fun check(duration: kotlin.time.Duration = 100_000.days) =
            koin.get<HasNewArticleUseCase>()("page", 0, 1, emptyList(), emptyList(), ChargeType.ALL, duration)
        assertTrue(check())
        assertFalse(check(duration = 3.days))
        val repository = koin.get<ArticleRepository>()
        val latest = repository.getArticles(0, 1).getOrThrow().single().releaseTime!!
        repository.setLastKnownArticleReleaseTime("page", latest)
        assertFalse(check())
        repository.setLastKnownArticleReleaseTime("page", (latest.clone() as Calendar).apply { add(Calendar.SECOND, -1) })
        assertTrue(check())
    }

    @Test
    fun videoListsBookmarksAndWatchedMarks() = runBlocking {
        val repository = koin.get<VideoRepository>()
        assertEquals(listOf("302", "301"), repository.getCmoneyVideos(0, 10, VideoChargeType.ALL).getOrThrow().map { it.id })
        val paid = repository.getCmoneyVideos(0, 10, VideoChargeType.ALL).getOrThrow().first()
        assertFalse(paid.hasAuth)
        assertTrue(repository.getCmoneyMediaUrl(302).isFailure)
        assertEquals(listOf("304", "303"), repository.getLiveStreams(0, 10, VideoChargeType.ALL).getOrThrow().map { it.id })
        assertEquals(listOf("vid-a3", "vid-a2", "vid-a1"), repository.getYoutubeVideos("UC-stand-in", 10).getOrThrow().map { it.id })
        assertEquals("Earnings season", repository.getYoutubeVideo("vid-a2").getOrThrow().title)
        assertTrue(repository.getYoutubeVideo("nope").isFailure)

        repository.addVideoBookmark(paid)
        assertEquals(listOf("302" to VideoService.CMONEY), koin.get<VideoRepository>().videoBookmarksFlow().first().map { it.id to it.service })
        repository.removeVideoBookmark("302", VideoService.YOUTUBE)
        assertEquals(1, repository.videoBookmarksFlow().first().size)
    }

    @Test
    fun liveStreamNewDotFollowsItsCreationTime() = runBlocking {
        suspend fun hasNewLive(pageId: String, chargeType: VideoChargeType, duration: kotlin.time.Duration) =
            koin.get<HasNewCmoneyLiveStreamUseCase>()(pageId, chargeType, duration)
        val repository = koin.get<VideoRepository>()
        val newest = repository.getLiveStreams(0, 1, VideoChargeType.ALL).getOrThrow().single().releaseTime!!
        assertEquals(1_699_950_000_000L, newest.timeInMillis)
        assertTrue(hasNewLive("live", VideoChargeType.ALL, 100_000.days))
        assertFalse(hasNewLive("live", VideoChargeType.ALL, 365.days))
        repository.setLastKnownVideoReleaseTime("live", newest)
        assertFalse(hasNewLive("live", VideoChargeType.ALL, 100_000.days))
    }

    @Test
    fun loggerHandsEventsToTheListener() {
        val seen = mutableListOf<Pair<String, Map<String, String>?>>()
        ExpertsMediaLogger.registerEventListener(object : ExpertsMediaEventListener {
            override fun onEvent(name: String, parameters: Map<String, String>?) {
                seen += name to parameters
            }
        })
        ExpertsMediaLogger.onEvent(NotesTabEvent(tabIndex = 1))
        assertEquals("NTS_NotesTab_04" to mapOf("tab" to "notestab_2"), seen.last())
    }
}
