/*
 * Contract for asking whether a page has a newer live stream of a charge type released within a
 * duration.
 */
package com.privovio.expertsmedia.domain.video.cmoney

import com.privovio.expertsmedia.domain.video.cmoney.entity.ChargeType
import kotlin.time.Duration

interface HasNewCmoneyLiveStreamUseCase {
    suspend operator fun invoke(
        pageId: String,
        chargeType: ChargeType,
        duration: Duration
    ): Boolean
}
