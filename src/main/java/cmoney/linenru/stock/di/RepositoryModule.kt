/*
 * Declares one string qualifier and two Koin modules. repositoryModule registers repository
 * singletons from definition objects, and useCaseModule passes itself to UseCaseModule.
 */
package cmoney.linenru.stock.di

import com.privovio.cunstomgroup.di.CUSTOM_GROUP_STOCK_KEY_NAME_REPOSITORY
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

val STOCK_DATA_REPOSITORY: StringQualifier = named("STOCK_DATA_REPOSITORY")

/**
 * Each single is built on its first lookup and then shared by every consumer in this Koin context.
 */
val repositoryModule: Module = module {

    single(definition = UserServiceDefinition)

    single(definition = GsonDefinition)

    single(definition = ForumArticleRepositoryDefinition)

    // This is the only qualified single here, so consumers must request it with
    // CUSTOM_GROUP_STOCK_KEY_NAME_REPOSITORY.
    single(CUSTOM_GROUP_STOCK_KEY_NAME_REPOSITORY, definition = GetKeyNameRepositoryDefinition)

    single(definition = RealTimeAfterMarketRepositoryDefinition)

    single(definition = KChartRepositoryDefinition)

    single(definition = FavoriteRepositoryDefinition)

    single(definition = ArticleRepositoryDefinition)

    single(definition = LectureRepositoryDefinition)
}

val useCaseModule: Module = module {
    // UseCaseModule receives the module being built as its argument.
    UseCaseModule(this)
}

