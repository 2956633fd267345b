package com.privovio.backend2.productdataprovider.service

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Product data on the backend2 server; the bodies are read by [ProductDataProviderWebImpl].
 */
interface ProductDataProviderService {
    @GET("api/v1/Product/{id}")
    suspend fun getProductBySalesId(@Path("id") id: Long): Response<ResponseBody>

    @GET("api/v1/SaleItem/{subjectId}")
    suspend fun getSalesItemBySubjectId(@Path("subjectId") subjectId: Long): Response<ResponseBody>
}
