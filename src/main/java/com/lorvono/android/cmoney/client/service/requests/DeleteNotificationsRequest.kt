/*
 * Builds the call that deletes pushed notifications, given by their string ids, for one user GUID
 * and reports success. The path, params and deserializer feed BasicClient. The params are rebuilt
 * on each read, and the JSON reply is reduced to the isSuccess flag of SuccessOrFailure.
 */
package com.lorvono.android.cmoney.client.service.requests

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.lorvono.android.cmoney.client.model.SuccessOrFailure
import com.lorvono.android.cmoney.client.network.BasicClient
import kotlin.Pair

/**
 * 刪除推播通知
 */
class DeleteNotificationsRequest(val guid : String,
                              val pushedIds : List<String>) : BasicClient.DataInterface<Boolean> {
    override var body: String? = null

    override var headers: Map<String, String>? = null

    override val path = AppRequest.Path.DELETE_NOTIFICATIONS.value

    override val params: List<Pair<String, Any>>
        get() {
            // Ids are joined with commas, so ["a1", "b2"] is sent as "a1,b2"; an empty list sends
            // an empty value.
            return listOf(
                "AppId" to IISRequest.appId,
                "Guid" to guid,
                "PushedIds" to pushedIds.joinToString(","))
        }
    override val deserializer: ResponseDeserializable<Boolean> = Deserializer()

    class Deserializer : IISResponseDeserializable<Boolean> {
        override fun deserialize(content: String): Boolean {
            val succeddFail = Gson().fromJson(content, SuccessOrFailure::class.java)
            return succeddFail.isSuccess
        }
    }
}
