/*
 * Tests CMTalkService against chat room 7001. The polling stream from getChatMessages first emits
 * the room's latest messages and later emits updated lists, including messages posted meanwhile.
 * The same room is used for history paging and stickers. A second test checks that with an empty
 * token the stream completes after its first load instead of polling.
 */
package com.lorvono.android.cmoney.client

import com.lorvono.android.cmoney.client.model.MessageInfo
import com.lorvono.android.cmoney.client.service.CMTalkService
import com.lorvono.android.cmoney.client.service.requests.PostMessageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.client.ChatRoutes
import java.util.concurrent.CopyOnWriteArrayList

/** The chat room — first messages, polling, posting, older messages, stickers. */
class CMTalkServiceTest : ClientTestSupport() {

    @Test
    fun aPostedMessageArrivesThroughPollingAfterTheRoomsLatestMessages() {
        // Shortens the server's poll wait so that the posted message shows up well within the
        // eventually timeout.
        ChatRoutes.pollWaitMillis = 200
        signIn()
        val talk = CMTalkService.instance
        // Emissions and the test's checks can run on different threads, so a copy-on-write list is
        // used. Each emission is copied so later changes to the list the service emits cannot
        // alter what was seen.
        val seen = CopyOnWriteArrayList<List<MessageInfo>>()
        val polling = talk.getChatMessages(7001, guid, jwt).subscribe { seen += ArrayList(it.messages) }
        try {
            eventually { seen.isNotEmpty() }
            val first = seen[0]
            assertEquals(10, first.size)
            // The first load arrives in ascending id order, so first.first() is the oldest message
            // in it.
            assertEquals(first.sortedBy { it.id }, first)

            assertEquals(true, talk.postMessage(7001, PostMessageType.Text("明天見"), guid, jwt).await().single().get())
            eventually { seen.last().lastOrNull()?.message == "明天見" }
            assertEquals(MessageInfo.SpeakerType.MINE, seen.last().last().speakerType)

            // History is paged from the oldest loaded id, and every message returned is older than
            // it.
            val older = talk.getHistoryMessage(7001, first.first().id, guid, jwt).await().single().get()
            assertEquals(10, older.size)
            assertTrue(older.all { it.id < first.first().id })

            val stickers = talk.getAllStickers(jwt).await().single().get()
            // The two sticker groups hold 4 and 3 URLs respectively.
            assertEquals(listOf(4, 3), stickers.map { it.stickerUrls.size })
        } finally {
            // Disposing in finally stops polling even when an assertion fails, so it does not
            // carry into later tests.
            polling.dispose()
        }
    }

    @Test
    fun withoutATokenTheRoomStopsAtTheFirstLoad() {
        signIn()
        // materialize turns completion into a value that await can collect. isOnComplete shows
        // that the stream ended without an error.
        val done = talk().getChatMessages(7001, guid, "").materialize().await().single()
        assertTrue(done.isOnComplete)
    }

    private fun talk() = CMTalkService.instance
}
