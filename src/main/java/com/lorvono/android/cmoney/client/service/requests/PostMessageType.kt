/*
 * Models the three kinds of chat post, each carrying the numeric MessageType code sent to the
 * server: 1 for text, 2 for image and 4 for sticker.
 */
package com.lorvono.android.cmoney.client.service.requests

import java.io.File

sealed class PostMessageType {
    abstract val messageType: Int

    data class Text(val content: String) : PostMessageType() {
        override val messageType = 1
    }

    data class Image(val filePath: String) : PostMessageType() {
        override val messageType = 2

        /**
         * Read from disk on each access; a missing file reports 0.
         */
        val fileSize: Long
            get() {
                val file = File(filePath)
                return file.length()
            }
    }

    data class Sticker(val urlString: String) : PostMessageType() {
        override val messageType = 4
    }
}
