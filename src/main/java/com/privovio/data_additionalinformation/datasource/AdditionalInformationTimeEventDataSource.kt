/*
 * Hands non-filter listener subscriptions straight to the time event manager, which keeps the
 * listeners; nothing is stored here.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.data_additionalinformation.model.timeevent.TimeEventManager
import com.privovio.domain_additionalinformation.model.TimeEventListener

/** The commodity time events. */
interface AdditionalInformationTimeEventDataSource {
    fun subscribeNonFilter(listener: TimeEventListener)
    fun unsubscribeNonFilter(listener: TimeEventListener)
}

class AdditionalInformationTimeEventDataSourceImpl(
    private val eventManager: TimeEventManager,
) : AdditionalInformationTimeEventDataSource {
    override fun subscribeNonFilter(listener: TimeEventListener) = eventManager.addNonFilterListener(listener)

    override fun unsubscribeNonFilter(listener: TimeEventListener) = eventManager.removeNonFilterListener(listener)
}
