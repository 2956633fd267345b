/*
 * Lists the outcomes of buying, restoring and checking sales as sealed cases, so a when over them
 * can be exhaustive.
 */
package cmoney.linenru.stock.billing

import com.privovio.purchase.model.authorization.ProductAuthorization

sealed class PurchaseEvent {
    class UnableSale : PurchaseEvent()

    class PurchaseSuccess(val authorization: ProductAuthorization) : PurchaseEvent()

    /**
     * Failures carry only a message, not the thrown error.
     */
    data class PurchaseFailed(val message: String) : PurchaseEvent()

    class RecoverSuccess(val authorization: ProductAuthorization) : PurchaseEvent()

    data class RecoverFailed(val message: String) : PurchaseEvent()

    class AvailableSale : PurchaseEvent()
}
