package com.privovio.community.model.usecase.video

import com.privovio.backend2.media.service.MediaWeb
import com.privovio.backend2.videochannel.service.VideoChannelWeb

/** The app's CMoney videos. */
class FetchCMoneyVideoListUseCase(private val mediaWeb: MediaWeb)

/** The CMoney videos the member bought. */
class FetchCMoneyBoughtVideoListUseCase(private val mediaWeb: MediaWeb)

/** A YouTube channel's videos. */
class FetchYoutubeVideoListUseCase(private val videoChannelWeb: VideoChannelWeb)

/** Joins video lists of several sources into one. */
class CombineVideosUseCase
