/*
 * Two outcomes of a password reset request: the email was already sent, or the account is invalid.
 */
package com.lorvono.android.cmoney.client.model

enum class PasswordResetState {
  EMAIL_ALREADY_SEND,
  INVALID_ACCOUNT
}
