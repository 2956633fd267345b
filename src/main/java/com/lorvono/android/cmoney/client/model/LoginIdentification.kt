/*
 * A closed set of three login identities, the Guest, Free and Paid singletons.
 */
package com.lorvono.android.cmoney.client.model

sealed class LoginIdentification {
    object Guest: LoginIdentification()
    object Free: LoginIdentification()
    object Paid: LoginIdentification()
}
