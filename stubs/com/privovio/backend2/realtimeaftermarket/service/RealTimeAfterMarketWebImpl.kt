// Stand-in for the maker's backend2 DTNO query client implementation: answers from the tables in
// the local Backend2Store. The stock name table is made from the store's stocks, the day, week and
// month K-line tables from the market file's candles (standin.client.Market, as the client's K-line
// dtno). Parameters used: AssignID (rows whose "股票代號" column equals it), DTRange (the newest N
// rows) and DTOrder (1: newest first; otherwise the table's own order, oldest first).
package com.privovio.backend2.realtimeaftermarket.service

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.response.dtno.DtnoData
import com.privovio.backend2.base.model.setting.Setting
import standin.backend2.Backend2Store
import standin.backend2.webCall
import standin.client.Market

class RealTimeAfterMarketWebImpl(
    private val store: Backend2Store,
    @Suppress("unused") private val setting: Setting
) : RealTimeAfterMarketWeb {

    override suspend fun getDtno(
        dtNo: Long,
        paramStr: String,
        filterNo: String,
        keyMap: String,
        assignSpid: Long
    ): Result<DtnoData> = webCall {
        val params = paramStr.split(';').mapNotNull { part ->
            part.split('=', limit = 2).takeIf { it.size == 2 }?.let { it[0].trim() to it[1].trim() }
        }.toMap()
        val table = synchronized(store) {
            when (dtNo) {
                STOCK_NAME -> Backend2Store.DtnoTable(listOf(KEY, "股票名稱"), store.stocks.map { listOf(it.key, it.name) })
                DAY_K, WEEK_K, MONTH_K -> candles(dtNo, params["AssignID"].orEmpty())
                else -> store.dtno[dtNo] ?: throw ServerException(404, "dtno $dtNo not found")
            }
        }
        var rows = table.data
        val keyColumn = table.title.indexOf(KEY)
        params["AssignID"]?.takeIf { keyColumn >= 0 }?.let { id -> rows = rows.filter { it.getOrNull(keyColumn) == id } }
        params["DTRange"]?.toIntOrNull()?.let { rows = rows.takeLast(it) }
        if (params["DTOrder"] == "1") rows = rows.reversed()
        DtnoData(table.title, rows)
    }

    /** The day, week or month candles of [key], oldest first. */
    private fun candles(dtNo: Long, key: String): Backend2Store.DtnoTable {
        val candles = when (dtNo) {
            DAY_K -> Market.dailyCandles(key)
            WEEK_K -> Market.weeklyCandles(key)
            else -> Market.monthlyCandles(key)
        }
        return Backend2Store.DtnoTable(listOf(KEY, "日期", "開盤價", "最高價", "最低價", "收盤價", "成交量", "總成交量"), candles.map {
            listOf(key, it.date, it.open.toString(), it.high.toString(), it.low.toString(), it.close.toString(),
                    it.volume.toString(), it.volume.toString())
        })
    }

    private companion object {
        const val STOCK_NAME = 4210983L
        const val DAY_K = 3920597L
        const val WEEK_K = 3920598L
        const val MONTH_K = 3920599L
        const val KEY = "股票代號"
    }
}
