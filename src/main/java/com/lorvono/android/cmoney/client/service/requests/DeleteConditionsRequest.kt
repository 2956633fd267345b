/*
 * Builds the call that deletes a set of watch conditions for one user GUID and reports whether the
 * server accepted it. BasicClient takes the path, params and deserializer from here. The params
 * are rebuilt on each read, and the reply is parsed into SuccessOrFailure, with only isSuccess
 * returned.
 */
package com.lorvono.android.cmoney.client.service.requests

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.lorvono.android.cmoney.client.model.SuccessOrFailure
import com.lorvono.android.cmoney.client.network.BasicClient
import kotlin.Pair

/**
 * 刪除監看條件
 */
class DeleteConditionsRequest(val guid : String,
                              val conditionIds : List<Long>) : BasicClient.DataInterface<Boolean> {
    override var body: String? = null

    override var headers: Map<String, String>? = null

    override val path = AppRequest.Path.DELETE_CONDITIONS.value

    override val params: List<Pair<String, Any>>
        get() {
            // The ids are sent as one comma-joined string; for example, [12, 40] becomes "12,40".
            return listOf(
                "AppId" to IISRequest.appId,
                "Guid" to guid,
                "ConditionIds" to conditionIds.joinToString(","))
        }
    override val deserializer: ResponseDeserializable<Boolean> = Deserializer()

    class Deserializer : IISResponseDeserializable<Boolean> {
        override fun deserialize(content: String): Boolean {
            val succeddFail = Gson().fromJson(content, SuccessOrFailure::class.java)
            return succeddFail.isSuccess
        }
    }
}
