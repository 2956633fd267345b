/*
 * Builds the request that loads a user's monitor conditions, sending app id and guid to the app's
 * monitor-condition path. Gson maps the reply onto MonitorGroup, and the request yields only that
 * group's content list.
 */
package com.lorvono.android.cmoney.client.service.requests

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.lorvono.android.cmoney.client.model.MonitorCondition
import com.lorvono.android.cmoney.client.model.MonitorGroup
import com.lorvono.android.cmoney.client.network.BasicClient

class GetMonitorConditionsRequest (val guid: String): BasicClient.DataInterface<ArrayList<MonitorCondition>>{
    class Deserializer: IISResponseDeserializable<ArrayList<MonitorCondition>>{
        override fun deserialize(content: String): ArrayList<MonitorCondition> {
            return Gson().fromJson(content,MonitorGroup::class.java).content
        }
    }

    override val body: String?
        get() = null
    override val headers: Map<String, String>?
        get() = null
    override val deserializer: ResponseDeserializable<ArrayList<MonitorCondition>> = Deserializer()
    override val path: String = AppRequest.Path.GET_MONITOR_CONDITION.value

    /**
     * A getter, so a new list is built on every read; the values match from read to read unless
     * IISRequest.appId changes in between.
     */
    override val params: List<Pair<String, Any>>
        get() = listOf(
            Pair("AppId", IISRequest.appId),
            Pair("Guid", guid)
        )
}
