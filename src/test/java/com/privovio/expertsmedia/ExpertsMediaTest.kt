/*
 * Drives the experts media feature under Robolectric: the article and video repositories, their
 * new-item use cases, and the Compose and activity screens, all resolved from the Koin graph that
 * is running when each test starts. setUp installs the video routes, signs member 1001 in and
 * empties both preference stores. Tests then call repositories directly or open screens through
 * open and compose, both of which record each activity. waitUntil pumps the main looper and lays
 * out those activities until a condition over repository flows or semantics nodes holds. tearDown
 * closes the activities, drains the queue and stops Koin.
 */
package com.privovio.expertsmedia

import android.app.Application
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.AndroidUiFrameClock
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.test.core.app.ApplicationProvider
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.expertsmedia.data.article.ArticleSharedPreferences
import com.privovio.expertsmedia.data.video.VideoSharedPreferences
import com.privovio.expertsmedia.data.video.WatchedVideo
import com.privovio.expertsmedia.domain.article.ArticleRepository
import com.privovio.expertsmedia.domain.article.HasNewArticleUseCase
import com.privovio.expertsmedia.domain.article.entity.ChargeType
import com.privovio.expertsmedia.domain.video.VideoRepository
import com.privovio.expertsmedia.domain.video.Video
import com.privovio.expertsmedia.domain.video.VideoService
import com.privovio.expertsmedia.domain.video.cmoney.HasNewCmoneyLiveStreamUseCase
import com.privovio.expertsmedia.domain.video.cmoney.entity.ChargeType as VideoChargeType
import com.privovio.expertsmedia.ui.article.collection.ArticleCollectionsRoute
import com.privovio.expertsmedia.ui.article.detail.ArticleDetailActivity
import com.privovio.expertsmedia.ui.article.detail.ArticleDetailViewModel
import com.privovio.expertsmedia.ui.media.page.ExpertsMediaPage
import com.privovio.expertsmedia.ui.media.page.ExpertsMediaScreen
import com.privovio.expertsmedia.ui.video.collection.VideoCollectionsRoute
import com.privovio.expertsmedia.ui.videodetail.VideoDetailActivity
import com.privovio.expertsmedia.ui.videopager.VideoPage
import com.privovio.expertsmedia.ui.videopager.VideoPagerRoute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import standin.media.VideoRoutes
import java.time.Duration
import java.util.Calendar
import kotlin.time.Duration.Companion.days

/** Articles and videos of the experts media screens over the backend2 replacement, in the app. */
@OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class ExpertsMediaTest {

    /**
     * Koin must already be running here, since the first lookup happens without startKoin;
     * tearDown stops it after each test.
     */
    @Before
    fun setUp() {
        VideoRoutes.install()
        // The token set here is what the article detail URL later carries as accesstoken.
        koin.get<Setting>(BACKEND2_SETTING).accessToken = AccessToken(token = "t", memberId = "1001")
        // Compose's default window recomposer keeps the Choreographer the main thread had when
        // Compose first ran, and Robolectric gives each test a new one: frames run on this test's.
        WindowRecomposerPolicy.setFactory { root ->
            root.createLifecycleAwareWindowRecomposer(Dispatchers.Main + AndroidUiFrameClock(Choreographer.getInstance()))
        }
        // The stores keep one member's preferences (and their lists) for the whole process, so a
        // test starts from an empty store rather than what the test before left in it.
        koin.get<ArticleSharedPreferences>().edit().clear().commit()
        koin.get<VideoSharedPreferences>().edit().clear().commit()
    }

    /**
     * Every activity opened through open lands in this list, so waitUntil lays each one out and
     * tearDown closes each one.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        screens.forEach { it.close() }
        // Compose's main dispatcher is one for the process and posts once until its post has run;
        // Robolectric drops what a test leaves queued, which would stop it for the tests after.
        shadowOf(Looper.getMainLooper()).idle()
        // Puts back the default factory, so the Choreographer-bound factory set in setUp does not
        // outlive this test.
        WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware)
        stopKoin()
    }

    /**
     * A getter, so each access asks Koin for the current container rather than one captured before
     * a stop.
     */
    private val koin get() = KoinJavaComponent.getKoin()

    @Test
    fun articleListsFilterByChargeAndBookmarkEachArticleOnce() = runBlocking {
        // Six articles come back in descending id order; the FREE filter drops only 702, which is
        // the VIP one.
        val repository = koin.get<ArticleRepository>()
        val articles = repository.getArticles(noteId = 0, fetchCount = 10).getOrThrow()
        assertEquals(listOf(713L, 712L, 711L, 703L, 702L, 701L), articles.map { it.id })
        assertEquals(listOf(713L, 712L, 711L, 703L, 701L), repository.getArticles(0, 10, chargeType = ChargeType.FREE).getOrThrow().map { it.id })
        val vip = articles.first { it.id == 702L }
        assertTrue(vip.isVip)

        // Bookmarking the same article twice still leaves a single entry, and removing it by id
        // empties the list.
        repository.addArticleBookmark(vip)
        repository.addArticleBookmark(vip)
        assertEquals(listOf(702L), koin.get<ArticleRepository>().articleBookmarkFlow().first().map { it.id })
        repository.removeArticleBookmark(702L)
        assertTrue(repository.articleBookmarkFlow().first().isEmpty())
    }

    @Test
    fun newDotFollowsTheLastKnownReleaseTime() = runBlocking {
        // Each use case reads the last known times when it is made, as a new screen does.
        suspend fun check(duration: kotlin.time.Duration = 100_000.days) =
            koin.get<HasNewArticleUseCase>()("page", 0, 1, emptyList(), emptyList(), ChargeType.ALL, duration)
        // With no last known time and a 100,000-day window, the newest article counts as new. A
        // 3-day window excludes it, so its release lies more than three days before now.
        assertTrue(check())
        assertFalse(check(duration = 3.days))
        val repository = koin.get<ArticleRepository>()
        val latest = repository.getArticles(0, 1).getOrThrow().single().releaseTime!!
        // Once the last known time equals the newest release, the dot goes away. Setting it one
        // second earlier makes the newest release later than the last known time again.
        repository.setLastKnownArticleReleaseTime("page", latest)
        assertFalse(check())
        repository.setLastKnownArticleReleaseTime("page", (latest.clone() as Calendar).apply { add(Calendar.SECOND, -1) })
        assertTrue(check())
    }

    @Test
    fun videoListsBookmarksAndWatchedMarks() = runBlocking {
        val repository = koin.get<VideoRepository>()
        // Only 302 and 301 come back, 302 first. 302 has no access, so asking for its media URL
        // gives a failure result.
        assertEquals(listOf("302", "301"), repository.getCmoneyVideos(0, 10, VideoChargeType.ALL).getOrThrow().map { it.id })
        val paid = repository.getCmoneyVideos(0, 10, VideoChargeType.ALL).getOrThrow().first()
        assertFalse(paid.hasAuth)
        assertTrue(repository.getCmoneyMediaUrl(302).isFailure)
        assertEquals(listOf("304", "303"), repository.getLiveStreams(0, 10, VideoChargeType.ALL).getOrThrow().map { it.id })
        // YouTube videos are read for the given channel id, newest id first; an unknown video id
        // yields a failure result rather than an exception.
        assertEquals(listOf("vid-a3", "vid-a2", "vid-a1"), repository.getYoutubeVideos("UC-stand-in", 10).getOrThrow().map { it.id })
        assertEquals("Earnings season", repository.getYoutubeVideo("vid-a2").getOrThrow().title)
        assertTrue(repository.getYoutubeVideo("nope").isFailure)

        repository.addVideoBookmark(paid)
        assertEquals(listOf("302" to VideoService.CMONEY), koin.get<VideoRepository>().videoBookmarksFlow().first().map { it.id to it.service })
        // Removing 302 under the YouTube service leaves the CMONEY bookmark in place, so bookmarks
        // are matched by id and service together.
        repository.removeVideoBookmark("302", VideoService.YOUTUBE)
        assertEquals(1, repository.videoBookmarksFlow().first().size)
    }

    @Test
    fun liveStreamNewDotFollowsItsCreationTime() = runBlocking {
        suspend fun hasNewLive(pageId: String, chargeType: VideoChargeType, duration: kotlin.time.Duration) =
            koin.get<HasNewCmoneyLiveStreamUseCase>()(pageId, chargeType, duration)
        val repository = koin.get<VideoRepository>()
        // The newest live stream's release time is asserted to be exactly 1,699,950,000,000 ms.
        val newest = repository.getLiveStreams(0, 1, VideoChargeType.ALL).getOrThrow().single().releaseTime!!
        assertEquals(1_699_950_000_000L, newest.timeInMillis)
        assertTrue(hasNewLive("live", VideoChargeType.ALL, 100_000.days))
        // A 365-day window does not reach back to that time, so there is no dot. After the last
        // known time is set to it, even the 100,000-day window gives none.
        assertFalse(hasNewLive("live", VideoChargeType.ALL, 365.days))
        repository.setLastKnownVideoReleaseTime("live", newest)
        assertFalse(hasNewLive("live", VideoChargeType.ALL, 100_000.days))
    }

    @Test
    fun tappingATabSettlesOnItsPageAndLogsIt() {
        // Each tab logs its own event when its page settles: the video tab at start and the
        // article tab after the tap.
        val pages = listOf(
            ExpertsMediaPage.Video("影音") { Text("videos") },
            ExpertsMediaPage.Article("文章") { Text("articles") }
        )
        val activity = compose { ExpertsMediaScreen(pages) }
        waitUntil { "eventName: VDO_Video_03; parameters: null" in logged() }
        // Invokes the tab's click action through its semantics node instead of sending a touch.
        activity.nodes().single { it.texts() == listOf("文章") }.config[SemanticsActions.OnClick].action!!.invoke()
        // Waits for the article page's event. distinct then keeps each line's first occurrence, so
        // the expected list also fixes the order: tab, page, tab, page.
        waitUntil { "eventName: NTS_Notes_04; parameters: null" in logged() }
        // Each app made in this test run added its listener to the one logger, so lines repeat.
        assertEquals(
            listOf("NTS_NotesTab_04; parameters: {tab=notestab_1}", "VDO_Video_03; parameters: null", "NTS_NotesTab_04; parameters: {tab=notestab_2}", "NTS_Notes_04; parameters: null")
                .map { "eventName: $it" },
            logged().distinct()
        )
        // The article page's content joins the tree once its tab is chosen.
        assertTrue(activity.nodes().any { it.texts() == listOf("articles") })
    }

    @Test
    fun articleDetailMarksTheNoteReadAndItsBookmarkShowsInTheCollection() = runBlocking {
        // Note 711 is opened through its intent, with empty dynamic link settings and no theme.
        val article = koin.get<ArticleRepository>().getArticles(0, 10).getOrThrow().first { it.id == 711L }
        val intent = ArticleDetailActivity.createIntent(app(), article, ArticleDetailActivity.DynamicLinkSetting("", "", "", "", ""), NoTheme)
        val activity = open(Robolectric.buildActivity(ArticleDetailActivity::class.java, intent))
        // Opening the detail records the note as read, which the repository's read ids flow then
        // reports.
        waitUntil { 711L in koin.get<ArticleRepository>().getReadArticleIds().first() }
        val url = koin.get<ArticleDetailViewModel> { parametersOf(article) }.getArticleUrl(711)
        // The URL must hold the access token set in setUp and note 711 in its encoded target; the
        // URL itself is the failure message.
        assertTrue(url, "accesstoken=" in url && "nid%3D711%26utm_source%3Dapp" in url)

        // The bookmark toggle is the only Checkbox node on the page. Tapping it must make the
        // article's title appear in a newly composed collection.
        activity.bookmarkToggle().config[SemanticsActions.OnClick].action!!.invoke()
        val collection = compose { ArticleCollectionsRoute(onItemClick = {}) }
        waitUntil { collection.nodes().any { article.title in it.texts().orEmpty() } }
    }

    @Test
    fun videoDetailMarksTheVideoWatchedAndBookmarksIt() = runBlocking {
        // Video 301 of the CMONEY service is built directly rather than read from the repository.
        val video = Video("301", VideoService.CMONEY, title = "Morning brief")
        val setting = VideoDetailActivity.DynamicLinkSetting("", "", "", "", "", "", "")
        val intent = VideoDetailActivity.createIntent(app(), video, setting, NoTheme)
        val activity = open(Robolectric.buildActivity(VideoDetailActivity::class.java, intent))
        // Opening the detail marks the pair of id and service as watched.
        waitUntil { WatchedVideo("301", VideoService.CMONEY) in koin.get<VideoRepository>().getWatchedVideos().first() }

        activity.bookmarkToggle().config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { koin.get<VideoRepository>().videoBookmarksFlow().first().map { it.id } == listOf("301") }
    }

    @Test
    fun aVideoLeavesItsCollectionWhenItsToggleIsTappedThere() = runBlocking {
        val repository = koin.get<VideoRepository>()
        // Live stream 303 is bookmarked through the repository before the collection is composed.
        repository.addVideoBookmark(repository.getLiveStreams(0, 10, VideoChargeType.ALL).getOrThrow().first { it.id == "303" })
        val collection = compose { VideoCollectionsRoute(onItemClick = {}, onEmptyListButtonClick = {}) }
        // The row's toggle reads On while the video is bookmarked. Tapping it removes the
        // bookmark, and the empty-list text then replaces the row.
        waitUntil { collection.nodes().any { it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On } }
        collection.bookmarkToggle().config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { repository.videoBookmarksFlow().first().isEmpty() }
        waitUntil { collection.nodes().any { "尚未收藏任何內容" in it.texts().orEmpty() } }
    }

    @Test
    fun aPagersFirstTabListsItsRowsOnOpen() {
        // A CMONEY source tab followed by the collection tab; the first tab's rows must show
        // without any tap.
        val pages = listOf(VideoPage.RemoteSource.Cmoney(), VideoPage.Collection)
        val setting = VideoDetailActivity.DynamicLinkSetting("", "", "", "", "", "", "")
        val pager = compose { VideoPagerRoute(pages, setting, NoTheme, {}, {}, { Text("tab$it") }) }
        waitUntil { pager.nodes().any { "Chip flows" in it.texts().orEmpty() } }
    }

    @Test
    fun aVideoOpenedByItsIdShowsItsTitle() {
        val setting = VideoDetailActivity.DynamicLinkSetting("", "", "", "", "", "", "")
        // This overload takes only an id and a service, so the title has to come from a YouTube
        // lookup of vid-a2.
        val intent = VideoDetailActivity.createIntent(app(), "vid-a2", VideoService.YOUTUBE, setting, NoTheme)
        val activity = open(Robolectric.buildActivity(VideoDetailActivity::class.java, intent))
        waitUntil { activity.nodes().any { "Earnings season" in it.texts().orEmpty() } }
    }

    /** A theme that adds nothing, as a client without its own passes. */
    private object NoTheme : ArticleDetailActivity.Theme, VideoDetailActivity.Theme {
        /**
         * Returns the content unchanged, wrapped in nothing.
         */
        @Composable
        override fun Theme(content: @Composable () -> Unit) = content()
        /**
         * The object has no fields, so nothing goes into the parcel.
         */
        override fun describeContents() = 0
        override fun writeToParcel(dest: android.os.Parcel, flags: Int) = Unit
    }

    private fun app() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The controller is recorded before setup, so tearDown closes it even if setup throws.
     */
    private fun <T : ComponentActivity> open(controller: ActivityController<T>): T = controller.also { screens += it }.setup().get()

    /**
     * Opens a bare ComponentActivity and sets the given Compose content on it.
     */
    private fun compose(content: @Composable () -> Unit): ComponentActivity =
        open(Robolectric.buildActivity(ComponentActivity::class.java)).apply { setContent(content = content) }

    /**
     * Message texts logged under the ExpertsMediaLog tag, in logging order with repeats included.
     */
    private fun logged() = ShadowLog.getLogsForTag("ExpertsMediaLog").map { it.msg }

    /**
     * Fails unless exactly one node has the Checkbox role.
     */
    private fun ComponentActivity.bookmarkToggle() = nodes().single { it.config.getOrNull(SemanticsProperties.Role) == Role.Checkbox }

    /**
     * Depth-first list of the view and all of its descendants, with the view first.
     */
    private fun View.descendants(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).descendants() } } ?: emptyList())

    private fun ComponentActivity.nodes(): List<SemanticsNode> {
        // single fails when the window holds no Compose root or more than one.
        val root = window.decorView.descendants().filterIsInstance<ViewRootForTest>().single()
        // Collects the node and every descendant, parents before their children.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root.semanticsOwner.rootSemanticsNode)
    }

    /**
     * Null when the node has no text property, which is why callers use orEmpty.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text)?.map { it.text }

    /**
     * Runs the main looper (frames included) until [done], waiting for background work. Robolectric
     * never draws a window, and Compose measures a change that can't resize the root when the
     * window draws, so each frame also runs that pass, as Compose's test rule does.
     */
    private fun waitUntil(done: suspend () -> Boolean) = runBlocking {
        // 300 rounds of 20 ms on the looper clock plus a 10 ms real sleep: 6 s of looper time and
        // at least 3 s of wall time before the AssertionError.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            screens.flatMap { it.get().window.decorView.descendants() }.filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
            // The condition is checked after the layout pass, so it sees the frame just laid out.
            if (done()) return@runBlocking
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }
}
