/*
 * Two data-free singleton states marking loading start and end.
 */
package com.privovio.stockauthorityforum.model.pageevent

sealed class LoadStateEvent {
    object IsLoading : LoadStateEvent()
    object EndLoading : LoadStateEvent()
}
