package com.privovio.backend2.productdataprovider.service.api

/**
 * The item sold for a subject.
 */
data class SaleItem(
    val salesId: Long? = null,
    val subjectId: Long? = null,
    val name: String? = null,
    val price: Double? = null
)
