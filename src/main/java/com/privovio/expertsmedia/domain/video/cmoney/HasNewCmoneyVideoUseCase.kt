/*
 * Contract for asking whether a page has a newer video of a charge type released within a
 * duration.
 */
package com.privovio.expertsmedia.domain.video.cmoney

import com.privovio.expertsmedia.domain.video.cmoney.entity.ChargeType
import kotlin.time.Duration

interface HasNewCmoneyVideoUseCase {
    suspend operator fun invoke(
        pageId: String,
        chargeType: ChargeType,
        duration: Duration
    ): Boolean
}
