/*
 * convertState returns default unchanged and uses neither value nor the reified type T.
 */
package com.lorvono.android.cmoney.client.model

inline fun <reified T : Enum<T>, U : Enum<U>> convertState(value: Int, default: U): U = default
