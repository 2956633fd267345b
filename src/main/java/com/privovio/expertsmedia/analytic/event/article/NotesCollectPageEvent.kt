/*
 * Singleton analytics event for the notes collect page, which has no parameters.
 */
package com.privovio.expertsmedia.analytic.event.article

import com.privovio.expertsmedia.analytic.event.ExpertsMediaEvent

object NotesCollectPageEvent : ExpertsMediaEvent {

    override val name: String = "NTS_NotesCollectPage_04"

    /**
     * Null rather than an empty map, so callers must handle a missing map.
     */
    override val parameters: Map<String, String>? = null
}
