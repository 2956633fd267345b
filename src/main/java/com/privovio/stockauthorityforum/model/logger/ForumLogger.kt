/*
 * Holds at most one listener and forwards plain and timed user events to it, dropping events while
 * none is registered.
 */
package com.privovio.stockauthorityforum.model.logger

import com.privovio.analytics.user.model.event.UserEvent

object ForumLogger {

    private var loggerEventListener: ForumLoggerEventListener? = null

    internal fun logEvent(event: UserEvent) {
        loggerEventListener?.onEvent(event)
    }

    internal fun logTimeEventStart(event: UserEvent) {
        loggerEventListener?.onTimeEventStart(event)
    }

    internal fun logTimeEventEnd(event: UserEvent) {
        loggerEventListener?.onTimeEventEnd(event)
    }

    /**
     * Replaces any listener registered before.
     */
    fun registerEventListener(loggerEventListener: ForumLoggerEventListener) {
        this.loggerEventListener = loggerEventListener
    }

    /**
     * Afterwards every log call does nothing until a new listener is registered.
     */
    fun removeEventListener() {
        loggerEventListener = null
    }

}
