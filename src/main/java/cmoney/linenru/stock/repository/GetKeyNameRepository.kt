/*
 * Supplies a map from stock key to StockKeyName for the Tw group type, cached in
 * SharedPreferenceManager. getMap switches to the compute dispatcher and sends Tw requests to
 * getTwKeyName. getTwKeyName refetches through getTwKeyNameDtno when the cache is missing or
 * reports itself expired, then reads the map from the cache. getTwKeyNameDtno calls getDtno with
 * the StockName parameters, parses the reply with Gson and keys each entry by its stock key.
 */
package cmoney.linenru.stock.repository

import cmoney.linenru.stock.model.customgeoup.TwKeyName
import cmoney.linenru.stock.model.customgeoup.TwKeyNameMapCache
import cmoney.linenru.stock.model.data.DtnoParams
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import com.privovio.backend2.base.extension.toJsonArrayString
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.cunstomgroup.model.setting.GroupType
import com.privovio.cunstomgroup.model.stockkeyanme.KeyNameRepository
import com.privovio.cunstomgroup.model.stockkeyanme.StockKeyName
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class GetKeyNameRepository(
    private val gson: Gson,
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val sharedPreferenceManager: SharedPreferenceManager,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : KeyNameRepository {
    override suspend fun getMap(source: GroupType): Result<Map<String, StockKeyName>> =
        withContext(dispatcher.compute()) {
            // Any type other than Tw fails at once, without reading or writing the cache.
            when (source) {
                GroupType.Tw -> getTwKeyName()
                else -> Result.failure(Throwable("TW stock key name map only"))
            }
        }

    private suspend fun getTwKeyName(): Result<Map<String, StockKeyName>> {
        if (sharedPreferenceManager.twKeyNameMapCache == null) {
            getTwKeyNameDtno().onSuccess { twKeyNameMap ->
                sharedPreferenceManager.twKeyNameMapCache =
                    TwKeyNameMapCache(twKeyNameMap)
            }
        }
        // If the first fetch failed, the cache is still null, so this check is false and no second
        // request is made.
        if (sharedPreferenceManager.twKeyNameMapCache?.isExpired() == true) {
            getTwKeyNameDtno().onSuccess { twKeyNameMap ->
                sharedPreferenceManager.twKeyNameMapCache =
                    TwKeyNameMapCache(twKeyNameMap)
            }
        }
        // This always returns success. If no map could be cached, the result is an empty map and
        // fetch errors are dropped.
        return Result.success(sharedPreferenceManager.twKeyNameMapCache?.value ?: mapOf())
    }

    private suspend fun getTwKeyNameDtno(): Result<Map<String, StockKeyName>> {
        // The request and parsing finish even if the calling coroutine is cancelled.
        val dispatcher = dispatcher.compute() + NonCancellable //保証完成
        return withContext(dispatcher) {
            val stockName = DtnoParams.StockName()
            realTimeAfterMarketWeb.getDtno(
                stockName.dtNo.code,
                stockName.param,
                "",
                "",
                0L
            ).mapCatching { respond ->
                val stockNameCodes: List<TwKeyName> =
                    gson.fromJson<List<TwKeyName>>(
                        respond.toJsonArrayString(),
                        object : TypeToken<List<TwKeyName>>() {}.type
                    )
                // Rows with a null key are dropped and a null name becomes "". For duplicate keys,
                // toMap keeps the last row. Example: rows {2330, null} and {null, X} give {2330 →
                // StockKeyName(2330, "")}.
                stockNameCodes.mapNotNull { stockNameCode ->
                    stockNameCode.key?.let { key ->
                        key to StockKeyName(
                            key = key,
                            name = stockNameCode.name.orEmpty()
                        )
                    }
                }.toMap()
            }
        }
    }
}
