/*
 * Maps compute work to Dispatchers.Default and blocking I/O to Dispatchers.IO, the standard
 * coroutine dispatchers for each.
 */
package com.privovio.community_white_list.utils

import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DefaultDispatcherProvider : DispatcherProvider {
    override fun compute(): CoroutineDispatcher = Dispatchers.Default
    override fun io(): CoroutineDispatcher = Dispatchers.IO
}
