package com.privovio.community.page.video

import androidx.lifecycle.ViewModel
import com.privovio.community.model.usecase.video.CombineVideosUseCase
import com.privovio.community.model.usecase.video.FetchCMoneyBoughtVideoListUseCase
import com.privovio.community.model.usecase.video.FetchCMoneyVideoListUseCase
import com.privovio.community.model.usecase.video.FetchYoutubeVideoListUseCase

/**
 * The video list of one source.
 */
class VideoViewModel(
    private val videoSource: VideoSource,
    private val fetchCMoneyVideoListUseCase: FetchCMoneyVideoListUseCase,
    private val fetchCMoneyBoughtVideoListUseCase: FetchCMoneyBoughtVideoListUseCase,
    private val fetchYoutubeVideoListUseCase: FetchYoutubeVideoListUseCase,
    private val combineVideosUseCase: CombineVideosUseCase
) : ViewModel()
