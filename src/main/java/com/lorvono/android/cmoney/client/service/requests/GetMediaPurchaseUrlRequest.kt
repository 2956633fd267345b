/*
 * Builds the request for one media item's purchase URL: the same path, parameters and Url-reading
 * deserializer as the play-URL request, but with the purchase-URL action.
 */
package com.lorvono.android.cmoney.client.service.requests

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.lorvono.android.cmoney.client.network.BasicClient
import com.lorvono.android.cmoney.client.service.UserService
import com.lorvono.android.cmoney.client.service.deserializers.JsonObjectDeserializer

class GetMediaPurchaseUrlRequest (id: Long): BasicClient.DataInterface<String>{
    class Deserializer : IISResponseDeserializable<String> {
        override fun deserialize(content: String): String? {
            return JsonObjectDeserializer().deserialize(content)?.get("Url")?.asString
        }
    }

    override val body: String?
        get() = null
    override val headers: Map<String, String>?
        get() = null
    override val deserializer: ResponseDeserializable<String> = Deserializer()
    override val path: String = IISRequest.Path.MEDIA.value
    /**
     * Built once when the object is made, so the guid sent is whatever UserService held then, even
     * if it changes before the call runs.
     */
    override val params: List<Pair<String, Any?>> = listOf(
            Pair("action", IISRequest.Action.GET_MEDIA_PURCHASE_URL.value),
            Pair("guid", UserService.instance.guid),
            Pair("appId", IISRequest.appId),
            Pair("mediaId", id)
        )
}
