/*
 * Notes list event recording the one-based source tab and the note id.
 */
package com.privovio.expertsmedia.analytic.event.article

import com.privovio.expertsmedia.analytic.event.ExpertsMediaEvent

data class NotesListEvent(
    private val tabIndex: Int, private val noteId: String
) : ExpertsMediaEvent {

    override val name: String = "NTS_NotesList_04"

    /**
     * For example, tabIndex 2 and noteId n7 give from = notestab_3 and notestab_id = n7.
     */
    override val parameters: Map<String, String> =
        mapOf("from" to "notestab_${tabIndex + 1}", "notestab_id" to noteId)
}
