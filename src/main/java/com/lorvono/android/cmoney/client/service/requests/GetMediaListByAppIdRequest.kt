/*
 * Pages through the media list for a given app, filtered by charge type. Each element of the JSON
 * array reply becomes a MediaByAppId.
 */
package com.lorvono.android.cmoney.client.service.requests

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.lorvono.android.cmoney.client.model.MediaByAppId
import com.lorvono.android.cmoney.client.network.BasicClient
import com.lorvono.android.cmoney.client.service.UserService
import com.lorvono.android.cmoney.client.service.deserializers.JsonArrayDeserializer

class GetMediaListByAppIdRequest(skipCount: Int, fetchCount: Int, chargeType: ClientEnum.ChargeType, appId: Int) : BasicClient.DataInterface<List<MediaByAppId>> {
    override val headers: Map<String, String>? = null
    override val body: String? = null
    /**
     * appId comes from the caller here rather than from IISRequest.appId. chargeType is sent as
     * its enum value.
     */
    override val params: List<Pair<String, Any?>> = listOf(
            "action" to IISRequest.Action.GET_MEDIA_LIST_BY_APP_ID.value,
            "guid" to UserService.instance.guid,
            "appId" to appId,
            "skipCount" to skipCount,
            "fetchCount" to fetchCount,
            "chargeType" to chargeType.value
        )
    override val deserializer: ResponseDeserializable<List<MediaByAppId>> = Deserializer()
    override val path: String = IISRequest.Path.MEDIA.value

    class Deserializer : IISResponseDeserializable<List<MediaByAppId>> {
        override fun deserialize(content: String): List<MediaByAppId> {
            // A null array becomes an empty list, so callers of this deserializer never get null.
            val array = JsonArrayDeserializer().deserialize(content) ?: return listOf()
            val gson = Gson()
            return array.map {
                gson.fromJson(it, MediaByAppId::class.java)
            }
        }
    }
}
