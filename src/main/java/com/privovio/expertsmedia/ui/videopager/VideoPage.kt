/*
 * Describes which video list a page shows: a remote source whose pageId is built from its filters,
 * or the collection page, which takes no parameters.
 */
package com.privovio.expertsmedia.ui.videopager

import com.privovio.expertsmedia.domain.video.cmoney.entity.ChargeType
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

sealed interface VideoPage {
    sealed interface RemoteSource : VideoPage {
        val pageId: String

        data class Cmoney(
            val tagIdList: List<Int> = emptyList(),
            val chargeType: ChargeType = ChargeType.ALL,
            val duration: Duration = 3.toDuration(DurationUnit.DAYS),
        ) : RemoteSource {
            /**
             * Duration is left out of the id, so pages that differ only in duration share one;
             * tags [1, 2] with ALL give "CMoney_[1, 2]_ALL" through List.toString.
             */
            override val pageId: String = "CMoney_${tagIdList}_${chargeType.name}"
        }

        data class Youtube(
            val youtubeChannelId: String,
            val duration: Duration = 3.toDuration(DurationUnit.DAYS),
        ) : RemoteSource {
            override val pageId: String = "Youtube_${youtubeChannelId}"
        }

        data class LiveStream(
            val chargeType: ChargeType = ChargeType.ALL,
            val duration: Duration = 3.toDuration(DurationUnit.DAYS),
        ) : RemoteSource {
            override val pageId: String = "LiveStream_${chargeType.name}"
        }
    }

    /**
     * Not a RemoteSource, so it carries no pageId.
     */
    object Collection : VideoPage
}
