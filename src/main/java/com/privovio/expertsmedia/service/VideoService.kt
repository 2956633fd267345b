/*
 * Retrofit interface that fetches one video by id with GET api/v1/Video/{id}. It returns the raw
 * HTTP response, which the caller checks.
 */
package com.privovio.expertsmedia.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.expertsmedia.service.api.VideoResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface VideoService {

    @RecordApi
    @GET("api/v1/Video/{id}")
    suspend fun getYoutubeVideo(@Path(value = "id") youtubeVideoId: String): Response<VideoResponseBody>

}
