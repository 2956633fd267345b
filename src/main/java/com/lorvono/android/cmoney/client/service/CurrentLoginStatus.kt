/*
 * Two-state flag for whether the user is logged in or logged out.
 */
package com.lorvono.android.cmoney.client.service

enum class CurrentLoginStatus {
    LOGIN, // 已登入
    LOGOUT // 未登入
}
