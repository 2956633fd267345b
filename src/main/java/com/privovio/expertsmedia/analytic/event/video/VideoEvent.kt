/*
 * Singleton video analytics event that carries only its name; parameters stay null.
 */
package com.privovio.expertsmedia.analytic.event.video

import com.privovio.expertsmedia.analytic.event.ExpertsMediaEvent

object VideoEvent : ExpertsMediaEvent {

    override val name: String = "VDO_Video_03"

    override val parameters: Map<String, String>? = null
}
