/*
 * Holds the app's single purchasable product, built for the purchase library.
 */
package cmoney.linenru.stock.billing

import com.privovio.purchase.model.product.Product
import com.privovio.purchase.model.product.ProductType

/**
 * 產品id
 */
object AppProduct {
    /**
     * Uses the release ID, not a test ID, typed as a subscription.
     */
    val MONTH_SUBSCRIPTION = Product(
        BillingConstants.AUTO_SUBSCRIBE_ID, ProductType.Subscription
    )
}
