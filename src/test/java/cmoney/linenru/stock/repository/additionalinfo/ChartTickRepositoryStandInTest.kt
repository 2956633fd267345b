/*
 * Runs the stock chart's ChartTickRepository on the real Koin modules of the
 * additional-information layer under Robolectric, with the market server from MarketRoutes as its
 * data source. It checks that subscribing and then setting a commodity key delivers both a quote
 * map and candlestick ticks that match MarketData. The listener hands its callbacks to
 * CompletableDeferreds, so the test can await each with a timeout. Koin is started inside the test
 * and stopped after it, so each run gets a fresh container.
 */
package cmoney.linenru.stock.repository.additionalinfo

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import cmoney.linenru.stock.di.additionalInformationBaseModule
import cmoney.linenru.stock.di.additionalInformationDataSourceModule
import cmoney.linenru.stock.di.additionalInformationMemoryCacheManagerModule
import cmoney.linenru.stock.di.additionalInformationRepositoryModule
import cmoney.linenru.stock.di.appRepositoryModule
import cmoney.linenru.stock.model.data.CommodityStockCandlestickTick
import cmoney.linenru.stock.model.data.StockCommodity
import cmoney.linenru.stock.model.stockdetail.ChartTickRepository
import cmoney.linenru.stock.module.CustomRemoteConfig
import cmoney.linenru.stock.sharedpreferences.DomainSharedPreferencesManager
import com.privovio.backend2.base.di.backendBaseModule
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.market.MarketData
import standin.market.MarketRoutes

/** The stock chart's repository asks the real additional-information layer, which asks the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ChartTickRepositoryStandInTest {

    @After
    fun tearDown() {
        // Runs even when an assertion fails, so a later startKoin in the same process does not
        // clash with a running container.
        stopKoin()
    }

    @Test
    fun quoteAndCandlesOfAStockComeBackFromTheServer() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val preferences = app.getSharedPreferences("domain_shared_preferences", Context.MODE_PRIVATE)
        startKoin {
            androidContext(app)
            // DomainSharedPreferencesManager is declared inline from the test's own preferences
            // and CustomRemoteConfig.
            modules(
                backendBaseModule,
                module { single { DomainSharedPreferencesManager(preferences, CustomRemoteConfig) } },
                additionalInformationBaseModule,
                additionalInformationDataSourceModule,
                additionalInformationMemoryCacheManagerModule,
                additionalInformationRepositoryModule,
                appRepositoryModule
            )
        }
        // Set before the repository is resolved and subscribed, so the realtime connection the
        // layer opens goes to the MarketRoutes socket address.
        KoinJavaComponent.getKoin().get<DomainSharedPreferencesManager>().realtimeWebSocketUrl = MarketRoutes.realtimeUrl()

        // complete ignores any later call, so only the first delivery of each kind is checked.
        val quotes = CompletableDeferred<Map<String, StockCommodity>>()
        val candles = CompletableDeferred<List<AdditionalInformation>>()
        val repository = KoinJavaComponent.getKoin().get<ChartTickRepository>()
        repository.subscribe(object : ChartTickRepositoryListener {
            // Realtime ticks are not checked.
            override fun onRealtimeTick(data: AdditionalInformation) = Unit
            override fun onInformedTicks(ticks: List<AdditionalInformation>) {
                candles.complete(ticks)
            }

            override fun onInformedStockCommodity(stockCommodityMap: Map<String, StockCommodity>) {
                quotes.complete(stockCommodityMap)
            }
        })
        // The key is set after subscribe, so the listener is already in place when data is
        // informed.
        repository.setCommKey("2330")

        val stock = MarketData.stock("2330")!!
        // getValue throws if the map lacks 2330, which fails the test.
        val quote = withTimeout(30_000) { quotes.await() }.getValue("2330")
        assertEquals(stock.name, quote.commName)
        assertEquals(stock.refPrice, quote.settlementPrice, 0.0)
        // Expected limit-up is the reference price times 1.1, rounded to two decimals; e.g. a
        // reference price of 100.0 gives 110.0.
        assertEquals(Math.round(stock.refPrice * 1.1 * 100) / 100.0, quote.limitUp, 0.0)

        // Other AdditionalInformation kinds in the list are dropped; only candlesticks are
        // checked.
        val ticks = withTimeout(30_000) { candles.await() }.filterIsInstance<CommodityStockCandlestickTick>()
        assertTrue(ticks.isNotEmpty())
        // The first candle opens at the price of the first market tick.
        assertEquals(stock.ticks.first().price, ticks.first().openPrice, 0.0)
        ticks.forEach { candle ->
            assertEquals("2330", candle.commKey)
            // Each candle's index must match some tick's minute whose price equals the candle's
            // close.
            assertTrue(stock.ticks.any { it.minute == candle.index && it.price == candle.closePrice })
        }
        repository.unSubscribe()
    }
}
