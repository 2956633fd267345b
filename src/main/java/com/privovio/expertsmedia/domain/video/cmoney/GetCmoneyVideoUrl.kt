/*
 * Resolves a Cmoney media id to its URL, running the repository lookup on an injected dispatcher.
 */
package com.privovio.expertsmedia.domain.video.cmoney

import com.privovio.expertsmedia.domain.video.VideoRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 取得 Cmoney Video URL
 */
internal class GetCmoneyVideoUrl(
    private val repository: VideoRepository,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : GetCmoneyVideoUrlUseCase {
    override suspend operator fun invoke(mediaId: Long): Result<String> {
        return withContext(defaultDispatcher) {
            // withContext moves the call onto defaultDispatcher, which is Dispatchers.Default
            // unless another is injected, then resumes the caller with the Result.
            repository.getCmoneyMediaUrl(mediaId)
        }
    }
}
