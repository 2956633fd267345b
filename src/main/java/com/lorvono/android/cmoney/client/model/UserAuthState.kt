package com.lorvono.android.cmoney.client.model

//The user's authorization state, with its display text
enum class UserAuthState(private val text: String) {
    FREE("免費版"), PAID("專業版"), UNKNOWN("-"), TRY_PAID("試用版");

    /**
     * Returns the display label given to each constant; UNKNOWN shows "-".
     */
    fun getText() = text
}
