package com.privovio.data_additionalinformation.datasource

import com.privovio.data_additionalinformation.model.AdditionalInformationSocketReceiver
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import kotlin.reflect.KClass

/**
 * The real-time provider. Wire protocol (JSON text frames):
 * - client: {"action":"subscribe","type":<type name>,"targets":[...] or null for all,"columns":[...]}
 *   (sent again whenever the set of targets of a type changes) and {"action":"unsubscribe","type":..}
 * - server: {"type":<type name>,"rows":[[cell, ...], ...]}, each row's cells in the order of "columns".
 */
interface AdditionalInformationWebSocketDataSource {
    /** Every push of type [source] goes to [receiver] from now on. */
    fun register(source: KClass<*>, receiver: AdditionalInformationSocketReceiver)

    /**
     * Pushes of [kClass] whose target is one of [targets] (all of them when null) go to [listener],
     * which hears onSubscribed once the subscription is sent and onSubscribeFailed if the connection
     * cannot be made or breaks; it is then dropped and may subscribe again.
     */
    fun subscribe(listener: AdditionalInformationWebSocketListener, kClass: KClass<*>, targets: List<String>?)

    fun unsubscribe(listener: AdditionalInformationWebSocketListener, kClass: KClass<*>)
}
