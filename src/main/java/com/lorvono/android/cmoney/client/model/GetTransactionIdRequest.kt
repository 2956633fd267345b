/*
 * Describes a parameterized request to the IAP check path with no body or headers, and turns the
 * JSON reply into its TransactionId string through a nested Gson-based deserializer.
 */
package com.lorvono.android.cmoney.client.model

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.lorvono.android.cmoney.client.network.BasicClient
import com.lorvono.android.cmoney.client.service.UserService
import com.lorvono.android.cmoney.client.service.requests.IISRequest
import com.lorvono.android.cmoney.client.service.requests.IISResponseDeserializable

class GetTransactionIdRequest : BasicClient.DataInterface<String> {
    override val path: String = IISRequest.Path.IAP_CHECK.value

    /**
     * These pairs are built once for each instance, so the Guid is read from UserService when the
     * request object is created, not when it is sent.
     */
    override val params: List<Pair<String, Any?>> = listOf(
            Pair("Action", IISRequest.Action.GET_ANDROID_TRANSACTION_ID.value),
            Pair("Guid", UserService.instance.guid),
            Pair("AppId", IISRequest.appId)
    )

    override val body: String? = null

    override val headers: Map<String, String>? = null

    override val deserializer: ResponseDeserializable<String> = Deserializer()

    class Deserializer : IISResponseDeserializable<String> {
        override fun deserialize(content: String): String {
            var gson = Gson()
            var json = gson.fromJson(content, JsonObject::class.java)
            // Throws if the reply has no TransactionId key, because get returns null in that case.
            return json.get("TransactionId").asString
        }
    }
}
