/*
 * Wraps the chat backend's room, message and sticker requests in a process-wide singleton, and
 * each call stores the supplied token as the client's Authorization header before sending. Most
 * calls just share the client's observable. getChatMessages instead runs a polling loop: a
 * BehaviorRelay holding the room triggers either a first-load or a new-messages request, and each
 * result is fed back into the relay until the room is marked to stop polling. A room named by the
 * configuration is kept in memory, so its loaded messages and fetched history carry over between
 * calls.
 */
package com.lorvono.android.cmoney.client.service

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.result.Result
import com.github.kittinunf.result.success
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorvono.android.cmoney.client.model.MessageInfo
import com.lorvono.android.cmoney.client.model.Room
import com.lorvono.android.cmoney.client.model.Stickers
import com.lorvono.android.cmoney.client.network.ApiClient
import com.lorvono.android.cmoney.client.service.manager.APIClientManager
import com.lorvono.android.cmoney.client.service.requests.GetAllStickersRequest
import com.lorvono.android.cmoney.client.service.requests.GetHistoryMessageRequest
import com.lorvono.android.cmoney.client.service.requests.GetNewMessagesRequest
import com.lorvono.android.cmoney.client.service.requests.GetRoomBeginningMessagesRequest
import com.lorvono.android.cmoney.client.service.requests.IISAuthFailException
import com.lorvono.android.cmoney.client.service.requests.JoinRoomRequest
import com.lorvono.android.cmoney.client.service.requests.PostMessageRequest
import com.lorvono.android.cmoney.client.service.requests.PostMessageType
import com.lorvono.android.manager.SharedManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlin.collections.ArrayList

class CMTalkService private constructor(): SharedManager.SharedProtocol {
    private val client: ApiClient by lazy { ApiClient.getInstance() }
    /**
     * Cached room for the configured chat room ID, or null when the configuration has none; it is
     * read only when the singleton is built, so clear() is needed to pick up a changed ID.
     */
    private var appChatRoom: Room? = null

    init {
        APIClientManager.getSharedManager().configuration.appChatRoomID?.let {
            appChatRoom = Room(it)
        }
    }

    /**
     * Stored on the shared client, so the token applies to every later request until another call
     * replaces it.
     */
    private fun setJwtToken(jwtToken: String) {
        client.baseHeaders["Authorization"] = jwtToken
    }

    fun joinRoom(roomID: Int, guid: String, jwtToken: String): Observable<Result<Boolean, FuelError>> {
        val request = JoinRoomRequest(roomID, guid)
        setJwtToken(jwtToken)
        return client.post(request).share()
    }

    /**
     * Emits the room only when new data arrived: after a successful first load, or when a poll
     * returns a different statusCode. For example, sending 5 and receiving 7 emits, while
     * receiving 5 again does not emit but still polls again. Completes once isStopPolling is set.
     */
    fun getChatMessages(roomID: Int, guid: String, jwtToken: String): Observable<Room> {
        val room = appChatRoom?.let {
            if (roomID == it.roomID) {
                it
            } else {
                Room(roomID)
            }
        } ?: Room(roomID)
        setJwtToken(jwtToken)

        return Observable.create<Room> { emitter ->
            val disposeBag = CompositeDisposable()
            // Disposing stops the polling chain and any join request started inside it.
            emitter.setCancellable { disposeBag.clear() }
            // A reused configured room that already holds messages is emitted before any network
            // result.
            if (room.messages.isNotEmpty()) {
                emitter.onNext(room)
            }

            val relay: BehaviorRelay<Room> = BehaviorRelay.createDefault(room)
            var isSuccess = false
            relay.subscribe().addTo(disposeBag)

            relay
                    .flatMap { roomData ->
                        when (roomData.statusCode) {
                            // statusCode 0 means nothing has been loaded yet, so the beginning
                            // messages are fetched instead of polling for new ones.
                            0 -> {
                                val r = GetRoomBeginningMessagesRequest(roomID, guid)
                                client.post(r).share().map { result ->
                                        when (result) {
                                            is Result.Success -> {
                                                val value = result.value
                                                if (!value.isJoin) {
                                                    // Fire-and-forget join, whose disposal is tied to
                                                    // this stream.
                                                    joinRoom(roomID, guid, jwtToken).subscribe().addTo(disposeBag)
                                                }
                                                isSuccess = true
                                                value
                                            }
                                            is Result.Failure -> {
                                                // A failed first load ends the stream without
                                                // emitting the room.
                                                room.isStopPolling = true
                                                room
                                            }
                                        }
                                    }
                            }
                            else -> {
                                // The last known statusCode tells the server which messages are
                                // already held.
                                val r = GetNewMessagesRequest(listOf(roomID), listOf(relay.value!!.statusCode), guid)
                                client.post(r).map { result ->
                                    val value = relay.value!!
                                    when (result) {
                                        is Result.Success -> {
                                            val r = result.value
                                            value.isStopPolling = r.isStopPolling
                                            // If the response lacks this room, nothing is emitted
                                            // and the unchanged room is polled again, unless the
                                            // server asked to stop.
                                            val data = r.rooms.firstOrNull { it.id == roomID } ?: return@map value
                                            // Must be compared before statusCode is overwritten on
                                            // the next line.
                                            isSuccess = relay.value!!.statusCode != data.statusCode
                                            value.statusCode = data.statusCode
                                            value.onlineMemberCount = data.onlineMemberCount
                                            value.addUnReadMessages(data.unreadMessages)
                                            return@map value
                                        }
                                        is Result.Failure -> {
                                            // Only this exception stops polling; other failures
                                            // return the room unchanged, so the request is
                                            // retried.
                                            if (result.error.exception is IISAuthFailException) {
                                                value.isStopPolling = true
                                            }
                                        }
                                    }
                                    value
                                }

                            }
                        }
                    }
                    .subscribe { roomData ->
                        if (isSuccess) {
                            emitter.onNext(roomData)
                            isSuccess = false
                        }

                        if (roomData.isStopPolling) {
                            emitter.onComplete()
                        } else {
                            // Feeding the room back into the relay triggers the next flatMap
                            // request.
                            relay.accept(roomData)
                        }
                    }
                    .addTo(disposeBag)
        }.share()
    }

    fun postMessage(roomID: Int, messageType: PostMessageType, guid: String, jwtToken: String): Observable<Result<Boolean, FuelError>> {
        val request = PostMessageRequest(roomID, messageType, guid)
        setJwtToken(jwtToken)
        // Messages carrying a multipart body are uploaded; others go as a plain post.
        return if (request.multipartBody() != null) {
            client.upload(request).share()
        } else {
            client.post(request).share()
        }
    }

    fun getHistoryMessage(roomID: Int, firstMessageID: Long, guid: String, jwtToken: String): Observable<Result<ArrayList<MessageInfo>, FuelError>> {
        val request = GetHistoryMessageRequest(roomID, firstMessageID, guid)
        setJwtToken(jwtToken)
        // Successful history is merged only into the cached configured room; history for other
        // rooms is just passed through.
        return client.post(request).doOnNext { result ->
            result.success { messages ->
                appChatRoom?.let {
                    if (roomID == it.roomID) {
                        it.addHistoryMessages(messages)
                    }
                }
            }
        }.share()
    }

    fun getAllStickers(jwtToken: String): Observable<Result<ArrayList<Stickers>, FuelError>> {
        val request = GetAllStickersRequest()
        setJwtToken(jwtToken)
        return client.post(request).share()
    }

    /**
     * Dropping the instance makes the next access build a fresh service that re-reads the
     * configured room ID.
     */
    override fun clear() {
        privateInstance = null
    }

    companion object {
        private var privateInstance: CMTalkService? = null

        /**
         * Created on first access and added to SharedManager's sharedInstances list.
         */
        val instance: CMTalkService
            get() {
                if (privateInstance == null) {
                    privateInstance =
                            CMTalkService()
                    SharedManager.getInstance().sharedInstances.add(privateInstance!!)
                }
                return privateInstance!!
            }
    }
}
