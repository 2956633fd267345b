// Stand-in for the maker's backend2 coroutine dispatcher provider
// (com.privovio.backend2.base.model.dispatcher): where computing and I/O work runs.
package com.privovio.backend2.base.model.dispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface DispatcherProvider {
    fun compute(): CoroutineDispatcher
    fun io(): CoroutineDispatcher
}

open class DefaultDispatcherProvider : DispatcherProvider {
    override fun compute(): CoroutineDispatcher = Dispatchers.Default
    override fun io(): CoroutineDispatcher = Dispatchers.IO
}
