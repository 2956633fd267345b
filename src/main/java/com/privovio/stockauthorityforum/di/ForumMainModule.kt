/*
 * Builds the forum feature's object graph with Koin. A ForumUseCase is a ForumUseCaseImpl that
 * fetches 15 items per fetch, wrapped in WithoutBlackListDecorator. That decorator's
 * GetBlackListUseCase is in turn a GetBlackListUseCaseImpl wrapped with the caller's ignore list.
 * Every binding is a factory, so each resolution constructs new instances down to the cache.
 */
package com.privovio.stockauthorityforum.di

import com.privovio.stockauthorityforum.model.interfaceimpl.WhiteListUseCaseImpl
import com.privovio.stockauthorityforum.model.interfacemodel.WhiteListUseCase
import com.privovio.stockauthorityforum.repository.impl.BlackListRepositoryImpl
import com.privovio.stockauthorityforum.repository.impl.ForumCacheImpl
import com.privovio.stockauthorityforum.repository.impl.ForumRepositoryImpl
import com.privovio.stockauthorityforum.repository.model.BlackListRepository
import com.privovio.stockauthorityforum.repository.model.ForumCache
import com.privovio.stockauthorityforum.repository.model.ForumRepository
import com.privovio.stockauthorityforum.usecase.impl.BlockChannelIdUseCaseImpl
import com.privovio.stockauthorityforum.usecase.impl.BlockChannelIdWithoutIgnoreListDecorator
import com.privovio.stockauthorityforum.usecase.impl.ForumUseCaseImpl
import com.privovio.stockauthorityforum.usecase.impl.GetBlackListUseCaseImpl
import com.privovio.stockauthorityforum.usecase.impl.GetBlackListUseWithoutIgnoreListDecorator
import com.privovio.stockauthorityforum.usecase.impl.WithoutBlackListDecorator
import com.privovio.stockauthorityforum.usecase.model.BlockChannelIdUseCase
import com.privovio.stockauthorityforum.usecase.model.ForumUseCase
import com.privovio.stockauthorityforum.usecase.model.GetBlackListUseCase
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val forumMainModule = module {
    // Callers must resolve this with parametersOf(ignoreList), because the destructured parameter
    // is required.
    factory<ForumUseCase> { (ignoreList: List<Long>) ->
        val impl = ForumUseCaseImpl(
            forumRepository = get(),
            fetchCount = 15,
            whiteListUseCase = get()
        )
        // The same ignoreList is passed on, so the blacklist lookup used by the decorator is built
        // from the list the forum caller supplied.
        val useCase: GetBlackListUseCase = get(parameters = { parametersOf(ignoreList) })
        WithoutBlackListDecorator(
            forumUseCase = impl,
            getBlackListUseCase = useCase
        )
    }
    factory<GetBlackListUseCase> { (ignoreList: List<Long>) ->
        GetBlackListUseWithoutIgnoreListDecorator(
            ignoreList = ignoreList,
            useCase = GetBlackListUseCaseImpl(repository = get())
        )
    }
    factory<BlackListRepository> {
        BlackListRepositoryImpl(get())
    }
    // Applies the ignore-list wrapping used for GetBlackListUseCase to BlockChannelIdUseCaseImpl,
    // and likewise needs an ignoreList parameter.
    factory<BlockChannelIdUseCase> { (ignoreList: List<Long>) ->
        BlockChannelIdWithoutIgnoreListDecorator(
            ignoreList = ignoreList, useCase = BlockChannelIdUseCaseImpl(
                repository = get()
            )
        )
    }
    factory<WhiteListUseCase> {
        WhiteListUseCaseImpl(
            whiteListInspectorChainUseCase = get()
        )
    }
    factory<ForumRepository> {
        ForumRepositoryImpl(
            commonWeb = get(),
            oceanWeb = get(),
            mobileOceanWeb = get(),
            forumCache = get()
        )
    }
    // Because this is a factory, each ForumRepositoryImpl built above receives a newly constructed
    // ForumCacheImpl rather than a shared instance.
    factory<ForumCache> {
        ForumCacheImpl()
    }
}
