/*
 * Asks the instant-trading handler for the after-hours time of one user GUID and turns the reply
 * into a Date. The action, app id and GUID go in the query params, and the deserializer reads the
 * reply's "Date" field.
 */
package com.lorvono.android.cmoney.client.service.requests

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lorvono.android.cmoney.client.network.BasicClient
import com.lorvono.android.extension.toDate
import java.util.Date
import kotlin.Pair

class GetAfterHoursRequest(val guid : String) : BasicClient.DataInterface<Date> {
    override var body: String? = null

    override var headers: Map<String, String>? = null

    override val path = IISRequest.Path.INSTANTTRADING.value

    override val params: List<Pair<String, Any>>
        get() {
            return listOf(
                "action" to IISRequest.Action.GETAFTERHOURSTIME.value,
                "AppId" to IISRequest.appId,
                "Guid" to guid)
        }
    override val deserializer: IISResponseDeserializable<Date> = Deserializer()

    class Deserializer : IISResponseDeserializable<Date> {
        override fun deserialize(content: String): Date {
            val jsonObject: JsonObject = Gson().fromJson(content, JsonObject::class.java)
            // A reply without a "Date" field, or one whose text toDate returns null for, yields
            // the current time rather than an error.
            val dateStr = jsonObject.get("Date")?.asString ?: return Date()
            return dateStr.toDate("yyyy-MM-dd'T'HH:mm:ss") ?: Date()
        }
    }
}
