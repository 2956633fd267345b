/*
 * Singleton notes analytics event that carries only its name; parameters stay null.
 */
package com.privovio.expertsmedia.analytic.event.article

import com.privovio.expertsmedia.analytic.event.ExpertsMediaEvent

object NotesEvent : ExpertsMediaEvent {

    override val name: String = "NTS_Notes_04"

    override val parameters: Map<String, String>? = null
}
