// Stand-in for the maker's billing library connection states (com.privovio.purchase.model.data).
package com.privovio.purchase.model.data

sealed class ConnectionEvent {
    object Connecting : ConnectionEvent()
    object Connected : ConnectionEvent()
    object Disconnecting : ConnectionEvent()
    object Disconnected : ConnectionEvent()
    class Error(val exception: Throwable) : ConnectionEvent()
}
