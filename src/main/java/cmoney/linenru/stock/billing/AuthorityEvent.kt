/*
 * Carries the outcome of an authorization check: either the granted authorization or the error.
 */
package cmoney.linenru.stock.billing

import com.privovio.purchase.model.authorization.ProductAuthorization

/**
 * 權限事件
 */
sealed class AuthorityEvent {
    data class Success(val authorization: ProductAuthorization): AuthorityEvent()
    data class Fail(val throwable: Throwable): AuthorityEvent()
}
