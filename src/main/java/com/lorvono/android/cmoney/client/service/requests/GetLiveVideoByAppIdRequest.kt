/*
 * Asks the media path for a page of live videos for IISRequest.appId, with chargeType fixed at 0.
 * It parses the reply as a JSON array and turns each element into a LiveVideo.
 */
package com.lorvono.android.cmoney.client.service.requests

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.lorvono.android.cmoney.client.model.LiveVideo
import com.lorvono.android.cmoney.client.network.BasicClient
import com.lorvono.android.cmoney.client.service.UserService
import com.lorvono.android.cmoney.client.service.deserializers.JsonArrayDeserializer

class GetLiveVideoByAppIdRequest(fetchCount: Int, skipCount: Int) : BasicClient.DataInterface<List<LiveVideo>> {
    override val headers: Map<String, String>? = null
    override val body: String? = null
    /**
     * Built once at construction, so the guid is read from UserService then. skipCount and
     * fetchCount page the list, e.g. skip 20, fetch 10.
     */
    override val params: List<Pair<String, Any?>> = listOf(
            "action" to IISRequest.Action.GET_LIVE_VIDEO_LIST.value,
            "guid" to UserService.instance.guid,
            "appId" to IISRequest.appId,
            "skipCount" to skipCount,
            "fetchCount" to fetchCount,
            "chargeType" to 0
        )
    override val deserializer: ResponseDeserializable<List<LiveVideo>> = Deserializer()
    override val path: String = IISRequest.Path.MEDIA.value

    class Deserializer : IISResponseDeserializable<List<LiveVideo>>{
        /**
         * Returns null when JsonArrayDeserializer yields null, whereas GetMediaListByAppIdRequest
         * returns an empty list in that case.
         */
        override fun deserialize(content: String): List<LiveVideo>? {
            val array = JsonArrayDeserializer().deserialize(content)
            val gson = Gson()
            return array?.map {
                gson.fromJson(it, LiveVideo::class.java)
            }
        }
    }
}
