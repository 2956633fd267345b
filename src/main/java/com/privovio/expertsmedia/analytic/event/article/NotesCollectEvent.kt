/*
 * Notes collect event that reports its source tab as a one-based label.
 */
package com.privovio.expertsmedia.analytic.event.article

import com.privovio.expertsmedia.analytic.event.ExpertsMediaEvent

data class NotesCollectEvent(
   private val tabIndex: Int, private val noteId: String
) : ExpertsMediaEvent {

    override val name: String = "NTS_NotesCollect_04"

    /**
     * tabIndex is zero-based, so tabIndex 0 yields from = notestab_1; noteId never appears in the
     * parameters.
     */
    override val parameters: Map<String, String> = mapOf("from" to "notestab_${tabIndex + 1}")
}
