/*
 * Video tab-selection event that reports the chosen tab under the key tab.
 */
package com.privovio.expertsmedia.analytic.event.video

import com.privovio.expertsmedia.analytic.event.ExpertsMediaEvent

data class VideoTabEvent(
    private val tabIndex: Int
) : ExpertsMediaEvent {

    override val name: String = "VDO_VideoTab_03"

    /**
     * tabIndex is shifted by one, so tabIndex 1 becomes videotab_2.
     */
    override val parameters: Map<String, String> = mapOf("tab" to "videotab_${tabIndex + 1}")
}
