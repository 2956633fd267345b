package cmoney.linenru.stock.di

import cmoney.linenru.stock.model.AdPreventUseCase
import cmoney.linenru.stock.model.ForumArticleUseCase
import cmoney.linenru.stock.module.CustomRemoteConfig
import cmoney.linenru.stock.service.manager.StockManager
import cmoney.linenru.stock.usecase.ArticlesUseCase
import cmoney.linenru.stock.usecase.DynamicLinkUseCase
import cmoney.linenru.stock.usecase.EditImageUseCase
import cmoney.linenru.stock.usecase.LectureUseCase
import cmoney.linenru.stock.usecase.MarketTrendSignUseCase
import cmoney.linenru.stock.usecase.MediaUseCase
import cmoney.linenru.stock.usecase.TaiwanMarketIndexValidTimeUseCase

import com.privovio.cunstomgroup.model.setting.CustomGroupSetting
import com.privovio.domain_additionalinformation.usecase.GetCommodityValidTimeUseCase
import com.privovio.domain_additionalinformation.usecase.SubscribeTimeEventNonFilterUseCase
import com.privovio.domain_additionalinformation.usecase.SubscribeTimeEventUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeTimeEventNonFilterUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeTimeEventUseCase
import com.privovio.remoteconfig_library.RemoteConfigImpl

import org.koin.core.module.Module

/**
 * Every entry is a Koin single, so one shared instance per container, built lazily on first
 * request rather than when this runs.
 */
internal object UseCaseModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.apply {
            single { AdPreventUseCase() }
            single { CustomGroupSetting() }
            single { CustomRemoteConfig(get()) }
            single { RemoteConfigImpl(get()) }
            single { ForumArticleUseCase(get()) }
            // Each get() is resolved by the constructor parameter's type on first request, so
            // declaration order here does not matter; a missing definition fails then, not at
            // startup.
            single { StockManager(get(), get(), get(), get(), get(), get()) }
            single { LectureUseCase() }
            single { DynamicLinkUseCase(get()) }
            single { ArticlesUseCase() }
            single { MediaUseCase() }
            single { EditImageUseCase() }
            single { GetCommodityValidTimeUseCase() }
            single { SubscribeTimeEventNonFilterUseCase() }
            single { UnsubscribeTimeEventNonFilterUseCase() }
            single { SubscribeTimeEventUseCase() }
            single { UnsubscribeTimeEventUseCase() }
            single { TaiwanMarketIndexValidTimeUseCase() }
            single { MarketTrendSignUseCase(get(), get(), get(), get()) }
        }
    }
}
