/*
 * Describes a request for one stock's instant trading data, sent with the stock id as commkey and
 * its status code. The whole reply body is parsed into a TopFive with Gson.
 */
package com.lorvono.android.cmoney.client.service.requests

import com.google.gson.Gson
import com.lorvono.android.cmoney.client.model.TopFive
import com.lorvono.android.cmoney.client.network.BasicClient

class TopFiveRequest(
    private val stockID: String,
    private val statusCodes: Int,
    private val guid: String
) : BasicClient.DataInterface<TopFive> {

    override val body: String? = null

    override val headers: Map<String, String>? = null

    override val path: String = IISRequest.Path.INSTANTTRADING.value

    /**
     * A getter, so the list is rebuilt on each read, unlike requests whose params are fixed at
     * construction.
     */
    override val params: List<Pair<String, Any>>
        get() = listOf(
            "action" to IISRequest.Action.GETSTOCKINSTANTDATA.value,
            "commkey" to stockID,
            "statusCodes" to statusCodes,
            "AppId" to IISRequest.appId,
            "Guid" to guid
        )

    override val deserializer = Deserializer()

    class Deserializer : IISResponseDeserializable<TopFive> {
        override fun deserialize(content: String): TopFive {
            return Gson().fromJson(content, TopFive::class.java)
        }
    }
}
