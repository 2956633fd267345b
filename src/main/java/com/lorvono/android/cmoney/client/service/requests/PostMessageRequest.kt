/*
 * Builds a chat-room post for text, sticker or image messages. Text and sticker posts go out as
 * plain parameters through params, and multipartBody returns null for them. Images go through
 * multipartBody, and params returns null for them. The server's reply counts as success only when
 * ResponseCode equals 1.
 */
package com.lorvono.android.cmoney.client.service.requests

import android.widget.ImageView
import com.lorvono.android.cmoney.client.network.BasicClient
import com.lorvono.android.cmoney.client.network.MultipartBody
import com.lorvono.android.cmoney.client.service.deserializers.JsonObjectDeserializer
import com.lorvono.android.utility.BitmapUtils
import com.lorvono.android.utility.getBitmap
import com.lorvono.android.utility.getCompressedImage
import com.lorvono.android.utility.getResizedImageFrom
import java.io.File

class PostMessageRequest(
    private val roomID: Int,
    private val messageType: PostMessageType,
    private val guid: String
) : BasicClient.DataInterface<Boolean> {

    override val body: String? = null

    override val headers: Map<String, String>? = null

    override val path: String = CMTalkRequest.Path.CHAT_ROOM.value

    /**
     * A getter, so the list is rebuilt from the constructor values on every read.
     */
    override val params: List<Pair<String, Any>>?
        get() {
            if (messageType is PostMessageType.Image)
                return null

            val params = mutableListOf<Pair<String, Any>>(
                "Action" to CMTalkRequest.Action.POST_MESSAGE.value,
                "RoomId" to roomID,
                "Guid" to guid,
                "MessageType" to messageType.messageType
            )

            when (messageType) {
                is PostMessageType.Text -> {
                    params.add("Message" to messageType.content)
                }

                is PostMessageType.Sticker -> {
                    params.add("StickerUrl" to messageType.urlString)
                }

                is PostMessageType.Image -> {
                    // do nothing
                }
            }

            return params.toList()
        }

    override val deserializer = Deserializer()

    override fun multipartBody(): List<MultipartBody>? {

        if (messageType !is PostMessageType.Image)
            return null

        // Returns null, so no parts are sent, when the file can't be decoded; this bitmap is also
        // what the resize step works from.
        val bitmap = BitmapUtils.getBitmap(messageType.filePath) ?: return null
        // Files over 1536 * 1024 bytes (1,572,864) are replaced by the path that
        // getResizedImageFrom returns; smaller files are sent from their own path.
        val fileName = if (messageType.fileSize > 1536 * 1024) {

            BitmapUtils.getResizedImageFrom(bitmap, 1536 * 1024)

        } else {

            messageType.filePath
        }

        val resizeBitmap = BitmapUtils.getBitmap(fileName) ?: return null

        // The thumbnail width is fixed at 200, with the height scaled to match: an 800 by 600
        // image gives a factor of 0.25 and a height of 150. Images 200 wide or narrower reuse the
        // full image file as their thumbnail.
        val compressImage = if (resizeBitmap.width > 200) {
            val scalePercentage = 200.toDouble() / resizeBitmap.width
            val scaledHeight = resizeBitmap.height * scalePercentage

            BitmapUtils.getCompressedImage(
                fileName,
                ImageView.ScaleType.CENTER,
                200.toDouble(),
                scaledHeight
            )
        } else {
            fileName
        }

        return listOf(
            MultipartBody.Data(CMTalkRequest.Action.POST_MESSAGE.value, "Action"),

            MultipartBody.Data(roomID.toString(), "RoomId"),

            MultipartBody.Data(guid, "Guid"),

            MultipartBody.Data(messageType.messageType.toString(), "MessageType"),

            MultipartBody.FileData(
                File(fileName),
                "Image",
                "image/jpeg"
            ),

            MultipartBody.FileData(
                File(compressImage),
                "Thumbail",
                "image/jpeg"
            )
        )
    }

    class Deserializer : IISResponseDeserializable<Boolean> {

        /**
         * A reply that doesn't parse to a JSON object counts as failure.
         */
        override fun deserialize(content: String): Boolean {
            val jsonObject = JsonObjectDeserializer().deserialize(content) ?: return false
            return jsonObject.get("ResponseCode").asInt == 1
        }
    }
}
