package com.privovio.community_white_list.view

/**
 * Whether the typed cellphone number (or verify code) has the right form.
 */
sealed class MobilePhoneInputEvent {
    object Correct : MobilePhoneInputEvent()
    object Wrong : MobilePhoneInputEvent()
}
