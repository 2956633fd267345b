/*
 * Contract for fetching the blacklist as a Result holding a list of Long ids.
 */
package com.privovio.stockauthorityforum.usecase.model

import kotlin.Result

interface GetBlackListUseCase {
    suspend operator fun invoke(): Result<List<Long>>
}
