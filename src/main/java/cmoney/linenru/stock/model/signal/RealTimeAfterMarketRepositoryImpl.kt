/*
 * Fetches market data tables from a remote service, parses each JSON array reply with Gson into
 * typed lists and returns the outcome as a Result. Attention signals are kept in an in-memory list
 * behind a mutex, so the first successful fetch fills it and later calls reuse it. The two
 * index-member lookups reduce their rows to commodity keys and save them to shared preferences
 * before returning. Service failures pass their exception through, while exceptions from parsing
 * or saving are caught by runCatching and returned as failures.
 */
package cmoney.linenru.stock.model.signal

import cmoney.linenru.stock.model.MarketSignDtno
import cmoney.linenru.stock.model.StockBaseInfo
import cmoney.linenru.stock.model.stockdetail.StockSignalTag
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager

import com.privovio.backend2.base.extension.toJsonArrayString
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.domain_additionalinformation.data.Signal
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RealTimeAfterMarketRepositoryImpl(
    private val gson: Gson,
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val sharedPreferenceManager: SharedPreferenceManager
) :
    RealTimeAfterMarketRepository {
    /**
     * Holds attention signals for the life of this instance and is filled only after a successful
     * parse. An empty reply leaves it empty, so the next call goes to the network again.
     */
    private val cacheList = ArrayList<Signal>()
    /**
     * Held across the cache check, the fetch and the append, so two concurrent first calls cannot
     * both fetch and add rows twice. The second caller waits, then finds the filled list.
     */
    private val cacheMutex = Mutex()
    override suspend fun getAttentionSignal(): Result<Map<String, List<Signal>>> {
        return cacheMutex.withLock { withContext(Dispatchers.Default) {
            // Both branches use the channel number, as a string, as the map key, so callers look
            // up the list under that channel.
            val key = StockSignalTag.ATTENTION_STOCK.channel.toString()
            // Signals fetched earlier are served from memory
            if (cacheList.isNotEmpty()) {
                Result.success(mapOf(key to cacheList))
            } else {
                val result = realTimeAfterMarketWeb.getDtno(
                    StockSignalTag.ATTENTION_STOCK.channel,
                    "SPMode=2;DTMode=0;",
                    "",
                    "",
                    0
                )
                // Exceptions from getOrThrow, from Gson or from building the signals all become a
                // failed Result through runCatching.
                if (result.isSuccess) {
                    runCatching {
                        val data = result.getOrThrow()
                        val items = gson.fromJson<List<AttentionSignal>>(
                            data.toJsonArrayString(),
                            object : TypeToken<List<AttentionSignal>>() {}.type
                        )
                        // Each parsed row becomes one selected Signal. The clock is read once per
                        // row, so timestamps within one batch can differ slightly.
                        val signals = arrayListOf<Signal>()
                        items.map {
                            signals.add(Signal(
                                stockCommKey = it.commKey,
                                signalTag = StockSignalTag.ATTENTION_STOCK.channel.toString(),
                                isSelected = true,
                                timeStamp = System.currentTimeMillis()
                            ))
                        }
                        // The cache is appended only after the whole batch is built, so an
                        // exception during parsing leaves it empty.
                        cacheList.addAll(signals)
                        Result.success(mapOf(key to signals))
                    }.getOrElse {
                        Result.failure(it)
                    }
                } else {
                    // The service's own exception is returned unchanged, and nothing is cached.
                    Result.failure(result.exceptionOrNull()!!)
                }
            }
        } }
    }

    override suspend fun getTaiwanFifty(): Result<List<String>> {
        // There is no in-memory cache here, so each call queries the service on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            val result = realTimeAfterMarketWeb.getDtno(
                66791002,
                "SPMode=2;HideDTField=0;DTMode=0;NullReplace=0;CaptionMode=0;CacheTime=30",
                "",
                "",
                0
            )
            return@withContext if (result.isSuccess) {
                kotlin.runCatching {
                    val data = result.getOrThrow()
                    val items = gson.fromJson<List<StockBaseInfo>>(
                        data.toJsonArrayString(),
                        object : TypeToken<List<StockBaseInfo>>() {}.type
                    )
                    val commKeyList = items.map { it.commKey }
                    // Keys are saved only after parsing succeeds, so a bad reply never overwrites
                    // the stored list. If saving throws, the call returns a failure.
                    sharedPreferenceManager.setTaiwanFiftyCommKeys(commKeyList)
                    Result.success(commKeyList)
                }.getOrElse {
                    Result.failure(it)
                }
            } else {
                Result.failure(result.exceptionOrNull()!!)
            }
        }
    }

    /**
     * Follows the same steps as getTaiwanFifty, but with a different table number and a different
     * preference setter for the keys.
     */
    override suspend fun getTaiwanMiddleHundred(): Result<List<String>> {
        return withContext(Dispatchers.IO) {
            val result = realTimeAfterMarketWeb.getDtno(
                66791004,
                "SPMode=2;HideDTField=0;DTMode=0;NullReplace=0;CaptionMode=0;CacheTime=30;",
                "",
                "",
                0
            )
            return@withContext if (result.isSuccess) {
                kotlin.runCatching {
                    val data = result.getOrThrow()
                    val items = gson.fromJson<List<StockBaseInfo>>(
                        data.toJsonArrayString(),
                        object : TypeToken<List<StockBaseInfo>>() {}.type
                    )
                    val commKeyList = items.map { it.commKey }
                    sharedPreferenceManager.setTaiwanMiddleHundredCommKeys(commKeyList)
                    Result.success(commKeyList)
                }.getOrElse {
                    Result.failure(it)
                }
            } else {
                Result.failure(result.exceptionOrNull()!!)
            }
        }
    }

    /**
     * The parsed rows are returned as they are, with nothing stored in preferences or memory.
     */
    override suspend fun getMarketIndexDtno(): Result<List<MarketSignDtno>> {
        return withContext(Dispatchers.IO) {
            val result = realTimeAfterMarketWeb.getDtno(
                73864161,
                "AssignID=TWA00;MTPeriod=0;DTMode=0;DTRange=20;DTOrder=1;MajorTable=M002;NullReplace=0;CaptionMode=0;CacheTime=30;",
                "",
                "",
                0
            )
            return@withContext if (result.isSuccess) {
                kotlin.runCatching {
                    val data = result.getOrThrow()
                    val items = gson.fromJson<List<MarketSignDtno>>(
                        data.toJsonArrayString(),
                        object : TypeToken<List<MarketSignDtno>>() {}.type
                    )
                    Result.success(items)
                }.getOrElse {
                    Result.failure(it)
                }
            } else {
                Result.failure(result.exceptionOrNull()!!)
            }
        }
    }
}
