package cmoney.linenru.stock.view.chat

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import cmoney.linenru.stock.MyApplication
import cmoney.linenru.stock.R
import cmoney.linenru.stock.view.forum.AppScreens
import cmoney.linenru.stock.view.forum.AppScreens.descendants
import cmoney.linenru.stock.view.forum.AppScreens.find
import cmoney.linenru.stock.view.forum.AppScreens.waitFor
import cmoney.linenru.stock.view.video.LivingFragment
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The live room, opened as a live notification opens it (MyApplication.redirectLiveSubject),
 * through the stand-in servers: the stream, its chat room and the VIP gate.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class LiveRoomTest {

    companion object {
        /** Before Robolectric creates the application, which reads the servers' addresses once. */
        @JvmStatic
        @BeforeClass
        fun startStandInServers() {
            AppScreens.server
        }
    }

    @Before
    fun setUp() = AppScreens.setUp()

    @After
    fun tearDown() {
        // The subject outlives the test (a static of the application class): no later main screen
        // should open the room again.
        MyApplication.redirectLiveSubject.onNext(0L)
        AppScreens.tearDown()
    }

    @Test
    fun aFreeLiveRoomShowsItsChatAndAPostedMessageAppears() {
        val main = AppScreens.signIn("chat@example.com")
        MyApplication.redirectLiveSubject.onNext(6201L)
        waitFor { main.find<LivingFragment>()?.view }
        val chat = waitFor { main.find<ChatRoomFragment>()?.view }
        // The room opens at its newest message.
        waitFor { texts(chat).takeIf { "收盤後有直播，歡迎收看。" in it } }
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
        // A speaker's name stands above their message.
        val message = chat.descendants().first { it.id == R.id.chat_message_textView && (it as TextView).text.toString() == "收盤後有直播，歡迎收看。" }
        val row = generateSequence(message) { it.parent as? View }.first { it.findViewById<View>(R.id.speaker_name_textView) != null }
        assertTrue(row.findViewById<View>(R.id.speaker_name_textView).bottom <= message.top)

        chat.findViewById<EditText>(R.id.input_edit_text).setText("收到，晚上見")
        chat.findViewById<View>(R.id.send_message_button).performClick()
        waitFor { texts(chat).takeIf { "收到，晚上見" in it } }

        // A sticker sent from the panel is whole on the window once its picture arrives.
        val list = chat.findViewById<RecyclerView>(R.id.chat_room_message_recyclerView)
        chat.findViewById<View>(R.id.sticker_imageView).performClick()
        waitFor { chat.descendants().firstOrNull { it.id == R.id.texture_recyclerView && (it as RecyclerView).childCount > 2 } as RecyclerView? }
            .getChildAt(2).performClick()
        waitFor { list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)?.itemView?.findViewById<ImageView>(R.id.chat_image_imageView)?.drawable }
        repeat(20) { AppScreens.step() }
        assertTrue(list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView.bottom <= list.height)
    }

    @Test
    fun olderMessagesDraggedUpToStayWhenANewMessageComes() {
        val main = AppScreens.signIn("history@example.com")
        MyApplication.redirectLiveSubject.onNext(6201L)
        val chat = waitFor { main.find<ChatRoomFragment>()?.view }
        val list = chat.findViewById<RecyclerView>(R.id.chat_room_message_recyclerView)
        waitFor { texts(chat).takeIf { "收盤後有直播，歡迎收看。" in it } }
        // Dragged up only, past the seeded sticker, through two pages of history to the room's oldest message: the reader stays there.
        waitFor { drag(list); texts(chat).takeIf { "盤後檢討時間到了。" in it } }
        repeat(50) { AppScreens.step() }
        assertTrue("盤後檢討時間到了。" in texts(chat))
        // A new message comes: it shows, and the history stays in the list.
        val oldest = (list.adapter as ChatRoomMessageAdapter).getOldestMessageId()
        chat.findViewById<EditText>(R.id.input_edit_text).setText("午盤後再看外資")
        chat.findViewById<View>(R.id.send_message_button).performClick()
        waitFor { texts(chat).takeIf { "午盤後再看外資" in it } }
        assertEquals(oldest, (list.adapter as ChatRoomMessageAdapter).getOldestMessageId())
    }

    @Test
    fun aPaidLiveRoomTellsAMemberWhoHasNotBoughtItThatItIsForVipsOnly() {
        val main = AppScreens.signIn("novip@example.com")
        MyApplication.redirectLiveSubject.onNext(6202L)
        waitFor { main.find<LivingFragment>()?.view }
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals(
            true,
            dialog.window!!.decorView.descendants().filterIsInstance<TextView>()
                .any { it.text.toString() == main.getString(R.string.live_for_vip_msg) }
        )
    }

    /** A finger drags [list] down by 300 px, showing earlier messages. */
    private fun drag(list: RecyclerView) {
        val at = IntArray(2).also { list.getLocationInWindow(it) }
        val x = at[0] + list.width / 2f
        val y = at[1] + list.height / 4f
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 300f)
            .forEachIndexed { i, (action, dy) -> list.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50L, action, x, y + dy, 0)) }
    }

    private fun texts(screen: View): List<String> =
        screen.descendants().filterIsInstance<TextView>().filter { it !is EditText }.map { it.text.toString() }
}
