/*
 * Requests the detail of one monitor condition for a user guid. It sends the app id, the guid and
 * the condition id, and maps the whole response body onto MonitorConditionDetail with Gson.
 */
package com.lorvono.android.cmoney.client.service.requests

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.lorvono.android.cmoney.client.model.MonitorConditionDetail
import com.lorvono.android.cmoney.client.network.BasicClient

/**
 *  取得監測器內容指令
 */

internal class GetConditionDetailRequest(val guid: String, val conditionId: Long) : BasicClient.DataInterface<MonitorConditionDetail> {

    override val body: String? = null
    override val headers: Map<String, String>? = null

    override val params : List<Pair<String, Any?>>
        get() {
            return listOf("AppId"  to IISRequest.appId,
                "Guid" to guid,"ConditionId" to conditionId
            )
        }

    override val deserializer: ResponseDeserializable<MonitorConditionDetail> = Deserializer()


    /**
     * The path comes from AppRequest, while the app id in params comes from IISRequest.
     */
    override val path: String get() =  AppRequest.Path.GET_CONDITION_DETAIL.value

    class Deserializer: IISResponseDeserializable<MonitorConditionDetail> {
        override fun deserialize(content: String): MonitorConditionDetail {
            // The body is parsed as a single object with no wrapper key, so any malformed content
            // fails here.
            return Gson().fromJson(content, MonitorConditionDetail::class.java)

        }
    }

}
