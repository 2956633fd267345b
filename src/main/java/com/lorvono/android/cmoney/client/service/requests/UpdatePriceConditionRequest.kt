/*
 * Describes one price-based update of a stored monitor condition through the
 * BasicClient.DataInterface members, and uses the same path as UpdateAverageConditionRequest. Body
 * and headers are null, so all values go in params. The reply text is parsed into a
 * MonitorConditionUpdate.
 */
package com.lorvono.android.cmoney.client.service.requests

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.lorvono.android.cmoney.client.model.MonitorConditionUpdate
import com.lorvono.android.cmoney.client.network.BasicClient

class UpdatePriceConditionRequest(
        val guid: String,
        val targetId: String,
        val conditionId: Long,
        val operator: Int,
        val dealPrice: Double,
) : BasicClient.DataInterface<MonitorConditionUpdate> {

    override val path: String = AppRequest.Path.UPDATE_MONITOR_CONDITION.value
    override val body: String? = null
    override val headers: Map<String, String>? = null

    /**
     * Rebuilt on each read. StrategyId is fixed at 1, and unlike the average request this one
     * sends DealPrice and no Ma or Period.
     */
    override val params: List<Pair<String, Any>>
        get() = listOf(
                "AppId" to IISRequest.appId,
                "Guid" to guid,
                "Commkey" to targetId,
                "ConditionId" to conditionId,
                "StrategyId" to 1,
                "Operator" to operator,
                "DealPrice" to dealPrice,
        )

    override val deserializer: ResponseDeserializable<MonitorConditionUpdate> = Deserializer()

    class Deserializer : IISResponseDeserializable<MonitorConditionUpdate> {
        override fun deserialize(content: String): MonitorConditionUpdate? {
            return Gson().fromJson(content, MonitorConditionUpdate::class.java)
        }
    }
}
