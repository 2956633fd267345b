package cmoney.linenru.stock.di

import androidx.lifecycle.LifecycleOwner
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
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

    single(definition = GetKeyNameRepositoryDefinition)

    single(definition = RealTimeAfterMarketRepositoryDefinition)

    single(definition = KChartRepositoryDefinition)

    single(definition = FavoriteRepositoryDefinition)

    single(definition = ArticleRepositoryDefinition)

    single(definition = LectureRepositoryDefinition)
}

val useCaseModule: Module = module {

}


val viewModelModule: Module = module {

    // factory yields a new instance on every lookup; the qualified lookup needs a
    // PRICE_CHANGE_PERIOD definition registered elsewhere.
    factory {
        QuoteViewModel(get(PRICE_CHANGE_PERIOD))
    }

    factory {
        TotalViewModel(get())
    }

    viewModel {
        ArticleListViewModel(get())
    }

    viewModel {
        // androidApplication() throws unless an Android context was passed when Koin started.
        LectureViewModel(get(), androidApplication())
    }

    viewModel {
        LectureArticleViewModel(get(), androidApplication())
    }

    // Callers pass the owner through parametersOf, and it may be null.
    factory { (owner: LifecycleOwner?) ->
        NewsArticleViewModel(get(), owner)
    }

    viewModel {
        FavoriteGroupArticlesViewModel(get(), androidApplication())
    }

    viewModel {
        FavoriteGroupEditViewModel(androidApplication())
    }

    viewModel {
        ArticleViewModel(get())
    }

    viewModel { (articleId: String) ->
        ArticleArticleViewModel(get(), articleId)
    }

    // Parameters bind by position, so parametersOf must give stockId before stockName.
    viewModel { (stockId: String, stockName: String) ->
        StockDialogViewModel(get(), get(), get(), stockId, stockName)
    }

    viewModel {
        SearchViewModel(androidApplication(), get())
    }

    viewModel {
        StockViewModel(get(), get())
    }
}
