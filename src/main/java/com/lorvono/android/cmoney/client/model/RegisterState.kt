/*
 * Lists the four outcomes a registration attempt can report.
 */
package com.lorvono.android.cmoney.client.model

enum class RegisterState {
    SUCCESS, REGISTERED, BLACKED, UNKNOWN
}
