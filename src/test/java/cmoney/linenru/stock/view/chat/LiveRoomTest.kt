package cmoney.linenru.stock.view.chat

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import cmoney.linenru.stock.MyApplication
import cmoney.linenru.stock.R
import cmoney.linenru.stock.view.forum.AppScreens
import cmoney.linenru.stock.view.forum.AppScreens.descendants
import cmoney.linenru.stock.view.forum.AppScreens.find
import cmoney.linenru.stock.view.forum.AppScreens.waitFor
import cmoney.linenru.stock.view.video.LivingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

    @Before
    fun setUp() = AppScreens.setUp()

    @After
    fun tearDown() = AppScreens.tearDown()

    @Test
    fun aFreeLiveRoomShowsItsChatAndAPostedMessageAppears() {
        val main = AppScreens.signIn("chat@example.com")
        MyApplication.redirectLiveSubject.onNext(6201L)
        waitFor { main.find<LivingFragment>()?.view }
        val chat = waitFor { main.find<ChatRoomFragment>()?.view }
        waitFor { texts(chat).takeIf { "大家早安，今天留意半導體族群。" in it } }
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })

        chat.findViewById<EditText>(R.id.input_edit_text).setText("收到，謝謝老師")
        chat.findViewById<View>(R.id.send_message_button).performClick()
        waitFor { texts(chat).takeIf { "收到，謝謝老師" in it } }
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

    private fun texts(screen: View): List<String> =
        screen.descendants().filterIsInstance<TextView>().map { it.text.toString() }
}
