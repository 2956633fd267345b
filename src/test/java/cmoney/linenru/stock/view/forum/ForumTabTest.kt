/*
 * Drives the app's discussion tab, bottom tab 2, through the real activities under Robolectric.
 * Unlike the content tests, each test calls AppScreens.setUp itself, because some tests pass an
 * e-mail domain list that allows the member to post. Most tests go through the popular feed:
 * openHotFeed selects the forum category tab, and the reply tests then tap a tagged post's reply
 * button to open its thread. Some checks reach into fragments or view models directly, such as
 * blockUser, impeachArticle, the posting permission and the Koin-built forum view models, and then
 * wait on their LiveData or state values.
 */
package cmoney.linenru.stock.view.forum

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager.widget.ViewPager
import cmoney.linenru.stock.R
import cmoney.linenru.stock.view.MainTabActivity
import cmoney.linenru.stock.view.forum.AppScreens.descendants
import cmoney.linenru.stock.view.forum.AppScreens.find
import cmoney.linenru.stock.view.forum.AppScreens.waitFor
import cmoney.linenru.stock.view.stockauthorityforum.ForumSettingInfoImpl
import cmoney.linenru.stock.viewModel.AdPreventViewModel
import com.google.android.material.tabs.TabLayout
import com.privovio.stockauthorityforum.model.pageevent.ArticleListPageEvent
import com.privovio.stockauthorityforum.view.forum.ForumViewModel
import com.privovio.stockauthorityforum.view.forum.newpost.NewPostViewModel
import com.privovio.stockauthorityforum.view.forum.newpost.PublishState
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.backend2.Backend2Store

/**
 * Tab 2 of the main screen, the discussion tab, through the stand-in servers.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class ForumTabTest {

    /**
     * Runs once per class, before the application reads the server addresses.
     */
    companion object {
        /** Before Robolectric creates the application, which reads the servers' addresses once. */
        @JvmStatic
        @BeforeClass
        fun startStandInServers() {
            // Reading the lazy property sets up the server and its address properties the first
            // time it is read.
            AppScreens.server
        }
    }

    @After
    fun tearDown() = AppScreens.tearDown()

    @Test
    fun theIndexDiscussionShowsTheLiveTaiexAndOtcPanelsOnTwoPages() {
        AppScreens.setUp()
        val main = AppScreens.signIn("index@example.com")
        AppScreens.openTab(main, 2)
        val index = waitFor { main.find<SubForumIndexFragment>()?.view }
        // The index pager must have exactly two pages.
        assertEquals(2, index.findViewById<ViewPager>(R.id.viewPager_index).adapter!!.count)
        val first = waitFor { main.find<InstantIndex.FirstFragment>()?.view }
        assertEquals(main.getString(R.string.market_index_instant_title), first.findViewById<TextView>(R.id.tv_title_start).text.toString())
        assertEquals(main.getString(R.string.GT_index), first.findViewById<TextView>(R.id.tv_title_end).text.toString())
        // Polls until each price text parses as a number above zero, so an empty or placeholder
        // text keeps the wait going.
        for (price in listOf(R.id.tv_price_start, R.id.tv_price_end)) {
            waitFor { first.findViewById<TextView>(price).text.toString().toDoubleOrNull()?.takeIf { it > 0 } }
        }
    }

    @Test
    fun aHotPostIsLikedAndItsCountGoesUpByOne() {
        AppScreens.setUp()
        val main = AppScreens.signIn("like@example.com")
        val hot = openHotFeed(main)
        // The first row whose like button is still enabled is one that has not been liked yet.
        val row = waitFor { rows(hot).firstOrNull { it.findViewById<View>(R.id.button_like).isEnabled } }
        val before = likes(row)
        row.findViewById<View>(R.id.button_like).performClick()
        // Any row with a disabled like button whose count is one higher than before ends the wait.
        waitFor { rows(hot).firstOrNull { !it.findViewById<View>(R.id.button_like).isEnabled && likes(it) == before + 1 } }
    }

    @Test
    fun aReplyPostedInTheThreadAppearsInIt() {
        // The member's e-mail domain is on the remote config's white list, so posting is allowed.
        AppScreens.setUp(emailDomains = "[\"allowed.example\"]")
        // The member's e-mail domain matches the domain list that was set up.
        val main = AppScreens.signIn("reply@allowed.example")
        val thread = openThreadOfATaggedPost(main)
        // Posting is not allowed until the availability LiveData turns true.
        waitFor { main.postingAllowed() }
        thread.findViewById<EditText>(R.id.input_edit_text).setText("Holding until the close.")
        thread.findViewById<View>(R.id.send_message_button).performClick()
        waitFor { texts(thread).takeIf { "Holding until the close." in it } }
    }

    @Test
    fun aReplyToAPostDeletedMeanwhileIsNotReportedAsSentAndKeepsItsText() {
        AppScreens.setUp(emailDomains = "[\"allowed.example\"]")
        val main = AppScreens.signIn("late@allowed.example")
        val thread = openThreadOfATaggedPost(main)
        waitFor { main.postingAllowed() }
        // Its author deletes the post while the thread is open, so the server refuses the reply.
        val post = main.find<ReplyArticleFragment>()!!.viewModel.article.id.toLong()
        // The post is marked deleted directly in the store that the server reads, after the thread
        // has opened.
        Backend2Store.of(KoinJavaComponent.getKoin()).posts.getValue(post).deleted = true
        thread.findViewById<EditText>(R.id.input_edit_text).setText("Holding until the close.")
        thread.findViewById<View>(R.id.send_message_button).performClick()
        // The refused reply must show a dialog.
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // The latest toast must not be the success text.
        assertNotEquals("回覆成功", ShadowToast.getTextOfLatestToast())
        // The draft must stay in the input field.
        assertEquals("Holding until the close.", thread.findViewById<EditText>(R.id.input_edit_text).text.toString())
    }

    @Test
    fun anUnboundFreeMemberIsAskedToBindAPhoneBeforeReplying() {
        AppScreens.setUp()
        val main = AppScreens.signIn("unbound@example.com")
        val thread = openThreadOfATaggedPost(main)
        thread.findViewById<EditText>(R.id.input_edit_text).setText("Me too")
        thread.findViewById<View>(R.id.send_message_button).performClick()
        // Passes only if the binding activity is started after the send tap.
        AppScreens.started(main, BindingPhoneDialogActivity::class.java.name)
        // texts skips EditText, so the draft still in the input field does not count as a posted
        // reply.
        assertTrue("Me too" !in texts(thread))
    }

    @Test
    fun blockingAPosterFromTheHotFeedHidesTheirPosts() {
        AppScreens.setUp()
        val main = AppScreens.signIn("block@example.com")
        val hot = openHotFeed(main)
        // Waits for more than one row, so posts by other posters can remain after the block.
        waitFor { rows(hot).takeIf { it.size > 1 } }
        val feed = main.find<SubForumHotFragment>()!!
        val article = feed.viewModel.subjectArticles.value!!.first()
        // blockUser is called directly on the fragment with the first post; it opens a confirm
        // dialog.
        feed.blockUser(article)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits until the list is not empty and none of its posts has the blocked poster.
        waitFor { feed.viewModel.subjectArticles.value!!.takeIf { list -> list.isNotEmpty() && list.none { it.poster == article.poster } } }
    }

    @Test
    fun reportingAPostSendsTheChosenReason() {
        AppScreens.setUp()
        val main = AppScreens.signIn("report@example.com")
        val hot = openHotFeed(main)
        waitFor { rows(hot).firstOrNull() }
        val feed = main.find<SubForumHotFragment>()!!
        // The report dialog is opened directly for the first post in the feed.
        feed.impeachArticle(feed.viewModel.subjectArticles.value!!.first())
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        // Selects list item 1, whose reason the assertion expects to be ATTACK.
        dialog.listView.performItemClick(dialog.listView, 1, 1)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // One frame lets the toast be posted.
        AppScreens.step()
        assertEquals("已檢舉文章為:${ImpeachAlertDialog.ReportParam.ATTACK.value}", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aLibraryPostOfTheSignedInMemberIsStillTheirOwnWhenFetchedAgain() {
        AppScreens.setUp()
        val main = AppScreens.signIn("own@example.com")
        val koin = KoinJavaComponent.getKoin()
        // These settings give channel 9001 with reading and posting allowed and isPro false; the
        // same channel id is passed to the NewPostViewModel.
        val settings = ForumSettingInfoImpl(canReadContent = true, forumChannelId = 9001, userCanPost = true, isPro = false)
        val newPost = koin.get<NewPostViewModel> { parametersOf(9001L, settings.author, true, emptyList<Long>()) }
        newPost.publishArticle(main, "Mine, fetched again")
        // Waits until the publish state becomes a success.
        waitFor { newPost.articlePublishState.value as? PublishState.PublishSuccess }
        // The forum view model does not fetch until settings are emitted into its channel.
        val forum = koin.get<ForumViewModel> { parametersOf(emptyList<Long>()) }.also { it.settingInfoChannel.tryEmit(settings) }
        // Polls until a refreshed page contains the post with exactly this content.
        val mine = waitFor { (forum.articleListPageEvent.value as? ArticleListPageEvent.RefreshedArticleListPage)?.list?.firstOrNull { it.content == "Mine, fetched again" } }
        // The first action button for the member's own post must carry this text.
        assertEquals("刪除", forum.getButtonSetting(mine, main).first().buttonText)
    }

    // ---- steps ----

    private fun openHotFeed(main: MainTabActivity): View {
        AppScreens.openTab(main, 2)
        val forum = waitFor { main.find<ForumMainFragment>()?.view }
        // Selects the popular category by the fragment's own POPULAR index and waits until the hot
        // feed is shown.
        forum.findViewById<TabLayout>(R.id.tabLayout_forum_category).getTabAt(ForumMainFragment.POPULAR)!!.select()
        return waitFor { main.find<SubForumHotFragment>()?.view?.takeIf { it.isShown } }
    }

    private fun openThreadOfATaggedPost(main: MainTabActivity): View {
        val hot = openHotFeed(main)
        // A tagged post is a row whose stock title is visible.
        val tagged = waitFor { rows(hot).firstOrNull { it.findViewById<View>(R.id.textView_stockTitle).visibility == View.VISIBLE } }
        // The row's reply and more controls show an image.
        val reply = tagged.findViewById<ImageButton>(R.id.button_reply)
        // The reply and more-action buttons must have drawables, and the reply button must have a
        // width.
        assertTrue(reply.drawable != null && reply.width > 0 && tagged.findViewById<ImageButton>(R.id.article_more_action_imageView).drawable != null)
        reply.performClick()
        return waitFor { main.find<ReplyArticleFragment>()?.view?.takeIf { it.isShown } }
    }

    /**
     * Returns true or null but never false, so waitFor keeps polling until posting is allowed.
     */
    private fun MainTabActivity.postingAllowed(): Boolean? =
        ViewModelProvider(this)[AdPreventViewModel::class.java].availableToPost.value?.takeIf { it }

    /**
     * Unlike the content test's rows, this does not check isShown: any child that contains a like
     * button counts.
     */
    private fun rows(screen: View): List<View> =
        screen.descendants().filterIsInstance<RecyclerView>().flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .filter { it.findViewById<View>(R.id.button_like) != null }

    /**
     * A count text that is not a number is read as 0.
     */
    private fun likes(row: View): Int = row.findViewById<TextView>(R.id.textView_like_count).text.toString().toIntOrNull() ?: 0

    /**
     * EditText is excluded, so a draft in the input field is not mistaken for a posted message.
     */
    private fun texts(screen: View): List<String> =
        screen.descendants().filterIsInstance<TextView>().filter { it !is EditText }.map { it.text.toString() }
}
