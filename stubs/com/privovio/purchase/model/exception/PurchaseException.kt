// Stand-in for the maker's billing library errors (com.privovio.purchase.model.exception): why a
// purchase failed, from the maker's service or from the store.
package com.privovio.purchase.model.exception

sealed class PurchaseException(message: String) : Exception(message) {
    object CompanyNotApply : PurchaseException("the app has not applied for purchases")
    object CompanyProductNotExist : PurchaseException("the product is not in the app's product list")
    object GoogleProductNotExist : PurchaseException("the store has no such product")

    /** Errors the store reports. */
    sealed class Google(message: String) : PurchaseException(message) {
        object ServiceTimeout : Google("the store did not answer")
        object FeatureNotSupported : Google("the store does not support this")
        object ServiceDisconnected : Google("the store is disconnected")
        object UserCancel : Google("the user cancelled")
        object ServiceUnavailable : Google("the store service is unavailable")
        object BillingUnavailable : Google("billing is unavailable")
        object ItemUnavailable : Google("the item is unavailable")
        object ItemAlreadyOwned : Google("the item is already owned")
        object ItemAlreadyNotOwned : Google("the item is not owned")
        object DeveloperError : Google("developer error")
        class Error(message: String) : Google(message)
    }
}
