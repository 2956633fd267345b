/*
 * Registers the app's use-case and helper definitions as singletons in a Koin module handed in by
 * the caller. Invoking this object on a module is the only step it needs.
 */
package cmoney.linenru.stock.di

import org.koin.core.module.Module

internal object UseCaseModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Each single call records a definition object as a singleton. Koin builds it on first
        // request and then shares that one instance, so the order of this list does not fix the
        // order of creation.
        module.apply {
            single(definition = AdPreventUseCaseDefinition)
            single(definition = CustomGroupSettingDefinition)
            single(definition = CustomRemoteConfigDefinition)
            single(definition = RemoteConfigDefinition)
            single(definition = ForumArticleUseCaseDefinition)
            single(definition = StockManagerDefinition)
            single(definition = LectureUseCaseDefinition)
            single(definition = DynamicLinkUseCaseDefinition)
            single(definition = ArticlesUseCaseDefinition)
            single(definition = MediaUseCaseDefinition)
            single(definition = EditImageUseCaseDefinition)
            single(definition = GetCommodityValidTimeUseCaseDefinition)
            single(definition = SubscribeTimeEventNonFilterUseCaseDefinition)
            single(definition = UnsubscribeTimeEventNonFilterUseCaseDefinition)
            single(definition = SubscribeTimeEventUseCaseDefinition)
            single(definition = UnsubscribeTimeEventUseCaseDefinition)
            single(definition = TaiwanMarketIndexValidTimeUseCaseDefinition)
            // Any dependency these definitions resolve through their scope must be registered in
            // the same Koin application, or the first request for that singleton fails.
            single(definition = MarketTrendSignUseCaseDefinition)
        }
    }
}
