/*
 * Keeps one chat room's state in BehaviorRelays, so a subscriber that arrives late still gets the
 * latest message list, member count and stickers at once. connect, loadHistory and loadStickers
 * call CMTalkService and pass the results to the relays on the main thread; post only sends and
 * observes nothing. Every request carries the user's guid and a bearer token, both read again on
 * each call. Errors are swallowed and leave the relays unchanged. All subscriptions are cleared
 * together with the view model.
 */
package cmoney.linenru.stock.viewModel

import androidx.lifecycle.ViewModel

import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorvono.android.cmoney.client.model.MessageInfo
import com.lorvono.android.cmoney.client.model.Stickers
import com.lorvono.android.cmoney.client.service.CMTalkService
import com.lorvono.android.cmoney.client.service.UserService
import com.lorvono.android.cmoney.client.service.requests.PostMessageType
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.setting.Setting

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import org.koin.java.KoinJavaComponent

/**
 * The messages, online count and sticker sets of one chat room (CMTalk), for the live room.
 */
class ChatRoomViewModel(private val roomId: Int) : ViewModel() {

    private val cmTalkService = CMTalkService.instance

    /**
     * Starts with an empty list, so messages.value is never null when the merges below read it.
     */
    val messages: BehaviorRelay<ArrayList<MessageInfo>> = BehaviorRelay.createDefault(arrayListOf())
    val onlineMemberCount: BehaviorRelay<Int> = BehaviorRelay.createDefault(0)
    val stickers: BehaviorRelay<ArrayList<Stickers>> = BehaviorRelay.create()

    private val disposables = CompositeDisposable()

    /**
     * Becomes an empty string when the user service has no guid.
     */
    private val guid: String
        get() = UserService.getInstance().guid ?: ""

    /**
     * Read on every use, so each request picks up the current access token.
     */
    private val jwtToken: String
        get() = KoinJavaComponent.getKoin().get<Setting>(BACKEND2_SETTING).accessToken.createAuthorizationBearer()

    /**
     * Polls the room until it stops; each emission carries the room's whole message list, after
     * the older messages that history loaded.
     */
    fun connect() {
        // Old messages whose id also appears in the room's list are dropped, then the room's list
        // is appended. For example, shown [1,2,3] and room [2,3,4] give [1,2,3,4], where 2 and 3
        // are the room's copies. Because only ids found in the room are removed, history loaded
        // earlier stays ahead of them.
        cmTalkService.getChatMessages(roomId, guid, jwtToken)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ room ->
                messages.accept(ArrayList(messages.value!!.filter { old -> room.messages.none { it.id == old.id } } + room.messages))
                onlineMemberCount.accept(room.onlineMemberCount)
            }, {})
            .addTo(disposables)
    }

    fun post(messageType: PostMessageType) {
        cmTalkService.postMessage(roomId, messageType, guid, jwtToken)
            .subscribe({}, {})
            .addTo(disposables)
    }

    /**
     * Older messages go before the ones already shown.
     */
    fun loadHistory(firstMessageId: Long) {
        // History goes first, then the shown messages whose ids are not in it. For example,
        // history [5,6] and shown [6,7] give [5,6,7], where 6 is the history's copy. If the
        // result's first component is null, the list is left as it was.
        cmTalkService.getHistoryMessage(roomId, firstMessageId, guid, jwtToken)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                result.component1()?.let { history ->
                    messages.accept(ArrayList(history + messages.value!!.filter { old -> history.none { it.id == old.id } }))
                }
            }, {})
            .addTo(disposables)
    }

    fun loadStickers() {
        cmTalkService.getAllStickers(jwtToken)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result -> result.component1()?.let { stickers.accept(it) } }, {})
            .addTo(disposables)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
