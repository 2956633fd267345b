/*
 * Video collect event that reports its source tab as a one-based label.
 */
package com.privovio.expertsmedia.analytic.event.video

import com.privovio.expertsmedia.analytic.event.ExpertsMediaEvent

data class VideoCollectEvent(
    private val tabIndex: Int, private val videoId: String
) : ExpertsMediaEvent {

    override val name: String = "VDO_VideoCollect_03"

    /**
     * tabIndex is zero-based, so tabIndex 0 yields from = videotab_1; videoId never appears in the
     * parameters.
     */
    override val parameters: Map<String, String> = mapOf("from" to "videotab_${tabIndex + 1}")
}
