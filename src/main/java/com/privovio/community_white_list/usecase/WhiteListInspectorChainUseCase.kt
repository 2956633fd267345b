/*
 * Runs the white-list chain and answers its decision for the member.
 */
package com.privovio.community_white_list.usecase

import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult

interface WhiteListInspectorChainUseCase {
    suspend operator fun invoke(): WhiteListInspectorResult
}
