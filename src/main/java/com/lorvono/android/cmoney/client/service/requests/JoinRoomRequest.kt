/*
 * Builds the chat-room request that joins a room, with its params fixed at construction and "join"
 * always set to true. The nested Deserializer reports success as a Boolean, and it only answers
 * true when the reply's "responseCode" is 1.
 */
package com.lorvono.android.cmoney.client.service.requests

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lorvono.android.cmoney.client.network.BasicClient

class JoinRoomRequest(roomID: Int, guid: String): BasicClient.DataInterface<Boolean> {
    override val path: String
        get() = CMTalkRequest.Path.CHAT_ROOM.value
    override val headers: Map<String, String>?
        get() = null
    override val body: String?
        get() = null
    override val params: List<Pair<String, Any>>? = listOf(
                "Action" to CMTalkRequest.Action.JOIN_ROOM.value,
                "RoomId" to roomID,
                "join" to true,
                "Guid" to guid)
    override val deserializer: Deserializer = Deserializer()


    class Deserializer : IISResponseDeserializable<Boolean> {
        override fun deserialize(content: String): Boolean {
            return try {
                val jsonObject = Gson().fromJson(content, JsonObject::class.java)
                // A missing responseCode, a non-numeric value or a body of "null" makes this line
                // throw, and the catch below turns that into false, as it does any other code than
                // 1.
                jsonObject.get("responseCode").asInt == 1
            } catch (exception: Exception) {
                false
            }
        }
    }
}
