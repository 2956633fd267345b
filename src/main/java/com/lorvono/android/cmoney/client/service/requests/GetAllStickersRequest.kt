/*
 * Fetches every sticker set from the chat-room handler and returns them as a list of Stickers.
 * Unlike the other requests here, it sends no AppId or Guid, and its params are built once at
 * construction rather than on each read.
 */
package com.lorvono.android.cmoney.client.service.requests

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorvono.android.cmoney.client.model.Stickers
import com.lorvono.android.cmoney.client.network.BasicClient
import com.lorvono.android.cmoney.client.service.deserializers.JsonObjectDeserializer
import kotlin.Pair

class GetAllStickersRequest: BasicClient.DataInterface<ArrayList<Stickers>> {
    override var body: String? = null
    override var headers: Map<String, String>? = null
    override val path = CMTalkRequest.Path.CHAT_ROOM.value
    override val params: List<Pair<String, Any>> = listOf(Pair("Action",
        CMTalkRequest.Action.GET_ALL_STICKERS.value), Pair("IconColorType", 2))
    override val deserializer = Deserializer()

    class Deserializer : IISResponseDeserializable<ArrayList<Stickers>> {
        override fun deserialize(content: String): ArrayList<Stickers> {
            // A reply that JsonObjectDeserializer cannot turn into an object, or one without a
            // "Stickers" key, gives an empty list. Otherwise the TypeToken keeps the
            // ArrayList<Stickers> element type for Gson.
            val jsonObject = JsonObjectDeserializer().deserialize(content) ?: return arrayListOf()
            val stickersJson = jsonObject.get("Stickers") ?: return arrayListOf()
            return Gson().fromJson(stickersJson,object: TypeToken<ArrayList<Stickers>>() { }.type)
        }
    }
}
