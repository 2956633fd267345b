package com.privovio.community_white_list.usecase

/**
 * Outcome of sending the verify code.
 */
sealed class VerifyEvent {
    object Success : VerifyEvent()
    /** 驗證碼已過期 */
    object VerifyTimeOut : VerifyEvent()
    data class WrongVerifyCode(val verifyError: Throwable) : VerifyEvent()
}
