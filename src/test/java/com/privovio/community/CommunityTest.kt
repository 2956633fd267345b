/*
 * Robolectric tests drive community features through the Koin container. They cover a comment
 * dialog, a remote data source for likes and replies, video URL lookup, a sticker picker with a
 * history page, the video detail screen and the forum autoplay helper ForumPlayVideo. Before the
 * class runs, a system property is pointed at the address from ClientRoutes.install(). Each test
 * then starts with an access token in the backend Setting, and Koin is stopped afterwards. waitFor
 * polls the main looper with real sleeps until asynchronous results appear, and descendants
 * flattens a view tree so the player view can be found. The forum tests hand ForumPlayVideo a
 * detector backed by a LinearLayout of inflated rows instead of a RecyclerView.
 */
package com.privovio.community

import android.content.Context
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.setting.Setting
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.tabs.TabLayout
import com.privovio.community.model.forum.IVideoPlayTargetDetector
import com.privovio.community.page.forum.ForumPlayVideo
import com.privovio.community.page.forum.postviewholder.ForumPostVideoViewHolder
import com.privovio.community.page.livestream.detail.LiveStreamDetailViewModel
import com.privovio.community.page.livestream.detail.sticker.StickerListFragment
import com.privovio.community.page.livestream.detail.sticker.StickerListViewModel
import com.privovio.community.page.videodetail.VideoDetail
import com.privovio.community.page.videodetail.VideoDetailActivity
import com.privovio.community.page.videodetail.VideoDetailModel
import com.privovio.community.page.writingdetail.comment.CommentDialogFragment
import com.privovio.community.source.local.db.CommunityDatabase
import com.privovio.community.source.remote.service.mobile.ocean.OceanDataSourceV0
import com.privovio.community.style.video.VideoDetailStyle
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.foot.PostFooter
import com.privovio.community.variable.forum.post.head.PostHeader
import com.privovio.community.variable.forum.post.message.PostMessage
import com.privovio.community.variable.forum.post.message.Video
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.client.ClientRoutes
import java.time.Duration
import java.util.Calendar

/** The comments dialog, the remote data source and what the app loads, in the app. */
@RunWith(RobolectricTestRunner::class)
class CommunityTest {

    companion object {
        /** The lorvono client reads its server's address once; the chat room's stickers come from it. */
        @JvmStatic
        @BeforeClass
        fun pointTheClientAtTheStandInServer() {
            // The property is set once per class, before any test builds objects that read it.
            System.setProperty("cmoney.mobile.url", ClientRoutes.install())
        }
    }

    @Before
    fun setUp() {
        // Each test runs as member 1002: a token is placed in the Setting singleton before any
        // screen or data source is resolved.
        koin.get<Setting>(BACKEND2_SETTING).accessToken = AccessToken(token = "t", memberId = "1002")
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * The container is looked up on every access rather than cached, because it is replaced
     * between tests.
     */
    private val koin get() = KoinJavaComponent.getKoin()

    @Test
    fun commentWrittenInTheDialogAppearsInItsList() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The dialog's views need an AppCompat theme, which a bare FragmentActivity doesn't set by
        // default.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val dialog = CommentDialogFragment.newInstance(writingId = 2, comment = "", commentCount = 2)
        dialog.show(activity.supportFragmentManager, CommentDialogFragment.TAG)
        // Idling the main looper runs the pending show transaction and the first comment load, so
        // the view and the adapter exist for the count below.
        ShadowLooper.idleMainLooper()
        val root = dialog.requireView()
        val list = root.findViewById<RecyclerView>(R.id.commentRecyclerView)
        assertEquals(2, list.adapter!!.itemCount)

        root.findViewById<EditText>(R.id.replyEditText).setText("Agreed, strong volume.")
        root.findViewById<ImageView>(R.id.replySendImageView).performClick()
        ShadowLooper.idleMainLooper()
        // One sent reply raises the count from 2 to 3, and the input box is cleared afterwards.
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("", root.findViewById<EditText>(R.id.replyEditText).text.toString())
    }

    @Test
    fun remoteDataSourceLikesAndRepliesThroughTheServer() = runBlocking {
        val source = koin.get<OceanDataSourceV0>()
        var liked: Boolean? = null
        // The result arrives in a callback; the assertion right after relies on the callback
        // having run by the time the suspending call returns.
        source.likeArticle(5) { liked = it.getOrThrow().isSuccess }
        assertEquals(true, liked)
        var again: Boolean? = null
        source.likeArticle(5) { again = it.getOrThrow().isSuccess }
        // Liking article 5 a second time reports no success, so a repeated like is refused rather
        // than counted twice.
        assertEquals(false, again)
        var replied: Long? = null
        source.replyArticle(5, "me too", emptyList()) { replied = it.getOrThrow().newArticleId }
        // The reply's new article id must be larger than the id 5 it replies to.
        assertTrue(replied!! > 5)
    }

    @Test
    fun videoDetailFindsWhereEachVideoPlays() = runBlocking {
        val model = koin.get<VideoDetailModel>()
        // Id 301 resolves to an m3u8 stream, id 302 yields a failed Result, and a YouTube id maps
        // to an embed URL on the no-cookie host.
        assertEquals("https://127.0.0.1/media/301.m3u8", model.getVideoUrl(VideoDetail.CMoneyVideo(301)).getOrThrow())
        assertTrue(model.getVideoUrl(VideoDetail.CMoneyVideo(302)).isFailure)
        assertEquals("https://www.youtube-nocookie.com/embed/vid-a1", model.getVideoUrl(VideoDetail.YoutubeVideo("vid-a1")).getOrThrow())
    }

    @Test
    fun stickerPickedFromHistoryMovesToTheFrontAndGoesToTheLiveStream() {
        val paths = koin.get<CommunityDatabase>().pathDao()
        // Two history entries are stored before the picker exists. After the tap below, a.png
        // comes back as child 1 and ends up first, so a.png first sat second.
        paths.putPath("https://127.0.0.1/sticker/a.png", 1)
        paths.putPath("https://127.0.0.1/sticker/b.png", 2)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents)
        val sent = mutableListOf<String>()
        // The view model is scoped to the activity with parameter 7. Every value posted to
        // stickerToSend is appended to sent.
        activity.getViewModel<LiveStreamDetailViewModel> { parametersOf(7) }.stickerToSend.observe(activity) { sent += it }
        val picker = StickerListFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, picker).commitNow()
        // The history page, then the chat room's two sticker folders.
        val tabs = picker.requireView().findViewById<TabLayout>(R.id.stickerTabLayout)
        // waitFor takes a Boolean condition here: false keeps polling and true ends the wait.
        waitFor { tabs.tabCount == 3 }

        // Only one child fragment is expected, the history page; single() throws if there are none
        // or several.
        val grid = picker.childFragmentManager.fragments.single().requireView().findViewById<RecyclerView>(R.id.contentRecyclerView)
        assertEquals(2, grid.adapter!!.itemCount)
        grid.getChildAt(1).findViewById<ImageView>(R.id.sticker_imageView).performClick()
        // 200 ms of looper time lets the tap reach the observer and lets the history list reorder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(listOf("https://127.0.0.1/sticker/a.png"), sent)
        val history = picker.getViewModel<StickerListViewModel>().historySticker.value!!.map { it.url }
        assertEquals(listOf("https://127.0.0.1/sticker/a.png", "https://127.0.0.1/sticker/b.png"), history)
    }

    @Test
    fun aFreeCMoneyVideoGoesToThePlayerAndAPaidOneIsRefused() {
        // open builds the detail activity from an intent for the given video id, with empty
        // strings for the two text arguments.
        fun open(id: Long) = Robolectric.buildActivity(
            VideoDetailActivity::class.java,
            VideoDetailActivity.createIntent(ApplicationProvider.getApplicationContext(), "", "", VideoDetail.CMoneyVideo(id), VideoDetailStyle())
        ).setup().get()
        val free = open(301)
        // singleOrNull gives null while there are zero or several PlayerViews, so the wait ends
        // only when exactly one exists and has a player attached.
        val player = waitFor { free.window.decorView.descendants().filterIsInstance<PlayerView>().singleOrNull()?.player }
        assertEquals("https://127.0.0.1/media/301.m3u8", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        open(302)
        // A refused video shows no player; the test waits for the exact toast text instead.
        waitFor { ShadowToast.getTextOfLatestToast() == "影片無法播放" }
    }

    private fun View.descendants(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).descendants() } } ?: emptyList())

    /** Runs the main looper until [value] gives something, waiting for background work. */
    private fun <T : Any> waitFor(value: () -> T?): T {
        // There are at most 200 rounds, each advancing 20 ms of looper time and sleeping 10 ms of
        // real time, so a missing result fails after about 4 s of looper time.
        repeat(200) {
            // takeIf treats false like null, so Boolean conditions keep polling until they turn
            // true.
            value()?.takeIf { it != false }?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }

    @Test
    fun forumVideoTriedBeforeTheListHasItsRowsPlaysOnceTheyAreThere() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val post = ForumPost(
            0L, Calendar.getInstance(), Calendar.getInstance(), PostHeader("Ada", null),
            PostMessage("post 0", null, Video("https://127.0.0.1/video/2.mp4?t=1")), PostFooter(), false
        )
        val list = LinearLayout(context)
        val holder = ForumPostVideoViewHolder(LayoutInflater.from(context).inflate(R.layout.community_item_forum_post_video, list, false))
        val player = ForumPlayVideo()
        player.setDetect(object : IVideoPlayTargetDetector<ForumPost> {
            // This detector knows one post: the target is always 0 and only index 0 is valid.
            override fun getTargetPosition(isEndOfList: Boolean) = 0
            override fun isIndexAvailable(index: Int) = index == 0
            override fun getData(index: Int) = post
            override fun isDataNeedToPlay(data: ForumPost) = true
            override fun getFirstVisiblePosition() = 0
            override fun getLastVisiblePosition() = 0
            override fun getViewChildAt(index: Int): View? = list.getChildAt(index)
            override fun recyclerViewCanScrollVertically(direction: Int) = true
        })
        player.resumePlayer(context)
        // The LinearLayout has no children yet, so getViewChildAt(0) returns null for this first
        // attempt.
        player.playVideo(context, false)
        list.addView(holder.itemView)
        // The second attempt comes after the row is added, and the assertion shows the video now
        // finds its place.
        player.playVideo(context, false)
        val frame = holder.itemView as ViewGroup
        // The player view is added as a direct child of the row's root view group.
        assertTrue((0 until frame.childCount).any { frame.getChildAt(it) is PlayerView })
        player.releasePlayer()
    }

    @Test
    fun forumVideoPlaysInTheTargetPostAndStopsWhenItLeavesTheScreen() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val posts = listOf(null, "https://127.0.0.1/video/2.mp4?t=1", null).mapIndexed { i, url ->
            ForumPost(
                i.toLong(), Calendar.getInstance(), Calendar.getInstance(), PostHeader("Ada", null),
                PostMessage("post $i", null, url?.let { Video(it) }), PostFooter(), false
            )
        }
        val list = LinearLayout(context)
        val holders = posts.map {
            ForumPostVideoViewHolder(LayoutInflater.from(context).inflate(R.layout.community_item_forum_post_video, list, false))
                .also { holder -> list.addView(holder.itemView) }
        }
        var first = 0
        val player = ForumPlayVideo()
        player.setDetect(object : IVideoPlayTargetDetector<ForumPost> {
            // Scanning from first to 2 finds the first post with a video, or -1 if there is none;
            // with first = 0 only post 1 qualifies.
            override fun getTargetPosition(isEndOfList: Boolean) = (first..2).firstOrNull { posts[it].message.video != null } ?: -1
            override fun isIndexAvailable(index: Int) = index in posts.indices
            override fun getData(index: Int) = posts[index]
            override fun isDataNeedToPlay(data: ForumPost) = data.message.video != null
            override fun getFirstVisiblePosition() = first
            override fun getLastVisiblePosition() = 2
            // The LinearLayout holds every row, so adding first turns a visible-child index into
            // the layout's absolute child index.
            override fun getViewChildAt(index: Int): View? = list.getChildAt(index + first)
            override fun recyclerViewCanScrollVertically(direction: Int) = true
        })
        player.resumePlayer(context)
        player.playVideo(context, false)
        val frame = holders[1].itemView as ViewGroup
        // The player view is expected as child 0 of the middle post's frame, and it must be set to
        // play when ready.
        val playerView = frame.getChildAt(0) as PlayerView
        assertTrue(playerView.player!!.playWhenReady)

        // Setting first to 2 acts as a scroll that leaves only the last post on screen, with the
        // playing post above it.
        first = 2
        assertFalse(player.checkPlayPositionIsVisible())
        // Once the playing post is off screen, its frame no longer holds any PlayerView.
        assertTrue((0 until frame.childCount).none { frame.getChildAt(it) is PlayerView })
        player.releasePlayer()
    }
}
