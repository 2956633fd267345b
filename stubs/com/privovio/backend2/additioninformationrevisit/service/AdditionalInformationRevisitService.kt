// Stand-in for the maker's backend2 additional-information (market data) REST service
// (com.privovio.backend2.additioninformationrevisit.service): the Retrofit interface; the address
// of each call is made by AdditionalInformationRevisitWebImpl.
package com.privovio.backend2.additioninformationrevisit.service

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface AdditionalInformationRevisitService {
    /** Answers rows of cells, in the order of [RevisitRequest.columns]. */
    @POST
    suspend fun query(@Url url: String, @Body body: RevisitRequest): Response<List<List<String?>>>

    /** Answers each channel's signal rows. */
    @POST
    suspend fun querySignal(@Url url: String, @Body body: RevisitRequest): Response<Map<String, List<List<String?>>>>
}

/** One market data query; the fields a call does not use stay null. */
data class RevisitRequest(
    val typeName: String? = null,
    val columns: List<String>? = null,
    val keyNamePath: List<String>? = null,
    val value: String? = null,
    val values: List<String>? = null,
    val requestType: String? = null,
    val responseType: String? = null,
    val channels: List<String>? = null
)
