/*
 * Fetches day, week and month K-line rows for a stock key from the after-market service. Each
 * public method builds its own DtnoParams variant and passes its code and param to getDtno, with
 * two empty strings and 0L as the other arguments. It then decodes a successful response into a
 * LinEnruKLineData list through toListOfSomething and Gson. The three methods share only the
 * injected Gson, web service and dispatcher, and need no call order.
 */
package cmoney.linenru.stock.repository

import cmoney.linenru.stock.extension.toListOfSomething
import cmoney.linenru.stock.model.LinEnruKLineData
import cmoney.linenru.stock.model.data.DtnoParams
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * K 線資料類別
 */
internal class KChartRepositoryImpl(
    private val gson: Gson,
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val dispatchers: CoroutineDispatcher = Dispatchers.IO,
) : KChartRepository {

    /**
     * Builds the daily request from commKey and range, then returns the decoded rows or the call's
     * failure; the weekly and monthly methods below follow the same steps with only the DtnoParams
     * variant changed.
     */
    override suspend fun getDayKDtno(commKey: String, range: Long): Result<List<LinEnruKLineData>> {
        // Runs both the request and the decoding on the injected dispatcher, which is
        // Dispatchers.IO unless the constructor gets another, so the work moves off the caller's
        // dispatcher.
        return withContext(dispatchers) {
            val dtnoParam = DtnoParams.DayK(stockId = commKey, range = range)

            // fold turns only a failed getDtno into Result.failure; an exception thrown by
            // toListOfSomething inside onSuccess is not caught here and leaves this suspend
            // function as an exception.
            realTimeAfterMarketWeb.getDtno(
                dtnoParam.dtNo.code,
                dtnoParam.param,
                "",
                "",
                0L,
            ).fold(
                onSuccess = { responseData ->
                    val kDataList = responseData.toListOfSomething(gson, LinEnruKLineData::class.java)
                    Result.success(kDataList)
                },
                onFailure = { throwable ->
                    Result.failure(throwable)
                },
            )
        }
    }

    override suspend fun getWeekKDtno(commKey: String, range: Long): Result<List<LinEnruKLineData>> {
        return withContext(dispatchers) {
            // Weekly variant: same request and decoding path, with only the parameter type
            // different.
            val dtnoParam = DtnoParams.WeekK(stockId = commKey, range = range)

            realTimeAfterMarketWeb.getDtno(
                dtnoParam.dtNo.code,
                dtnoParam.param,
                "",
                "",
                0L,
            ).fold(
                onSuccess = { responseData ->
                    val kDataList = responseData.toListOfSomething(gson, LinEnruKLineData::class.java)
                    Result.success(kDataList)
                },
                onFailure = { throwable ->
                    Result.failure(throwable)
                },
            )
        }
    }

    override suspend fun getMonthKDtno(commKey: String, range: Long): Result<List<LinEnruKLineData>> {
        return withContext(dispatchers) {
            val dtnoParam = DtnoParams.MonthK(stockId = commKey, range = range)

            // Monthly variant; the failure throwable is passed on unchanged, so callers see the
            // original error.
            realTimeAfterMarketWeb.getDtno(
                dtnoParam.dtNo.code,
                dtnoParam.param,
                "",
                "",
                0L,
            ).fold(
                onSuccess = { responseData ->
                    val kDataList = responseData.toListOfSomething(gson, LinEnruKLineData::class.java)
                    Result.success(kDataList)
                },
                onFailure = { throwable ->
                    Result.failure(throwable)
                },
            )
        }
    }
}
