// Stand-in for the maker's real-time market data domain: the listener interfaces the app implements
// to receive real-time (websocket) pushes and the first full answer after subscribing.
package com.privovio.domain_additionalinformation.model

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import com.privovio.domain_additionalinformation.data.Signal
import kotlin.reflect.KClass

/** A listener registered with the real-time (websocket) provider. */
interface AdditionalInformationWebSocketListener {
    /** The subscription is active. */
    fun onSubscribed()

    /** The subscription could not be made (e.g. no connection); the caller may retry. */
    fun onSubscribeFailed()

    /** Fetching the first answer failed. */
    fun onError(throwable: Throwable)

    /** One real-time push. */
    fun onInformation(information: AdditionalInformation)
}

/** Listens to every item of one type. */
interface AdditionalInformationAllListener : AdditionalInformationWebSocketListener {
    fun onLatest(data: List<AdditionalInformation>)
}

/** Listens to the items of one type that match a target. */
interface AdditionalInformationTargetListener : AdditionalInformationWebSocketListener {
    fun onLatest(data: List<AdditionalInformation>)
}

/** Listens to the answers of one other-query. */
interface AdditionalInformationOtherQueryListener : AdditionalInformationWebSocketListener {
    fun onLatest(data: List<AdditionalInformation>)
}

/** Listens to one signal channel; [onLatest] gets the signals keyed by channel. */
interface AdditionalInformationSignalListener : AdditionalInformationWebSocketListener {
    fun onLatest(data: Map<String, List<Signal>>)
}

/**
 * Time events of commodities: [onEvent] tells that the valid time of [commKey] (type [kClass]) has
 * changed or passed; the others tell which point of a commodity's trading day was reached.
 */
interface TimeEventListener {
    fun onEvent(kClass: KClass<*>, commKey: String) {}
    suspend fun onOpen(typeKClass: KClass<*>, data: CommodityValidTime) {}
    suspend fun onClose(typeKClass: KClass<*>, data: CommodityValidTime) {}
    suspend fun onLiquidate(typeKClass: KClass<*>, data: CommodityValidTime) {}
    suspend fun onExpire(typeKClass: KClass<*>, data: CommodityValidTime) {}
}
