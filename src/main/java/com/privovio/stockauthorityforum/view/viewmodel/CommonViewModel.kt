/*
 * Passes values of type T from send to every observe collector. Both run in viewModelScope, so
 * they stop when the ViewModel is cleared.
 */
package com.privovio.stockauthorityforum.view.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CommonViewModel<T: Any>: ViewModel() {
    /**
     * A replay of one with DROP_OLDEST means emit never suspends, and a new observer first
     * receives the latest value.
     */
    private val intentBroadCastChannel = MutableSharedFlow<T>(1, 0, BufferOverflow.DROP_OLDEST)

    /**
     * 傳送新消息
     * @param commonIntent T
     */
    fun send(commonIntent: T): Job{
        return viewModelScope.launch{
            intentBroadCastChannel.emit(commonIntent)
        }
    }

    /**
     * 監聽指定結果
     * @param action Function1<[@kotlin.ParameterName] T, Unit>
     */
    fun observe(action: (intent: T) -> Unit) = viewModelScope.launch{
        // Collection never ends by itself; cancel the returned Job or clear the ViewModel to stop
        // it.
        intentBroadCastChannel.collect{
            action(it)
        }
    }
}
