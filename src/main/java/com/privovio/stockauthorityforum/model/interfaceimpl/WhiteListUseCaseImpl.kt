/*
 * Adapts the injected whitelist inspector chain to the WhiteListUseCase interface. Each invoke
 * call is forwarded to the chain and its WhiteListInspectorResult is returned unchanged.
 */
package com.privovio.stockauthorityforum.model.interfaceimpl

import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult
import com.privovio.community_white_list.usecase.WhiteListInspectorChainUseCase
import com.privovio.stockauthorityforum.model.interfacemodel.WhiteListUseCase

/**
 * 白名單檢查
 */
class WhiteListUseCaseImpl(private val whiteListInspectorChainUseCase: WhiteListInspectorChainUseCase) :
    WhiteListUseCase {
    override suspend fun invoke(): WhiteListInspectorResult {

        // Suspends until the chain finishes, and any exception it throws reaches the caller.
        return whiteListInspectorChainUseCase.invoke()
    }
}
