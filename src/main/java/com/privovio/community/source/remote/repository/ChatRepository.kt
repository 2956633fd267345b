package com.privovio.community.source.remote.repository

import com.privovio.backend2.media.service.MediaWeb

/**
 * The chat of a live stream.
 */
class ChatRepository(private val mediaWeb: MediaWeb)
