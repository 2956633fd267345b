/*
 * Fetches the forum access token through ForumUseCase in viewModelScope and publishes progress as
 * CMoneyWebEvent values: Loading first, then either LoadTokenSuccess carrying the token or
 * LoadTokenFailure.
 */
package com.privovio.stockauthorityforum.view.cmoneyweb

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.stockauthorityforum.usecase.model.ForumUseCase
import com.privovio.stockauthorityforum.view.cmoneyweb.data.CMoneyWebEvent
import kotlinx.coroutines.launch

class CMoneyWebViewModel(private val forumUseCase: ForumUseCase): ViewModel() {

    private val _accessToken = MutableLiveData<CMoneyWebEvent>()
    val accessToken: LiveData<CMoneyWebEvent> get() = _accessToken

    /**
     * 獲取forum accessToken
     */
    fun getAccessToken() {
        // A request already in flight makes repeat calls do nothing, so re-entering the view while
        // loading does not start a second fetch.
        if (accessToken.value is CMoneyWebEvent.Loading) return
        viewModelScope.launch {
            _accessToken.value = CMoneyWebEvent.Loading
            forumUseCase.getAccessToken().onSuccess {
                _accessToken.value = CMoneyWebEvent.LoadTokenSuccess(it)
            }.onFailure {
                _accessToken.value = CMoneyWebEvent.LoadTokenFailure
            }
        }
    }

}
