/*
 * Parcelable receiver for forum events, given the screen node they came from, possibly null.
 */
package com.privovio.stockauthorityforum.model.logger

import android.os.Parcelable
import com.privovio.stockauthorityforum.model.logger.event.ForumEvent

interface ForumLoggerListener : Parcelable {
    fun logForumEvent(event: ForumEvent, node: AnalyzeNode?)
}
