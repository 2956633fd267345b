/*
 * Builds a polling call for index tick data and merges the reply into the caller's map. The map's
 * keys and status codes become two comma-joined query parameters. Deserializer then writes the
 * server's tick set back into that same map instance, so the caller sees its existing entries
 * updated rather than getting a new result.
 */
package com.lorvono.android.cmoney.client.service.requests

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.lorvono.android.cmoney.client.model.MarketIndexInfo
import com.lorvono.android.cmoney.client.network.BasicClient
import com.lorvono.android.cmoney.client.service.UserService

internal class PollingMarketIndexInfoRequest(val data: HashMap<String, MarketIndexInfo>) :
    BasicClient.DataInterface<HashMap<String, MarketIndexInfo>> {

    override val body: String? = null

    override val headers: Map<String, String>? = null

    override val path: String = IISRequest.Path.INSTANTTRADING.value

    override val deserializer: ResponseDeserializable<HashMap<String, MarketIndexInfo>> = Deserializer(data)

    override val params: List<Pair<String, Any?>> = listOf(
        "action" to IISRequest.Action.GET_INDEX_TICK_INFO.value,
        "commkeys" to data.toCommkeys(),
        "statusCodes" to data.toStatusCodes(),
        "AppId" to IISRequest.appId,
        "Guid" to UserService.instance.guid
    )

    /**
     * Appends every key followed by a comma, then drops the last character: keys A and B give
     * "A,B", and an empty map gives an empty string.
     */
    private fun HashMap<String, MarketIndexInfo>.toCommkeys(): String {
        val commkeys = StringBuilder()
        keys.forEach {
            commkeys.append("$it,")
        }
        return commkeys.toString().dropLast(1)
    }


    /**
     * Walks values in the same HashMap order that toCommkeys walks keys, so the nth status code
     * lines up with the nth commkey; for example, codes 3 and 5 give "3,5".
     */
    private fun HashMap<String, MarketIndexInfo>.toStatusCodes(): String {
        val statusCodes = StringBuilder()
        values.forEach {
            statusCodes.append("${it.statusCode},")
        }
        return statusCodes.toString().dropLast(1)
    }

    class Deserializer(val data: HashMap<String, MarketIndexInfo>) :
        IISResponseDeserializable<HashMap<String, MarketIndexInfo>> {

        private class DataFromServer(
            @SerializedName("IsMarketClosed")
            var isMarketClose: Boolean = false,

            @SerializedName("TickInfoSet")
            val tickInfoSet: ArrayList<MarketIndexInfo>
        )

        override fun deserialize(content: String): HashMap<String, MarketIndexInfo> {

            val dataFromServer = Gson().fromJson(content, DataFromServer::class.java)

            /**
             * Only codes already present in data are updated; entries the server returns for other
             * codes are ignored, and no entries are added.
             */
            dataFromServer.tickInfoSet.forEach { responseIndexInfo ->

                // 更新 isMarketClose
                data[responseIndexInfo.code]?.run {
                    isMarketClose = dataFromServer.isMarketClose
                }

                // 更新 chartDataMap

                data[responseIndexInfo.code]?.chartDataMap?.let { dataChartDataMap ->
                    responseIndexInfo.rowChartData.map {
                        // Keyed by time, so putAll overwrites points that have an existing time
                        // and adds new ones.
                        it.time to it
                    }.let {
                        dataChartDataMap.putAll(it)
                    }
                }

                // 更新 indexInfo

                data[responseIndexInfo.code]?.processInfoUpdate(responseIndexInfo)
            }

            return data
        }

    }
}
