/*
 * Describes one GETDTNODATA call for K chart data and turns its reply into a list of KChartData.
 * The sealed KChartDataParams picks the DtNo code and the ParamStr text, and the params getter
 * sends them along with fixed fields and the caller's guid. Deserializer reads the "Data" rows,
 * drops rows it cannot use, and returns the rest in reverse order.
 */
package com.lorvono.android.cmoney.client.service.requests

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lorvono.android.cmoney.client.model.KChartData
import com.lorvono.android.cmoney.client.network.BasicClient
import com.lorvono.android.extension.toDoubleSafely
import com.lorvono.android.extension.toDate

class GetKChartDataRequest(private val kChartDataParams: KChartDataParams, private val guid: String) : BasicClient.DataInterface<ArrayList<KChartData>> {
    /**
     * Each subtype fixes its own DtNo and builds a semicolon-separated ParamStr, so adding a chart
     * period means adding a subtype here.
     */
    sealed class KChartDataParams{
        abstract val dtNo: IISRequest.DtNo
        abstract val param: String
        data class DayK(val assignDate: String, val stockID: String) : KChartDataParams() {
            override val dtNo: IISRequest.DtNo = IISRequest.DtNo.DAY_K
            /**
             * Only assignDate and stockID vary; both are placed into the string exactly as given.
             */
            override val param: String = "SPMode=0;DTMode=1;AssignDate=$assignDate;AssignID=$stockID"
        }

        data class WeekK(val stockID: String) : KChartDataParams() {
            override val dtNo: IISRequest.DtNo = IISRequest.DtNo.WEEK_K
            /**
             * The weekly form takes only a stock ID; DTRange=150 and the other flags are fixed.
             * Unlike DayK, this string ends with a trailing semicolon.
             */
            override val param: String = "AssignID=$stockID;DTMode=0;DTRange=150;DTOrder=1;MajorTable=M254;MTPeriod=0;"
        }
    }

    override val headers: Map<String, String>? = null
    override val body: String? = null
    override val path = IISRequest.Path.GETDTNODATA.value
    /**
     * This is a getter, so the list is rebuilt on every read. AssignSPID and KeyMap are always
     * sent as empty strings and FilterNo as 0.
     */
    override val params: List<Pair<String, Any>>
        get() = listOf(
            "action" to IISRequest.Action.GETDTNODATA.value,
            "DtNo" to kChartDataParams.dtNo.code,
            "ParamStr" to kChartDataParams.param,
            "AssignSPID" to "",
            "KeyMap" to "",
            "FilterNo" to 0,
            "AppId" to IISRequest.appId,
            "guid" to guid
        )

    override val deserializer: IISResponseDeserializable<ArrayList<KChartData>> = Deserializer()

    class Deserializer : IISResponseDeserializable<ArrayList<KChartData>> {
        override fun deserialize(content: String): ArrayList<KChartData> {
            // The reply must be a JSON object whose "Data" member is an array of rows. The cast to
            // lists of strings is unchecked.
            val innerJsonObj = Gson().fromJson(content, JsonObject::class.java)
            @Suppress("UNCHECKED_CAST")
            val data = Gson().fromJson(innerJsonObj["Data"], ArrayList::class.java) as ArrayList<ArrayList<String>>

            val tmpList = ArrayList<KChartData>()
            // map is used only for its side effect of filling tmpList. A row with fewer than seven
            // cells, or a first cell that does not parse as yyyyMMdd, is skipped without error.
            data.map {
                // Each row: date, open, high, low, close, volume, amount
                if (it.size >= 7) {
                    val date = it[0].toDate("yyyyMMdd")
                    if (date != null) {
                        // A numeric cell that cannot be parsed becomes 0.0 and the row is still
                        // kept. For example, ["20200102","x",...] gives open = 0.0.
                        val open = it[1].toDoubleSafely(0.0)
                        val high = it[2].toDoubleSafely(0.0)
                        val low = it[3].toDoubleSafely(0.0)
                        val close = it[4].toDoubleSafely(0.0)
                        val volume = it[5].toDoubleSafely(0.0)
                        val amount = it[6].toDoubleSafely(0.0)

                        tmpList.add(KChartData(date = date, open = open, high = high, low = low, close = close, volume = volume, amount = amount))
                    }
                }
            }

            // Reversing puts the last row of "Data" first, so rows A, B, C come out as C, B, A.
            val result = ArrayList(tmpList.reversed())

            return result
        }
    }
}
