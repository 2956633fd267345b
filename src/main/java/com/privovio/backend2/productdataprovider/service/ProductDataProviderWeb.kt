/*
 * Suspending lookups of a Product by sales id and a SaleItem by subject id, each returning its
 * outcome as a Kotlin Result.
 */
package com.privovio.backend2.productdataprovider.service

import com.privovio.backend2.productdataprovider.service.api.Product
import com.privovio.backend2.productdataprovider.service.api.SaleItem

interface ProductDataProviderWeb {
    suspend fun getProductBySalesId(id: Long): Result<Product>

    suspend fun getSalesItemBySubjectId(subjectId: Long): Result<SaleItem>
}
