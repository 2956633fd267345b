/*
 * Asks the chat room path for a room's old messages, given a first message id and a guid. It
 * parses the "ReadMessages" array with MessageInfo's own Gson adapter and returns the messages
 * sorted by id. Parameters are fixed when the request is constructed.
 */
package com.lorvono.android.cmoney.client.service.requests

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.lorvono.android.cmoney.client.model.MessageInfo
import com.lorvono.android.cmoney.client.network.BasicClient
import com.lorvono.android.cmoney.client.service.deserializers.JsonObjectDeserializer

/**
 *  GetOldMessage 取得聊天室歷史訊息
 */
internal class GetHistoryMessageRequest(roomID: Int, firstMessageID: Long, guid:String): BasicClient.DataInterface<ArrayList<MessageInfo>>{

    override val body: String? = null
    override val headers: Map<String, String>? = null
    override val path: String
        get() = CMTalkRequest.Path.CHAT_ROOM.value

    /**
     * The list is built once at construction, because the constructor arguments are not kept as
     * properties.
     */
    override val params: List<Pair<String, Any?>> = listOf("Action" to CMTalkRequest.Action.GET_OLD_MESSAGE.value,
        "RoomId" to roomID,
        "FirstMessageId" to firstMessageID,
        "Guid" to guid
    )



    override val deserializer: Deserializer = Deserializer()

    class Deserializer: IISResponseDeserializable<ArrayList<MessageInfo>> {
        override fun deserialize(content: String): ArrayList<MessageInfo> {
            val jsonData : JsonObject? =  JsonObjectDeserializer().deserialize(content)

            // An unparsable body or an absent "ReadMessages" key yields an empty list rather than
            // an exception.
            if (jsonData == null) {
                return java.util.ArrayList()
            }

            val gsonBuilder = GsonBuilder()
            // Each array element goes through MessageInfo.Deserializer instead of Gson's default
            // field mapping.
            gsonBuilder.registerTypeAdapter(MessageInfo::class.java, MessageInfo.Deserializer())
            val gson = gsonBuilder.create()

            val array = jsonData["ReadMessages"] ?: return ArrayList()
            var messages: ArrayList<MessageInfo> =  array.asJsonArray.map {
                gson.fromJson(it, MessageInfo::class.java)
            }.toMutableList().let {  ArrayList(it) }

            // Sorts ascending by id, so ids [9, 4, 7] come back as [4, 7, 9]. Lists of zero or one
            // item are returned as they are.
            if (messages.size > 1) {
                messages.sortBy { m: MessageInfo -> m.id  }
            }

            return messages
        }
    }


}
