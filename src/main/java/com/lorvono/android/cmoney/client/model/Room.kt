/*
 * Models a room as Gson reads it, with the enum fields decoded from the numeric strings in their
 * @SerializedName annotations. Client-side state sits outside the constructor: two flags and a
 * message list. Unread batches are appended at the end of the list and history batches are
 * inserted at the front, and each batch keeps its own order.
 */
package com.lorvono.android.cmoney.client.model

import com.google.gson.annotations.SerializedName

data class Room(
    @SerializedName("RoomId") val roomID: Int,
    @SerializedName("Description") var description: String = "",
    @SerializedName("LiveUrl") val liveUrl: String? = null,
    @SerializedName("RoomType") val roomType: Room.Type = Type.OFFICIAL,
    @SerializedName("IsJoin") var isJoin: Boolean = false,
    @SerializedName("IsVerify") var isVerify: Boolean = false,
    @SerializedName("VerifyStatus") var verifyStatus: VerifyStatus? = VerifyStatus.FAILED,
    @SerializedName("MemberCount") var memberCount: Int = 0,
    @SerializedName("OnlineMemberCount") var onlineMemberCount: Int = 0,
    @SerializedName("Creator") val creator: String = "",
    @SerializedName("Position") val myPosition: UserPosition = UserPosition.NORMAL,
    @SerializedName("StatusCode") var statusCode: Int = 0,
    @SerializedName("OfferDetail") val offerDetail: String? = null,
    @SerializedName("TimeLeft") var timeLeft: String? = null
) {
    var isStopPolling: Boolean = false
    var isStatusCodeChanged: Boolean = false
    /**
     * Properties declared in the body are outside the data class's equals, hashCode, copy and
     * toString, so two rooms with different messages can still compare equal.
     */
    var messages: ArrayList<MessageInfo> = arrayListOf()

    fun addUnReadMessages(unreadMessages: List<MessageInfo>) {
        messages.addAll(unreadMessages)
    }

    fun addHistoryMessages(historyMessages: List<MessageInfo>) {
        // Inserting at index 0 moves the existing messages back, so adding history [a, b] to a
        // list holding [c] gives [a, b, c].
        messages.addAll(0, historyMessages)
    }

    enum class Type {
        /**
         * Gson matches these constants by the string names in their annotations rather than by the
         * constant names, and VerifyStatus and UserPosition work the same way.
         */
        @SerializedName("1") OFFICIAL,
        @SerializedName("2") VIP,
        @SerializedName("3") PERSONAL,
        @SerializedName("4") LIVE_VIDEO,
    }

    enum class VerifyStatus {
        @SerializedName("1") ONGOING,
        @SerializedName("2") PASSED,
        @SerializedName("3") FAILED
    }

    enum class UserPosition {
        @SerializedName("1") NORMAL, // 一般會員
        @SerializedName("2") MANAGER, // 管理員
        @SerializedName("3") CREATOR, // 房主
        @SerializedName("4") LEAVE // 離開
    }
}
