/*
 * Mutable pair of a light and a message, both defaulting to empty strings.
 */
package com.lorvono.android.cmoney.client.model

data class LightSignal(var light: String = "", var message: String = "")
