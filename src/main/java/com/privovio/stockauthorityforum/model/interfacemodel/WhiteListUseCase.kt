/*
 * Callable as a function; suspends until it yields a white list inspection result.
 */
package com.privovio.stockauthorityforum.model.interfacemodel

import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult

interface WhiteListUseCase {
    suspend operator fun invoke(): WhiteListInspectorResult
}
