package com.privovio.community_white_list.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Checks the typed cellphone number: a Taiwan mobile number, 09 and eight more digits; the dashes
 * and spaces of the formatted number are ignored.
 */
class BindCellPhoneViewModel : ViewModel() {
    private val _phoneInputEvent = MutableLiveData<MobilePhoneInputEvent>()
    val phoneInputEvent: LiveData<MobilePhoneInputEvent> = _phoneInputEvent

    fun checkMobilePhoneState(input: CharSequence) {
        val digits = input.filterNot { it == '-' || it == ' ' }
        _phoneInputEvent.value =
            if (MOBILE_PHONE_REGEX.matches(digits)) MobilePhoneInputEvent.Correct else MobilePhoneInputEvent.Wrong
    }

    companion object {
        private val MOBILE_PHONE_REGEX = Regex("^09\\d{8}$")
    }
}
