package com.lorvono.android.cmoney.client.model

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * 聊天室訊息資訊
 */
data class MessageInfo(
        @SerializedName("MessageId")
        val id: Long,
        @SerializedName("MessageType")
        val type: Type,
        @SerializedName("MemberPK")
        val memberPK: Int,
        @SerializedName("NickName")
        var nickname: String = "",
        @SerializedName("MemberImage")
        var memberImage: String,
        @SerializedName("SpeakerType")
        val speakerType: SpeakerType,
        @SerializedName("ImageName")
        val messageImageName: String = "",
        @SerializedName("Message")
        val message: String,
        @SerializedName("ThumbnialHeight")
        val thumbnailHeight: Int = 0,
        @SerializedName("ThumbnialName")
        val thumbnailName: String = "",
        @SerializedName("ThumbnialWidth")
        val thumbnailWidth: Int = 0,
        @SerializedName("ShareRoomId")
        val shareRoomID: Int = 0,
        @SerializedName("ShareRoomName")
        val shareRoomName: String = "",
        @SerializedName("TargetMemberPK")
        val targetMemberPK: Int = 0,
        @SerializedName("TargetNickName")
        val targetNickName: String = "",
        @SerializedName("IsPrivate")
        val isPrivate: Boolean,
        @SerializedName("LikeCount")
        var likeCount: Int = 0,
        @SerializedName("IsLiked")
        var isLiked: Boolean = false,
        @SerializedName("BrokerageId")
        val brokerageId: String = "",
        @SerializedName("CommKey")
        var commKey: String? = null,
        @SerializedName("Url")
        val newsUrl: String? = null,
        @SerializedName("CreateTime")
        private val createdTimeSeconds: Long
) {
    // Kind of message; the wire code picks the constant, so "3" parses to INVITE and "6" to NEWS.
    enum class Type {
        @SerializedName("1")
        TEXT,
        @SerializedName("2")
        IMAGE,
        @SerializedName("3")
        INVITE,
        @SerializedName("4")
        STICKER,
        @SerializedName("5")
        BROKERAGE,
        @SerializedName("6")
        NEWS
    }

    // Who sent the message; for example, code "2" parses to MANAGER.
    enum class SpeakerType {
        @SerializedName("1")
        GENERAL,
        @SerializedName("2")
        MANAGER,
        @SerializedName("3")
        MINE
    }

    // Turns seconds into the milliseconds Date expects, so a CreateTime of 60 gives Date(60000),
    // one minute after the epoch.
    val created: Date
        get() = Date(createdTimeSeconds * 1000)

    internal class Deserializer : JsonDeserializer<MessageInfo> {
        // A null element, or a missing context or type, still works, because neither context nor
        // typeOfT is used.
        override fun deserialize(json: JsonElement?, typeOfT: java.lang.reflect.Type?, context: JsonDeserializationContext?): MessageInfo? {
            val jsonObject = json?.asJsonObject
            jsonObject?.let {
                // Uses a new Gson instead of context, so if this class is registered as the
                // adapter for MessageInfo, the call does not re-enter it; the cast then lets a
                // null avatar through.
                val info = Gson().fromJson(jsonObject, MessageInfo::class.java)
                // Member avatar URLs are always loaded over HTTPS
                (info.memberImage as String?)?.let { info.memberImage = it.replace("http://", "https://") }
                return info
            }
            // Reached only when json is null.
            return null
        }
    }
}
