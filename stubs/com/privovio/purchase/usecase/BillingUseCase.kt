// Stand-in for the maker's billing library (com.privovio.purchase.usecase): this build has no store
// and no billing server. It answers UNPAID and never grants a purchase: the authorization it
// reports is Free, a purchase fails with BillingUnavailable, and the device reports it cannot buy.
// [authorization] is a plain settable state for code among the tests (the app never sets it): when
// a test has set it to Paid, the status, recovery and purchase answers report that state.
package com.privovio.purchase.usecase

import android.app.Activity
import com.privovio.purchase.model.authorization.ProductAuthorization
import com.privovio.purchase.model.data.ConnectionEvent
import com.privovio.purchase.model.exception.PurchaseException
import com.privovio.purchase.model.product.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class BillingUseCase {

    /** What every answer reports; Free with no expiry unless a test sets it. */
    @Volatile
    var authorization: ProductAuthorization = ProductAuthorization(ProductAuthorization.State.Free, null)

    private val connectionEvents = MutableStateFlow<ConnectionEvent>(ConnectionEvent.Disconnected)
    val connectionEventFlow: Flow<ConnectionEvent> = connectionEvents

    /** The stand-in store is local, so connecting always succeeds. */
    fun startConnection(activity: Activity) {
        connectionEvents.value = ConnectionEvent.Connecting
        connectionEvents.value = ConnectionEvent.Connected
    }

    fun endConnection() {
        connectionEvents.value = ConnectionEvent.Disconnecting
        connectionEvents.value = ConnectionEvent.Disconnected
    }

    /** No store here can take payment. */
    suspend fun isReadyToPurchase(): Result<Boolean> = Result.success(false)

    /** Succeeds only when the account already holds a paid authorization (set by a test). */
    suspend fun purchaseV2(activity: Activity, product: Product, appId: Int): Result<ProductAuthorization> {
        val current = authorization
        return if (current.state == ProductAuthorization.State.Paid) {
            Result.success(current)
        } else {
            Result.failure(PurchaseException.Google.BillingUnavailable)
        }
    }

    suspend fun getAuthStatusV2(appId: Int): Result<ProductAuthorization> = Result.success(authorization)

    suspend fun recoverPurchaseV2(products: List<Product>, appId: Int): Result<ProductAuthorization> =
        Result.success(authorization)
}
