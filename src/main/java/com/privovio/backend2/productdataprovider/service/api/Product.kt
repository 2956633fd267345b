package com.privovio.backend2.productdataprovider.service.api

/**
 * A product sold under a sales id.
 */
data class Product(
    val id: Long? = null,
    val name: String? = null,
    val price: Double? = null
)
