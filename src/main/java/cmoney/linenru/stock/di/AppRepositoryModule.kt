/*
 * Binds each stock-data repository interface to a lazily created singleton implementation in a
 * Koin module. Each binding builds its use cases inline and resolves their backing repositories
 * from the container by qualifier, so those qualified definitions and the BACKEND2_GSON instance
 * must be registered in another loaded module. Because each `single` lambda runs only on the first
 * request for its interface, a missing definition fails at that point, not when the module loads.
 * Use cases built inline are new objects per binding and are not shared between repositories; the
 * `CommodityValidTimeRepository` binding differs and takes all of its use cases from the container
 * by type.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.model.marketindex.IndexTickRepository
import cmoney.linenru.stock.model.stockdetail.ChartTickRepository
import cmoney.linenru.stock.model.stockdetail.StockListRepository
import cmoney.linenru.stock.model.stockdetail.StockSignalRepository
import cmoney.linenru.stock.model.stockdetail.TopFiveRepository
import cmoney.linenru.stock.repository.additionalinfo.ChartTickRepositoryImpl
import cmoney.linenru.stock.repository.additionalinfo.CommodityValidTimeRepository
import cmoney.linenru.stock.repository.additionalinfo.CommodityValidTimeRepositoryImpl
import cmoney.linenru.stock.repository.additionalinfo.GetOtherQueryRepository
import cmoney.linenru.stock.repository.additionalinfo.GetOtherQueryRepositoryImpl
import cmoney.linenru.stock.repository.additionalinfo.IndexTickRepositoryImpl
import cmoney.linenru.stock.repository.additionalinfo.StockListRepositoryImpl
import cmoney.linenru.stock.repository.additionalinfo.StockSignalRepositoryImpl
import cmoney.linenru.stock.repository.additionalinfo.TopFiveRepositoryImpl
import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.domain_additionalinformation.usecase.GetAllAfterSubscribeAllUseCase
import com.privovio.domain_additionalinformation.usecase.GetAllUseCase
import com.privovio.domain_additionalinformation.usecase.GetCommodityValidTimeUseCase
import com.privovio.domain_additionalinformation.usecase.GetMultipleUseCase
import com.privovio.domain_additionalinformation.usecase.GetOtherQueryAfterSubscribeOtherQueryUseCase
import com.privovio.domain_additionalinformation.usecase.GetOtherQueryUseCase
import com.privovio.domain_additionalinformation.usecase.GetTargetAfterSubscribeTargetUseCase
import com.privovio.domain_additionalinformation.usecase.GetTargetUseCase
import com.privovio.domain_additionalinformation.usecase.SignalUseCase
import com.privovio.domain_additionalinformation.usecase.SubscribeTimeEventUseCase
import com.privovio.domain_additionalinformation.usecase.SubscribeUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeTimeEventUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeUseCase
import org.koin.dsl.module

/**
 * App Repository
 */
val appRepositoryModule = module {
    //StockListRepository
    single<StockListRepository> {
        // The commodity list comes from the STOCK_COMMODITY repository. The calculation subscribe,
        // fetch and unsubscribe use cases all resolve STOCK_CALCULATION, so the subscription and
        // the follow-up fetch act on the same source. Two distinct `GetAllUseCase` objects are
        // built here, one per qualifier, and they are not interchangeable.
        StockListRepositoryImpl(
            gson = get(qualifier = BACKEND2_GSON),
            getAllUseCase = GetAllUseCase(
                repository = get(qualifier = STOCK_COMMODITY_QUALIFIER)
            ),
            stockCalculationSubscribeUseCase = GetAllAfterSubscribeAllUseCase(
                subscribeUseCase = SubscribeUseCase(
                    repository = get(qualifier = STOCK_CALCULATION_QUALIFIER)
                ),
                getAllUseCase = GetAllUseCase(
                    repository = get(qualifier = STOCK_CALCULATION_QUALIFIER)
                )
            ),
            stockCalculationUnsubscribeUseCase = UnsubscribeUseCase(
                repository = get(qualifier = STOCK_CALCULATION_QUALIFIER)
            )
        )
    }

    //StockSignalRepository
    single<StockSignalRepository> {
        // All three signal use cases resolve SIGNAL_QUALIFIER, so subscribe, unsubscribe and
        // signal reads share one backing repository. This is the only binding in the module that
        // takes no Gson instance.
        StockSignalRepositoryImpl(
            signalSubscribeUseCase = SubscribeUseCase(
                repository = get(qualifier = SIGNAL_QUALIFIER)
            ),
            signalUnsubscribeUseCase = UnsubscribeUseCase(
                repository = get(qualifier = SIGNAL_QUALIFIER)
            ),
            signalUseCase = SignalUseCase(
                repository = get(qualifier = SIGNAL_QUALIFIER)
            )
        )
    }

    //TopFiveRepository
    single<TopFiveRepository> {
        // Entrust data is fetched with `GetTargetUseCase` after subscribing, rather than with
        // `GetAllUseCase` as in the stock-list binding. The subscribe, target-fetch and
        // unsubscribe use cases all resolve STOCK_ENTRUST_QUALIFIER. The commodity list again
        // comes from STOCK_COMMODITY.
        TopFiveRepositoryImpl(
            gson = get(qualifier = BACKEND2_GSON),
            getAllUseCase = GetAllUseCase(
                repository = get(qualifier = STOCK_COMMODITY_QUALIFIER)
            ),
            stockEntrustSubscribeUseCase = GetTargetAfterSubscribeTargetUseCase(
                subscribeUseCase = SubscribeUseCase(
                    repository = get(
                        qualifier = STOCK_ENTRUST_QUALIFIER
                    )
                ),
                getTargetUseCase = GetTargetUseCase(
                    repository = get(
                        qualifier = STOCK_ENTRUST_QUALIFIER
                    )
                )
            ),
            stockEntrustUnsubscribeUseCase = UnsubscribeUseCase(
                repository = get(qualifier = STOCK_ENTRUST_QUALIFIER)
            )
        )
    }

    //ChartTickRepository
    single<ChartTickRepository> {
        // Candlestick data is wired only through `GetMultipleUseCase` on CANDLE_STICK_QUALIFIER,
        // and no subscribe or unsubscribe use case for that source is passed in. Calculation data
        // follows the subscribe-then-get-target pattern, and the unsubscribe use case resolves the
        // same STOCK_CALCULATION repository.
        ChartTickRepositoryImpl(
            gson = get(qualifier = BACKEND2_GSON),
            stockCommodityUseCase = GetAllUseCase(
                repository = get(qualifier = STOCK_COMMODITY_QUALIFIER)
            ),
            candleStickSubscribeUseCase = GetMultipleUseCase(
                repository = get(qualifier = CANDLE_STICK_QUALIFIER)
            ),
            stockCalculationSubscribeUseCase = GetTargetAfterSubscribeTargetUseCase(
                subscribeUseCase = SubscribeUseCase(
                    repository = get(
                        qualifier = STOCK_CALCULATION_QUALIFIER
                    )
                ),
                getTargetUseCase = GetTargetUseCase(
                    repository = get(
                        qualifier = STOCK_CALCULATION_QUALIFIER
                    )
                )
            ),
            stockCalculationUnsubscribeUseCase = UnsubscribeUseCase(
                repository = get(qualifier = STOCK_CALCULATION_QUALIFIER)
            )
        )
    }

    //IndexTickRepository
    single<IndexTickRepository> {
        // This binding mirrors the chart-tick wiring with one difference: candle data resolves
        // INDEX_STICK_QUALIFIER instead of CANDLE_STICK_QUALIFIER. The index calculation use cases
        // still resolve STOCK_CALCULATION_QUALIFIER, and commodities still come from
        // STOCK_COMMODITY. A change to the calculation or commodity wiring here usually applies to
        // the chart-tick binding too.
        IndexTickRepositoryImpl(
            gson = get(qualifier = BACKEND2_GSON),
            indexCommodityUseCase = GetAllUseCase(
                repository = get(qualifier = STOCK_COMMODITY_QUALIFIER)
            ),
            candleStickSubscribeUseCase = GetMultipleUseCase(
                repository = get(qualifier = INDEX_STICK_QUALIFIER)
            ),
            indexCalculationSubscribeUseCase = GetTargetAfterSubscribeTargetUseCase(
                subscribeUseCase = SubscribeUseCase(
                    repository = get(
                        qualifier = STOCK_CALCULATION_QUALIFIER
                    )
                ),
                getTargetUseCase = GetTargetUseCase(
                    repository = get(
                        qualifier = STOCK_CALCULATION_QUALIFIER
                    )
                )
            ),
            indexCalculationUnsubscribeUseCase = UnsubscribeUseCase(
                repository = get(qualifier = STOCK_CALCULATION_QUALIFIER)
            )
        )
    }

    //CommodityValidTimeRepositoryImpl
    single<CommodityValidTimeRepository> {
        // Every argument is resolved by type alone, with no qualifier, so each use case needs an
        // unqualified definition registered elsewhere. The first two take their types from the
        // constructor parameters through Kotlin inference, and the last three name their types
        // explicitly. If any of these definitions is missing, resolution fails when this singleton
        // is first requested.
        CommodityValidTimeRepositoryImpl(
            subscribeTimeEventNonFilterUseCase = get(),
            unsubscribeTimeEventNonFilterUseCase = get(),
            subscribeTimeEventUseCase = get<SubscribeTimeEventUseCase>(), //SubscribeTimeEventUseCase
            unsubscribeTimeEventUseCase = get<UnsubscribeTimeEventUseCase>(), //UnsubscribeTimeEventUseCase
            getCommodityValidTimeUseCase = get<GetCommodityValidTimeUseCase>() //GetCommodityValidTimeUseCase
        )
    }

    //GetOtherQueryRepository
    single<GetOtherQueryRepository> {
        // The plain query, the subscribe-then-query wrapper and the unsubscribe use case all
        // resolve STOCK_CALCULATION_QUALIFIER. Each of them wraps its own repository lookup.
        // Arguments are passed by name, so listing Gson last has no effect on construction.
        GetOtherQueryRepositoryImpl(
            getOtherQueryUseCase = GetOtherQueryUseCase(
                repository = get(
                    qualifier = STOCK_CALCULATION_QUALIFIER
                )
            ),
            subscribeOtherQueryUseCase = GetOtherQueryAfterSubscribeOtherQueryUseCase(
                subscribeUseCase = SubscribeUseCase(
                    repository = get(
                        qualifier = STOCK_CALCULATION_QUALIFIER
                    )
                ),
                getOtherQueryUseCase = GetOtherQueryUseCase(
                    repository = get(
                        qualifier = STOCK_CALCULATION_QUALIFIER
                    )
                )
            ),
            //UnsubscribeUseCase
            unsubscribeUseCase = UnsubscribeUseCase(
                repository = get(qualifier = STOCK_CALCULATION_QUALIFIER)
            ),
            //Gson
            gson = get(qualifier = BACKEND2_GSON)
        )
    }
}
