/*
 * Drives the app's content tab under Robolectric through its real activities and fragments. Each
 * test signs in through AppScreens, taps bottom tab 3, picks sub-tabs by index, and then polls
 * with waitFor until the expected views or texts appear. Tests that need extra lectures, live
 * streams, purchases or notes write them into the Backend2Store taken from Koin's global context
 * before openHub, so the first fetch already includes them. The rows helper returns only
 * RecyclerView children that are attached and shown, so a lecture or note counts only once its row
 * is laid out, not merely once it is in the adapter.
 */
package cmoney.linenru.stock.view.content

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.ext.junit.runners.AndroidJUnit4
import cmoney.linenru.stock.R
import cmoney.linenru.stock.view.MainTabActivity
import cmoney.linenru.stock.view.WebViewActivity
import cmoney.linenru.stock.view.content.article.ArticleFragment
import cmoney.linenru.stock.view.content.lecture.LectureAllSubFragment
import cmoney.linenru.stock.view.content.lecture.LectureFragment
import cmoney.linenru.stock.view.content.lecture.LecturePaidSubFragment
import cmoney.linenru.stock.view.content.media.MediaLiveSchoolFragment
import cmoney.linenru.stock.view.forum.AppScreens
import cmoney.linenru.stock.view.forum.AppScreens.descendants
import cmoney.linenru.stock.view.forum.AppScreens.find
import cmoney.linenru.stock.view.forum.AppScreens.waitFor
import com.google.android.material.tabs.TabLayout
import com.privovio.community.page.videodetail.VideoDetailActivity
import com.privovio.stockauthorityforum.view.forum.OverScrollLayout
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.backend2.Backend2Store
import java.util.UUID

/**
 * Tab 3 of the main screen, the content hub, through the stand-in servers.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class ContentTabTest {

    /**
     * Runs once per class, before any test creates the application.
     */
    companion object {
        /** Before Robolectric creates the application, which reads the servers' addresses once. */
        @JvmStatic
        @BeforeClass
        fun startStandInServers() {
            // Reading the lazy property installs the server routes and sets the address properties
            // on first use only; later classes in the same process reuse that value.
            AppScreens.server
        }
    }

    /**
     * Initialises Firebase, content providers and remote config defaults, which signIn relies on.
     */
    @Before
    fun setUp() = AppScreens.setUp()

    /**
     * Clears the test member property and shared instances and stops Koin, so the next test starts
     * a new Koin context.
     */
    @After
    fun tearDown() = AppScreens.tearDown()

    @Test
    fun theHubOffersMediaLecturesAndArticles() {
        val main = openHub("hub@example.com")
        // The hub's own TabLayout, in which index 0, 1 and 2 are media, lecture and article;
        // openLectures and openArticles depend on this order.
        val tabs = waitFor { main.find<ContentMainFragment>()?.view }.findViewById<TabLayout>(R.id.main_content_tabLayout)
        assertEquals(
            listOf(R.string.medai, R.string.lecture, R.string.article).map { main.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
    }

    @Test
    fun theLiveSchoolListShowsThePlaylistsPublicVideosWithTheirViewCounts() {
        val main = openHub("media@example.com")
        val list = waitFor { main.find<MediaLiveSchoolFragment>()?.view }
        // Polls until at least three shown rows carry a view count; rows that are not laid out yet
        // are not counted.
        val counts = waitFor {
            rows(list, R.id.view_count_textView).map { it.findViewById<TextView>(R.id.view_count_textView).text.toString() }
                .takeIf { it.size >= 3 }
        }
        // The comparison uses sets, so order is ignored, but the distinct counts must be exactly
        // these three: a fourth distinct value would fail the test.
        assertEquals(setOf("15023", "8840", "5321"), counts.toSet())
        // No shown text in the list may contain this substring.
        assertFalse(texts(list).any { it.contains("不公開") })
    }

    @Test
    fun aPullPastTheEndOfTheLiveSchoolListSpringsBack() {
        val main = openHub("pull@example.com")
        val list = waitFor { main.find<MediaLiveSchoolFragment>()?.view?.takeIf { it.isShown } }
        waitFor { rows(list, R.id.view_count_textView).takeIf { it.size >= 3 } }
        val pull = list.findViewById<OverScrollLayout>(R.id.overScrollLayout)
        val videos = list.findViewById<RecyclerView>(R.id.live_school_recyclerView)
        // The window y of the video list at rest, which is used both as the start point and as the
        // position it must return to.
        val rest = IntArray(2).also(videos::getLocationInWindow)[1]
        // The drag starts 70% down the list; for example, a list 1000 px high at y 200 starts at
        // 900.
        val from = rest + videos.height * 0.7f
        val window = main.window.decorView
        val t = SystemClock.uptimeMillis()
        // Events go to the window's decor view, so the OverScrollLayout receives them as a real
        // touch would.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40f, from, 0))
        // Ten moves of 30 px each, 16 ms apart, carry the finger 300 px upward past the list's
        // end; the looper advances a frame before each move so the layout can react.
        for (i in 1..10) {
            AppScreens.step()
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 16L * i, MotionEvent.ACTION_MOVE, 40f, from - 30f * i, 0))
        }
        // While the finger is still down, the list has been pulled above its resting y.
        assertTrue(IntArray(2).also(videos::getLocationInWindow)[1] < rest)
        // Lifts at 176 ms (one frame after the last move at 160 ms) and at the last move's
        // position.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, 40f, from - 300f, 0))
        // Passes only when the layout has finished loading and the list is back at exactly its
        // starting y.
        waitFor { pull.takeIf { !it.isLoading && IntArray(2).also(videos::getLocationInWindow)[1] == rest } }
    }

    @Test
    fun aVideoIsMarkedAsAFavouriteByATapOnItsMark() {
        val main = openHub("favourite@example.com")
        val list = waitFor { main.find<MediaLiveSchoolFragment>()?.view?.takeIf { it.isShown } }
        // Takes the first shown row that has a favourite mark.
        val mark = waitFor { rows(list, R.id.add_favorite_imageView).firstOrNull() }.findViewById<View>(R.id.add_favorite_imageView)
        // The mark must be laid out with a real size and must start out not activated.
        assertTrue(mark.width > 0 && mark.height > 0 && !mark.isActivated)
        mark.performClick()
        // Tapping the mark opens a dialog; its confirm button must be shown before it is tapped.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.confirm_textView)?.takeIf { it.isShown } }.performClick()
        // Any shown row whose mark became activated ends the wait.
        waitFor { rows(list, R.id.add_favorite_imageView).firstOrNull { it.findViewById<View>(R.id.add_favorite_imageView).isActivated } }
    }

    @Test
    fun theLiveSchoolListPausesWhileTheLecturePageIsShown() {
        val main = openHub("pages@example.com")
        // Waits until the live school page has actually reached the resumed state, so the later
        // assertFalse shows a change.
        val live = waitFor { main.find<MediaLiveSchoolFragment>()?.takeIf { it.isResumed } }
        openLectures(main)
        // openLectures returns only once the lecture list is shown, so the live page must have
        // been paused by then.
        assertFalse(live.isResumed)
    }

    @Test
    fun aBoughtLecturePlaysAndOneNotBoughtOpensThePurchasePage() {
        // The page lists free and paid lectures; the member bought "Chip flows" (only a test may do so).
        val member = "lecture@example.com"
        // The purchase is keyed by the same member id that sign-in derives from the e-mail, and it
        // is written before sign-in so the first lecture fetch sees it.
        Backend2Store.of(GlobalContext.get()).purchases[memberIdOf(member)] = mutableSetOf(302L)
        val main = openHub(member)
        // Tab 1 of the hub is the lecture page.
        waitFor { main.find<ContentMainFragment>()?.view }.findViewById<TabLayout>(R.id.main_content_tabLayout).getTabAt(1)!!.select()
        val page = waitFor { main.find<LectureFragment>()?.view }
        val list = waitFor { main.find<LectureAllSubFragment>()?.view?.takeIf { it.isShown } }
        // Polls until a shown row carries exactly this title, so a lecture counts only once its
        // row is bound and visible.
        fun row(screen: View, title: String) = waitFor {
            rows(screen, R.id.lecture_date_textView).firstOrNull { it.findViewById<TextView>(R.id.lecture_title_textView).text == title }
        }
        // Each lecture's button has a size and follows its own title.
        fun lecture(title: String) = row(list, title).let { row ->
            row.findViewById<View>(R.id.apply_lecture_button).also {
                // The button must have a height and must start at or below the bottom of its own
                // row's title.
                assertTrue(it.height > 0 && it.top >= row.findViewById<View>(R.id.lecture_title_textView).bottom)
            }
        }

        // The order of expected starts matters: each started call takes started intents off the
        // queue until it finds one of the named class.
        lecture("Reading candles").performClick()
        AppScreens.started(main, VideoDetailActivity::class.java.name)
        lecture("Chip flows").performClick()
        AppScreens.started(main, VideoDetailActivity::class.java.name)
        lecture("Live: VIP review").performClick()
        // The lecture that is neither free nor bought opens a web page instead of the player.
        AppScreens.started(main, WebViewActivity::class.java.name)

        // The purchased tab dates the bought lecture as the list of all lectures does.
        val date = row(list, "Chip flows").findViewById<TextView>(R.id.lecture_date_textView).text.toString()
        // Tab 1 of the lecture page's own TabLayout holds the purchased lectures.
        page.findViewById<TabLayout>(R.id.lecture_tabLayout).getTabAt(1)!!.select()
        val bought = waitFor { main.find<LecturePaidSubFragment>()?.view?.takeIf { it.isShown } }
        // The bought lecture's date text must match between the two lists.
        assertEquals(date, row(bought, "Chip flows").findViewById<TextView>(R.id.lecture_date_textView).text.toString())
    }

    /**
     * The seeded stream's startTime is in seconds, one hour (3600 s) after now, so it has not
     * begun when the list loads.
     */
    @Test
    fun aFreeLiveStreamOpensOnceItHasBegunAndWaitsBefore() {
        // "Live: market open" is free and began in 2023; this free one begins in an hour.
        Backend2Store.of(GlobalContext.get()).media[310L] = Backend2Store.Media(
            id = 310, mediaType = 3, title = "Live: in an hour", startTime = System.currentTimeMillis() / 1000 + 3600, releaseTime = 1700000000
        )
        val main = openHub("live@example.com")
        val list = openLectures(main)
        // A free stream that has not begun has a disabled button.
        assertFalse(lectureButton(list, "Live: in an hour").isEnabled)
        val begun = lectureButton(list, "Live: market open")
        // The stream that has already begun must be enabled and must show exactly this label.
        assertTrue(begun.isEnabled && begun.text == "立即觀看")
        begun.performClick()
        AppScreens.started(main, VideoDetailActivity::class.java.name)
    }

    @Test
    fun aLectureRowReusedFurtherDownKeepsNoPlayIconOfTheRowBefore() {
        // Each reused row is an unbought lecture, so it shows the padding of the unbought row before the scroll and no play icon.
        val (fresh, reused) = lecturesScrolledPastTheFirst("reuse@example.com")
        // Every recycled row must have no left compound drawable and the same four paddings as the
        // unbought row seen before the scroll.
        for (button in reused) {
            assertEquals(null, button.compoundDrawables[0])
            // The paddings are compared as left, top, right, bottom, in the same order as fresh.
            assertEquals(fresh, listOf(button.paddingLeft, button.paddingTop, button.paddingRight, button.paddingBottom))
        }
    }

    @Test
    fun aLectureRowReusedFurtherDownCanBeTappedAfterADisabledLiveStream() {
        // A free live stream an hour away, the newest lecture, has its button disabled until it begins.
        Backend2Store.of(GlobalContext.get()).media[311L] = Backend2Store.Media(
            id = 311, mediaType = 3, title = "Live: later today", startTime = System.currentTimeMillis() / 1000 + 3600, releaseTime = 1700000000
        )
        // The seeded stream an hour away is the newest lecture and so has a disabled button; none
        // of the rows recycled after the scroll may inherit that disabled state.
        assertTrue(lecturesScrolledPastTheFirst("reuse-live@example.com").second.all { it.isEnabled })
    }

    @Test
    fun theArticlePageListsTheNotesOfTheStockTab() {
        val main = openHub("notes@example.com")
        val page = openArticles(main)
        // Waits until the stock note has arrived before looking at the order of the list.
        waitFor { texts(page).takeIf { "個股：2330 量價觀察" in it } }
        // This title must not be among the first three non-empty shown texts of the page.
        assertFalse("教學：均線的用法" in texts(page).filter { it.isNotEmpty() }.take(3))
    }

    @Test
    fun aPullOnTheArticleListEndsOnceTheNotesAreBack() {
        val main = openHub("pull@example.com")
        val page = openArticles(main)
        waitFor { texts(page).takeIf { "個股：2330 量價觀察" in it } }
        // A finger's pull down the list.
        val refresh = page.descendants().filterIsInstance<SwipeRefreshLayout>().first { it.isShown }
        val list = refresh.findViewById<RecyclerView>(R.id.sub_articles_recyclerView)
        // The touch starts 40 px right of and 20 px below the list's top-left corner in the
        // window.
        val (x, y) = IntArray(2).apply(list::getLocationInWindow).let { it[0] + 40f to it[1] + 20f }
        // Ten moves of 60 px each carry the finger 600 px down, and it lifts at 176 ms, one frame
        // after the last move.
        page.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..10) page.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 16L * i, MotionEvent.ACTION_MOVE, x, y + 60f * i, 0))
        page.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 176, MotionEvent.ACTION_UP, x, y + 600f, 0))
        // The pull must have started the refresh spinner.
        assertTrue(refresh.isRefreshing)
        // Robolectric runs the spinner's animation but never calls View.onAnimationEnd, where the layout asks for the refresh.
        (SwipeRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }.get(refresh) as Animation.AnimationListener)
            .onAnimationEnd(null)
        // The spinner stops only after the refresh listener's reload is done.
        waitFor { refresh.takeIf { !it.isRefreshing } }
        // After the refresh, the list still holds the stock note.
        assertTrue("個股：2330 量價觀察" in texts(page))
    }

    /** The list of all lectures, opened from the hub's lecture tab. */
    private fun openLectures(main: MainTabActivity): View {
        // Tab 1 of the hub opens the lecture page, whose list of all lectures must be shown before
        // it is returned.
        waitFor { main.find<ContentMainFragment>()?.view }.findViewById<TabLayout>(R.id.main_content_tabLayout).getTabAt(1)!!.select()
        return waitFor { main.find<LectureAllSubFragment>()?.view?.takeIf { it.isShown } }
    }

    /** The article page, opened from the hub's article tab. */
    private fun openArticles(main: MainTabActivity): View {
        // Tab 2 of the hub opens the article page.
        waitFor { main.find<ContentMainFragment>()?.view }.findViewById<TabLayout>(R.id.main_content_tabLayout).getTabAt(2)!!.select()
        return waitFor { main.find<ArticleFragment>()?.view?.takeIf { it.isShown } }
    }

    /**
     * Polls until a shown row has this title, then returns that row's action button.
     */
    private fun lectureButton(list: View, title: String): TextView = waitFor {
        rows(list, R.id.apply_lecture_button).firstOrNull { it.findViewById<TextView>(R.id.lecture_title_textView).text == title }
    }.findViewById(R.id.apply_lecture_button)

    /**
     * The padding of the unbought "Chip flows" button, then the buttons of eight older unbought lectures shown after a scroll
     * down the list of all lectures, in the row views of the first ones.
     */
    private fun lecturesScrolledPastTheFirst(member: String): Pair<List<Int>, List<TextView>> {
        // Eight paid lectures with ids 321 to 328 are seeded; their releaseTime falls by one
        // second per lesson, from 1689999999 down to 1689999992.
        for (i in 1..8) Backend2Store.of(GlobalContext.get()).media[320L + i] =
            Backend2Store.Media(id = 320L + i, title = "Extra lesson $i", price = 50.0, releaseTime = 1690000000L - i)
        // The lectures are seeded before sign-in, so the first fetch of the list includes them.
        val list = openLectures(openHub(member))
        // The paddings of an unbought row, read before any scrolling, are the reference for rows
        // that are recycled later.
        val fresh = lectureButton(list, "Chip flows").run { listOf(paddingLeft, paddingTop, paddingRight, paddingBottom) }
        // Scrolling 2000 px lays out rows further down the list, so these rows are bound into
        // views that showed earlier lectures.
        list.findViewById<RecyclerView>(R.id.lecture_common_recyclerView).scrollBy(0, 2000)
        // Only shown rows whose titles start with Extra count as recycled unbought rows.
        val reused = rows(list, R.id.apply_lecture_button).filter { it.findViewById<TextView>(R.id.lecture_title_textView).text.startsWith("Extra") }
        // At least three such rows must be on screen for the checks to mean anything.
        assertTrue(reused.size >= 3)
        return fresh to reused.map { it.findViewById(R.id.apply_lecture_button) }
    }

    @Test
    fun aTappedNoteOfTheFirstBatchIsShownAsRead() {
        // Fifty stock notes newer than the rest fill the first batch, so the futures and teaching notes come in a second one.
        val store = Backend2Store.of(GlobalContext.get())
        // The fifty notes are appended while holding the store's monitor, so the appends do not
        // interleave with other code that locks the same store.
        synchronized(store) {
            (900L..949L).forEach { store.notes += Backend2Store.Note(it, "個股：筆記 $it", 1699900000000, "", 12, 0, 9, "林恩如", mapOf("26925" to "個股")) }
        }
        val main = openHub("read@example.com")
        val page = openArticles(main)
        // The row is looked up again on every call, because the row view may be rebound after the
        // tap.
        fun note(title: String) = waitFor { rows(page, R.id.title_textView).firstOrNull { it.findViewById<TextView>(R.id.title_textView).text == title } }
        // Note 948 lies inside the fifty notes (900 to 949), so it belongs to the first batch.
        note("個股：筆記 948").findViewById<View>(R.id.title_textView).performClick()
        // The read mask on that note's row must become visible.
        waitFor { note("個股：筆記 948").findViewById<View>(R.id.article_cover_had_read_mask_layout).takeIf { it.visibility == View.VISIBLE } }
    }

    /** The member id the sign-in stand-in gives the e-mail. */
    private fun memberIdOf(email: String): String =
        ((UUID.nameUUIDFromBytes(email.lowercase().toByteArray()).toString().hashCode().toLong() and 0x7fffffffL) + 1).toString()

    /**
     * Signs in, then taps bottom tab index 3, which opens the content hub.
     */
    private fun openHub(member: String): MainTabActivity {
        val main = AppScreens.signIn(member)
        AppScreens.openTab(main, 3)
        return main
    }

    /**
     * Returns the direct children of every RecyclerView in the tree that are shown and contain a
     * view with the given id.
     */
    private fun rows(screen: View, id: Int): List<View> =
        screen.descendants().filterIsInstance<RecyclerView>().flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .filter { it.isShown && it.findViewById<View>(id) != null }

    /**
     * Returns the text of every shown TextView, EditText fields included.
     */
    private fun texts(screen: View): List<String> =
        screen.descendants().filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() }
}
