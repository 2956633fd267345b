/*
 * Describes one update of a stored monitor condition through the BasicClient.DataInterface
 * members. It supplies a fixed path, params built from the constructor values, and a deserializer
 * that turns the reply text into a MonitorConditionUpdate. Body and headers are null, so every
 * value travels in params.
 */
package com.lorvono.android.cmoney.client.service.requests

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.lorvono.android.cmoney.client.model.MonitorConditionUpdate
import com.lorvono.android.cmoney.client.network.BasicClient

class UpdateAverageConditionRequest(
        val guid: String,
        val targetId: String,
        val conditionId: Long,
        val operator: Int,
        val ma: Int,
) : BasicClient.DataInterface<MonitorConditionUpdate> {

    override val path: String = AppRequest.Path.UPDATE_MONITOR_CONDITION.value
    override val body: String? = null
    override val headers: Map<String, String>? = null

    /**
     * This is a getter, so the list is rebuilt on each read. StrategyId is always 3 and Period
     * always 2, whatever the constructor values.
     */
    override val params: List<Pair<String, Any>>
        get() = listOf(
                "AppId" to IISRequest.appId,
                "Guid" to guid,
                "Commkey" to targetId,
                "ConditionId" to conditionId,
                "StrategyId" to 3,
                "Operator" to operator,
                "Ma" to ma,
                "Period" to 2,
        )

    override val deserializer: ResponseDeserializable<MonitorConditionUpdate> = Deserializer()

    class Deserializer : IISResponseDeserializable<MonitorConditionUpdate> {
        override fun deserialize(content: String): MonitorConditionUpdate? {
            return Gson().fromJson(content, MonitorConditionUpdate::class.java)
        }
    }
}
