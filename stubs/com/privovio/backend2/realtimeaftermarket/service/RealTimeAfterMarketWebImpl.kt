// Stand-in for the maker's backend2 DTNO query client implementation: answers from the tables in
// the local Backend2Store. The stock name table is made from the store's stocks. Parameters used:
// AssignID (rows whose "股票代號" column equals it), DTOrder=2 (newest first) and DTRange (the
// newest N rows).
package com.privovio.backend2.realtimeaftermarket.service

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.response.dtno.DtnoData
import com.privovio.backend2.base.model.setting.Setting
import standin.backend2.Backend2Store
import standin.backend2.webCall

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
        val table = synchronized(store) {
            if (dtNo == STOCK_NAME) {
                Backend2Store.DtnoTable(listOf(KEY, "股票名稱"), store.stocks.map { listOf(it.key, it.name) })
            } else {
                store.dtno[dtNo] ?: throw ServerException(404, "dtno $dtNo not found")
            }
        }
        val params = paramStr.split(';').mapNotNull { part ->
            part.split('=', limit = 2).takeIf { it.size == 2 }?.let { it[0].trim() to it[1].trim() }
        }.toMap()
        var rows = table.data
        val keyColumn = table.title.indexOf(KEY)
        params["AssignID"]?.takeIf { keyColumn >= 0 }?.let { id -> rows = rows.filter { it.getOrNull(keyColumn) == id } }
        params["DTRange"]?.toIntOrNull()?.let { rows = rows.takeLast(it) }
        if (params["DTOrder"] == "2") rows = rows.reversed()
        DtnoData(table.title, rows)
    }

    private companion object {
        const val STOCK_NAME = 4210983L
        const val KEY = "股票代號"
    }
}
