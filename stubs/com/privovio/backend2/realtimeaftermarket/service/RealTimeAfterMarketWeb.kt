// Stand-in for the maker's backend2 DTNO query client (com.privovio.backend2.realtimeaftermarket.service):
// one numbered data table, narrowed by the query parameters.
package com.privovio.backend2.realtimeaftermarket.service

import com.privovio.backend2.base.model.response.dtno.DtnoData

interface RealTimeAfterMarketWeb {
    /** Table [dtNo]; [paramStr] is "Name=value;..." (AssignID picks one stock's rows, DTRange the last rows). */
    suspend fun getDtno(dtNo: Long, paramStr: String, filterNo: String, keyMap: String, assignSpid: Long): Result<DtnoData>
}
