/*
 * Builds a polling request asking which chat rooms have new messages. The room ids and status
 * codes are joined into comma-separated parameters once. The reply is parsed with a custom
 * MessageInfo adapter, and each room's unread list is ordered before it is returned.
 */
package com.lorvono.android.cmoney.client.service.requests

import com.google.gson.GsonBuilder
import com.lorvono.android.cmoney.client.model.MessageInfo
import com.lorvono.android.cmoney.client.model.RoomNewMessage
import com.lorvono.android.cmoney.client.network.BasicClient

class GetNewMessagesRequest(chatRoomIDs: List<Int>, statusCodes: List<Int>, guid: String): BasicClient.DataInterface<RoomNewMessage>{
    class Deserializer: IISResponseDeserializable<RoomNewMessage> {
        override fun deserialize(content: String): RoomNewMessage {
            // Makes Gson build MessageInfo values with MessageInfo.Deserializer instead of its
            // default field mapping.
            val gson = GsonBuilder().registerTypeAdapter(MessageInfo::class.java, MessageInfo.Deserializer()).create()
            val message: RoomNewMessage = gson.fromJson(content, RoomNewMessage::class.java)
            // Sort each room's unread messages in place by id
            message.rooms.forEach{
                // Ascending and stable, so ids 9, 2, 5 become 2, 5, 9, and equal ids keep the
                // server's order.
                it.unreadMessages.sortBy {unreadMessage -> unreadMessage.id  }
            }
            return message
        }
    }

    override val body: String?
        get() = null
    override val headers: Map<String, String>?
        get() = null
    override val path: String = CMTalkRequest.Path.POLLING.value

    override val params: List<Pair<String, Any>> = listOf(
            Pair("Action", CMTalkRequest.Action.GET_ROOM_NEW_MESSAGE_INFO.value),
            Pair("RoomIds", chatRoomIDs.joinToString(","){it.toString()}),
            Pair("StatusCodes", statusCodes.joinToString(","){it.toString()}),
            Pair("guid", guid)
    )
    override val deserializer = Deserializer()
}
