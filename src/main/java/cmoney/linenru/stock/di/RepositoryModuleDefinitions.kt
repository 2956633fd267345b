package cmoney.linenru.stock.di

import com.privovio.cunstomgroup.di.CUSTOM_GROUP_STOCK_KEY_NAME_REPOSITORY
import org.koin.dsl.module

/**
 * The same repositories as [repositoryModule] (which MyApplication loads), through the same
 * definitions; not loaded beside it. Each single is built on first request and then shared; every bare get() resolves by constructor
 * parameter type, which must be registered in a loaded module.
 */
val repositoryModuleDefinitions = module {
    single(definition = UserServiceDefinition)
    single(definition = GsonDefinition)
    single(definition = ForumArticleRepositoryDefinition)
    // Only reachable with this qualifier; an unqualified lookup for KeyNameRepository will not
    // find it.
    single(CUSTOM_GROUP_STOCK_KEY_NAME_REPOSITORY, definition = GetKeyNameRepositoryDefinition)
    single(definition = RealTimeAfterMarketRepositoryDefinition)
    single(definition = KChartRepositoryDefinition)
    single(definition = FavoriteRepositoryDefinition)
    single(definition = ArticleRepositoryDefinition)
    single(definition = LectureRepositoryDefinition)
}
