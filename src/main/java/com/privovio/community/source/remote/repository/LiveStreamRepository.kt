package com.privovio.community.source.remote.repository

import com.privovio.backend2.media.service.MediaWeb

/**
 * The live streams, read through the media web client.
 */
class LiveStreamRepository(private val mediaWeb: MediaWeb)
