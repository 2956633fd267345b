/*
 * codeRequestedAt, set only by a successful code request, decides whether sendVerifyCode reaches
 * the server at all. Each bindPhone replaces the running countdown job, while sends run in their
 * own jobs. Results reach the view through three LiveData fields set on the main thread.
 */
package com.privovio.community_white_list.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.community_white_list.data.WhiteListParameter
import com.privovio.community_white_list.usecase.BindCellphoneUseCase
import com.privovio.community_white_list.usecase.SendVerifyCodeUseCase
import com.privovio.community_white_list.usecase.VerifyEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Requests a verify code for the cellphone, counts down until a new one may be asked for, and sends
 * the typed code. A bound cellphone is written to the white-list parameter.
 */
class VerifyViewModel(
    private val bindCellphoneUseCase: BindCellphoneUseCase,
    private val sendVerifyCodeUseCase: SendVerifyCodeUseCase,
    private val whiteListParameter: WhiteListParameter,
    private val clock: () -> Long = System::currentTimeMillis
) : ViewModel() {
    private val _phoneInputEvent = MutableLiveData<MobilePhoneInputEvent>()
    val phoneInputEvent: LiveData<MobilePhoneInputEvent> = _phoneInputEvent

    private val _verifyEvent = MutableLiveData<VerifyEvent>()
    val verifyEvent: LiveData<VerifyEvent> = _verifyEvent

    private val _verifyResendRemainingSec = MutableLiveData<Int>()
    val verifyResendRemainingSec: LiveData<Int> = _verifyResendRemainingSec

    /**
     * Stays 0 until a request succeeds, so a send before that is always more than five minutes old
     * and is treated as a timeout.
     */
    private var codeRequestedAt = 0L
    private var countDownJob: Job? = null

    /** 取得驗證碼 */
    fun bindPhone(cellphone: String) {
        // Cancelling first keeps only one countdown running when the member asks again; it can
        // also stop a request of the old job that is still pending.
        countDownJob?.cancel()
        countDownJob = viewModelScope.launch {
            bindCellphoneUseCase(cellphone)
                .onSuccess { codeRequestedAt = clock() }
                .onFailure { _verifyEvent.value = VerifyEvent.WrongVerifyCode(it) }
            // The countdown runs even when the request failed and emits 60, 59 … 0 once a second;
            // 0 has no delay after it and marks the end of the wait.
            for (sec in RESEND_WAIT_SEC downTo 0) {
                _verifyResendRemainingSec.value = sec
                if (sec > 0) delay(1000)
            }
        }
    }

    /** 驗證碼為 6 位數字 */
    fun updatePhoneInputEvent(input: String) {
        _phoneInputEvent.value =
            if (VERIFY_CODE_REGEX.matches(input)) MobilePhoneInputEvent.Correct else MobilePhoneInputEvent.Wrong
    }

    fun sendVerifyCode(cellPhoneNumber: String, verifyCode: String) {
        // Example: a code requested at t=0 is accepted until t=300000 ms; at 300001 the send is
        // refused with VerifyTimeOut and the server is not asked.
        if (clock() - codeRequestedAt > VERIFY_CODE_VALID_MILLIS) {
            _verifyEvent.value = VerifyEvent.VerifyTimeOut
            return
        }
        // This job is not cancelled by a new bindPhone, so a send in flight still reports its
        // result.
        viewModelScope.launch {
            sendVerifyCodeUseCase(cellPhoneNumber, verifyCode)
                .onSuccess {
                    // Written to the shared parameter so that later readers of it see the
                    // cellphone as bound without asking the server.
                    whiteListParameter.isBindCellPhone = true
                    _verifyEvent.value = VerifyEvent.Success
                }
                .onFailure { _verifyEvent.value = VerifyEvent.WrongVerifyCode(it) }
        }
    }

    companion object {
        private const val RESEND_WAIT_SEC = 60
        private const val VERIFY_CODE_VALID_MILLIS = 5 * 60 * 1000L
        private val VERIFY_CODE_REGEX = Regex("^\\d{6}$")
    }
}
