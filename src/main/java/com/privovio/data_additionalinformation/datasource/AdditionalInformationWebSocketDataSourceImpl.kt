/*
 * Keeps one shared websocket for all real-time additional information, turning registrations and
 * subscriptions into subscribe frames and fanning pushed rows out to them. register and subscribe
 * record interest under lock and call connectLocked, which creates the connection when none
 * exists; while it is still connecting, onOpened later sends one frame per wanted type and tells
 * the waiting listeners. Incoming frames pass through the unlimited frames channel to a single
 * coroutine that parses and delivers them in order. A broken connection drops and fails every
 * subscription, while receivers stay and are subscribed again on the next connection.
 */
package com.privovio.data_additionalinformation.datasource

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.data_additionalinformation.datasource.websocket.WebSocketCallback
import com.privovio.data_additionalinformation.datasource.websocket.WebSocketDataSource
import com.privovio.data_additionalinformation.datasource.websocket.WebSocketFactory
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.AdditionalInformationSocketReceiver
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlin.reflect.KClass

/**
 * The real-time provider over one websocket to [request]'s URL, opened on the first subscription or
 * registration and opened again by the next one after it broke. Pushes are handed on in arrival
 * order.
 */
class AdditionalInformationWebSocketDataSourceImpl(
    private val additionalInformationConfigHelper: AdditionalInformationConfigHelper,
    private val webSocketFactory: WebSocketFactory,
    private val request: Request,
    private val setting: Setting,
    private val okHttpClient: OkHttpClient,
    dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
) : AdditionalInformationWebSocketDataSource {

    /**
     * One listener's interest in one type; null targets means every target.
     */
    private class Subscription(
        val listener: AdditionalInformationWebSocketListener,
        val kClass: KClass<*>,
        val targets: List<String>?,
    )

    private val gson = Gson()
    /**
     * Guards receivers, subscriptions, connection and isOpen, which callers' threads and the
     * connection's callbacks both touch.
     */
    private val lock = Any()
    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.io())
    /**
     * Receivers per type, each instance held once; a receiver always wants every target.
     */
    private val receivers = mutableMapOf<KClass<*>, MutableList<AdditionalInformationSocketReceiver>>()
    private val subscriptions = mutableListOf<Subscription>()
    private var connection: WebSocketDataSource? = null
    private var isOpen = false

    /** Raw frames, handled one at a time in arrival order. */
    private val frames = Channel<String>(Channel.UNLIMITED).also { channel ->
        scope.launch {
            for (frame in channel) {
                // A frame that fails to parse or deliver is dropped, so the loop keeps serving
                // later frames.
                runCatching { dispatch(frame) }
            }
        }
    }

    override fun register(source: KClass<*>, receiver: AdditionalInformationSocketReceiver) {
        synchronized(lock) {
            val list = receivers.getOrPut(source) { mutableListOf() }
            if (list.none { it === receiver }) list.add(receiver)
            // When already open, the type is sent again at once, now with all targets since a
            // receiver exists; otherwise onOpened sends it.
            if (connectLocked()) sendSubscribeLocked(source)
        }
    }

    override fun subscribe(
        listener: AdditionalInformationWebSocketListener,
        kClass: KClass<*>,
        targets: List<String>?
    ) {
        synchronized(lock) {
            // Replaces any earlier subscription of this listener instance to this type, so a new
            // target list supersedes the old one instead of adding to it.
            subscriptions.removeAll { it.listener === listener && it.kClass == kClass }
            subscriptions.add(Subscription(listener, kClass, targets))
            // While still connecting, onSubscribed is left to onOpened.
            if (connectLocked()) {
                sendSubscribeLocked(kClass)
                listener.onSubscribed()
            }
        }
    }

    override fun unsubscribe(listener: AdditionalInformationWebSocketListener, kClass: KClass<*>) {
        synchronized(lock) {
            val removed = subscriptions.removeAll { it.listener === listener && it.kClass == kClass }
            // Resending recomputes the union from what is left and becomes an unsubscribe frame
            // when nobody wants the type; while closed nothing is sent, and onOpened sends only
            // types still wanted.
            if (removed && isOpen) sendSubscribeLocked(kClass)
        }
    }

    /** Starts connecting when there is no connection; true when it is already open. */
    private fun connectLocked(): Boolean {
        if (connection == null) {
            // onOpen and onClosed take the lock, while messages are only queued, so parsing and
            // delivery never run in the connection's callback.
            connection = webSocketFactory.create(okHttpClient, request, object : WebSocketCallback {
                override fun onOpen() {
                    onOpened()
                }

                override fun onMessage(text: String) {
                    frames.trySend(text)
                }

                override fun onClosed(error: Throwable?) {
                    onBroken()
                }
            })
        }
        // False while connecting; the subscribe is then sent by onOpened.
        return isOpen
    }

    private fun onOpened() {
        synchronized(lock) {
            isOpen = true
            (receivers.keys + subscriptions.map { it.kClass }).distinct().forEach { sendSubscribeLocked(it) }
            // Every current subscription hears onSubscribed here, because subscribe told none of
            // them while the connection was not open.
            subscriptions.forEach { it.listener.onSubscribed() }
        }
    }

    private fun onBroken() {
        val dropped = synchronized(lock) {
            isOpen = false
            // Clearing connection lets the next register or subscribe open a fresh one; receivers
            // are kept and subscribed again then.
            connection = null
            subscriptions.toList().also { subscriptions.clear() }
        }
        // Listeners are called from the snapshot after the lock is released, so they may subscribe
        // again at once.
        dropped.forEach { it.listener.onSubscribeFailed() }
    }

    /**
     * Asks for type [kClass] with the union of every interested party's targets (all targets when any
     * of them wants all), or stops it when nobody is interested any more.
     */
    private fun sendSubscribeLocked(kClass: KClass<*>) {
        // Throws for a type with no config, and the exception reaches the caller of register,
        // subscribe or unsubscribe.
        val config = additionalInformationConfigHelper.requireConfig(kClass)
        val interested = subscriptions.filter { it.kClass == kClass }
        val message = JsonObject()
        message.addProperty("type", config.name)
        if (interested.isEmpty() && receivers[kClass].isNullOrEmpty()) {
            message.addProperty("action", "unsubscribe")
        } else {
            message.addProperty("action", "subscribe")
            // Example: A wants ["a","b"], B wants ["b"], no receiver: targets ["a","b"]; one
            // subscription with null targets or any receiver makes targets null.
            val wantsAll = receivers[kClass].orEmpty().isNotEmpty() || interested.any { it.targets == null }
            message.add(
                "targets",
                if (wantsAll) null else gson.toJsonTree(interested.flatMap { it.targets.orEmpty() }.distinct())
            )
            // The column order sent here is the cell order the type's parser reads in each pushed
            // row.
            message.add("columns", gson.toJsonTree(config.propertyList))
        }
        connection?.send(gson.toJson(message))
    }

    private suspend fun dispatch(frame: String) {
        val json = JsonParser.parseString(frame).asJsonObject
        // Frames naming an unknown type are ignored.
        val config = additionalInformationConfigHelper.findConfigByName(json.get("type").asString) ?: return
        // JSON null cells become empty strings before the parser sees the row.
        val items = json.getAsJsonArray("rows").map { row ->
            config.parser.parse(row.asJsonArray.map { if (it.isJsonNull) "" else it.asString })
        }
        // Snapshots are taken under the lock and delivery runs outside it, so callbacks may change
        // subscriptions meanwhile.
        val (listeners, typeReceivers) = synchronized(lock) {
            subscriptions.filter { it.kClass == config.kClass }.toList() to
                receivers[config.kClass].orEmpty().toList()
        }
        // Each item goes to every receiver of its type, and to a listener only when it wants all
        // targets or the item's target is in its list.
        items.forEach { information ->
            typeReceivers.forEach { it.onInformation(information) }
            val target = config.targetFinder.getTarget(information)
            listeners
                .filter { it.targets == null || target in it.targets }
                .forEach { it.listener.onInformation(information) }
        }
    }
}
