/*
 * Builds the call that turns a set of watch conditions on or off for one user GUID and reports
 * whether the server accepted it. BasicClient reads the path, params and deserializer from this
 * object. The params are rebuilt on every read, and the JSON reply is mapped to SuccessOrFailure
 * and reduced to its isSuccess flag.
 */
package com.lorvono.android.cmoney.client.service.requests

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.lorvono.android.cmoney.client.model.SuccessOrFailure
import com.lorvono.android.cmoney.client.network.BasicClient
import kotlin.Pair

/**
 * 啟用或停用監看條件
 */
class ActiveConditionsRequest(val guid : String,
                              val conditionIds : List<Long>,
                              val isActive : Boolean) : BasicClient.DataInterface<Boolean> {
    override var body: String? = null

    override var headers: Map<String, String>? = null

    override val path = AppRequest.Path.ACTIVE_CONDITIONS.value

    override val params: List<Pair<String, Any>>
        get() {
            // Condition ids are joined with commas, so [3, 7] is sent as "3,7".
            return listOf(
                "AppId" to IISRequest.appId,
                "Guid" to guid,
                "ConditionIds" to conditionIds.joinToString(","),
                "IsActive" to isActive)
        }
    override val deserializer: ResponseDeserializable<Boolean> = Deserializer()

    class Deserializer : IISResponseDeserializable<Boolean> {
        override fun deserialize(content: String): Boolean {
            val succeddFail = Gson().fromJson(content, SuccessOrFailure::class.java)
            return succeddFail.isSuccess
        }
    }
}
