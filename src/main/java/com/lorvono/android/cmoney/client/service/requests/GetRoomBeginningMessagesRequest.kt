/*
 * Builds the chat-room request for a room's opening messages and turns the JSON reply into a Room.
 * The params are fixed when the request is constructed, and the same room id is handed to the
 * nested Deserializer. The Deserializer parses the one body twice: once into a Room, and once into
 * a RoomBeginningMessage whose MessageInfo entries go through MessageInfo's own deserializer. It
 * then sorts both message lists by id, sets the room's messages and passes the last messages to
 * addUnReadMessages.
 */
package com.lorvono.android.cmoney.client.service.requests

import com.google.gson.GsonBuilder
import com.google.gson.InstanceCreator
import com.lorvono.android.cmoney.client.model.MessageInfo
import com.lorvono.android.cmoney.client.model.Room
import com.lorvono.android.cmoney.client.model.RoomBeginningMessage
import com.lorvono.android.cmoney.client.network.BasicClient

class GetRoomBeginningMessagesRequest(chatRoomID: Int, guid: String) : BasicClient.DataInterface<Room> {
    override val path: String
        get() = CMTalkRequest.Path.CHAT_ROOM.value
    override val headers: Map<String, String>?
        get() = null
    override val body: String?
        get() = null
    override val params: List<Pair<String, Any>>? = listOf(
                "Action" to CMTalkRequest.Action.GET_ROOM_BEGINNING_MESSAGES.value,
                "RoomId" to chatRoomID,
                "guid" to guid
        )
    override val deserializer: Deserializer = Deserializer(chatRoomID)


    class Deserializer(private val roomID: Int) : IISResponseDeserializable<Room> {
        override fun deserialize(content: String): Room {
            // The InstanceCreator makes Gson start from Room(roomID), so the room carries the
            // requested id; fields found in the JSON are then set on top of it.
            val room = GsonBuilder()
                    .registerTypeAdapter(Room::class.java, InstanceCreator { Room(roomID) })
                    .create()
                    .fromJson(content, Room::class.java)

            val roomBeginningMessage = GsonBuilder()
                    .registerTypeAdapter(MessageInfo::class.java, MessageInfo.Deserializer())
                    .create()
                    .fromJson(content, RoomBeginningMessage::class.java)


            // Both lists are sorted in place by ascending id, so ids 7, 3, 5 become 3, 5, 7; lists
            // of zero or one element skip the sort.
            roomBeginningMessage.additionalMessages.also {
                if (it.size > 1) it.sortBy({ it.id })
            }
            roomBeginningMessage.lastMessages.also {
                if (it.size > 1) it.sortBy({ it.id })
            }

            room.messages = roomBeginningMessage.additionalMessages
            // Additional messages replace the room's messages, while last messages go through
            // addUnReadMessages instead of being assigned.
            room.addUnReadMessages(roomBeginningMessage.lastMessages)

            return room

        }
    }
}
