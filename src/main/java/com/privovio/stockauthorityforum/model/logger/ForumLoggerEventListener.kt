/*
 * Receiver that ForumLogger forwards plain, timed-start and timed-end user events to.
 */
package com.privovio.stockauthorityforum.model.logger

import com.privovio.analytics.user.model.event.UserEvent

interface ForumLoggerEventListener {
    fun onEvent(event: UserEvent)

    fun onTimeEventStart(event: UserEvent)

    fun onTimeEventEnd(event: UserEvent)
}
