/*
 * Describes a logout call for BasicClient with no body or headers, whose Boolean result comes from
 * IsSuccessDeserializer.
 */
package com.lorvono.android.cmoney.client.service.requests

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.lorvono.android.cmoney.client.network.BasicClient
import com.lorvono.android.cmoney.client.service.UserService

internal class LogoutRequest : BasicClient.DataInterface<Boolean> {

    override val body: String? = null

    override val headers: Map<String, String>? = null

    override val path: String = IISRequest.Path.LOGINCHECK.value

    override val deserializer: ResponseDeserializable<Boolean> = IsSuccessDeserializer()

    /**
     * Evaluated once at construction, so the guid sent is whatever UserService held when this
     * object was created.
     */
    override val params: List<Pair<String, Any?>> = listOf(
        "action" to IISRequest.Action.LOGOUT.value,
        "appid" to IISRequest.appId,
        "guid" to UserService.instance.guid
    )
}
