/*
 * Declares suspend fetches of day, week and month K-line data for a commodity key and range, each
 * returning a Result of LinEnruKLineData.
 */
package cmoney.linenru.stock.repository

import cmoney.linenru.stock.model.LinEnruKLineData

interface KChartRepository {

    /**
     * 日K線
     */
    suspend fun getDayKDtno(commKey: String, range: Long): Result<List<LinEnruKLineData>>

    /**
     * 週K線
     */
    suspend fun getWeekKDtno(commKey: String, range: Long): Result<List<LinEnruKLineData>>

    /**
     * 月K線
     */
    suspend fun getMonthKDtno(commKey: String, range: Long): Result<List<LinEnruKLineData>>
}
