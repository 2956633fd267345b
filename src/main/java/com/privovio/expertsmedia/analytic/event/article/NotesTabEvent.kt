/*
 * Notes tab-selection event that reports the chosen tab under the key tab.
 */
package com.privovio.expertsmedia.analytic.event.article

import com.privovio.expertsmedia.analytic.event.ExpertsMediaEvent

data class NotesTabEvent(
    private val tabIndex: Int
) : ExpertsMediaEvent {

    override val name: String = "NTS_NotesTab_04"

    /**
     * tabIndex is shifted by one, so tabIndex 1 becomes notestab_2.
     */
    override val parameters: Map<String, String> = mapOf("tab" to "notestab_${tabIndex + 1}")
}
