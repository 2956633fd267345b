/*
 * Turns the two Retrofit calls of ProductDataProviderService into Results of Product and SaleItem.
 * Each method awaits its call, passes the response through checkIsSuccessful and requireBody, and
 * parses the body's character stream with Gson. runCatching wraps every step, so anything thrown
 * along the way comes back as a failed Result instead of leaving the suspend function.
 */
package com.privovio.backend2.productdataprovider.service

import com.google.gson.Gson
import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.productdataprovider.service.api.Product
import com.privovio.backend2.productdataprovider.service.api.SaleItem

/**
 * Reads each answer with [gson]; a failed call or an unreadable body becomes a failed Result.
 */
class ProductDataProviderWebImpl(
    private val gson: Gson,
    private val setting: Setting,
    private val service: ProductDataProviderService
) : ProductDataProviderWeb {

    override suspend fun getProductBySalesId(id: Long): Result<Product> = runCatching {
        val body = service.getProductBySalesId(id).checkIsSuccessful().requireBody()
        // use closes the body after parsing, and also when Gson throws.
        body.use { gson.fromJson(it.charStream(), Product::class.java) }
    }

    override suspend fun getSalesItemBySubjectId(subjectId: Long): Result<SaleItem> = runCatching {
        val body = service.getSalesItemBySubjectId(subjectId).checkIsSuccessful().requireBody()
        body.use { gson.fromJson(it.charStream(), SaleItem::class.java) }
    }
}
