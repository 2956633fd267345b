/*
 * Video list event recording the one-based source tab and the video id.
 */
package com.privovio.expertsmedia.analytic.event.video

import com.privovio.expertsmedia.analytic.event.ExpertsMediaEvent

data class VideoListEvent(
    private val tabIndex: Int, private val videoId: String
) : ExpertsMediaEvent {

    override val name: String = "VDO_VideoList_03"

    /**
     * For example, tabIndex 2 and videoId v7 give from = videotab_3 and video_id = v7.
     */
    override val parameters: Map<String, String> =
        mapOf("from" to "videotab_${tabIndex + 1}", "video_id" to videoId)
}
