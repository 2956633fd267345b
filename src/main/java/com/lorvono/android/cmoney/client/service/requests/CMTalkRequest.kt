/*
 * Holds the paths and action names for the chat-room, polling and media handlers. A request picks
 * one Path and sends an Action value as its action parameter, as GetAllStickersRequest does with
 * CHAT_ROOM and GET_ALL_STICKERS.
 */
package com.lorvono.android.cmoney.client.service.requests

class CMTalkRequest {

    enum class Path(val value : String) {
        CHAT_ROOM("/CMTalk/Ashx/ChatRoom.ashx"),
        POLLING("/CMTalk/Ashx/polling.ashx"),
        MEDIA("/CMTalk/Ashx/media.ashx"),
    }

    enum class Action(val value : String) {
        GET_ROOM_BEGINNING_MESSAGES("GetRoomBeginningMessagesV2"),
        GET_ROOM_NEW_MESSAGE_INFO("GetRoomNewMsgInfo"),
        GET_OLD_MESSAGE("GetOldMessage"),
        POST_MESSAGE("PostMessage"),
        JOIN_ROOM("JoinRoom"),
        GET_ALL_STICKERS("GetAllStickers"),
        GET_TARGET_PLAY_LIST("gettargetmedialist"),
        GET_LIVE_ROOM_LIST("getCmoneyLiveList")
    }

    companion object {
        val basePath = IISRequest.basePath
        val appId = IISRequest.appId
    }
}
