package cmoney.linenru.stock.di

import cmoney.linenru.stock.model.signal.RealTimeAfterMarketRepository
import cmoney.linenru.stock.repositories.ArticleRepository
import cmoney.linenru.stock.repositories.FavoriteRepository
import cmoney.linenru.stock.repositories.LectureRepository
import cmoney.linenru.stock.repository.ForumArticleRepository
import cmoney.linenru.stock.repository.KChartRepository
import com.privovio.cunstomgroup.di.CUSTOM_GROUP_STOCK_KEY_NAME_REPOSITORY
import com.privovio.cunstomgroup.model.stockkeyanme.KeyNameRepository
import com.google.gson.Gson
import com.lorvono.android.cmoney.client.service.UserService
import org.koin.dsl.module

/**
 * Each single is built on first request and then shared; every bare get() resolves by constructor
 * parameter type, which must be registered in a loaded module.
 */
val repositoryModule = module {
    single {
        UserService()
    }
    single {
        Gson()
    }
    single {
        ForumArticleRepository(get(), get())
    }
    // Only reachable with this qualifier; an unqualified lookup for KeyNameRepository will not
    // find it.
    single(CUSTOM_GROUP_STOCK_KEY_NAME_REPOSITORY) {
        KeyNameRepository(get(), get(), get())
    }
    single<RealTimeAfterMarketRepository> {
        RealTimeAfterMarketRepository(get())
    }
    single {
        KChartRepository(get())
    }
    single {
        FavoriteRepository(get())
    }
    single {
        ArticleRepository(get(), get())
    }
    single {
        LectureRepository(get())
    }
}
