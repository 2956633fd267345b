package com.lorvono.android.manager

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the client library's singletons so they can all be dropped at once (e.g. on sign-out).
 * Same shape as the app's AppManager.
 */
class SharedManager {
    val sharedInstances = CopyOnWriteArrayList<SharedProtocol>()

    fun clearSharedInstances() {
        for (instance in sharedInstances) {
            instance.clear()
            sharedInstances.remove(instance)
        }
    }

    companion object {
        private val shared: SharedManager by lazy { SharedManager() }

        val instance: SharedManager
            @JvmName("instance") get() = shared

        @JvmStatic
        fun getInstance(): SharedManager = shared
    }

    /**
     * A singleton that can be cleared.
     */
    interface SharedProtocol {
        fun clear()
    }
}
