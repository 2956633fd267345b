/*
 * Exercises the forum library's view models and screens against the backend2 store in the Koin
 * graph, with member 1002 of channel 5002 signed in by default. setUp starts Koin with the
 * backend, forum and white-list modules. signIn swaps the access token, the white-list flags and
 * the author used by settings, so it must run before a view model or page is made for that member.
 * Tests either drive a ForumViewModel made by forum and read its page events through await, or
 * host ForumFragment with channelPage and follow its rows into the detail activity, feeding the
 * detail's result back by hand. Changes are checked against the store's posts, replies and
 * announcements.
 */
package com.privovio.stockauthorityforum

import android.app.Activity
import android.app.AlertDialog
import android.os.Parcel
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.di.backendBaseModule
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.common.di.commonServiceModule
import com.privovio.backend2.mobileocean.di.mobileOceanServiceModule
import com.privovio.backend2.ocean.di.oceanServiceModule
import com.privovio.community_white_list.data.WhiteListParameter
import com.privovio.community_white_list.di.WHITE_LIST_PARAM
import com.privovio.community_white_list.di.whiteListModule
import com.privovio.community_white_list.di.whiteListParamModule
import com.privovio.stockauthorityforum.di.forumMainModule
import com.privovio.stockauthorityforum.di.forumViewModelModule
import com.privovio.stockauthorityforum.model.callback.ForumWhiteListResultListener
import com.privovio.stockauthorityforum.model.callback.NoAuthButtonClickAction
import com.privovio.stockauthorityforum.model.callback.StockTagClickAction
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.model.data.AuthorLevel
import com.privovio.stockauthorityforum.model.data.ForumSettingInfo
import com.privovio.stockauthorityforum.model.data.Image
import com.privovio.stockauthorityforum.model.data.UserInfo
import com.privovio.stockauthorityforum.model.enumtype.UserAuthority
import com.privovio.stockauthorityforum.model.interfacemodel.StockTagChoosePageSetting
import com.privovio.stockauthorityforum.model.logger.AnalyzeNode
import com.privovio.stockauthorityforum.model.logger.ForumLoggerListener
import com.privovio.stockauthorityforum.model.logger.event.ForumEvent
import com.privovio.stockauthorityforum.model.pageevent.AnnouncementEvent
import com.privovio.stockauthorityforum.model.pageevent.ArticleListPageEvent
import com.privovio.stockauthorityforum.model.pageevent.SingleArticlePageEvent
import com.privovio.stockauthorityforum.view.cmoneyweb.CMoneyWebActivity
import com.privovio.stockauthorityforum.view.forum.ForumFragment
import com.privovio.stockauthorityforum.view.forum.ForumViewModel
import com.privovio.stockauthorityforum.view.forum.detail.ArticleDetailActivity
import com.privovio.stockauthorityforum.view.forum.newpost.NewPostViewModel
import com.privovio.stockauthorityforum.view.forum.newpost.PublishState
import com.privovio.stockauthorityforum.view.imagepreview.ImagePreviewActivity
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
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import standin.backend2.Backend2Store
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The forum of channel 9001 (creator 5001 = member 1001, manager 5003 = member
 * 1003) read and changed through the view models and pages, over the backend2 stand-in store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ForumTest {
    /**
     * A getter, so each access sees the Koin container started for the current test.
     */
    private val koin get() = KoinJavaComponent.getKoin()
    /**
     * The store is looked up through the current container, so what tests add to it is what the
     * view models read.
     */
    private val store get() = Backend2Store.of(koin)
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() {
        // The test's application is the plain Application, so Koin is started here and stopped
        // after each test.
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(
                backendBaseModule, oceanServiceModule, mobileOceanServiceModule, commonServiceModule,
                forumMainModule, forumViewModelModule, whiteListModule, whiteListParamModule
            )
        }
        // Member 1002 of channel 5002 is the default reader; tests that act as the manager sign in
        // again as 1003 of 5003.
        signIn("1002", 5002)
    }

    @After
    fun tearDown() = stopKoin()

    /** Signs [memberId] in; the white list lets a member with a bound phone talk. */
    private fun signIn(memberId: String, channelId: Long, guest: Boolean = false) {
        // The token is "t" followed by the member id, which the web page test expects as t1002.
        koin.get<Setting>(BACKEND2_SETTING).accessToken = AccessToken(token = "t$memberId", memberId = memberId)
        koin.get<WhiteListParameter>(WHITE_LIST_PARAM).apply { isGuest = guest; isBindCellPhone = true }
        // The author's name is built from the member id; tests raise its level with copy.
        me = Author(channelId, "member $memberId", "")
    }

    /**
     * Replaced by every signIn, including the one in setUp.
     */
    private var me = Author(0, "", "")

    /**
     * Every settings object names channel 9001; passing canRead as false gives a page without read
     * access.
     */
    private fun settings(author: Author = me, canRead: Boolean = true): ForumSettingInfo =
        TestSettings(9001, author, canRead)

    /** Runs the main looper until [done] holds, while the use cases work on their own threads. */
    private fun <T> await(read: () -> T?, done: (T) -> Boolean = { true }): T {
        // 1500 rounds of idling the main looper with a 10 ms sleep, at least 15 s, before failing
        // with one more read in the message.
        repeat(1500) {
            ShadowLooper.idleMainLooper()
            // A value counts only when it is non-null and done accepts it, so done can wait for a
            // later state of the same event.
            read()?.takeIf(done)?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out; last value ${read()}")
    }

    private fun forum(author: Author = me): ForumViewModel =
        koin.get<ForumViewModel> { parametersOf(emptyList<Long>()) }.also {
            // Each call makes a new view model with an empty list as its parameter; the settings
            // emitted here are what its loads use.
            it.settingInfoChannel.tryEmit(settings(author))
        }

    /** The channel page of the signed-in member, hosted as an app hosts the library's fragment. */
    private fun channelPage(): Pair<FragmentActivity, ForumFragment> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set before the fragment is added, so the fragment's views inflate with
        // AppCompat attributes.
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val forum = ForumFragment.newInstance(settings())
        // commitNow attaches the fragment before returning, so its view exists for the callers.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, forum).commitNow()
        return host to forum
    }

    private val ForumFragment.list: RecyclerView
        get() = requireView().findViewById(R.id.forum_recyclerView)

    /** The laid-out rows of the channel list that show [content]. */
    private fun RecyclerView.rows(content: String): List<View> =
        (0 until childCount).map(::getChildAt).filter { it.findViewById<TextView>(R.id.content_textView)?.text?.toString() == content }

    /** The detail page that a tap on [row]'s reply button opens, and the intent that opened it. */
    private fun detailOf(host: FragmentActivity, row: View): Pair<android.content.Intent, ArticleDetailActivity> {
        // Robolectric does not launch a started activity by itself, so the intent is read from the
        // host's shadow and used to build the detail.
        row.findViewById<View>(R.id.reply_button_frameLayout).performClick()
        val intent = await({ shadowOf(host).nextStartedActivity })
        return intent to Robolectric.buildActivity(ArticleDetailActivity::class.java, intent).setup().get()
    }

    /**
     * Waits until the last list event is a refresh and returns its posts.
     */
    private fun ForumViewModel.list(): List<Article.Regular> =
        await({ (articleListPageEvent.value as? ArticleListPageEvent.RefreshedArticleListPage)?.list })

    /**
     * Ids of the refreshed announcements, in their order.
     */
    private fun ForumViewModel.announcements(): List<Long> =
        await({ (announcementsEvent.value as? AnnouncementEvent.RefreshedArticleListPage)?.list?.map { it.articleId } })

    /**
     * Post ids of channel 9001 in the store's order, which the channel list is asserted to match.
     */
    private val channelPosts get() = store.articles().filter { it.channelId == 9001L }.map { it.articleId }

    @Test
    fun channelShowsNewestPostsAndPinnedAnnouncement() {
        val forum = forum()
        // The list matches the store's channel posts one for one, and post 1 is the only pinned
        // post.
        assertEquals(channelPosts, forum.list().map { it.articleId })
        assertEquals(listOf(1L), forum.announcements())
    }

    @Test
    fun newPostAppearsAtTopOfChannelList() {
        val newPost = koin.get<NewPostViewModel> { parametersOf(9001L, me, true, emptyList<Long>()) }
        newPost.publishArticle(context, "First post of Ben")
        // Waits for success; its article carries the id the server gave the new post.
        val published = await({ newPost.articlePublishState.value as? PublishState.PublishSuccess })
        val forum = forum()
        // A view model made after publishing lists the new post first, with its text.
        val top = forum.list().first()
        assertEquals(published.article.articleId, top.articleId)
        assertEquals("First post of Ben", top.content)
    }

    @Test
    fun likeRaisesCountAndGuestLikeIsDropped() {
        val forum = forum()
        val post = forum.list().first { it.articleId == 5L }
        val member = koin.get<WhiteListParameter>(WHITE_LIST_PARAM)
        // A guest's like is dropped, so there is no event to wait for. The test sleeps 200 ms,
        // drains the looper and checks that 5002 is not among post 5's likers.
        member.isGuest = true
        forum.likeForumPost(post)
        Thread.sleep(200)
        ShadowLooper.idleMainLooper()
        assertTrue(5002L !in store.posts.getValue(5).likers)

        member.isGuest = false
        // Back as a member, the like goes through: the count rises by one, the post reads as liked
        // and the store lists 5002.
        forum.likeForumPost(post)
        val liked = await({ forum.singleArticlePagePostEvent.value as? SingleArticlePageEvent.LikeResponse })
            .list.first { it.articleId == 5L }
        assertEquals(post.likeCount + 1, liked.likeCount)
        assertTrue(liked.isLiked)
        assertTrue(5002L in store.posts.getValue(5).likers)
    }

    @Test
    fun inlineReplyIsAddedToThePost() {
        val forum = forum()
        val post = forum.list().first()
        // A reply with id 0 by the signed-in author; afterwards the post's reply count rises by
        // one and the store holds its text.
        val reply = Article.Reply(0, me, "agreed", 0, image = Image())
        forum.replyArticle(post, reply, context)
        val replied = await({ forum.singleArticlePagePostEvent.value as? SingleArticlePageEvent.ReplyArticle })
            .list.first { it.articleId == post.articleId }
        assertEquals(post.replyCount + 1, replied.replyCount)
        assertEquals(listOf("agreed"), store.replies(post.articleId).map { it.content })
    }

    @Test
    fun deletingAReplyOfAPostWithMoreRepliesThanItsRowShowsTakesOneFromItsCount() {
        signIn("1003", 5003)
        // Five replies by 1001, then one by 1003 as the newest, give post 5 six replies.
        repeat(5) { store.addPost("1001", 0, "Reply $it", emptyList(), emptyMap(), parentId = 5) }
        val mine = store.addPost("1003", 0, "Mine, newest", emptyList(), emptyMap(), parentId = 5)
        // Signed in as manager 1003 at the supervisor level.
        val forum = forum(me.copy(level = AuthorLevel.SUPERVISOR))
        forum.list()
        // The rows show the replies of the channel's creator and managers once their names are
        // known: the settings offered again, now that the channel is known, fetch them.
        forum.settingInfoChannel.tryEmit(settings(me.copy(level = AuthorLevel.SUPERVISOR)))
        // Waits until the view model knows the channel owner, 5001.
        await({ forum.articleNeedInfo.ownerChannelId }, { it == 5001L })
        forum.refreshLatestArticle()
        // The row carries five of the six replies, while replyCount keeps the full six.
        val post = await({ (forum.articleListPageEvent.value as? ArticleListPageEvent.RefreshedArticleListPage)?.list?.firstOrNull { it.articleId == 5L } },
            { it.replyList.size == 5 })
        assertEquals(6, post.replyCount)
        // Deleting the manager's own reply must bring replyCount to 6 − 1 = 5 rather than
        // recounting the replies left in the row.
        forum.deleteReply(post, post.replyList.first { it.articleId == mine.articleId })
        val left = await({ forum.singleArticlePagePostEvent.value as? SingleArticlePageEvent.DeleteReply })
            .list.first { it.articleId == 5L }
        assertEquals(5, left.replyCount)
    }

    /**
     * Simple class names of the button types, in the order the menu offers them.
     */
    private fun ForumViewModel.buttons(post: Article.Regular) =
        getButtonSetting(post, context).map { it.buttonType::class.simpleName }

    @Test
    fun moreActionsFollowAuthorLevelAndPinState() {
        val member = forum()
        val pinned = member.list().first { it.articleId == 1L }
        val others = member.list().first { it.author.channelId != 5002L && it.articleId != 1L }
        // Announcements are awaited before the buttons are read, since the pin buttons depend on
        // whether a post is pinned.
        member.announcements()
        // A plain member sees only Impeach, Block and Share for someone else's post.
        assertEquals(listOf("Impeach", "Block", "Share"), member.buttons(others))

        val owner = forum(me.copy(level = AuthorLevel.OWNER))
        owner.announcements()
        // An owner may delete any post, and gets CancelAnnouncement for the pinned post and
        // UpdateAnnouncement for the others.
        assertEquals(listOf("Delete", "CancelAnnouncement", "Impeach", "Block", "Share"), owner.buttons(pinned))
        assertEquals(listOf("Delete", "UpdateAnnouncement", "Impeach", "Block", "Share"), owner.buttons(others))
    }

    @Test
    fun ownPostIsDeletedButOthersPostIsRefusedByServer() {
        val forum = forum()
        val mine = forum.list().first { it.author.channelId == 5002L }
        val others = forum.list().first { it.author.channelId == 5001L }
        // Delete comes first among the buttons for one's own post.
        assertEquals("Delete", forum.buttons(mine).first())

        // Deleting one's own post removes it from the event's list and from the store.
        forum.deleteArticle(mine)
        val left = await({ forum.singleArticlePagePostEvent.value as? SingleArticlePageEvent.DeleteArticle }).list
        assertTrue(left.none { it.articleId == mine.articleId })
        assertTrue(mine.articleId !in store.articles().map { it.articleId })

        // For another author's post the server refuses, the view model reports an error event and
        // the store keeps the post.
        forum.deleteArticle(others)
        await({ forum.singleArticlePagePostEvent.value as? SingleArticlePageEvent.SingleArticlePageError })
        assertTrue(others.articleId in store.articles().map { it.articleId })
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    fun ownPostDeletedInItsDetailLeavesTheChannelList() {
        val (host, forum) = channelPage()
        // The row showing post 2's text; its detail opens from the reply button.
        val (intent, page) = detailOf(host, await({ forum.list.rows("2330 looks strong this week.").firstOrNull() }))
        page.findViewById<View>(R.id.more_imageView).performClick()
        // The more button opens a bottom sheet fragment. Its window's views are searched for the
        // 刪除 (delete) entry, which must be the only one.
        val sheet = await({ (page.supportFragmentManager.findFragmentByTag("AddableBottomSheetDialogFragment") as? DialogFragment)?.dialog?.window?.decorView })
        ArrayList<View>().also { sheet.findViewsWithText(it, "刪除", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        // Confirms the deletion in the latest alert dialog still showing.
        await({ ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The page closes with its result, which the list gets on the way back.
        await({ page.isFinishing.takeIf { it } })
        // Hands the detail's result to the host by hand, since the two activities come from
        // separate controllers.
        shadowOf(host).receiveResult(intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        // The adapter must then hold exactly the store's channel posts, which no longer include
        // post 2.
        await({ forum.forumPostAdapter.currentList.map { it.articleId } }, { it == channelPosts && 2L !in it })
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp-xhdpi")
    fun replyInTheDetailOfALatestRowReachesThePinnedRow() {
        // The tall screen lays out both of post 1's rows at once, so both are among the list's
        // children.
        val (host, forum) = channelPage()
        // Post 1's rows: the pinned one first, then the one under 最新貼文.
        fun rows() = forum.list.rows("Welcome to the club. Read the rules first.")
        // Opens the detail from the second row, the one under 最新貼文 (latest posts).
        val (intent, page) = detailOf(host, await({ rows() }, { it.size == 2 })[1])
        page.findViewById<EditText>(R.id.input_reply_editText).setText("Rules noted")
        page.findViewById<View>(R.id.send_imageView).performClick()
        // The detail's count reads 1則回覆 (one reply) once the reply is saved.
        await({ page.findViewById<TextView>(R.id.reply_count_textView).text.toString() }, { it == "1則回覆" })
        page.findViewById<View>(R.id.back_imageView).performClick()
        await({ page.isFinishing.takeIf { it } })
        shadowOf(host).receiveResult(intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        // After the result comes back, the pinned row and the latest row both show the new count.
        await({ rows().map { it.findViewById<TextView>(R.id.reply_count_textView).text.toString() } }, { it == listOf("1則回覆", "1則回覆") })
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    fun aDragDownThatStartsOnInlineRepliesScrollsTheListUp() {
        // Four more posts by 1001, each with one reply by 1003, so the list holds more than 8
        // items and each new row has inline replies.
        for (day in listOf("Mon", "Tue", "Wed", "Thu")) {
            val post = store.addPost("1001", 9001, "0056 on $day: yield holds", emptyList(), emptyMap())
            store.addPost("1003", 0, "Same on $day", emptyList(), emptyMap(), parentId = post.articleId)
        }
        val (host, forum) = channelPage()
        val list = forum.list
        await({ list.adapter?.itemCount }, { it > 8 })
        // Scrolls the list down first, from y 1300 to 100, so that there is room to scroll back
        // up.
        drag(host, 1300f, 100f)
        // A row's inline replies with room below them for the drag.
        val replies = await({ (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.reply_recyclerView) }
            .firstOrNull { it.isShown && it.height > 0 && IntArray(2).also(it::getLocationInWindow)[1] in 0..800 } })
        // Starts 20 px below the top of the inline replies and drags 500 px down.
        val top = IntArray(2).also(replies::getLocationInWindow)[1] + 20f
        val offset = list.computeVerticalScrollOffset()
        drag(host, top, top + 500)
        // The list itself must scroll back up and pull-to-refresh must not start; the message
        // shows both offsets on failure.
        assertTrue("list offset $offset -> ${list.computeVerticalScrollOffset()}", list.computeVerticalScrollOffset() < offset)
        assertFalse(forum.requireView().findViewById<SwipeRefreshLayout>(R.id.article_swipeRefreshLayout).isRefreshing)
    }

    /** A finger's drag on the activity's window, from [fromY] to [toY] at x 40. */
    private fun drag(activity: Activity, fromY: Float, toY: Float) {
        val window = activity.window.decorView
        // All events share the down time t. Each move lands 16 ms after the previous one and a
        // tenth further along: from 1300 to 100, the first move is at 1180.
        val t = SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40f, fromY, 0))
        for (i in 1..10) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 16L * i, MotionEvent.ACTION_MOVE, 40f, fromY + (toY - fromY) * i / 10, 0))
        }
        // The up event comes 176 ms after the down, 16 ms after the last move; the looper then
        // runs 500 ms so any fling can settle.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, 40f, toY, 0))
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    fun theFirstReplyToAPostTakesAwayItsNoReplyText() {
        val (host, forum) = channelPage()
        // Post 5's row, whose detail starts with no replies.
        val (_, page) = detailOf(host, await({ forum.list.rows("2317 and 2454 both gapped down.").firstOrNull() }))
        val noReply = page.findViewById<TextView>(R.id.no_reply_textView)
        // The placeholder 目前沒有留言 (no comments yet) shows until the first reply arrives.
        assertEquals("目前沒有留言", noReply.text.toString())
        assertTrue(noReply.isShown)
        page.findViewById<EditText>(R.id.input_reply_editText).setText("Both refilled by noon")
        page.findViewById<View>(R.id.send_imageView).performClick()
        val replies = page.findViewById<RecyclerView>(R.id.reply_recyclerView)
        await({
            // Each round also advances the looper by 16 ms, so the reply list can lay out its
            // first child.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            replies.getChildAt(0)?.findViewById<TextView>(R.id.content_textView)?.text?.toString()
        }, { it == "Both refilled by noon" })
        // Once the reply's row is laid out, the placeholder must be hidden.
        assertFalse("目前沒有留言 shown above the reply", noReply.isShown)
    }

    /** The detail of post 5 with [memberId]'s reply as its only one, and that reply's more menu opened. */
    private fun onlyReplyMenuOfPost5(memberId: String, reply: String): Pair<ArticleDetailActivity, android.widget.PopupMenu> {
        // The only reply on post 5, written by memberId, is added before the page opens.
        store.addPost(memberId, 0, reply, emptyList(), emptyMap(), parentId = 5)
        val (host, forum) = channelPage()
        val (_, page) = detailOf(host, await({ forum.list.rows("2317 and 2454 both gapped down.").firstOrNull() }))
        val replies = page.findViewById<RecyclerView>(R.id.reply_recyclerView)
        // Waits for the reply's row, then taps its more button; the menu is read back as the
        // latest popup menu.
        await({ ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); replies.getChildAt(0) }).findViewById<View>(R.id.more_imageView).performClick()
        return page to ShadowPopupMenu.getLatestPopupMenu()
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    fun deletingThePostsOnlyReplyBringsBackItsNoReplyText() {
        val (page, menu) = onlyReplyMenuOfPost5("1002", "Gap filled by 10:30")
        // One's own reply offers 刪除 alone.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        // With the only reply deleted, the placeholder shows again.
        await({ page.findViewById<View>(R.id.no_reply_textView).isShown }, { it })
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    fun reportingThePostsOnlyReplyBringsBackItsNoReplyText() {
        // A reply by 1001 seen by 1002: its menu offers 檢舉 (report), which must be confirmed in a
        // dialog before the reply leaves the page.
        val (page, menu) = onlyReplyMenuOfPost5("1001", "Volume dried up after the open")
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick((0 until menu.menu.size()).map(menu.menu::getItem).single { it.title == "檢舉" })
        await({ ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await({ page.findViewById<View>(R.id.no_reply_textView).isShown }, { it })
    }

    @Test
    fun managerPinsAPost() {
        signIn("1003", 5003)
        val manager = forum(me.copy(level = AuthorLevel.SUPERVISOR))
        val post = manager.list().first { it.articleId != 1L }
        // Pins the first post other than post 1; both the event's list and the store then show it
        // as pinned.
        manager.createOrUpdateAnnouncement(post)
        val pinned = await({ manager.announcementsEvent.value as? AnnouncementEvent.CreateOrUpdateAnnouncement }).list
        assertTrue(post.articleId in pinned.map { it.articleId })
        assertTrue(store.announcementsOf(9001).any { it.articleId == post.articleId && it.isPinned })
    }

    @Test
    fun managerUnpinsAPost() {
        signIn("1003", 5003)
        val manager = forum(me.copy(level = AuthorLevel.SUPERVISOR))
        assertEquals(listOf(1L), manager.announcements())
        // Removing post 1's announcement empties both the event's list and the store's
        // announcements for channel 9001.
        manager.removeAnnouncement(1L)
        val pinned = await({ manager.announcementsEvent.value as? AnnouncementEvent.RemoveAnnouncement }).list
        assertEquals(emptyList<Long>(), pinned.map { it.articleId })
        assertTrue(store.announcementsOf(9001).none { it.articleId == 1L })
    }

    @Test
    fun aPinnedPostDeletedInItsDetailLeavesThePinnedRows() {
        signIn("1003", 5003)
        val manager = forum(me.copy(level = AuthorLevel.SUPERVISOR))
        val pinned = manager.list().first { it.articleId == 1L }
        assertEquals(listOf(1L), manager.announcements())
        // The detail page deletes it on the server and hands it back; the list then drops it.
        store.delete("1003", 1)
        // removeArticle receives the post the detail would hand back, and the pinned rows then
        // lose it.
        manager.removeArticle(pinned)
        await({ manager.announcements() }, { it.isEmpty() })
    }

    /** Fifteen newer posts, so pinned post 1 is not on the first page of 最新貼文. */
    private fun pushThePinnedPostOffTheFirstPage() =
        repeat(15) { store.addPost("1001", 9001, "Ex-dividend day, note $it", emptyList(), emptyMap()) }

    /**
     * The first post of the last refreshed announcements, which is post 1 in these tests.
     */
    private fun ForumViewModel.pinned(): Article.Regular =
        await({ (announcementsEvent.value as? AnnouncementEvent.RefreshedArticleListPage)?.list?.firstOrNull() })

    @Test
    fun deletingAPinnedPostThatTheListHasNotLoadedKeepsTheLatestPosts() {
        pushThePinnedPostOffTheFirstPage()
        signIn("1003", 5003)
        val manager = forum(me.copy(level = AuthorLevel.SUPERVISOR))
        // The first page holds only the 15 newer posts, none of which is post 1.
        val latest = manager.list().map { it.articleId }
        assertFalse(1L in latest)
        // Deleting the pinned post must leave that page unchanged: the same ids come back,
        // compared after sorting.
        manager.deleteArticle(manager.pinned())
        val left = await({ manager.singleArticlePagePostEvent.value as? SingleArticlePageEvent.DeleteArticle }).list
        assertEquals(latest.sorted(), left.map { it.articleId }.sorted())
    }

    @Test
    fun aPinnedPostThatTheListHasNotLoadedLeavesThePinnedRowsWhenDeletedInItsDetail() {
        pushThePinnedPostOffTheFirstPage()
        signIn("1003", 5003)
        val manager = forum(me.copy(level = AuthorLevel.SUPERVISOR))
        // A first page of exactly 15 posts, all newer than post 1.
        assertEquals(15, manager.list().size)
        val pinned = manager.pinned()
        // Post 1 is deleted in the store first, as the detail page would do on the server.
        store.delete("1003", 1)
        manager.removeArticle(pinned)
        await({ manager.announcements() }, { it.isEmpty() })
    }

    @Test
    fun channelPageShowsListForReadersAndNoAuthPanelOtherwise() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val reader = ForumFragment.newInstance(settings())
        val locked = ForumFragment.newInstance(settings(canRead = false))
        // Both fragments share one container, so the reader's list and the locked page's no-access
        // panel are checked side by side.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, reader).add(android.R.id.content, locked).commitNow()
        val list = reader.list
        // Waits until the adapter holds at least as many items as there are channel posts.
        await({ list.adapter?.itemCount }, { it >= channelPosts.size })
        // A post's row reads top-down: its content lies below its author's name.
        val row = await({ ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); (0 until list.childCount).map(list::getChildAt).firstOrNull { it.findViewById<View>(R.id.content_textView) != null } })
        // Window y of a view's top when end is 0, and of its bottom when end is 1.
        fun bottom(id: Int, end: Int) = row.findViewById<View>(id).let { IntArray(2).apply { it.getLocationInWindow(this) }[1] + end * it.height }
        assertTrue(bottom(R.id.content_textView, 0) >= bottom(R.id.author_name_textView, 1))
        assertEquals(View.GONE, reader.requireView().findViewById<View>(R.id.no_auth_constraintLayout).visibility)
        assertEquals(View.VISIBLE, locked.requireView().findViewById<View>(R.id.no_auth_constraintLayout).visibility)
    }

    @Test
    fun theChannelPageSpacesItsRowsAlikeEachTimeItComesBackFromTheBackStack() {
        val (host, forum) = channelPage()
        // The gap under the first row, once the list is shown for a refresh newer than [before].
        fun gapAfterRefresh(before: ArticleListPageEvent?): Int {
            // Waits, idling 16 ms per round, for a refresh event other than before with at least
            // two rows laid out.
            val list = await({
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
                val event = forum.forumViewModel.articleListPageEvent.value
                forum.list.takeIf { event !== before && event is ArticleListPageEvent.RefreshedArticleListPage && it.childCount > 1 }
            })
            // Gap in px between the first row's bottom and the second row's top.
            return list.getChildAt(1).top - list.getChildAt(0).bottom
        }
        val first = gapAfterRefresh(null)
        // Leaves the page for another one on the back stack and comes back; the page sends its setting again and
        // refreshes once the channel's managers are fetched anew.
        repeat(2) {
            val shown = forum.forumViewModel.articleListPageEvent.value
            // Another fragment replaces the page on the back stack; popping it brings the page
            // back with a new view.
            host.supportFragmentManager.beginTransaction().replace(android.R.id.content, Fragment()).addToBackStack(null).commit()
            ShadowLooper.idleMainLooper()
            host.supportFragmentManager.popBackStack()
            // After each return the gap must equal the first one, so the rows' spacing must not
            // grow with each return.
            assertEquals(first, gapAfterRefresh(shown))
        }
    }

    @Test
    fun postDetailShowsCommentsAndSendsAReply() {
        // Post 2 as the channel list gives it, opened directly through createIntent.
        val post = forum().list().first { it.articleId == 2L }
        val intent = ArticleDetailActivity.createIntent(
            context, post, me, null, true, null, null, emptyList()
        )
        val activity = Robolectric.buildActivity(ArticleDetailActivity::class.java, intent).setup().get()
        val replies = activity.findViewById<RecyclerView>(R.id.reply_recyclerView)
        val before = store.replies(2).size
        // The replies shown must match the store's count before anything is sent.
        await({ replies.adapter?.itemCount }, { it == before })
        // The send control lies on the window and the replies start on it, below the post.
        assertTrue(onWindow(activity.findViewById(R.id.send_imageView)))
        // The reply list has a height and starts above the bottom of its window.
        assertTrue(replies.height > 0 && IntArray(2).also { replies.getLocationInWindow(it) }[1] < replies.rootView.height)

        activity.findViewById<EditText>(R.id.input_reply_editText).setText("nice chart")
        activity.findViewById<View>(R.id.send_imageView).performClick()
        // The new reply adds one row and reaches the store.
        await({ replies.adapter?.itemCount }, { it == before + 1 })
        assertTrue(store.replies(2).any { it.content == "nice chart" })
        // The reply just sent, newest at the top, is stamped today.
        val today = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN).format(Date())
        replies.scrollToPosition(0)
        await({
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            replies.getChildAt(0)?.findViewById<TextView>(R.id.create_time_textview)?.text?.toString()
        }, { it.startsWith(today) })
    }

    @Test
    fun aPostIsPublishedByTapsFromTheChannelPage() {
        // Manager 1003 publishes, so the store must afterwards hold the post under author channel
        // 5003.
        signIn("1003", 5003)
        val (host, forum) = channelPage()
        await({ forum.list.adapter?.itemCount }, { it > 0 })
        // The new-post button takes a tap as a touch (it can also be dragged).
        val button = forum.requireView().findViewById<View>(R.id.new_post_button)
        assertTrue(onWindow(button))
        val t = SystemClock.uptimeMillis()
        // A down and an up 50 ms apart at (5, 5) inside the button.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        val intent = await({ shadowOf(host).nextStartedActivity })
        // The started page's class is read from the intent and built as an activity.
        val page = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        page.findViewById<EditText>(R.id.article_editText).setText("2454 may fill the gap")
        val publish = page.findViewById<View>(R.id.publish_button)
        assertTrue(onWindow(publish))
        publish.performClick()
        // Publishing finishes the page with RESULT_OK.
        await({ page.isFinishing.takeIf { it } })
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertTrue(store.articles().any { it.content == "2454 may fill the gap" && it.authorChannelId == 5003L })
    }

    /** The view has a size and lies inside its window. */
    private fun onWindow(view: View): Boolean {
        // Window coordinates of the view's top-left corner; the whole box must fit within the root
        // view's width and height.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val window = view.rootView
        return view.isShown && view.width > 0 && view.height > 0 &&
            at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= window.width && at[1] + view.height <= window.height
    }

    @Test
    fun imagePreviewOpensAtChosenImageAndReturnsTheOneToDelete() {
        val images = listOf(Image("https://127.0.0.1/a.png"), Image("https://127.0.0.1/b.png"))
        // Opened at the second of two images, for a new post.
        val intent = ImagePreviewActivity.createIntent(context, images, startPosition = 1, isNewPost = true)
        val activity = Robolectric.buildActivity(ImagePreviewActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.image_viewPager)
        ShadowLooper.idleMainLooper()
        assertEquals(1, pager.currentItem)
        activity.findViewById<View>(R.id.delete_image_textView).performClick()
        // Tapping delete returns the shown position, 1, under parse_image_position_key; -1 would
        // mean the extra is absent.
        assertEquals(1, shadowOf(activity).resultIntent.getIntExtra("parse_image_position_key", -1))
    }

    @Test
    fun webPageLoadsTargetWithMemberToken() {
        val intent = CMoneyWebActivity.createIntent(context, "https://127.0.0.1/page", "page")
        val activity = Robolectric.buildActivity(CMoneyWebActivity::class.java, intent).setup().get()
        val web = activity.findViewById<android.webkit.WebView>(R.id.webView)
        // Waits until the WebView has loaded a URL.
        val url = await({ shadowOf(web).lastLoadedUrl })
        // The loaded URL is the member target format filled with the token t1002 and the target
        // page.
        assertEquals(context.getString(R.string.forum_member_target_url_format, "t1002", "https://127.0.0.1/page"), url)
    }

    /**
     * Settings that the forum reads. Channel, author and read access vary by test; the user is
     * fixed as a VIP who may post, and every callback is either absent or does nothing.
     */
    private class TestSettings(
        override val forumChannelId: Long,
        override val author: Author,
        override val canReadContent: Boolean
    ) : ForumSettingInfo {
        /**
         * A VIP user who may post, so the posting and reply paths stay open.
         */
        override val userInfo = UserInfo("", false, true, UserAuthority.VIP)
        override val userCanPost = true
        override val stockTagChoose: StockTagChoosePageSetting? = null
        override val noAuthButtonClickAction: NoAuthButtonClickAction? = null
        override val forumLoggerListener: ForumLoggerListener = object : ForumLoggerListener {
            override fun logForumEvent(event: ForumEvent, node: AnalyzeNode?) {}
            override fun writeToParcel(dest: Parcel, flags: Int) {}
            override fun describeContents() = 0
        }
        override val appId = 1
        override val guid = ""
        override val forumWhiteListResultListener: ForumWhiteListResultListener? = null
        override val stockTagClickAction: StockTagClickAction? = null
        override val whiteListEmailDomainList: List<String>? = null
        override fun writeToParcel(dest: Parcel, flags: Int) {}
        override fun describeContents() = 0
    }
}
