/*
 * Contract for blocking a channel by id, with the outcome wrapped in Result<Boolean>.
 */
package com.privovio.stockauthorityforum.usecase.model

import kotlin.Result

interface BlockChannelIdUseCase {
    suspend operator fun invoke(channelId: Long): Result<Boolean>
}
