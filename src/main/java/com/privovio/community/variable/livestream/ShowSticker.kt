package com.privovio.community.variable.livestream

/**
 * A sticker shown in the picker; [url] is its image and what is sent to the chat.
 */
data class ShowSticker(val url: String)
