/*
 * Implements the black-list use cases in two layers: plain implementations that pass straight
 * through to BlackListRepository, and decorators that wrap any use case of the same interface to
 * exempt channel ids on an ignore list. A decorator takes the inner use case in its constructor,
 * so it can wrap an Impl or another decorator.
 */
package com.privovio.stockauthorityforum.usecase.impl

import com.privovio.stockauthorityforum.repository.model.BlackListRepository
import com.privovio.stockauthorityforum.usecase.model.BlockChannelIdUseCase
import com.privovio.stockauthorityforum.usecase.model.GetBlackListUseCase

class GetBlackListUseCaseImpl(private val repository: BlackListRepository) : GetBlackListUseCase {
    override suspend fun invoke(): Result<List<Long>> = repository.getBlackList()
}

/**
 * Channels on the ignore list are never treated as black-listed.
 */
class GetBlackListUseWithoutIgnoreListDecorator(
    private val ignoreList: List<Long>,
    private val useCase: GetBlackListUseCase
) : GetBlackListUseCase {
    /**
     * A failed inner Result passes through unchanged; only a success is filtered, e.g. [1, 2, 3]
     * with ignore list [2] gives [1, 3].
     */
    override suspend fun invoke(): Result<List<Long>> =
        useCase().map { blackList -> blackList.filterNot { ignoreList.contains(it) } }
}

class BlockChannelIdUseCaseImpl(private val repository: BlackListRepository) : BlockChannelIdUseCase {
    override suspend fun invoke(channelId: Long): Result<Boolean> = repository.blockChannelId(channelId)
}

/**
 * A channel on the ignore list cannot be blocked; asking gives false.
 */
class BlockChannelIdWithoutIgnoreListDecorator(
    private val ignoreList: List<Long>,
    private val useCase: BlockChannelIdUseCase
) : BlockChannelIdUseCase {
    /**
     * An ignored id never reaches the inner use case or the repository.
     */
    override suspend fun invoke(channelId: Long): Result<Boolean> =
        if (ignoreList.contains(channelId)) Result.success(false) else useCase(channelId)
}
