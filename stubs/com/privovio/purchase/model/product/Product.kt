// Stand-in for the maker's billing library product (com.privovio.purchase.model.product): a store
// product the app offers, by id and kind.
package com.privovio.purchase.model.product

data class Product(val id: String, val type: ProductType)

enum class ProductType {
    Subscription
}
