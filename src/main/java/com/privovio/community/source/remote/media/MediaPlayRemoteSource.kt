package com.privovio.community.source.remote.media

import com.privovio.backend2.media.service.MediaWeb

/**
 * Where a CMoney media plays: its address, refused when the member may not watch it.
 */
class MediaPlayRemoteSource(private val mediaWeb: MediaWeb) {
    suspend fun getMediaUrl(id: Long): Result<String> = mediaWeb.getMediaUrl(id)
}
