/*
 * Lists login outcomes, where UNKNOWN is the state a new LoginData starts with.
 */
package com.lorvono.android.cmoney.client.model

enum class LoginState {
    SUCCESS,
    INVALID_LOGIN,
    REGISTRATION_NOT_DONE,
    UNKNOWN
}
