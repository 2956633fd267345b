/*
 * Fetches the details of one media item by its ID from the media path, and Gson reads the whole
 * reply body into a single MediaInfo.
 */
package com.lorvono.android.cmoney.client.service.requests

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.lorvono.android.cmoney.client.model.MediaInfo
import com.lorvono.android.cmoney.client.network.BasicClient
import com.lorvono.android.cmoney.client.service.UserService

class GetMediaInfoRequest(mediaId: Long) : BasicClient.DataInterface<MediaInfo> {
    override val headers: Map<String, String>? = null
    override val body: String? = null
    /**
     * Evaluated at construction, so the guid sent is whatever UserService holds when the request
     * object is created.
     */
    override val params: List<Pair<String, Any?>> = listOf(
            "action" to IISRequest.Action.GET_MEDIA_INFO.value,
            "appId" to IISRequest.appId,
            "guid" to UserService.instance.guid,
            "mediaId" to mediaId
        )
    override val deserializer: ResponseDeserializable<MediaInfo> = Deserializer()
    override val path: String = IISRequest.Path.MEDIA.value

    class Deserializer : IISResponseDeserializable<MediaInfo>{
        override fun deserialize(content: String): MediaInfo? {
            // A new Gson is made on every call; the signature lets the result be null.
            return Gson().fromJson(content, MediaInfo::class.java)
        }
    }
}
