package com.privovio.community.model.analytics

import com.orhanobut.logger.Logger
import com.privovio.community.model.analytics.event.CommunityEvent

/**
 * Logs the community screens' analytics events.
 */
object CommunityLogger {
    fun logEvent(event: CommunityEvent) {
        Logger.d("CommunityEvent: ${event.name}")
    }
}
