/*
 * Builds the request that fetches monitor notifications for a guid, sending app id and guid with
 * no body or headers. Gson parses the reply into MonitorNotifications, and only its pushSet list
 * is returned.
 */
package com.lorvono.android.cmoney.client.service.requests

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.GsonBuilder
import com.lorvono.android.cmoney.client.model.MonitorNotification
import com.lorvono.android.cmoney.client.model.MonitorNotifications
import com.lorvono.android.cmoney.client.network.BasicClient

class GetMonitorNotificationsRequest(val guid: String) : BasicClient.DataInterface<List<MonitorNotification>>{
    class Deserializer: IISResponseDeserializable<List<MonitorNotification>>{
        override fun deserialize(content: String): List<MonitorNotification> {
            // Date fields in the reply must match this pattern, a 24-hour time with seconds and no
            // time zone, or Gson fails to parse them; a new Gson is built on each call.
            val gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
            return gson.fromJson(content, MonitorNotifications::class.java).pushSet
        }

    }
    override val body: String?
        get() = null

    override val headers: Map<String, String>?
        get() = null

    override val deserializer: ResponseDeserializable<List<MonitorNotification>> = Deserializer()

    override val path: String = AppRequest.Path.GET_MONITOR_NOTIFICATIONS.value

    override val params: List<Pair<String, Any>>
        get() = listOf(
                Pair("AppId", IISRequest.appId),
                Pair("Guid", guid)
        )
}
