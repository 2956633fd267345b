/*
 * States of an access-token load: in progress, success carrying the token, or failure.
 */
package com.privovio.stockauthorityforum.view.cmoneyweb.data

sealed class CMoneyWebEvent {
    object Loading: CMoneyWebEvent()
    data class LoadTokenSuccess(val accessToken: String): CMoneyWebEvent()
    object LoadTokenFailure: CMoneyWebEvent()
}
